/*
 * Displays one news item whose fields all arrive as Intent extras, in a collapsing toolbar layout
 * with an image, title, author, description and date. The isFromNewsFeed flag decides two things:
 * whether the date shows as a formatted date or as a day count, and whether the "know more" link
 * is visible. That link opens NewsWebActivity with the item's url. Only the part of the date
 * before 'T' is reformatted, by parseStartDateToddMMyyyy.
 */
package com.lanridor.risingsplayers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NewsDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private ImageView ivPhotosofProfile;

    private MyTextView txtNewsTitle;
    private MyTextView txtAuthorName;
    private MyTextView txtNewsDes;
    private MyTextView txtNewsDate;
    private MyTextView txtKnowMore;

    /**
     * Copied from Intent extras in onCreate; any of them may be null if the sender omitted it.
     */
    private String NewsImage;
    private String NewsDate;
    private String Title;
    private String Description;
    private String Author;

    private String url;

    private boolean isFromNewsFeed;

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout mAppBarLayout;

    /**
     * Day count passed as a string; it is read only when the item did not come from the news feed.
     */
    private String dateCount;
    private String startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Title is read before the listener is registered, because the listener's callbacks use
        // it.
        Title = getIntent().getStringExtra("Title");

        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Records whether the bar was last seen fully collapsed.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A scrollRange of -1 means not measured yet. The total range is read on the first
                // callback, after layout has run.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                    if (Title != null)
                        collapsingToolbar.setTitle(Title);
                    collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
                }
                // verticalOffset is 0 when the bar is expanded and falls to minus the scroll range
                // when collapsed. With a range of 300 and an offset of -300 the sum is 0, so this
                // branch runs.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                    if (Title != null)
                        collapsingToolbar.setTitle(Title);
                    collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

                } else if (isShow) {
                    isShow = false;
                    if (Title != null)
                        collapsingToolbar.setTitle(Title);
                    collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

                }
            }
        });

        getIDS();

        NewsImage = getIntent().getStringExtra("NewsImage");

        Description = getIntent().getStringExtra("Description");
        Author = getIntent().getStringExtra("Author");
        NewsDate = getIntent().getStringExtra("NewsDate");


        isFromNewsFeed = getIntent().getBooleanExtra("isFromNewsFeed", false);
        // NewsDate must be present. Splitting on 'T' puts the date part in newsDate[0], and a
        // value with no 'T' gives a one-element array holding the whole string.
        String newsDate[] = NewsDate.split("T");
        if(isFromNewsFeed)
        {
            txtKnowMore.setVisibility(View.VISIBLE);
            startDate = parseStartDateToddMMyyyy(newsDate[0]);
            // startDate is null when parsing failed, and the date view is then left unchanged.
            if(startDate != null)
                txtNewsDate.setText(startDate);
        }
        else{
            txtKnowMore.setVisibility(View.GONE);
            dateCount = getIntent().getStringExtra("dateCount");
            // dateCount must be a decimal integer string. For example, "7" exceeds 6 and shows the
            // formatted date, while "3" shows "3 days ago".
            if(Integer.parseInt(dateCount) > 6)
            {
                startDate = parseStartDateToddMMyyyy(newsDate[0]);
                txtNewsDate.setText(startDate);
            }
            else{
                txtNewsDate.setText(dateCount +" days ago");
            }
        }

        url = getIntent().getStringExtra("url");

        if (NewsImage != null) {
            Picasso.with(this).load(NewsImage)
                    .placeholder(R.mipmap.ic_launcher)
                    .noFade().into(ivPhotosofProfile);
        }

        if (Title != null) {
            txtNewsTitle.setText(Title);
        }

        if (Description != null) {
            System.out.println("Description:" +Description);
            // Text from the first '[' onward is dropped before HTML rendering, so "abc [more]"
            // becomes "abc ".
            if(Description.contains("[")) {
                int pos = Description.indexOf("[");
                txtNewsDes.setText(Html.fromHtml(Description.substring(0, pos)));
            }
            else txtNewsDes.setText(Html.fromHtml(Description));
        }

        if (Author != null) {
            txtAuthorName.setText("Author: " + Author);
        }

    }

    private void getIDS() {
        ivPhotosofProfile = (ImageView) findViewById(R.id.ivPhotosofProfile);
        txtNewsTitle = (MyTextView) findViewById(R.id.txtNewsTitle);
        txtAuthorName = (MyTextView) findViewById(R.id.txtAuthorName);
        txtNewsDes = (MyTextView) findViewById(R.id.txtNewsDes);
        txtNewsDate = (MyTextView) findViewById(R.id.txtNewsDate);

        txtKnowMore = (MyTextView) findViewById(R.id.txtKnowMore);
        txtKnowMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtKnowMore:
                Intent detailIntent = new Intent(NewsDetailsActivity.this, NewsWebActivity.class);
                detailIntent.putExtra("detail_url", url);
                startActivity(detailIntent);
                break;
        }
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

    /**
     * Converts yyyy-MM-dd into day, short month name and year. It also stores the result in the
     * startDate field and returns null when parsing fails. Both formats use the default locale, so
     * the month abbreviation follows the device language.
     */
    public String parseStartDateToddMMyyyy(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//first date than the time(if have)
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        startDate = null;
        try {
            startDate = df.format(sdf.parse(date));


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }
}
