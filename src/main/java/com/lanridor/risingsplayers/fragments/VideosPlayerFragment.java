/*
 * Loads a user's videos from a web endpoint and shows them in a RecyclerView. onCreateView
 * prepares a non-cancelable spinner, finds the list, reads the required "userId" argument and, if
 * the device is online, starts GetAllFeaturedVideo; otherwise it shows a network alert. The task
 * shows the spinner, runs FeaturedVideoListing off the main thread, and passes the first response
 * line back through the mResponce field. Back on the main thread it parses that JSON with Gson. A
 * Status of "200" installs a PlayerVideoAdapter, any other status shows the returned Message, and
 * a null parse result shows the network alert.
 */
package com.lanridor.risingsplayers.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.PlayerVideoAdapter;
import com.lanridor.risingsplayers.parsers.FeaturedVideoParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class VideosPlayerFragment extends Fragment {

    private View root;
    private ProgressDialog pDialog;
    private RecyclerView recyclerViewVideos;
    private String mResponce;
    private int userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_videos_player, container, false);
        // The dialog is built once per view and kept in pDialog so the task's pre and post steps
        // show and hide the same instance.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user cannot dismiss the spinner while the request is running;
        // only onPostExecute hides it.
        pDialog.setCancelable(false);
        // getIDS must run first because the layout manager is set on recyclerViewVideos two steps
        // later.
        getIDS();
        // The creator must supply an arguments Bundle; Bundle.getInt returns 0 when the "userId"
        // key is absent.
        userId=getArguments().getInt("userId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerViewVideos.setLayoutManager(layoutManager);

        if (CommonMethod.isOnline(getActivity())) {
            // A new task and request start on each onCreateView.
            new GetAllFeaturedVideo().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        }
        return root;
    }

    private void getIDS() {
        recyclerViewVideos=(RecyclerView) root.findViewById(R.id.recyclerViewVideos);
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
     * Returns the first response line. If the request fails or the response is empty, it returns
     * null, as mResponce is cleared first.
     */
    private String FeaturedVideoListing() {
        mResponce = null;
        try {
            // The user id is appended to the query string, so a missing argument sends UserId=0.
            HttpUtility.sendGetRequest("https://api.example/api/UserVideo?UserId=" + userId);
            String[] response = HttpUtility.readMultipleLinesRespone();
            // Only the first line of the response is kept as the JSON body; any further lines are
            // ignored.
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("featured_video_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    private class GetAllFeaturedVideo extends AsyncTask<String, Void, String> {
        FeaturedVideoParser featuredVideoParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The result is passed through the mResponce field, not the return value, so
            // onPostExecute ignores its result parameter.
            FeaturedVideoListing();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            // The spinner is dismissed before this check so it closes even when the fragment has
            // been detached; after that, getActivity and getString could not be used safely, so
            // the method stops.
            if (!isAdded()) {
                return;
            }
            Gson gson = new Gson();
            try {
                // Gson returns null for a null input, so a failed request leaves
                // featuredVideoParser null. This field belongs to the task instance, so it also
                // stays null when malformed JSON throws.
                featuredVideoParser = gson.fromJson(mResponce, FeaturedVideoParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_news: " + e.getMessage());
                e.printStackTrace();
            }

            if (featuredVideoParser != null) {
                // Status is compared as the text "200", not as a number.
                if (featuredVideoParser.Status.equals("200")) {
                    PlayerVideoAdapter adapter=new PlayerVideoAdapter(getActivity(), featuredVideoParser);
                    recyclerViewVideos.setAdapter(adapter);
                } else {
                    // The server's Message is trimmed before it is shown, so surrounding
                    // whitespace does not appear in the alert.
                    CommonMethod.showAlert(featuredVideoParser.Message.trim(), getActivity());
                }
            } else {
                // Reached when there was no response or it could not be parsed; both cases show
                // the same network error.
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
