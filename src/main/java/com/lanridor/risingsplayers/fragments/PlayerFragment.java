/*
 * Lists player videos with a search box. onCreateView binds the views and sets up a vertical list
 * with dividers. When online, it calls getPlayerList with user type "3", which fetches on a new
 * thread and parses the reply with Gson. The worker shares mResponce and the parse result with a
 * Runnable it posts to the UI thread. That Runnable shows a network alert, an empty message, the
 * filled list, or the server's own message. The search listener forwards each query to the
 * adapter, which is created only once a non-empty list arrives; until then rl_search stays hidden.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.adapters.PlayerOrCategoriesVideoAdapter;
import com.lanridor.risingsplayers.object.VideoPlayerObject;
import com.lanridor.risingsplayers.parsers.GetPlayerOrAssociationsResponseParse;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.WebUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class PlayerFragment extends Fragment {

    private View root;
    private RecyclerView recyclerViewVideos;
    private HomeActivity appContext;
    private ArrayList<VideoPlayerObject> objectArrayList;
    private ProgressDialog pDialog;
    private LinearLayout noVideosLayout;
    private String mResponce;
    private GetPlayerOrAssociationsResponseParse getPlayerOrAssociationsResponseParse;
    private PlayerOrCategoriesVideoAdapter adapter;
    private SearchView searchView;
    private RelativeLayout rl_search;

    public PlayerFragment() {
    }

    /**
     * getPlayerList hands appContext to WebUtils; when the fragment is built through the empty
     * constructor, as on system recreation, it is null.
     */
    public PlayerFragment(HomeActivity appContext) {
        this.appContext = appContext;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        root = layoutInflater.inflate(R.layout.fragment_player, viewGroup,
                false);

        getIDS();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewVideos.setLayoutManager(mLayoutManager);

        recyclerViewVideos.addItemDecoration(new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL));

        // When offline, no request is made and the dialog never shows; only the alert appears.
        if (CommonMethod.isOnline(getActivity())) {
            getPlayerList("3");
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message),
                    getActivity());
        }


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false lets the SearchView also run its default handling, such as closing
            // the keyboard on submit.
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filter(s);
                return false;
            }
        });

        return root;
    }

    private void getIDS() {

        // The user cannot cancel the dialog, so it closes only through hideProgressDialog.
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        noVideosLayout = (LinearLayout) root.findViewById(R.id.noVideosLayout);
        recyclerViewVideos = (RecyclerView) root
                .findViewById(R.id.recyclerViewVideos);
        rl_search = (RelativeLayout) root
                .findViewById(R.id.rl_search);
        // Stays hidden until a status-200 reply with a non-empty Data list makes it visible.
        rl_search.setVisibility(View.GONE);
        searchView = (SearchView) root.findViewById(R.id.searchView);
    }


    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        // The worker thread also reaches this dismiss; Dialog.dismiss may be called from any
        // thread.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    private void getPlayerList(final String userType) {
        showProgressDialog();
        Thread playerListThread = new Thread() {
            public void run() {

                try {

                    // A blocking network call, which is why it runs on this thread rather than on
                    // the UI thread.
                    mResponce = WebUtils.getPlayerOrAssociations(userType, appContext);

                    final Gson gson = new Gson();

                    try {
                        // Gson returns null for a null reply, which leaves the parse result null
                        // and leads to the network alert below.
                        getPlayerOrAssociationsResponseParse = gson
                                .fromJson(
                                        mResponce,
                                        GetPlayerOrAssociationsResponseParse.class);
                        hideProgressDialog();

                    } catch (JsonSyntaxException e) {
                        // A reply that is not JSON also closes the dialog, and clears the parse
                        // result so that the network alert is shown.
                        e.printStackTrace();
                        getPlayerOrAssociationsResponseParse = null;
                        hideProgressDialog();
                    }

                    // getActivity is read on the worker thread; the isAdded check inside drops the
                    // result if the fragment left its activity before the reply came.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }

                            // A null parse result (no reply, or one that is not JSON) shows the
                            // network alert.
                            if (getPlayerOrAssociationsResponseParse == null) {
                                CommonMethod.showAlert(getString(R.string.networkError_Message),
                                        getActivity());
                            } else if (getPlayerOrAssociationsResponseParse.StatusCode == 200) {
                                // Reached only with StatusCode 200. An empty Data list shows the
                                // empty message; any other list builds a new adapter, replacing
                                // one from an earlier load.
                                if (getPlayerOrAssociationsResponseParse.Data
                                        .isEmpty()) {

                                    // The empty message is shown and the list hidden when Data is
                                    // empty.
                                    noVideosLayout.setVisibility(View.VISIBLE);
                                    recyclerViewVideos
                                            .setVisibility(View.GONE);
                                    rl_search.setVisibility(View.GONE);
                                } else {

                                    rl_search.setVisibility(View.VISIBLE);
                                    adapter = new PlayerOrCategoriesVideoAdapter(
                                            getContext(), getPlayerOrAssociationsResponseParse, true);
                                    recyclerViewVideos.setAdapter(adapter);
                                }
                            } else {
                                // Any status other than 200 hides the search row and the list, and
                                // shows the server's Message as an alert.
                                rl_search.setVisibility(View.GONE);

                                noVideosLayout.setVisibility(View.VISIBLE);
                                recyclerViewVideos.setVisibility(View.GONE);
                                CommonMethod.showAlert(
                                        getPlayerOrAssociationsResponseParse.Message,
                                        getActivity());

                            }

                        }
                    });
                } catch (Exception e) {
                    // Catches failures anywhere in the worker, including the fetch. The view
                    // change is posted because this code still runs off the UI thread.
                    hideProgressDialog();
                    System.out.println("RegisterResponseParser : "
                            + e.getMessage());
                    // views may only be touched on the UI thread
                    noVideosLayout.post(new Runnable() {
                        public void run() {
                            noVideosLayout.setVisibility(View.VISIBLE);
                            recyclerViewVideos.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

        };
        playerListThread.start();
    }
}
