/*
 * Shows the users the signed-in user follows, one row per entry in FollowingData, with a name and
 * a Picasso-loaded picture, and lets a tap on a row unfollow that user. A tap starts an
 * UnFollowAsync task. It shows the shared spinner, then runs UnFollow on a background thread,
 * which posts the signed-in user's id and the followed user's id. The raw reply goes into the
 * field mResponce, and onPostExecute parses it with Gson on the UI thread. On a "200" status the
 * row is removed from the list the adapter shares with its caller. The fields userId and mResponce
 * are the state passed between binding, the background request and the result handler.
 */
package com.lanridor.risingsplayers.adapters;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.FollowersAndFollowingActivity;
import com.lanridor.risingsplayers.constants.SharedPreferenceManager;
import com.lanridor.risingsplayers.parsers.FollowerAndFollowingParser;
import com.lanridor.risingsplayers.parsers.UnFollowUserParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.ViewHolder> {

    /**
     * userId is read from preferences again on every bind and is then read by UnFollow. mResponce
     * hands the raw server reply from doInBackground to onPostExecute.
     */
    private String userId, mResponce;
    /**
     * A single spinner serves every unfollow task. It is shown in onPreExecute and hidden in
     * onPostExecute.
     */
    private ProgressDialog pDialog;
    private SharedPreferenceManager prefManager;
    private FollowerAndFollowingParser followerAndFollowingParser;
    private FollowersAndFollowingActivity mcontext;

    public FollowingAdapter(FollowersAndFollowingActivity mcontext, FollowerAndFollowingParser followerAndFollowingParser) {
        this.mcontext = mcontext;
        this.followerAndFollowingParser = followerAndFollowingParser;

        prefManager = new SharedPreferenceManager(mcontext);

        pDialog = new ProgressDialog(mcontext);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Non-cancelable, so the user cannot dismiss the spinner with back while the request runs.
        pDialog.setCancelable(false);
    }

    @NonNull
    @Override
    public FollowingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mcontext).inflate(R.layout.row_following, parent, false);
        FollowingAdapter.ViewHolder viewHolder = new FollowingAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FollowingAdapter.ViewHolder holder, final int position) {

        // get User_Id from Shred pref
        prefManager.connectDB();
        // The preference store is opened and closed around this one read, so userId holds the
        // latest stored value when a row is tapped.
        userId = prefManager.getString("UserId");
        prefManager.closeDB();

        holder.txtFollowing.setText(followerAndFollowingParser.FollowingData.get(position).FollowingName);
        // Until the picture arrives the launcher icon is shown. noFade makes the loaded picture
        // replace it without a fade animation.
        Picasso.with(mcontext)
                .load(followerAndFollowingParser.FollowingData.get(position).Url)
                .placeholder(R.mipmap.ic_launcher)
                .noFade()
                .into(holder.imgFollowing);

        // The click listener is on txtFollowingName, while the name text is set on txtFollowing.
        holder.txtFollowingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the device is offline the tap does nothing and shows no message.
                if (CommonMethod.isOnline(mcontext)) {
                    // The followed user's id and the row position are captured now. onPostExecute
                    // later uses that position to remove the row.
                    new UnFollowAsync(followerAndFollowingParser.FollowingData.get(position).UserId, position).execute();
                }
            }
        });
    }

    /**
     * The task runs in AsyncTask order: onPreExecute shows the spinner on the UI thread,
     * doInBackground does the network call, and onPostExecute handles the reply back on the UI
     * thread.
     */
    private class UnFollowAsync extends AsyncTask<String, Void, String> {

        UnFollowUserParser unFollowUserParser;
        private String followUserId;
        private int position;

        public UnFollowAsync(String followUserId, int position) {
            this.followUserId = followUserId;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The returned string is not used. The reply travels through mResponce, so the s
            // argument of onPostExecute is null.
            UnFollow(followUserId);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String s) {

            hideProgressDialog();

            Gson gson = new Gson();
            try {
                // Gson returns null for a null reply. Malformed JSON throws and is caught. In both
                // cases unFollowUserParser stays null, because each task is a new instance.
                unFollowUserParser = gson.fromJson(mResponce, UnFollowUserParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
            }

            if (unFollowUserParser != null) {
                if (unFollowUserParser.StatusCode.equals("200")) {

                    // On success the entry at the captured position is removed from the shared
                    // list, and notifyDataSetChanged redraws every row.
                    followerAndFollowingParser.FollowingData.remove(position);
                    notifyDataSetChanged();

                } else {
                    CommonMethod.showAlert(unFollowUserParser.Message.trim(), mcontext);
                }
            } else {
                // A null parser means there was no reply, an IOException, or unparseable JSON. All
                // of these show the same network error message.
                CommonMethod.showAlert(mcontext.getString(R.string.networkError_Message), mcontext);
            }
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

    @Override
    public int getItemCount() {
        return followerAndFollowingParser.FollowingData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtFollowing;
        TextView txtFollowingName;
        ImageView imgFollowing;

        public ViewHolder(View itemView) {
            super(itemView);

            txtFollowing = (TextView) itemView.findViewById(R.id.txtFollowing);
            txtFollowingName = (TextView) itemView.findViewById(R.id.txtFollowingName);
            imgFollowing = (ImageView) itemView.findViewById(R.id.imgFollowing);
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
     * Posts UserId and FollowingId and stores the first response line in mResponce; with an empty
     * response or an IOException, mResponce stays null, so the caller shows the network error.
     */
    private String UnFollow(String followUserId) {
        // Cleared first, so a reply left over from an earlier task is never parsed as this one's.
        mResponce = null;

        Map<String, String> mPostDataParams = new HashMap<>();
        // These are sent as the form fields UserId and FollowingId.
        mPostDataParams.put("UserId", userId);
        mPostDataParams.put("FollowingId", followUserId);

        String[] result = null;

        try {
            HttpUtility.sendPostRequest("https://api.example/api/UnFollowUser", mPostDataParams, mcontext);
            // Only the first line of the reply is kept.
            result = HttpUtility.readMultipleLinesRespone();

            if (result.length > 0) {
                mResponce = result[0];
                System.out.println("follower_following_response : " + mResponce);
                return result[0];
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        HttpUtility.disconnect();
        return mResponce;
    }
}
