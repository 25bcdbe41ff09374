/*
 * Shows a screen named by the "TournamentAndSeries" intent extra, with "My" and "All" tabs above
 * one list. onCreate uses the extra as the toolbar title, as the All tab's label and, prefixed
 * with "My ", as the My tab's label. It also passes the extra to the adapter, which alone decides
 * what the list shows. onClick only restyles the two tabs and leaves the list and its data
 * unchanged. If the extra is missing, Java string concatenation makes the My label read "My null".
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.TournamentAndSeriesAdapter;
import com.lanridor.risingsplayers.object.TournamentAndSeriesObject;
import com.lanridor.risingsplayers.utils.MyTextView;

import java.util.ArrayList;

public class TournamentAndSeriesActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private MyTextView txtTournamentAndSeriesMy, txtTournamentAndSeriesAll;
    private RecyclerView recyclerViewTournamentAndSeries;
    private TournamentAndSeriesAdapter adapter;
    private ArrayList<TournamentAndSeriesObject> objectArrayList;
    private LinearLayout loadingTournamentAndSeriesLayout, noTournamentAndSeriesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_and_series);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The same extra is read again for both tab labels and the adapter, so all four places
        // always show matching text.
        getSupportActionBar().setTitle(getIntent().getStringExtra("TournamentAndSeries"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        txtTournamentAndSeriesMy = (MyTextView) findViewById(R.id.txtTournamentAndSeriesMy);
        txtTournamentAndSeriesMy.setText("My " + getIntent().getStringExtra("TournamentAndSeries"));
        txtTournamentAndSeriesMy.setOnClickListener(this);

        txtTournamentAndSeriesAll = (MyTextView) findViewById(R.id.txtTournamentAndSeriesAll);
        txtTournamentAndSeriesAll.setText(getIntent().getStringExtra("TournamentAndSeries"));
        txtTournamentAndSeriesAll.setOnClickListener(this);

        recyclerViewTournamentAndSeries = (RecyclerView) findViewById(R.id.recyclerViewTournamentAndSeries);
        recyclerViewTournamentAndSeries.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter gets only the context and the extra text; the list is not refreshed anywhere
        // else on this screen.
        adapter = new TournamentAndSeriesAdapter(this, getIntent().getStringExtra("TournamentAndSeries"));
        recyclerViewTournamentAndSeries.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Selecting All gives the My tab upcoming_rect_bg with black text and the All tab
        // completed_rect_bg with white text. Selecting My gives My the dark background with white
        // text and All the white background with black text.
        switch (v.getId()) {
            case R.id.txtTournamentAndSeriesAll:
                txtTournamentAndSeriesMy.setBackgroundResource(R.drawable.upcoming_rect_bg);
                txtTournamentAndSeriesMy.setTextColor(getResources().getColor(R.color.black));
                txtTournamentAndSeriesAll.setBackgroundResource(R.drawable.completed_rect_bg);
                txtTournamentAndSeriesAll.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.txtTournamentAndSeriesMy:
                txtTournamentAndSeriesMy.setBackgroundResource(R.drawable.upcomming_black_rect_bg);
                txtTournamentAndSeriesMy.setTextColor(getResources().getColor(R.color.white));
                txtTournamentAndSeriesAll.setBackgroundResource(R.drawable.complete_white_rect_bg);
                txtTournamentAndSeriesAll.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }
}
