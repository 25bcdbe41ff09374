/*
 * Builds the home screen. On creation it reads the user's id and name from stored preferences,
 * then, when online, starts two background tasks that fetch dashboard data and a news feed. Each
 * task fetches text on a worker thread through the static HttpUtility helpers, parses it with Gson
 * on the UI thread, and fills the horizontal score card list, the horizontal video list or the
 * news list, hiding section titles whose status is not successful. Every task shows and hides one
 * shared progress dialog, and every request method stores its reply in mResponce. A second path
 * fetches a channel link, opens a dialog collecting a video link, title and description, and posts
 * them with the stored user id and name.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.adapters.NewsFeedListingAdapter;
import com.lanridor.risingsplayers.adapters.ScoreCardAdapter;
import com.lanridor.risingsplayers.adapters.VideoAdapter;
import com.lanridor.risingsplayers.constants.SharedPreferenceManager;
import com.lanridor.risingsplayers.object.ScorecardObject;
import com.lanridor.risingsplayers.object.VideoObject;
import com.lanridor.risingsplayers.parsers.DashboardParser;
import com.lanridor.risingsplayers.parsers.GetYoutubeUrlParser;
import com.lanridor.risingsplayers.parsers.NewsFeedParser;
import com.lanridor.risingsplayers.parsers.VideoUploadParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.lanridor.risingsplayers.utils.NonScrollListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends Fragment {
    /**
     * Inflated layout that getIds and the dashboard task search for child views, so it must be set
     * before either runs.
     */
    private View root;
    private NonScrollListView recyclerNews;
    private IndefinitePagerIndicator circlePageIndicator, circlePageIndicatorVideos;
    private MyTextView txtMatchListTitle, txtVideos, txtNews;
    private RecyclerView recycler_ScoreCard, viewPagerVideos;
    private ArrayList<ScorecardObject> objectScoreArrayList;
    private ArrayList<VideoObject> objectArrayList;
    private VideoAdapter videoAdapter;
    private NewsFeedListingAdapter adapter;
    /**
     * Set only by the one-argument constructor; it stays null when the framework recreates the
     * fragment through the no-argument one.
     */
    private HomeActivity appContext;
    private SharedPreferenceManager prefManger;
    /**
     * One non-cancelable spinner shared by all four tasks: each shows it in onPreExecute and hides
     * it in onPostExecute.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the first line of the latest reply from any request method; the channel and upload
     * tasks parse this field rather than their doInBackground result.
     */
    private String mResponce;
    private ScoreCardAdapter cardAdapter;
    private SwipeRefreshLayout swipeView1;
    /**
     * Read once in onCreateView and sent with each video upload.
     */
    private String UserId,FullName;

    /**
     * The framework needs this no-argument constructor to recreate the fragment.
     */
    public HomeFragment() {

    }

    @SuppressLint("ValidFragment")
    public HomeFragment(HomeActivity appContext) {
        this.appContext = appContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);
        // Created before any task starts, since every task's onPreExecute shows this dialog.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        prefManger = new SharedPreferenceManager(getActivity());
        // Must run before the recycler setup below, which uses the views it looks up.
        getIds();
        // The preference store is opened just long enough to read the two values that uploadVideo
        // sends later.
        prefManger.connectDB();
        UserId = prefManger.getString("UserId");
        FullName = prefManger.getString("FullName");
        prefManger.closeDB();

        recyclerNews.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        recyclerNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the news list moves with the surrounding layout instead of
        // scrolling on its own.
        recyclerNews.setNestedScrollingEnabled(false);
        // When offline, only this check shows the network alert; the news feed check below then
        // skips its request without a message.
        if (CommonMethod.isOnline(getActivity())) {
            new DashboardDataAsync(false).execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        }

        // Runs alongside the dashboard task; the two share pDialog, and the first one to finish
        // dismisses it.
        if (CommonMethod.isOnline(getActivity()))
            new GetNewsFeedAsync().execute();
        return root;
    }


    /**
     * The page indicators are not looked up here; they are found later, only when their list has
     * data.
     */
    private void getIds() {
        recyclerNews = root.findViewById(R.id.nonScrollList);
        viewPagerVideos = root.findViewById(R.id.viewPagerVideos);
        recycler_ScoreCard = root.findViewById(R.id.viewPagerScoreCard);
        txtMatchListTitle = root.findViewById(R.id.txtMatchListTitle);
        txtVideos = root.findViewById(R.id.txtVideos);
        txtNews = root.findViewById(R.id.txtNews);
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
     * Runs on the worker thread. Returns the first response line, or null when the reply is empty
     * or the request throws IOException; onPostExecute turns null into the network error alert.
     */
    private String getDashboardData() {
        try {
            String url = "https://api.example/api/Dashboard";

            HttpUtility.sendGetRequest(url);
            String[] responeseData = HttpUtility.readMultipleLinesRespone();
            // Only the first line is kept, so a reply that spans several lines is cut at the first
            // break.
            if (responeseData.length > 0) {
                mResponce = responeseData[0];
                System.out.println("dashboard_data_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("dashboard_data_exception: " + e.getMessage());
        }
        // Reached only when no line was returned or the request failed.
        HttpUtility.disconnect();
        return null;
    }

    /**
     * Fetches and renders the dashboard. The flag chooses between a first load, which builds both
     * the score card and video lists, and a refresh, which rebuilds only the score card list.
     */
    private class DashboardDataAsync extends AsyncTask<String, Void, String> {
        DashboardParser dashboardParser;
        boolean isRefresh;
        public DashboardDataAsync(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        protected String doInBackground(String... params) {
            return getDashboardData();
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for a null string, and a malformed reply leaves
                // dashboardParser null after the catch, so both cases end in the network alert
                // below.
                dashboardParser = gson.fromJson(s, DashboardParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
            }
            if (dashboardParser != null) {
                if(!isRefresh){
                    // Status ids are compared as strings; any value other than "200" hides the
                    // match title and skips building the list.
                    if (dashboardParser.LiveMatchStatusId.equals("200")) {
                        txtMatchListTitle.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager
                                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        recycler_ScoreCard.setLayoutManager(linearLayoutManager);
                        recycler_ScoreCard.setHasFixedSize(true);
                        recycler_ScoreCard.setNestedScrollingEnabled(true);
                        // Adds 10 pixels at the outer ends of the row only; see PaddingDecoration.
                        recycler_ScoreCard.addItemDecoration(new PaddingDecoration(10));
                        // The indicator is looked up and attached only when live matches exist.
                        circlePageIndicator = root.findViewById(R.id.circlePageIndicator);
                        circlePageIndicator.attachToRecyclerView(recycler_ScoreCard);
                        cardAdapter = new ScoreCardAdapter(getActivity(), dashboardParser);
                        recycler_ScoreCard.setAdapter(cardAdapter);
                    } else {
                        txtMatchListTitle.setVisibility(View.GONE);
                    }
                    if (dashboardParser.VideoStatusId.equals("200")) {
                        txtVideos.setVisibility(View.VISIBLE);
                        videoAdapter = new VideoAdapter(getActivity(), dashboardParser);
                        LinearLayoutManager linearLayoutManager
                                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        viewPagerVideos.setLayoutManager(linearLayoutManager);
                        viewPagerVideos.setHasFixedSize(true);
                        viewPagerVideos.setNestedScrollingEnabled(true);
                        viewPagerVideos.addItemDecoration(new PaddingDecoration(10));
                        viewPagerVideos.setAdapter(videoAdapter);
                        circlePageIndicatorVideos = root.findViewById(R.id.circlePageIndicatorVideos);
                        circlePageIndicatorVideos.attachToRecyclerView(viewPagerVideos);
                    }else{
                        txtVideos.setVisibility(View.GONE);
                        // A failed video section shows the server's message as an alert, while a
                        // failed match section is only hidden.
                        CommonMethod.showAlert(dashboardParser.VideoMessage.trim(), getActivity());
                    }
                }else{
                    // A refresh leaves the video list as the first load built it and rebuilds only
                    // the score cards.
                    if(dashboardParser.LiveMatchStatusId.equals("200")){
                        txtMatchListTitle.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager
                                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        recycler_ScoreCard.setLayoutManager(linearLayoutManager);
                        recycler_ScoreCard.setHasFixedSize(true);
                        recycler_ScoreCard.setNestedScrollingEnabled(true);
                        recycler_ScoreCard.addItemDecoration(new PaddingDecoration(10));
                        circlePageIndicator = root.findViewById(R.id.circlePageIndicator);
                        circlePageIndicator.attachToRecyclerView(recycler_ScoreCard);
                        cardAdapter = new ScoreCardAdapter(getActivity(), dashboardParser);
                        recycler_ScoreCard.setAdapter(cardAdapter);
                    } else {
                        txtMatchListTitle.setVisibility(View.GONE);
                    }
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

    /**
     * Fetches the headline feed and fills the news list when the parsed status is "ok".
     */
    private class GetNewsFeedAsync extends AsyncTask<String, Void, String> {
        NewsFeedParser newsFeedParser;

        @Override
        protected String doInBackground(String... params) {
            return newsFeed();
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                newsFeedParser = gson.fromJson(s, NewsFeedParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_news: " + e.getMessage());
                e.printStackTrace();
            }
            if (newsFeedParser != null) {
                // Any other status hides the news title and shows a fixed message instead of the
                // server's.
                if (newsFeedParser.status.equals("ok")) {
                    txtNews.setVisibility(View.VISIBLE);
                    adapter = new NewsFeedListingAdapter(getActivity(), newsFeedParser);
                    recyclerNews.setAdapter(adapter);
                } else {
                    txtNews.setVisibility(View.GONE);
                    CommonMethod.showAlert("No news available", getActivity());
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

    /**
     * Same pattern as getDashboardData against the external headline service: the first reply
     * line, or null on an empty reply or IOException.
     */
    private String newsFeed() {
        try {
            String url = "https://newsapi.org/v2/top-headlines?sources=espn-cric-info&apiKey=YOUR_NEWSAPI_KEY";

            HttpUtility.sendGetRequest(url);
            String[] responeseData = HttpUtility.readMultipleLinesRespone();
            if (responeseData.length > 0) {
                mResponce = responeseData[0];
                System.out.println("news_feed_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return null;
    }

    /**
     * Reads the channel link from the server and, when StatusCode is "YoutubeChannel", opens the
     * upload dialog with the Message text as the link to display.
     */
    private class GetYoutubeUrlAsync extends AsyncTask<String, Void, String> {
        GetYoutubeUrlParser getYoutubeUrlParser;

        @Override
        protected String doInBackground(String... params) {
            // The return value is discarded; onPostExecute reads mResponce, which getYoutubeUrl
            // sets on this worker thread.
            getYoutubeUrl();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                getYoutubeUrlParser = gson.fromJson(mResponce, GetYoutubeUrlParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_youtube: " + e.getMessage());
                e.printStackTrace();
            }
            if (getYoutubeUrlParser != null) {
                // A parsed reply with any other status code does nothing and shows no alert.
                if (getYoutubeUrlParser.StatusCode.equals("YoutubeChannel")) {
                    openUploadVideoDialog(getYoutubeUrlParser.Message);
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

    /**
     * On an empty reply or IOException it returns whatever mResponce already holds, which may be
     * the reply of an earlier request.
     */
    private String getYoutubeUrl() {
        try {
            String url = "https://api.example/api/YoutubeChannel";
            HttpUtility.sendGetRequest(url);
            String[] responeseData = HttpUtility.readMultipleLinesRespone();
            if (responeseData.length > 0) {
                mResponce = responeseData[0];
                System.out.println("youtube_url_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * Shows a dialog with the channel link and inputs for a video link, title and description;
     * Save starts UploadVideoAsync once all three are filled.
     */
    private void openUploadVideoDialog(String youtubeUrl) {
        final Dialog dialog = new Dialog(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getActivity().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_video_youtube_upload, null, false);
        dialog.setCanceledOnTouchOutside(false);
        // Dims the screen behind the dialog to 0.75 while the dialog's own background is made
        // transparent.
        dialog.getWindow().getAttributes().dimAmount = 0.75f;
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
        TextView txtLink = (TextView) dialog.findViewById(R.id.txtLink);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
        final EditText edtVideoLink = (EditText) dialog.findViewById(R.id.edtVideoLink);
        final EditText edtVideoTitle = (EditText) dialog.findViewById(R.id.edtVideoTitle);
        final EditText edtVideoDescription = (EditText) dialog.findViewById(R.id.edtVideoDescription);

        txtLink.setText(" " + youtubeUrl);
        txtLink.setPaintFlags(txtLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//UnderLine

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order link, title, description; the first empty one
                // gets a toast and the rest are not checked. Text made only of spaces passes.
                if (edtVideoLink.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please enter Video Link", Toast.LENGTH_SHORT).show();
                } else if (edtVideoTitle.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please enter Video Title", Toast.LENGTH_SHORT).show();
                } else if (edtVideoDescription.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please enter Video Description", Toast.LENGTH_SHORT).show();
                } else {

                    // The dialog closes only once the upload starts; when offline it stays open
                    // and keeps the entered text.
                    if (CommonMethod.isOnline(getActivity())) {
                        new UploadVideoAsync(edtVideoLink.getText().toString(), edtVideoTitle.getText().toString(),
                                edtVideoDescription.getText().toString()).execute();
                        dialog.dismiss();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
                    }
                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts one video entry built from the three texts the dialog hands to the constructor.
     */
    private class UploadVideoAsync extends AsyncTask<String, Void, String> {
        private String url, title, description;
        VideoUploadParser videoUploadParser;

        public UploadVideoAsync(String url, String title, String description) {
            this.url = url;
            this.title = title;
            this.description = description;
        }

        @Override
        protected String doInBackground(String... params) {
            uploadVideo(url, title, description);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Parses mResponce, set by uploadVideo, because doInBackground returns null.
                videoUploadParser = gson.fromJson(mResponce, VideoUploadParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_news: " + e.getMessage());
                e.printStackTrace();
            }
            if (videoUploadParser != null) {
                // StatusCode is compared as a number here, unlike the string status ids in the
                // dashboard reply.
                if (videoUploadParser.StatusCode == 200) {
                    Toast.makeText(getActivity(), "Video uploded successfully", Toast.LENGTH_SHORT).show();
                } else {
                    CommonMethod.showAlert(videoUploadParser.Message.trim(), getActivity());
                }


            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

    /**
     * POSTs five form fields, the user id and name among them from onCreateView. Like
     * getYoutubeUrl, it returns the current mResponce when the reply is empty or fails.
     */
    private String uploadVideo(String youtubeUrl, String title, String description) {
        Map<String, String> actualMap = new HashMap<>();
        actualMap.put("UserId", UserId);
        actualMap.put("UserName", FullName);
        actualMap.put("Title", title);
        actualMap.put("Description", description);
        actualMap.put("YoutubeURL", youtubeUrl);
        try {
            String url = "https://api.example/api/UserVideo";

            HttpUtility.sendPostRequest(url, actualMap, getActivity());
            String[] responeseData = HttpUtility.readMultipleLinesRespone();
            if (responeseData.length > 0) {
                mResponce = responeseData[0];
                System.out.println("video_upload_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * Adds horizontal space only at the two ends of a list: the first item gets padding on its
     * left, the last on its right, and middle items get none.
     */
    public class PaddingDecoration extends RecyclerView.ItemDecoration {
        private final int padding;

        public PaddingDecoration(int padding) {
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the layout position, so the ends are found by where the items sit in the
            // current layout.
            int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

            // Example with padding 10 and four items: position 0 gets (10,0,0,0) and position 3
            // gets (0,0,10,0). With one item both tests match and the second set wins, leaving
            // only right padding.
            if (itemPosition == 0) {
                outRect.set(padding, 0, 0, 0);
            }
            if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, padding, 0);
            }
        }
    }

}
