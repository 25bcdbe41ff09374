/*
 * Gets the whole association team list and a team index from its intent, and hands only the team
 * at that index to the player-list adapter. The toolbar title comes from a separate name extra,
 * not from the team object. No network call happens here; everything shown arrives in the intent.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.AssociationTeamPlayerListAdapter;
import com.lanridor.risingsplayers.parsers.AssociationTeamListParser;

/**
 * One association team's players, taken from the team list passed in; a player opens the player
 * screen.
 */
public class AssociationPlayerListActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private RecyclerView recyclerTeamPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_player_list);
        AssociationTeamListParser associationTeamListParser =
                (AssociationTeamListParser) getIntent().getSerializableExtra("associationTeamPlayer");
        // Defaults to 0, the first team, when the extra is absent.
        int teamposition = getIntent().getIntExtra("teamposition", 0);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("associationTeamName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title colour is set on the toolbar itself after it becomes the action bar.
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        recyclerTeamPlayers = (RecyclerView) findViewById(R.id.recyclerTeamPlayers);
        recyclerTeamPlayers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Teams.get(teamposition) picks one team, so a teamposition of 2 shows the third team's
        // players.
        recyclerTeamPlayers.setAdapter(new AssociationTeamPlayerListAdapter(this,
                associationTeamListParser.Teams.get(teamposition)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like back; other items get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
