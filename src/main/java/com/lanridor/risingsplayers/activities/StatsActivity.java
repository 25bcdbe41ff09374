/*
 * Lets the user pick a role in one spinner and then fills a second spinner with the stat choices
 * for that role. onCreate sets up the toolbar, then init binds both spinners with this activity as
 * their listener. onItemSelected reacts only to the role spinner: it loads the StatsBatting array
 * for "Batman" and the StatsBowling array for "Bowler".
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lanridor.risingsplayers.R;

public class StatsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Spinner statsRole,statsSelected;
    /**
     * A new adapter replaces this one on each matching role change.
     */
    private ArrayAdapter<CharSequence> adapter;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Stats");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        init();
    }

    private void init() {
        statsRole = (Spinner) findViewById(R.id.statsRole);
        statsRole.setOnItemSelectedListener(this);

        statsSelected = (Spinner) findViewById(R.id.statsSelected);
        // statsSelected reports to the same listener, but the id check in onItemSelected ignores
        // its selections.
        statsSelected.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner itself is the parent; the item view never carries its id
        if (parent.getId() == R.id.statsRole) {
            // This is an exact text match on the selected item; any other role text leaves
            // statsSelected's current adapter unchanged.
            if (statsRole.getSelectedItem().toString().equals("Batman")) {
                adapter = ArrayAdapter
                        .createFromResource(this, R.array.StatsBatting, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                statsSelected.setAdapter(adapter);
            } else if(statsRole.getSelectedItem().toString().equals("Bowler")) {
                adapter = ArrayAdapter
                        .createFromResource(this, R.array.StatsBowling, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                statsSelected.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
