/*
 * Shows the introduction layout and, when Get Started is tapped, opens LoginActivity.
 */
package com.lanridor.risingsplayers.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.BaseActivity;

/**
 * Shown by SplashActivity to a user who is not logged in; leads on to LoginActivity.
 */
public class IntroductionActivity extends BaseActivity implements View.OnClickListener {
    private Button btnGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        btnGetStarted = (Button) findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btnGetStarted is registered with this listener; other ids fall through the switch
        // and do nothing.
        switch (v.getId()) {
            case R.id.btnGetStarted:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing removes this screen from the back stack, so pressing back on Login
                // does not return here.
                finish();
                break;
        }
    }
}
