/*
 * Shows the app's "more" menu, a list of rows, each opening another screen when tapped. The
 * fragment is its own click listener: getIDS binds the rows and registers them, and onClick
 * switches on the tapped view's id. The stored login flag is read once when the view is created.
 * That flag decides whether the profile row opens the profile or sends the user to login. Logout
 * asks for confirmation, blanks the stored user details, and opens the login screen in place of
 * the host activity.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.CommonGalleryActivity;
import com.lanridor.risingsplayers.activities.CricketCoachingActivity;
import com.lanridor.risingsplayers.activities.FantacyLeagueActivity;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.activities.LiveMatchesListActivity;
import com.lanridor.risingsplayers.activities.MyProfileActivity;
import com.lanridor.risingsplayers.activities.NewsActivity;
import com.lanridor.risingsplayers.activities.SeriesListActivity;
import com.lanridor.risingsplayers.activities.TournamentListActivity;
import com.lanridor.risingsplayers.activities.VideosActivity;
import com.lanridor.risingsplayers.auth.LoginActivity;
import com.lanridor.risingsplayers.constants.SharedPreferenceManager;
import com.lanridor.risingsplayers.utils.MyTextView;

public class MoreFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout rlMyProfile, rlTournaments, rlLiveMatches, rlSeries, rlVideos, rlCricketTraining, rlNews, rl_Logout,rl_fantacy,rl_gallery;
    private View root;
    private MyTextView edt_profile;
    /**
     * Only the one-argument constructor sets this field.
     */
    private HomeActivity appContext;
    private SharedPreferenceManager preferenceManager;
    /**
     * Captured once in onCreateView, so a login or logout made while this view exists is not seen
     * until the view is created again.
     */
    boolean isLogin;
    public MoreFragment() {
    }
    /**
     * Android recreates fragments through the no-argument constructor, so after a recreation
     * appContext is null. The annotation suppresses the lint check that flags such constructors.
     */
    @SuppressLint("ValidFragment")
    public MoreFragment(HomeActivity appContext) {
        this.appContext = appContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_more, container, false);
        preferenceManager = new SharedPreferenceManager(getActivity());
        // getIDS both finds the rows in root and attaches this fragment as their listener, so it
        // needs the inflated root from the line above.
        getIDS();

        // Reads from the preference manager are bracketed by connectDB and closeDB, the same
        // pairing the logout handler uses for its writes.
        preferenceManager.connectDB();
        isLogin = preferenceManager.getBoolean("isLogin");
        preferenceManager.closeDB();

        return root;
    }

    private void getIDS() {
        rlMyProfile = root.findViewById(R.id.rlMyProfile);
        rlTournaments = root.findViewById(R.id.rlTournaments);
        rlLiveMatches = root.findViewById(R.id.rlLiveMatches);
        rlSeries = root.findViewById(R.id.rlSeries);
        rlVideos = root.findViewById(R.id.rlVideos);
        rlNews = root.findViewById(R.id.rlNews);
        rlCricketTraining = root.findViewById(R.id.rlCricketTraining);
        rl_Logout = root.findViewById(R.id.rl_Logout);
        rl_fantacy = root.findViewById(R.id.rl_fantacy);
        rl_gallery = root.findViewById(R.id.rl_gallery);

        rlMyProfile.setOnClickListener(this);
        rlTournaments.setOnClickListener(this);
        rlLiveMatches.setOnClickListener(this);
        rlSeries.setOnClickListener(this);
        rlVideos.setOnClickListener(this);
        rlNews.setOnClickListener(this);
        rlCricketTraining.setOnClickListener(this);
        rl_Logout.setOnClickListener(this);
        rl_fantacy.setOnClickListener(this);
        rl_gallery.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMyProfile:
                // Without a stored login, the user gets a short "Please Login" toast and the login
                // screen instead of the profile.
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyProfileActivity.class));
                } else {
                    Toast.makeText(getActivity(),"Please Login",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rlTournaments:
                Intent intent = new Intent(getActivity(), TournamentListActivity.class);
                // The "TournamentAndSeries" extra carries a label for the opened screen; the live
                // matches row sends "Live Matches" under the same key.
                intent.putExtra("TournamentAndSeries", "Tournament");
                startActivity(intent);
                break;

            case R.id.rlLiveMatches:
                Intent liveMatchesIntent = new Intent(getActivity(), LiveMatchesListActivity.class);
                liveMatchesIntent.putExtra("TournamentAndSeries", "Live Matches");
                startActivity(liveMatchesIntent);
                break;

            case R.id.rlSeries:
                Intent seriesIntent = new Intent(getActivity(), SeriesListActivity.class);
                // The series screen gets a boolean "isSeries" extra set to true instead of the
                // text label the other list screens get.
                seriesIntent.putExtra("isSeries", true);
                startActivity(seriesIntent);

                break;
            case R.id.rlVideos:
                startActivity(new Intent(getActivity(), VideosActivity.class));

                break;
            case R.id.rlNews:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.rlCricketTraining:
                startActivity(new Intent(getActivity(), CricketCoachingActivity.class));
                break;
            case R.id.rl_fantacy:
                startActivity(new Intent(getActivity(), FantacyLeagueActivity.class));
                break;
            case R.id.rl_gallery:
                startActivity(new Intent(getActivity(), CommonGalleryActivity.class));
                break;


            case R.id.rl_Logout:
                // Logout happens only after confirmation; the "No" button has a null listener, so
                // it just closes the dialog with nothing changed.
                new AlertDialog.Builder(getActivity())
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Exit")
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Sets the login flag to false and blanks the six stored user
                                // strings inside one connectDB/closeDB pair. The profile row
                                // checks that flag the next time this view is created.
                                preferenceManager.connectDB();
                                preferenceManager.setBoolean("isLogin", false);

                                preferenceManager.setString("UserRoleId", "");
                                preferenceManager.setString("UserId", "");
                                preferenceManager.setString("FullName", "");
                                preferenceManager.setString("Mobile", "");
                                preferenceManager.setString("Email", "");
                                preferenceManager.setString("Country", "");

                                preferenceManager.closeDB();


                                // setFlags replaces any flags on the intent with
                                // FLAG_ACTIVITY_CLEAR_TOP. The host activity is then finished, so
                                // Back from the login screen does not return to it.
                                startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                getActivity().finish();
                            }

                        })
                        .setNegativeButton("No", null)
                        .show();

                break;




        }
    }

}
