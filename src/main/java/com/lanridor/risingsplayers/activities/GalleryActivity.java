package com.lanridor.risingsplayers.activities;

import android.os.Bundle;
import android.view.View;

/**
 * The gallery reached from My Profile: the same screen as CommonGalleryActivity with its upload
 * button shown.
 */
public class GalleryActivity extends CommonGalleryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fabUpload.setVisibility(View.VISIBLE);
    }
}
