/*
 * Builds a fixed list of five video categories on a worker thread and then, on the main thread,
 * gives the RecyclerView a vertical layout and dividers. The list is held in objectArrayList,
 * which the worker assigns before posting to the main thread. No adapter is created here, and the
 * category entries are not passed to the view.
 */
package com.lanridor.risingsplayers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.PlayerOrCategoriesVideoAdapter;
import com.lanridor.risingsplayers.object.VideoPlayerObject;

import java.util.ArrayList;

public class VideosCategoriesFragment extends Fragment {

    private View root;
    private LinearLayout loadingVideosLayout,noVideosLayout;
    private RecyclerView recyclerViewVideos;
    private ArrayList<VideoPlayerObject> objectArrayList;
    private PlayerOrCategoriesVideoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the same layout as the all-videos screen, which is why the lookup below uses the
        // recyclerViewVideos id.
        root = inflater.inflate(R.layout.fragment_videos_all, container, false);

        init();
        return root;
    }

    private void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new list is made on each run; its five entries have ids 1 to 5 and all
                    // share one thumbnail address.
                    objectArrayList=new ArrayList<>();
                    objectArrayList.add(new VideoPlayerObject("1","http://lh6.ggpht.com/lQxNk0WG1iDv9d1zpiKcLEy2qQA_uf9KDbRcmHqqivE_JbNrhqRWzcG43-cw8k-0_tnz=w300","Matches","10 Videos"));
                    objectArrayList.add(new VideoPlayerObject("2","http://lh6.ggpht.com/lQxNk0WG1iDv9d1zpiKcLEy2qQA_uf9KDbRcmHqqivE_JbNrhqRWzcG43-cw8k-0_tnz=w300","Tournament","20 Videos"));
                    objectArrayList.add(new VideoPlayerObject("3","http://lh6.ggpht.com/lQxNk0WG1iDv9d1zpiKcLEy2qQA_uf9KDbRcmHqqivE_JbNrhqRWzcG43-cw8k-0_tnz=w300","Most View ","40 Videos"));
                    objectArrayList.add(new VideoPlayerObject("4","http://lh6.ggpht.com/lQxNk0WG1iDv9d1zpiKcLEy2qQA_uf9KDbRcmHqqivE_JbNrhqRWzcG43-cw8k-0_tnz=w300","Recorded Videos","30 Videos"));
                    objectArrayList.add(new VideoPlayerObject("5","http://lh6.ggpht.com/lQxNk0WG1iDv9d1zpiKcLEy2qQA_uf9KDbRcmHqqivE_JbNrhqRWzcG43-cw8k-0_tnz=w300","Trainer Videos","50 Videos"));
                    // View setup is posted to the main thread because the worker thread must not
                    // touch views.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerViewVideos=(RecyclerView) root.findViewById(R.id.recyclerViewVideos);
                           LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
                            recyclerViewVideos.setLayoutManager(linearLayoutManager);
                            // Each onCreateView inflates a new root with a new RecyclerView, so
                            // each of those lists gets exactly one divider decoration.
                            recyclerViewVideos.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions raised on the worker before the post reach this handler;
                    // they are printed and the view is left unconfigured.
                    System.out.println("Error offersDiscount :" + e.getMessage());
                }
            }
        }).start();
    }
}
