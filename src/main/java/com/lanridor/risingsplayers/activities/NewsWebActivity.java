/*
 * Builds a WebView in code instead of from a layout, enables JavaScript, keeps navigation inside
 * it with a plain WebViewClient, and loads the detail_url extra once in onCreate.
 */
package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a news feed article's page in a WebView.
 */
public class NewsWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("detail_url"));
    }
}
