/*
 * Shows a player's profile. onCreateView binds the views and the image click listener in init. It
 * then reads the PlayerStatsParser from the "playerStatsParser" argument, and setData copies its
 * Data fields into the text views and has Picasso load the profile picture, with the launcher icon
 * as placeholder. Tapping the picture opens ImageDetailActivity with the picture, name and a
 * player flag. onClick reads the same parser, so it relies on onCreateView having finished.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.ImageDetailActivity;
import com.lanridor.risingsplayers.activities.PlayerInfoActivity;
import com.lanridor.risingsplayers.parsers.PlayerStatsParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressLint("ValidFragment")
public class PlayerInfoFragment extends Fragment implements View.OnClickListener {

    private View root;
    private PlayerInfoActivity appContext;
    private PlayerStatsParser playerStatsParser;

    private CircleImageView playerInfoImage;
    private MyTextView txtPlayerName, txtPlayerTeam, txtPlayerBorn, txtPlayerBirthPlace, txtPlayerHeight
            , txtPlayerRole, txtplayerBattingStyle, txtplayerBowlingStyle, playerInfoTeams, txtDebut,
            playerInfoProfile;


    public PlayerInfoFragment() {
    }

    public PlayerInfoFragment(PlayerInfoActivity appContext) {
        this.appContext = appContext;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        root = layoutInflater.inflate(R.layout.fragment_player_info, viewGroup,
                false);

        init();

        // Read after init and before setData; with no arguments, getArguments returns null and
        // this throws.
        playerStatsParser = (PlayerStatsParser) getArguments().getSerializable(
                "playerStatsParser");

        setData();
        return root;
    }

    private void init() {
        // This is the only view given this listener, so onClick receives no other.
        playerInfoImage = (CircleImageView) root.findViewById(R.id.playerInfoImage);
        playerInfoImage.setOnClickListener(this);
        txtPlayerName = (MyTextView) root.findViewById(R.id.txtPlayerName);
        txtPlayerTeam = (MyTextView) root.findViewById(R.id.txtPlayerTeam);
        txtPlayerBorn = (MyTextView) root.findViewById(R.id.txtPlayerBorn);
        txtPlayerBirthPlace = (MyTextView) root.findViewById(R.id.txtPlayerBirthPlace);
        txtPlayerHeight = (MyTextView) root.findViewById(R.id.txtPlayerHeight);
        txtPlayerRole = (MyTextView) root.findViewById(R.id.txtPlayerRole);
        txtplayerBattingStyle = (MyTextView) root.findViewById(R.id.txtplayerBattingStyle);
        txtplayerBowlingStyle = (MyTextView) root.findViewById(R.id.txtplayerBowlingStyle);
        playerInfoTeams = (MyTextView) root.findViewById(R.id.playerInfoTeams);
        txtDebut = (MyTextView) root.findViewById(R.id.txtDebut);
        playerInfoProfile = (MyTextView) root.findViewById(R.id.playerInfoProfile);
    }

    private void setData() {
        // TextView.setText shows null as empty text, so a missing Data value leaves its view
        // blank.
        txtPlayerName.setText(playerStatsParser.Data.PlayerName);
        txtPlayerTeam.setText(playerStatsParser.Data.TeamName);
        txtPlayerBorn.setText(playerStatsParser.Data.DOB);
        // The player's stats carry no birth place or profile, so those two stay empty rather than
        // repeat DOB and DebueMatch.
        txtPlayerBirthPlace.setText("");
        txtPlayerHeight.setText(playerStatsParser.Data.Height);
        txtPlayerRole.setText(playerStatsParser.Data.Role);
        txtplayerBattingStyle.setText(playerStatsParser.Data.BattingStyle);
        txtplayerBowlingStyle.setText(playerStatsParser.Data.BowlingStyle);
        // TeamName fills both txtPlayerTeam and this view.
        playerInfoTeams.setText(playerStatsParser.Data.TeamName);
        txtDebut.setText(playerStatsParser.Data.DebueMatch);
        playerInfoProfile.setText("");

        // The fragment's own context, as appContext is null when the fragment was recreated
        // through the empty constructor.
        Picasso.with(getContext()).load(playerStatsParser.Data.ProfilePic)
                .placeholder(R.mipmap.ic_launcher).into(playerInfoImage);
    }

    @Override
    public void onClick(View v) {
        // The cases are view ids; only the picture is registered with this listener.
        switch (v.getId()) {

            case R.id.playerInfoImage:
                // ImageDetailActivity receives ProfilePic under "imageName", the player name under
                // "title_name", and true under "isPlayer".
                Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                intent.putExtra("imageName", playerStatsParser.Data.ProfilePic);
                intent.putExtra("title_name", playerStatsParser.Data.PlayerName);
                intent.putExtra("isPlayer", true);
                startActivity(intent);
                break;
        }
    }
}
