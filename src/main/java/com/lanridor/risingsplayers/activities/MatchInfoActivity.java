/*
 * Shows one match's details on tabbed pages under a title naming both teams that scrolls without
 * stopping. onCreate reads the match and team ids from the launching Intent before init runs,
 * because init builds the ViewPagerMatchInfoAdapter from them and links the TabLayout to the
 * ViewPager. A repeating ValueAnimator then moves tvTitle, and onDestroy cancels that animator.
 */
package com.lanridor.risingsplayers.activities;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.ViewPagerMatchInfoAdapter;
import com.lanridor.risingsplayers.utils.MyTextView;

public class MatchInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPagerMatchInfoAdapter viewPagerMatchInfoAdapter;
    private ViewPager viewPagerMatchInfo;
    private TabLayout tabMatchInfo;
    private int MatchId;
    private int TeamOneId;
    private int TeamTwoId;
    private Toolbar mToolbar;
    private ImageView ivBack;
    private MyTextView tvTitle;
    private ValueAnimator animator;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_info);
        // A missing extra defaults to 0, and that value is passed to the adapter as it is.
        MatchId = getIntent().getIntExtra("MatchId", 0);
        TeamOneId = getIntent().getIntExtra("TeamOneId", 0);
        TeamTwoId = getIntent().getIntExtra("TeamTwoId", 0);

        // This must run before tvTitle is used below, because tvTitle is only looked up inside
        // init().
        init();
        // If a name extra is absent, getStringExtra gives null and string concatenation prints it
        // as the text "null".
        tvTitle.setText(getIntent().getStringExtra("TeamOneName") + " VS " + getIntent().getStringExtra("TeamTwoName"));

        // Scroll the title leftwards continuously, one full width every 10 seconds
        animator = ValueAnimator.ofFloat(0.0f, -1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value runs linearly from 0 to -1 in each cycle. For example, with a 400 px
                // wide title at 5 s, progress is -0.5, so the shift is -200 px, and it jumps back
                // to 0 on repeat. The width is read on every frame, so before layout it is 0 and
                // the title does not move.
                final float progress = (Float) animation.getAnimatedValue();
                final float width = tvTitle.getWidth();
                tvTitle.setTranslationX(width * progress);
            }
        });
        animator.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the infinite animator from updating tvTitle after the activity is
        // gone.
        animator.cancel();
        super.onDestroy();
    }


    private void init() {
        tabMatchInfo = (TabLayout) findViewById(R.id.tabMatchInfo);
        // MODE_FIXED shares the width equally among the tabs instead of letting them scroll.
        tabMatchInfo.setTabMode(TabLayout.MODE_FIXED);
        viewPagerMatchInfo = (ViewPager) findViewById(R.id.viewPagerMatchInfo);
        viewPagerMatchInfoAdapter = new ViewPagerMatchInfoAdapter(getSupportFragmentManager(), MatchId, TeamOneId, TeamTwoId);
        viewPagerMatchInfo.setAdapter(viewPagerMatchInfoAdapter);
        // The adapter is set first because setupWithViewPager takes the tab titles from it and
        // keeps tab taps and page swipes in step.
        tabMatchInfo.setupWithViewPager(viewPagerMatchInfo);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = (MyTextView) findViewById(R.id.tvTitle);
    }

    @Override
    public void onClick(View v) {
        // Only ivBack is registered with this listener in init, so a click here closes the screen.
        if (v.getId() == R.id.ivBack){
            finish();
        }
    }
}
