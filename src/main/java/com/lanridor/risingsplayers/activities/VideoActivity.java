/*
 * Plays the stream named by the "videoUrl" extra in the layout's VideoView and puts the
 * "videoDescription" extra into the text view below it.
 */
package com.lanridor.risingsplayers.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.utils.MyTextView;

/**
 * Plays the video at videoUrl with playback controls and shows its description.
 */
public class VideoActivity extends AppCompatActivity {

    private VideoView videoView;
    private MyTextView txtVideoDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        videoView = (VideoView) findViewById(R.id.videoView);
        txtVideoDescription = (MyTextView) findViewById(R.id.txtVideoDescription);
        txtVideoDescription.setText(getIntent().getStringExtra("videoDescription"));

        MediaController mediaController = new MediaController(this);
        // Anchoring to the VideoView places the play, pause and seek controls over it, and they
        // appear when the video is touched.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        // This is called right after the URI is set; VideoView records the request and begins
        // playback once the stream is prepared.
        videoView.start();
    }
}
