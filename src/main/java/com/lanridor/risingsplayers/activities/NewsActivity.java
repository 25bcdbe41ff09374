/*
 * Shows two news lists on one screen and switches between them with two tab-like text views. Each
 * tab click shows its RecyclerView, restyles both tabs, and starts an AsyncTask. The task fetches
 * JSON on a background thread through HttpUtility, then parses it with Gson on the UI thread and
 * sets a new adapter. The international list is fetched with a GET and expects status "ok". The
 * other list is fetched with a POST of an empty parameter map and expects Status "200". Both tasks
 * share one progress dialog and the mResponce field, and on start the international tab is
 * selected and loaded.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.NewsFeedListingAdapter;
import com.lanridor.risingsplayers.adapters.NewsListingPlayerAdapter;
import com.lanridor.risingsplayers.parsers.NewsFeedParser;
import com.lanridor.risingsplayers.parsers.NewsParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;

public class NewsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the last raw response body. Each fetch resets it to null first, so a request that
     * reads nothing or throws returns null rather than an older body.
     */
    private String mResponce;
    /**
     * Shared by both fetch tasks. It is not cancelable, so the user cannot dismiss it while a
     * request is running.
     */
    private ProgressDialog pDialog;
    private Toolbar mToolbar;
    private RecyclerView recycler_international;
    private RecyclerView recycler_rising;

    private MyTextView txtInternationalNews;
    private MyTextView txtRisingNews;

    private LinearLayout noNewsLayout;
    private LinearLayout loadingNewsLayout;

    /**
     * Both adapters are replaced with new instances on every successful load rather than updated
     * in place.
     */
    private NewsListingPlayerAdapter newsAdapter;
    private NewsFeedListingAdapter newsFeedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("News");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // Must run before the tab styling below, because it assigns the text views and recyclers
        // that the following lines use.
        getIDS();


        // The international tab starts styled as selected, matching the list that is loaded next.
        txtInternationalNews.setBackgroundResource(R.drawable.upcomming_black_rect_bg);
        txtInternationalNews.setTextColor(getResources().getColor(R.color.white));
        txtRisingNews.setBackgroundResource(R.drawable.complete_white_rect_bg);
        txtRisingNews.setTextColor(getResources().getColor(R.color.black));

        recycler_international.setLayoutManager(new LinearLayoutManager(this));
        recycler_international.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Without a connection no task starts; an alert is shown and the list stays empty.
        if (CommonMethod.isOnline(NewsActivity.this)) {
            new GetNewsFeedAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), this);
        }
    }

    private void getIDS()
    {
        recycler_international = (RecyclerView) findViewById(R.id.recycler_international);
        recycler_rising = (RecyclerView) findViewById(R.id.recycler_rising);

        txtInternationalNews = (MyTextView) findViewById(R.id.txtInternationalNews);
        txtInternationalNews.setOnClickListener(this);
        txtRisingNews = (MyTextView) findViewById(R.id.txtRisingNews);
        txtRisingNews.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtInternationalNews:
                recycler_rising.setVisibility(View.GONE);
                recycler_international.setVisibility(View.VISIBLE);
                // A new layout manager is attached on every click, replacing the one set earlier.
                recycler_international.setLayoutManager(new LinearLayoutManager(this));
                // This guard keeps dividers from stacking. Without it, each click would add one
                // more decoration and draw duplicate lines.
                if (recycler_international.getItemDecorationCount() == 0) {
                    recycler_international.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                }
                if (CommonMethod.isOnline(NewsActivity.this)) {
                    // Every tab click reloads from the network, even when the list already holds
                    // data.
                    new GetNewsFeedAsync().execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), this);
                }
                txtInternationalNews.setBackgroundResource(R.drawable.upcomming_black_rect_bg);
                txtInternationalNews.setTextColor(getResources().getColor(R.color.white));
                txtRisingNews.setBackgroundResource(R.drawable.complete_white_rect_bg);
                txtRisingNews.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.txtRisingNews:
                recycler_rising.setVisibility(View.VISIBLE);
                recycler_international.setVisibility(View.GONE);

                // The rising list gets its layout manager only on its first click, because
                // onCreate sets up only the international recycler.
                recycler_rising.setLayoutManager(new LinearLayoutManager(this));
                if (recycler_rising.getItemDecorationCount() == 0) {
                    recycler_rising.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                }
                if (CommonMethod.isOnline(NewsActivity.this)) {
                    new GetAllNewsAsyns().execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), this);
                }
                // The selected rising tab uses the complete_black background, while the
                // international tab drops to the white one.
                txtRisingNews.setBackgroundResource(R.drawable.complete_black_rect_bg);
                txtRisingNews.setTextColor(getResources().getColor(R.color.white));
                txtInternationalNews.setBackgroundResource(R.drawable.complete_white_rect_bg);
                txtInternationalNews.setTextColor(getResources().getColor(R.color.black));
                break;

            default:
                break;
        }
    }

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog.dismiss();
    }

    /**
     * Loads the rising list. The request runs in doInBackground, and parsing and binding run in
     * onPostExecute on the UI thread.
     */
    private class GetAllNewsAsyns extends AsyncTask<String, Void, String> {

        /**
         * Stays null when Gson throws or the result is null or empty, which leads to the
         * network-error alert.
         */
        NewsParser newsParser;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return NewsListing();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();

            try {
                // Malformed JSON is caught and logged. A null or empty result makes Gson return
                // null rather than throw.
                newsParser = gson.fromJson(result, NewsParser.class);
            } catch (JsonSyntaxException ex) {
                System.out.println("Exception_news: " + ex.getMessage());
                ex.printStackTrace();
            }
            if (newsParser != null) {

                // Status is compared as text. Any value other than "200" shows the server's
                // Message, trimmed, and leaves the old adapter in place.
                if (newsParser.Status.equals("200")) {
                    newsAdapter = new NewsListingPlayerAdapter(NewsActivity.this, newsParser);
                    recycler_rising.setAdapter(newsAdapter);

                } else {
                    CommonMethod.showAlert(newsParser.Message.trim(), NewsActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), NewsActivity.this);
            }

        }
    }


    /**
     * Loads the international list, with the same split between the background fetch and UI-thread
     * binding as the other task.
     */
    private class GetNewsFeedAsync extends AsyncTask<String, Void, String> {

        NewsFeedParser newsFeedParser;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return newsFeed();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            Gson gson = new Gson();

            try {
                newsFeedParser = gson.fromJson(result, NewsFeedParser.class);
            } catch (JsonSyntaxException ex) {
                System.out.println("Exception_news: " + ex.getMessage());
                ex.printStackTrace();
            }
            if (newsFeedParser != null) {

                // This response uses a lowercase status field checked against "ok". Any other
                // value shows a fixed "No news available" alert.
                if (newsFeedParser.status.equals("ok")) {
                    newsFeedAdapter = new NewsFeedListingAdapter(NewsActivity.this, newsFeedParser);
                    recycler_international.setAdapter(newsFeedAdapter);

                } else {
                    CommonMethod.showAlert("No news available", NewsActivity.this);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), NewsActivity.this);
            }

        }
    }

    /**
     * Runs on the background thread. It returns the first element of the response lines, or null
     * when there are none or an IOException occurs.
     */
    private String newsFeed() {
        mResponce = null;
        try {
            HttpUtility.sendGetRequest("https://newsapi.org/v2/top-headlines?sources=espn-cric-info&apiKey=YOUR_NEWSAPI_KEY");
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("news_feed_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;

    }

    /**
     * Runs on the background thread and posts an empty parameter map along with this activity. It
     * returns the first response element, or null on no lines or an IOException.
     */
    private String NewsListing() {
        HashMap<String, String> params = new HashMap<>();
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://api.example/api/News", params, this);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("news_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
