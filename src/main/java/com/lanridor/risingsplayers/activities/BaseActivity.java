/*
 * Gives every subclass a SharedPreferenceManager created in onCreate, so subclasses must call
 * super.onCreate before they use prefManager.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanridor.risingsplayers.constants.SharedPreferenceManager;

public class BaseActivity extends AppCompatActivity {
    protected SharedPreferenceManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new SharedPreferenceManager(this);
    }
}
