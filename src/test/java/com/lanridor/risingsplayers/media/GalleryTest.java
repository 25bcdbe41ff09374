/*
 * Exercises the image and video gallery against the test server, reading what is shown, how taps
 * are forwarded, and what uploads leave behind. The read-only gallery is checked by tapping an
 * image row and a video row and following the intents they start. Uploads run on the signed-in
 * gallery through a two-step dialog flow: pick image or video on an options dialog, then fill the
 * form that replaces it. An image upload is fed a camera result, and the file the server writes
 * under its FTP root is then looked for in a fresh gallery. The last test walks the form's field
 * checks in the order the form reports them.
 */
package com.lanridor.risingsplayers.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.CommonGalleryActivity;
import com.lanridor.risingsplayers.activities.GalleryActivity;
import com.lanridor.risingsplayers.activities.ImageDetailActivity;
import com.lanridor.risingsplayers.activities.SingleVideoActivity;
import com.lanridor.risingsplayers.fragments.VideosPlayerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test relies on the base class for the server, sign-in and the row, follow and waitFor
 * helpers used throughout.
 */
public class GalleryTest extends AppTest {

    @Test
    public void galleryOpensImagesAndVideos() throws Exception {
        CommonGalleryActivity gallery = Robolectric.buildActivity(CommonGalleryActivity.class).setup().get();
        // The shared gallery hides the upload button, while the signed-in gallery opened by
        // openGallery must show it.
        assertEquals(View.GONE, gallery.findViewById(R.id.fabUpload).getVisibility());
        RecyclerView grid = gallery.findViewById(R.id.rvImagegallery);
        row(grid, 0).performClick();
        ImageDetailActivity image = follow(gallery, ImageDetailActivity.class);
        assertEquals("Gallery", image.getSupportActionBar().getTitle());
        // Row 0 of the seeded gallery is an image whose full URL is handed to the detail screen as
        // the "imageName" extra.
        assertEquals("http://images.example/gallery/4/final.jpg", image.getIntent().getStringExtra("imageName"));

        // Row 3 is a video entry: its play icon is visible, and tapping it opens the single-video
        // screen instead of the image detail.
        View video = row(grid, 3);
        assertEquals(View.VISIBLE, video.findViewById(R.id.imgPlay).getVisibility());
        video.performClick();
        assertEquals("https://youtu.be/9bZkp7q19f0", pageOf(follow(gallery, SingleVideoActivity.class)));
    }

    @Test
    public void uploadedImageReachesTheFtpRootAndShowsInTheGallery() throws Exception {
        // User 1 is signed in, so the upload should land in the server folder gallery/1 checked
        // further down.
        GalleryActivity gallery = openGallery(1);
        Dialog form = choose(gallery, R.id.rb_Image);
        form.findViewById(R.id.btnCamera).performClick();
        // The camera button starts the capture intent for a result; the shadow returns that
        // pending request so a result can be fed back to it.
        Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40 by 30 bitmap under the "data" extra stands in for the thumbnail a camera returns
        // with ACTION_IMAGE_CAPTURE.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        form.findViewById(R.id.tvSave).performClick();

        // Both toasts, with their spelling as the app shows them, must appear before the check
        // passes; the upload runs off the main thread, hence the polling.
        waitFor(() -> ShadowToast.showedToast("Image uploded successfully") && ShadowToast.showedToast("Image upload Successfully"));
        // The folder name follows the signed-in user id, so exactly one file is expected there,
        // with a .jpg name and a non-empty body.
        File[] uploaded = server.ftpRoot.resolve("gallery/1").toFile().listFiles();
        assertEquals(1, uploaded.length);
        assertTrue(uploaded[0].getName().endsWith(".jpg") && uploaded[0].length() > 0);
        // Opening the image form again and saving at once must be refused, which shows the picked
        // photo was not kept from the previous upload.
        choose(gallery, R.id.rb_Image).findViewById(R.id.tvSave).performClick();
        assertEquals("Please select Image", ShadowToast.getTextOfLatestToast());

        CommonGalleryActivity again = Robolectric.buildActivity(CommonGalleryActivity.class).setup().get();
        row(again.findViewById(R.id.rvImagegallery), 0).performClick();
        // The fresh gallery lists the new file first, and its URL is the server's HTTP address
        // plus /files/gallery/1/ and the stored file name.
        assertEquals(server.httpAddress() + "/files/gallery/1/" + uploaded[0].getName(),
                follow(again, ImageDetailActivity.class).getIntent().getStringExtra("imageName"));
    }

