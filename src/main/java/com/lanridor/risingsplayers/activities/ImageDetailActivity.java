/*
 * Loads the image named by the imageName extra through Picasso into the imgDisplay view, showing
 * the launcher icon until it arrives. The toolbar shows title_name when the isPlayer extra is true
 * and "Gallery" otherwise, and its up arrow is routed through onBackPressed.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.utils.TouchImageView;
import com.squareup.picasso.Picasso;

public class ImageDetailActivity extends AppCompatActivity {

    private TouchImageView imgTouch;
    private String title_name;
    private boolean isPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail);
        title_name = getIntent().getStringExtra("title_name");
        // A missing isPlayer extra counts as false, so callers that pass nothing get the "Gallery"
        // title.
        isPlayer = getIntent().getBooleanExtra("isPlayer", false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(isPlayer) {
            getSupportActionBar().setTitle(title_name);
        }else{
            getSupportActionBar().setTitle("Gallery");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        String imageName = getIntent().getStringExtra("imageName");
        System.out.println("imageName: " + imageName);
        imgTouch = (TouchImageView) findViewById(R.id.imgDisplay);
        Picasso.with(ImageDetailActivity.this)
                .load(imageName)
                .placeholder(R.mipmap.ic_launcher)
                .into(imgTouch);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
