/*
 * Lists associations for the logged-in user in a searchable vertical list. onCreateView reads
 * UserId from the preference store and, if online, runs GetAssociationListAsync. That task posts
 * the id on a background thread, leaves the reply in mResponce, and parses it with Gson on the UI
 * thread into an AssociationParser. A status of 200 builds and attaches an AssociationListAdapter,
 * other statuses show the server message, and a failed parse shows the network error alert. The
 * search listener filters through the adapter, so queries typed before the reply arrives have no
 * effect.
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
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.adapters.AssociationListAdapter;
import com.lanridor.risingsplayers.constants.SharedPreferenceManager;
import com.lanridor.risingsplayers.object.VideoPlayerObject;
import com.lanridor.risingsplayers.parsers.AssociationParser;
import com.lanridor.risingsplayers.parsers.GetPlayerOrAssociationsResponseParse;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AssociationsFragment extends Fragment {
    private HomeActivity appContext;
    private View root;
    private SearchView searchView;
    private RecyclerView recyclerAssociation;
    private LinearLayout noVideosLayout;
    private ArrayList<VideoPlayerObject> objectArrayList;
    private AssociationListAdapter associationListAdapter;
    private ProgressDialog pDialog;
    private String UserId, mResponce;
    private SharedPreferenceManager preferenceManager;
    private GetPlayerOrAssociationsResponseParse getPlayerOrAssociationsResponseParse;

    /**
     * The framework uses this empty constructor when it recreates the fragment, which leaves
     * appContext null.
     */
    public AssociationsFragment() {

    }

    /**
     * The lint check is suppressed because a non-default constructor is not kept when the fragment
     * is recreated.
     */
    @SuppressLint("ValidFragment")
    public AssociationsFragment(HomeActivity appContext) {
        this.appContext = appContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_association, container, false);
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        // Must run before the layout manager setup below, which uses recyclerAssociation.
        getIDS();

        preferenceManager = new SharedPreferenceManager(getActivity());
        // UserId must be read before the task starts, since AssociationListing posts it as its
        // only parameter.
        preferenceManager.connectDB();
        UserId = preferenceManager.getString("UserId");
        preferenceManager.closeDB();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // False keeps the first item at the top of the list.
        layoutManager.setReverseLayout(false);
        recyclerAssociation.setLayoutManager(layoutManager);
        recyclerAssociation.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        if (CommonMethod.isOnline(getActivity())) {
            new GetAssociationListAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (associationListAdapter != null) {
                    associationListAdapter.filter(query);
                }
                // Returning false leaves default handling of the submit to the SearchView.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                if (associationListAdapter != null) {
                    associationListAdapter.filter(query);
                }
                return false;
            }
        });

        return root;
    }

    private void getIDS() {
        recyclerAssociation = root.findViewById(R.id.recyclerAssociation);
        searchView = root.findViewById(R.id.searchView);
    }

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Posts the UserId to the association endpoint and keeps the first reply line. mResponce is
     * cleared first, so a failed or empty request leaves null rather than an earlier reply.
     */
    private String AssociationListing() {
        Map<String, String> myMap = new HashMap<>();
        myMap.put("UserId", UserId);
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://sports-app.example/api/Association", myMap, getActivity());
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("ASSOCIATIONS_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    private class GetAssociationListAsync extends AsyncTask<String, Void, String> {
        /**
         * Null when parsing fails or mResponce is null, which leads to the network error alert.
         */
        AssociationParser associationParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The result reaches onPostExecute through the mResponce field, not through the return
            // value.
            AssociationListing();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before the isAdded check, so the spinner closes even when the rest of the
            // method is skipped.
            hideProgressDialog();
            // Once the fragment is detached it has no host for getContext or getString, so the
            // result is dropped.
            if (!isAdded()) {
                return;
            }
            Gson gson = new Gson();
            try {
                associationParser = gson.fromJson(mResponce, AssociationParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_news: " + e.getMessage());
                e.printStackTrace();
            }

            if (associationParser != null) {
                // Only a code of 200 builds the list; any other code shows the server message,
                // trimmed.
                if (associationParser.statuscode == 200) {
                    // Replaces any earlier adapter; the search listener picks up the new one
                    // through the field.
                    associationListAdapter = new AssociationListAdapter(getContext(), associationParser);
                    recyclerAssociation.setAdapter(associationListAdapter);
                } else {
                    CommonMethod.showAlert(associationParser.message.trim(), getActivity());
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }
        }

    }
}
