/*
 * Shows the signed-in user's followers or followed users in one of two lists, switched by two
 * tab-like text views. The stored UserId is read once in onCreate. The first load and each tab tap
 * start a new GetFollowerAndFollowingAsync, which posts that id in the background. The raw reply
 * passes from the worker thread to the UI thread through the mResponce field and is then parsed
 * with Gson. On a 200 status both counts are shown and an adapter is attached to the list of the
 * active tab, chosen by the task's boolean.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.FollowersAdapter;
import com.lanridor.risingsplayers.adapters.FollowingAdapter;
import com.lanridor.risingsplayers.parsers.FollowerAndFollowingParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/*
 * Activity for showing followers and following
 */
public class FollowersAndFollowingActivity extends BaseActivity implements
		View.OnClickListener {
	private MyTextView txtFollowing, txtFollowers;
	private String userId;
	private ProgressDialog pDialog;
	/**
	 * Raw JSON reply, written by getFollowerAndFollowing on the background thread and read in
	 * onPostExecute. It is reset to null at the start of each request, so a request that fails
	 * leaves it null.
	 */
	private String mResponce;
	private RecyclerView rv_Follwers, rv_following;
	private Toolbar mToolbar;
	   private FollowingAdapter followingAdapter;
	    private FollowersAdapter followersAdapter ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_followers);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setCancelable(false);
		mToolbar =  (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle("Followers and Following");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); 
		mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
		// The preference store is open only while UserId is read. userId must be set before any
		// task starts, because every request sends it.
		prefManager.connectDB();
		userId = prefManager.getString("UserId");
		prefManager.closeDB();
		// getIDS must run before the visibility and layout-manager calls below, since they use the
		// RecyclerView fields it assigns.
		getIDS();
		// Followers is the default tab: its list is shown and the first load passes true.
		rv_following.setVisibility(View.GONE);
		rv_Follwers.setVisibility(View.VISIBLE);
		rv_Follwers.setLayoutManager(new LinearLayoutManager(FollowersAndFollowingActivity.this, LinearLayoutManager.VERTICAL, false));
		
		// When offline no request is made and only the network alert is shown, so the list stays
		// empty.
		if (CommonMethod.isOnline(FollowersAndFollowingActivity.this)) {
			new GetFollowerAndFollowingAsync(true).execute();
		} else {
			CommonMethod
					.showAlert(getString(R.string.networkError_Message), this);

		}
	}

	private void getIDS() {
		txtFollowing = (MyTextView) findViewById(R.id.txtFollowing);
		txtFollowing.setOnClickListener(this);
		rv_Follwers=(RecyclerView)findViewById(R.id.rv_Follwers);
		txtFollowers = (MyTextView) findViewById(R.id.txtFollowers);
		txtFollowers.setOnClickListener(this);
		rv_following=(RecyclerView)findViewById(R.id.rv_following);
	}

	@Override
	public void onClick(View v) {
		// Each tap restyles both views, swaps which list is visible, gives that list a new layout
		// manager and fetches again. The same request is sent for both tabs, and the flag only
		// picks which adapter is built from the reply.
		switch (v.getId()) {
		case R.id.txtFollowers:
			txtFollowers
					.setBackgroundResource(R.drawable.upcomming_black_rect_bg);
			txtFollowers.setTextColor(getResources().getColor(R.color.white));
			txtFollowing
					.setBackgroundResource(R.drawable.complete_white_rect_bg);
			txtFollowing.setTextColor(getResources().getColor(R.color.black));
			rv_following.setVisibility(View.GONE);
			rv_Follwers.setVisibility(View.VISIBLE);
			rv_Follwers.setLayoutManager(new LinearLayoutManager(FollowersAndFollowingActivity.this, LinearLayoutManager.VERTICAL, false));
			if (CommonMethod.isOnline(this)) {
				new GetFollowerAndFollowingAsync(true).execute();
			} else {
				CommonMethod.showAlert(
						getString(R.string.networkError_Message), this);
			}
			break;

		case R.id.txtFollowing:
			txtFollowers.setBackgroundResource(R.drawable.upcoming_rect_bg);
			txtFollowers.setTextColor(getResources().getColor(R.color.black));
			txtFollowing.setBackgroundResource(R.drawable.completed_rect_bg);
			txtFollowing.setTextColor(getResources().getColor(R.color.white));
			rv_Follwers.setVisibility(View.GONE);
			rv_following.setVisibility(View.VISIBLE);
			rv_following.setLayoutManager(new LinearLayoutManager(FollowersAndFollowingActivity.this, LinearLayoutManager.VERTICAL, false));
			if (CommonMethod.isOnline(this)) {
				new GetFollowerAndFollowingAsync(false).execute();
			} else {
				CommonMethod.showAlert(
						getString(R.string.networkError_Message), this);
			}
			break;
		}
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
	 * Blocking POST of a single UserId field, so it must run off the UI thread. It returns the
	 * first line of the reply, or null if the reply has no lines or an IOException occurs. The
	 * task ignores the return value and reads mResponce instead.
	 */
	private String getFollowerAndFollowing() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("UserId", userId);
		mResponce = null;
		try {
			HttpUtility.sendPostRequest("https://api.example/api/UserFollowDetails", map, this);
			String[] result = HttpUtility.readMultipleLinesRespone();
			if (result.length > 0) {
				mResponce = result[0];
				System.out.println("follower_following_response : " + mResponce);
				return mResponce;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		HttpUtility.disconnect();
		return mResponce;
	}

	private class GetFollowerAndFollowingAsync extends
			AsyncTask<String, Void, String> {
		/**
		 * Stays null if Gson throws or mResponce is null, since Gson returns null for null input.
		 * A null here leads to the network-error alert.
		 */
		FollowerAndFollowingParser followerAndFollowingParser;
		private boolean isFollower;

		public GetFollowerAndFollowingAsync(boolean isFollower) {
			this.isFollower = isFollower;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();

		}

		@Override
		protected String doInBackground(String... param) {
			// The reply reaches onPostExecute through the shared mResponce field, not through this
			// return value.
			getFollowerAndFollowing();
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... progress) {

		}

		@Override
		protected void onPostExecute(String unused) {
			hideProgressDialog();
			Gson gson = new Gson();
			try {
				followerAndFollowingParser = gson.fromJson(mResponce,
						FollowerAndFollowingParser.class);
			} catch (JsonSyntaxException e) {
				System.out.println("Exception_follower_following: "
						+ e.getMessage());
				e.printStackTrace();
			}
			if (followerAndFollowingParser != null) {
				// Only the status code "200" updates the lists; any other code shows the server's
				// Message, trimmed, in an alert.
				if (followerAndFollowingParser.StatusCode.equals("200")) {

					// Both counts are refreshed whichever tab is active. For example, a
					// FollowerCount of 3 gives "3 Followers".
					txtFollowers.setText(followerAndFollowingParser.FollowerCount + " Followers");
					txtFollowing.setText(followerAndFollowingParser.FollowingCount
							+ " Following");

					if (isFollower) {
													
						followersAdapter= new FollowersAdapter(FollowersAndFollowingActivity.this, followerAndFollowingParser);	
						rv_Follwers.setAdapter(followersAdapter);
											
					} else {
						
						followingAdapter= new FollowingAdapter(FollowersAndFollowingActivity.this, followerAndFollowingParser);	
						rv_following.setAdapter(followingAdapter);
					}
				} else {
					CommonMethod.showAlert(followerAndFollowingParser.Message
							.trim(), FollowersAndFollowingActivity.this);
				}
			} else {
				CommonMethod.showAlert(
						getString(R.string.networkError_Message),
						FollowersAndFollowingActivity.this);
			}

		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar's up arrow, enabled in onCreate, acts like the back button.
		case android.R.id.home:
			 
			onBackPressed();
			return true;
		default:

			return super.onOptionsItemSelected(item);
		}
	}
}
