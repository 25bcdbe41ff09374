/*
 * Builds a fixed list of six videos on a worker thread and then, on the main thread, attaches it
 * through an AllVideoAdapter to a vertical RecyclerView. The objectArrayList field is shared
 * between the two threads: the worker fills it completely before posting, and the posted runnable
 * only reads it. Any exception thrown on the worker before the post is caught and printed, and the
 * list is then never shown.
 */
package com.lanridor.risingsplayers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.AllVideoAdapter;
import com.lanridor.risingsplayers.object.VideoObject;

import java.util.ArrayList;

public class VideosAllFragment extends Fragment {

    private View root;
    private LinearLayout loadingVideosLayout,noVideosLayout;
    private RecyclerView recyclerViewVideos;
    private ArrayList<VideoObject> objectArrayList;
    private AllVideoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_videos_all, container, false);

        init();
        return root;
    }

    private void init() {
        // The list is built off the main thread, and all view work is left to the runnable posted
        // to the main thread, since views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh list is assigned on each run, so recreating the view does not add to
                    // an older list.
                    objectArrayList=new ArrayList<>();
                    // Entries have ids 1 to 6; their thumbnails repeat in a cycle of three, and
                    // all of them use the same media address.
                    objectArrayList.add(new VideoObject("1","https://i.ytimg.com/vi/1vFIEwKbIqA/maxresdefault.jpg","http://media.example/uploads/sample.mp4","Pandya stars as England collapse | England v India 3rd Test Day 2 2018 - Highlights","5 min ago"));
                    objectArrayList.add(new VideoObject("2","http://www.ispn24.com/uploads/thumbs/01c92e09a-1.jpg","http://media.example/uploads/sample.mp4","Kohli hits brilliant 97 as Stokes returns | England v India 3rd Test Day 1 2018 - Highlights","10 min ago"));
                    objectArrayList.add(new VideoObject("3","https://i.ytimg.com/vi/0npkF0Mla88/maxresdefault.jpg","http://media.example/uploads/sample.mp4","India Bowled Out For 107 | England v India 2nd Test Day 2 2018 - Highlights","15 min ago"));
                    objectArrayList.add(new VideoObject("4","https://i.ytimg.com/vi/1vFIEwKbIqA/maxresdefault.jpg","http://media.example/uploads/sample.mp4","Pandya stars as England collapse | England v India 3rd Test Day 2 2018 - Highlights","20 min ago"));
                    objectArrayList.add(new VideoObject("5","http://www.ispn24.com/uploads/thumbs/01c92e09a-1.jpg","http://media.example/uploads/sample.mp4","Kohli hits brilliant 97 as Stokes returns | England v India 3rd Test Day 1 2018 - Highlights","55 min ago"));
                    objectArrayList.add(new VideoObject("6","https://i.ytimg.com/vi/0npkF0Mla88/maxresdefault.jpg","http://media.example/uploads/sample.mp4","India Bowled Out For 107 | England v India 2nd Test Day 2 2018 - Highlights","59 min ago"));

                    // Called from the worker thread, runOnUiThread queues the runnable on the main
                    // thread rather than running it inline.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // root is set before init() starts the thread, so the lookup always
                            // has a view to search.
                            recyclerViewVideos=(RecyclerView) root.findViewById(R.id.recyclerViewVideos);
                            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
                            recyclerViewVideos.setLayoutManager(linearLayoutManager);
                            // The adapter receives the list the worker has just finished filling.
                            adapter=new AllVideoAdapter(getContext(), objectArrayList);
                            recyclerViewVideos.setAdapter(adapter);
                        }
                    });
                } catch (Exception e) {
                    // This catch covers only the worker's own code; an exception inside the posted
                    // runnable is thrown later on the main thread and is not caught here.
                    System.out.println("Error offersDiscount :" + e.getMessage());
                }
            }
        }).start();
    }
}