    @Test
    public void postedVideoLinkShowsInTheUsersVideos() throws Exception {
        GalleryActivity gallery = openGallery(2);
        Dialog form = choose(gallery, R.id.rb_Upload);
        // The form fields are link, title and description in that order, as fill expects.
        fill(form, "https://www.youtube.com/watch?v=ab12CD34ef5", "Keeping drill", "Standing up to the spinners");
        form.findViewById(R.id.tvSave).performClick();
        waitFor(() -> "Video uploded successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The user's video list is hosted as a bare fragment with userId 2, the same user who
        // posted, so the new link should be its first row.
        VideosPlayerFragment videos = new VideosPlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("userId", 2);
        videos.setArguments(arguments);
        host(videos);
        View posted = row(videos.getView().findViewById(R.id.recyclerViewVideos), 0);
        assertEquals("Standing up to the spinners", ((TextView) posted.findViewById(R.id.videoDescription)).getText().toString());
    }

    @Test
    public void uploadFormChecksItsFields() throws Exception {
        GalleryActivity gallery = openGallery(2);
        gallery.findViewById(R.id.fabUpload).performClick();
        // Saving the options dialog before a radio button is chosen gives the "Please one option"
        // toast, with its wording as the app shows it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        assertEquals("Please one option", ShadowToast.getTextOfLatestToast());

        choose(gallery, R.id.rb_Image).findViewById(R.id.tvSave).performClick();
        assertEquals("Please select Image", ShadowToast.getTextOfLatestToast());

        Dialog form = choose(gallery, R.id.rb_Upload);
        // Each case holds link, title, description and the expected toast; each adds one more
        // filled field, so the form is shown to check link, then title, then description.
        String[][] cases = {{"", "", "", "Please enter Video Link"}, {"https://youtu.be/ab12CD34ef5", "", "", "Please enter Video Title"},
                {"https://youtu.be/ab12CD34ef5", "Title", "", "Please enter Video Description"}};
        for (String[] fields : cases) {
            // The same form is refilled on each pass, so every case overwrites all three fields
            // instead of relying on earlier input.
            fill(form, fields[0], fields[1], fields[2]);
            form.findViewById(R.id.tvSave).performClick();
            assertEquals(fields[3], ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Signs in as the given user, opens the gallery, checks that the upload button shows for a
     * signed-in user, and waits for the image grid to get its adapter.
     */
    private GalleryActivity openGallery(int userId) throws Exception {
        signIn(userId);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.fabUpload).getVisibility());
        waitFor(() -> ((RecyclerView) gallery.findViewById(R.id.rvImagegallery)).getAdapter() != null);
        return gallery;
    }

    /** Taps upload, picks the option and goes on to the upload form. */
    private static Dialog choose(Activity gallery, int option) {
        gallery.findViewById(R.id.fabUpload).performClick();
        // The options dialog is the latest one shown after the button tap; tapping its save button
        // replaces it with the form, which becomes the new latest dialog.
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(option).performClick();
        options.findViewById(R.id.tvSave).performClick();
        // Fails at once with a null pointer if no form dialog was shown, instead of failing later
        // on a missing view.
        return Objects.requireNonNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Overwrites the three video fields of the form; an empty string clears a field, which the
     * validation cases use.
     */
    private static void fill(Dialog form, String link, String title, String description) {
        ((EditText) form.findViewById(R.id.edtVideoLink)).setText(link);
        ((EditText) form.findViewById(R.id.edtVideoTitle)).setText(title);
        ((EditText) form.findViewById(R.id.edtVideoDescription)).setText(description);
    }
}
