/*
 * Shows the activity_grand_opening layout and nothing else: it reads no extras, sets no toolbar
 * and makes no network calls.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanridor.risingsplayers.R;

public class GrandOpeningActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grand_opening);
    }
}
