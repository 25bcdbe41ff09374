/*
 * Lists news for one player. onCreateView sets up a progress dialog the user cannot cancel and a
 * vertical list, reads "userId" from the arguments, and when online starts GetAllNewsAsyns. The
 * task shows the dialog and calls NewsListing in the background, which posts the id and keeps the
 * first reply line in mResponce. On the UI thread it then parses mResponce with Gson into a
 * NewsParser and sets a new adapter when Status is "200". The reply travels through the mResponce
 * field, not through the task's result, which is null.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.PlayerInfoActivity;
import com.lanridor.risingsplayers.adapters.NewsListingPlayerAdapter;
import com.lanridor.risingsplayers.parsers.NewsParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class PlayerNewsFragment extends Fragment {

    private View root;
    private PlayerInfoActivity appContext;
    private ProgressDialog pDialog;
    private RecyclerView recyclerPlayerNews;
    private NewsListingPlayerAdapter adapter;
    private String mResponce;
    private int userId;

    public PlayerNewsFragment() {
    }

    public PlayerNewsFragment(PlayerInfoActivity appContext) {
        this.appContext = appContext;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        root = layoutInflater.inflate(R.layout.fragment_player_news, viewGroup,
                false);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        getIds();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerPlayerNews.setLayoutManager(mLayoutManager);

        recyclerPlayerNews.addItemDecoration(new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL));

        // Bundle.getInt gives 0 when "userId" is absent, so the request then posts PlayerId "0".
        userId = getArguments().getInt(
                "userId");

        if (CommonMethod.isOnline(getActivity())) {
            // When offline, no task runs and only the alert shows.
            new GetAllNewsAsyns().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message),
                    getActivity());
        }
        return root;
    }

    private void getIds() {
        recyclerPlayerNews = (RecyclerView) root.findViewById(R.id.recyclerPlayerNews);
    }

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
        pDialog.dismiss();
    }

    /**
     * Posts PlayerId and keeps only the first response line; it returns early without
     * disconnecting when a line was read, and otherwise returns mResponce, which it cleared first.
     */
    private String NewsListing() {
        Map<String, String> params = new HashMap<String, String>();
        // The id is sent as its decimal string; for example, 42 becomes "42".
        params.put("PlayerId", String.valueOf(userId));
        // Cleared first, so a failed or empty read leaves null rather than an earlier reply.
        mResponce = null;
        try {
            String mainUrl = "https://news-service.example/api/GetActiveNewsById";
            HttpUtility.sendPostRequest(mainUrl, params, getActivity());
            String[] result = HttpUtility.readMultipleLinesRespone();
            if (result.length > 0) {
                mResponce = result[0];
                System.out.println("news_player_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            // After an IOException mResponce stays null, which onPostExecute turns into the
            // network alert.
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    private class GetAllNewsAsyns extends AsyncTask<String, Void, String> {

        NewsParser newsParser;

        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The return value of NewsListing is dropped; onPostExecute reads mResponce instead.
            NewsListing();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before the isAdded check, so the dialog closes even when the fragment has
            // left its activity.
            hideProgressDialog();
            if (!isAdded()) {
                return;
            }
            Gson gson = new Gson();
            try {
                // Gson returns null for a null mResponce. On a JsonSyntaxException, newsParser
                // keeps its value, which is null for this new task, so both paths reach the alert.
                newsParser = gson.fromJson(mResponce,
                        NewsParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_news: " + e.getMessage());
                e.printStackTrace();
            }

            if (newsParser != null) {
                // Status is compared as the string "200"; any other status shows neither a list
                // nor an alert.
                if (newsParser.Status.equals("200")) {
                    adapter = new NewsListingPlayerAdapter(
                            getContext(), newsParser);
                    recyclerPlayerNews.setAdapter(adapter);
                }

            } else {
                CommonMethod.showAlert(
                        getString(R.string.networkError_Message),
                        getActivity());
            }
        }
    }
}
