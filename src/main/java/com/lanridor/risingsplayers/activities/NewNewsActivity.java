/*
 * Shows the activity_new_news layout with no toolbar setup, view binding or data loading.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanridor.risingsplayers.R;

public class NewNewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_news);
    }
}
