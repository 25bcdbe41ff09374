/*
 * Shows a shared image gallery fetched from a web API in a two-column grid and lets the user add
 * an image or a video link to it. On start the screen reads the user id and name from preferences,
 * then GetUserGalleryAsync fetches the list and hands the parsed result to ImageAdapter. Uploading
 * goes through two dialogs: the first picks image or video, and the second collects either a
 * camera or gallery picture, which saveImage writes to a JPEG file, or three video text fields. An
 * image is sent twice, the file over FTP on a plain thread and its name to the API in an
 * AsyncTask, while a video only goes to the API. Each request stores its reply in the shared
 * mResponce field, which the matching task's onPostExecute parses with Gson.
 */
package com.lanridor.risingsplayers.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.ImageAdapter;
import com.lanridor.risingsplayers.parsers.UserGalleryParser;
import com.lanridor.risingsplayers.parsers.VideoUploadParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, and only the upload button is registered with it.
 */
public class CommonGalleryActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvImagegallery;
    protected FloatingActionButton fabUpload;
    private ImageAdapter adapter;
    /**
     * mResponce holds the first line of the latest HTTP reply: each background helper writes it
     * and the matching onPostExecute reads it on the main thread, so overlapping requests
     * overwrite one another. UserId and FullName are loaded once in onCreate and sent with the
     * uploads.
     */
    private String mResponce, UserId, FullName;
    /**
     * One spinner shared by all three tasks; each task shows it in onPreExecute and hides it in
     * onPostExecute.
     */
    private ProgressDialog pDialog;

    /**
     * Preview inside the current upload dialog; reassigned each time openUploadDialog runs, and
     * onActivityResult draws the picked bitmap into it.
     */
    private ImageView imgUploaded;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells gallery and camera
     * results apart by them.
     */
    private int GALLERY = 1, CAM = 2;
    /**
     * Folder under the external storage root where saveImage writes picked images.
     */
    private static final String IMAGE_DIRECTORY = "/Rising";
    /**
     * File name, not full path, of the last saved image; null means nothing has been picked in the
     * current dialog, and that blocks the image save.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // Built once here so that every task can reuse it; setCancelable(false) keeps the back
        // button from closing it while a request runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Gallery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Views must be looked up before the gallery request starts and before the layout manager
        // is set below, because both use rvImagegallery.
        getIDS();
        // The preferences store is opened only around the two reads and closed right after; the
        // values are then kept in fields for later requests.
        prefManager.connectDB();
        UserId = prefManager.getString("UserId");
        FullName = prefManager.getString("FullName");
        prefManager.closeDB();

        // Without a connection no request is made and the grid stays empty; only an alert is
        // shown.
        if (CommonMethod.isOnline(this)) {
            new GetUserGalleryAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), CommonGalleryActivity.this);
        }
        // Setting GridLayoutManager to show 2 items in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Setting this after the task starts still works, because the adapter is attached in
        // onPostExecute on the main thread, which runs only after onCreate returns.
        rvImagegallery.setLayoutManager(gridLayoutManager);
    }

    private void getIDS() {
        rvImagegallery = (RecyclerView) findViewById(R.id.rvImagegallery);

        fabUpload = (FloatingActionButton) findViewById(R.id.fabUpload);
        // The upload button starts hidden, so the upload dialogs can be reached only once it is
        // made visible.
        fabUpload.setVisibility(View.GONE);
        fabUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the upload button routes here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.fabUpload:
                openUploadTypeDialog();
                break;
        }
    }

    private void showProgressDialog() {
        pDialog.show();
    }

    /**
     * Called from every task's onPostExecute on the main thread.
     */
    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
        pDialog.dismiss();
    }

    /**
     * Shows the first dialog: the user checks image or video and taps save, which opens the
     * matching upload dialog and closes this one.
     */
    private void openUploadTypeDialog() {
        final Dialog dialog = new Dialog(CommonGalleryActivity.this);
        LayoutInflater Inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        View layout = Inflater.inflate(R.layout.dialog_option_upload, null, false);

        // Touches outside do not close it; only the cancel icon or a valid save does.
        dialog.setCanceledOnTouchOutside(false);

        final WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        // Changes the dialog's own window attributes in place so the screen behind is dimmed to 75
        // percent.
        wlmp.dimAmount = .75f;
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final TextView saveText = (TextView) dialog.findViewById(R.id.tvSave);
        final ImageView cancelImage = (ImageView) dialog.findViewById(R.id.ivCancel);

        final RadioButton rb_Image = (RadioButton) dialog.findViewById(R.id.rb_Image);
        final RadioButton rb_Upload = (RadioButton) dialog.findViewById(R.id.rb_Upload);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rb_Image is tested first. If neither option is checked, a toast asks for a
                // choice and the dialog stays open.
                if (rb_Image.isChecked() || rb_Upload.isChecked()) {

                    if (rb_Image.isChecked()) {
                        openUploadDialog(true);
                        dialog.dismiss();
                    } else if (rb_Upload.isChecked()) {
                        openUploadDialog(false);
                        dialog.dismiss();
                    }
                } else {
                    Toast.makeText(CommonGalleryActivity.this, "Please one option", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the second dialog, either for an image (isImageUploading true) or for a video link,
     * and shows only the views that mode needs.
     */
    private void openUploadDialog(final boolean isImageUploading) {
        // Clears the previous selection so that a file picked in an earlier dialog cannot be
        // uploaded from this one; the save check below depends on imagePath staying null until a
        // picture is saved.
        imagePath = null;
        fUpload = null;
        final Dialog dialog = new Dialog(CommonGalleryActivity.this);
        LayoutInflater Inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        View layout = Inflater.inflate(R.layout.dialog_upload, null, false);

        dialog.setCanceledOnTouchOutside(false);

        final WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.dimAmount = .75f;
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final MyTextView saveText = (MyTextView) dialog.findViewById(R.id.tvSave);
        final ImageView cancelImage = (ImageView) dialog.findViewById(R.id.ivCancel);

        final MyTextView txtTitle = (MyTextView) dialog.findViewById(R.id.txtTitle);
        final LinearLayout ll_option = (LinearLayout) dialog.findViewById(R.id.ll_option);

        final Button btnCamera = (Button) dialog.findViewById(R.id.btnCamera);
        final Button btnGallery = (Button) dialog.findViewById(R.id.btnGallery);

        // Kept in a field rather than a local because onActivityResult runs after the picker
        // returns and must draw the chosen bitmap into this dialog.
        imgUploaded = (ImageView) dialog.findViewById(R.id.imgUploaded);

        final EditText edtVideoLink = (EditText) dialog.findViewById(R.id.edtVideoLink);
        final EditText edtVideoTitle = (EditText) dialog.findViewById(R.id.edtVideoTitle);
        final EditText edtVideoDescription = (EditText) dialog.findViewById(R.id.edtVideoDescription);

        // Image mode shows the camera and gallery buttons and the preview and hides the three
        // video fields; video mode does the reverse.
        if (isImageUploading) {
            ll_option.setVisibility(View.VISIBLE);
            imgUploaded.setVisibility(View.VISIBLE);
            txtTitle.setText("Upload Image");

            edtVideoLink.setVisibility(View.GONE);
            edtVideoTitle.setVisibility(View.GONE);
            edtVideoDescription.setVisibility(View.GONE);

        } else {
            ll_option.setVisibility(View.GONE);
            imgUploaded.setVisibility(View.GONE);
            txtTitle.setText("Upload Video");

            edtVideoLink.setVisibility(View.VISIBLE);
            edtVideoTitle.setVisibility(View.VISIBLE);
            edtVideoDescription.setVisibility(View.VISIBLE);
        }

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhotoFromCamera();
            }
        });

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePhotoFromGallary();
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isImageUploading) {
                    // Only saveImage sets imagePath, so an empty value means no picture was picked
                    // or the save failed.
                    if (imagePath == null || imagePath.equals("")) {
                        Toast.makeText(CommonGalleryActivity.this, "Please select Image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server record carries just the file name from imagePath; the bytes
                    // themselves go over FTP in the thread below.
                    if (CommonMethod.isOnline(CommonGalleryActivity.this)) {
                        new AddImageToGalleryAsync().execute();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), CommonGalleryActivity.this);
                    }
                    // FTP runs on its own thread because network calls may not run on the main
                    // thread, so the success toast has to be posted back with runOnUiThread. The
                    // thread reads fUpload, which saveImage set. It runs alongside the AsyncTask
                    // above, and neither waits for the other.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A false result shows nothing, and exceptions are only printed.
                                if (uploadImage(fUpload)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(CommonGalleryActivity.this, "Image upload Successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // The dialog closes as soon as both uploads have started, without waiting for
                    // either of them.
                    dialog.dismiss();
                } else {

                    // Fields are checked in the order link, title, description, and only the first
                    // empty one gets a toast. Text made only of spaces passes because nothing is
                    // trimmed.
                    if (edtVideoLink.getText().toString().equals("")) {
                        Toast.makeText(CommonGalleryActivity.this, "Please enter Video Link", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (edtVideoTitle.getText().toString().equals("")) {
                        Toast.makeText(CommonGalleryActivity.this, "Please enter Video Title", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (edtVideoDescription.getText().toString().equals("")) {
                        Toast.makeText(CommonGalleryActivity.this, "Please enter Video Description", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Here the dialog closes only when the request actually starts, so when
                    // offline the user keeps the typed text.
                    if (CommonMethod.isOnline(CommonGalleryActivity.this)) {
                        // The texts are read now and passed to the task, so later edits do not
                        // change the request.
                        new UploadVideoAsync(edtVideoLink.getText().toString(), edtVideoTitle.getText().toString(), edtVideoDescription.getText().toString()).execute();
                        dialog.dismiss();
                    } else {
                        CommonMethod.showAlert(getString(R.string.networkError_Message), CommonGalleryActivity.this);
                    }
                }
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the system picker over external images; the result arrives in onActivityResult under
     * GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * No output file is given, so the camera returns only a small thumbnail bitmap in the result
     * extras under "data", which onActivityResult handles as CAM.
     */
    private void takePhotoFromCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAM);
    }

    /**
     * Compresses the bitmap to JPEG at quality 90, writes it to a new file in the Rising folder
     * and records it in fUpload and imagePath for the upload step. Returns only the file name, for
     * example 12345.jpg for a save at millisecond 12345. On an IOException it returns whatever
     * imagePath already held, which is null right after openUploadDialog.
     */
    public String saveImage(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        String imageString = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        // The folder is created on first use, and mkdirs also creates any missing parent folders.
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            // Naming the file by the current time in milliseconds gives each save its own file; a
            // second save within the same millisecond would reuse the name and overwrite it.
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Asks the media scanner to index the new file so that gallery apps list it; the
            // callback is null, so nothing waits for the scan.
            MediaScannerConnection.scanFile(this, new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getName());
            // fUpload keeps the full File for FTP and imagePath keeps only the name sent to the
            // API; both must come from the same save.
            fUpload = f;
            imagePath = f.getName();
            return imagePath;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return imagePath;
    }


    /**
     * Handles both picker results; each path first saves the bitmap to a file and then shows it in
     * the preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        /*The resultCode will be RESULT_OK if the capture or selection action succeeded, or RESULT_CANCELED if the user backed out*/
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }

        // A gallery result carries a content Uri, and the full-size bitmap is loaded through the
        // content resolver; an IOException there shows a Failed toast and leaves the selection
        // unchanged.
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    imagePath = saveImage(bitmap);
                    imgUploaded.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == CAM) {
            // The camera returns a thumbnail in the extras rather than a Uri, so the saved file
            // has the thumbnail's resolution.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            imagePath = saveImage(thumbnail);
            imgUploaded.setImageBitmap(thumbnail);
        }

    }

    File file;
    /**
     * The file most recently written by saveImage; openUploadDialog resets it to null and the FTP
     * thread reads it.
     */
    private File fUpload;

    /**
     * Sends imageFile over FTP into a per-user folder under /gallery/ and reports whether all
     * client calls finished without throwing. The transfer listener only logs, so its failed or
     * aborted callbacks do not change the returned value; only an exception gives false.
     */
    private boolean uploadImage(File imageFile) {
        boolean uploaded = true;
        FTPClient client = new FTPClient();
        try {
            client.connect("ftp.example");
            client.login("FTP_USERNAME", "FTP_PASSWORD");
            client.setType(FTPClient.TYPE_BINARY);
            client.changeDirectory("/gallery/");
            // createDirectory throws when the folder cannot be made, for example when an earlier
            // upload already created it. Both paths then change into the same user folder, and if
            // that also fails the outer catch returns false.
            try {
                client.createDirectory(UserId);
                client.changeDirectory("/gallery/" + UserId + "/");
            } catch (Exception e) {
                client.changeDirectory("/gallery/" + UserId + "/");
            }

            // The upload call blocks until the transfer ends, which is why this method runs off
            // the main thread.
            client.upload(imageFile, new FTPDataTransferListener() {

                public void started() {
                    System.out.println("image_upload_started");
                }

                public void transferred(int length) {

                }

                public void completed() {
                    Log.e("Upload", "Completed");
                    System.out.println("image_upload_Completed");
                }

                public void aborted() {

                }

                public void failed() {
                    Log.e("Upload", "Failed");
                    System.out.println("image_upload_failed");
                }

            });
            // Passing true sends the QUIT command before the connection is closed.
            client.disconnect(true);

        } catch (Exception e) {
            Log.e("", e.toString());
            e.printStackTrace();
            System.out.println("image_upload_exception: " + e.getMessage());
            // The connection is also closed after a failure; an error here is only logged, so the
            // method still returns false.
            try {
                client.disconnect(true);
            } catch (Exception e2) {
                System.out.println("image_upload_exception: " + e2.getMessage());
                e2.printStackTrace();
            }
            uploaded = false;
        }
        return uploaded;
    }


    /**
     * Posts the user's id and name with the video title, description and link to the API and
     * stores the first reply line in mResponce, which UploadVideoAsync parses. mResponce is
     * cleared first, so a failed request leaves null, and the task reports that as a network
     * error. The task ignores the returned value.
     */
    private String uploadVideo(String videoLink, String Title, String Description) {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", UserId);
        params.put("UserName", FullName);
        params.put("Title", Title);
        params.put("Description", Description);
        params.put("YoutubeURL", videoLink);
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://api.example/api/UserVideo", params, this);
            String[] response = HttpUtility.readMultipleLinesRespone();
            // Only the first line of the reply is kept; an empty reply leaves mResponce null.
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("video_upload_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * Registers the uploaded image with the API by sending UserId and the saved file name. It runs
     * inside AddImageToGalleryAsync and does not wait for the FTP transfer.
     */
    private String uploadImageToserver() {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", UserId);
        // Only the name is sent here; the image bytes travel separately over FTP.
        params.put("Image", imagePath);

        System.out.println("upload_image_server_params: " + params);
        mResponce = null;
        try {
            HttpUtility.sendPostRequest("https://api.example/api/UserGallery", params, this);
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("image_upload_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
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
     * Fetches the gallery list off the main thread, then builds the grid adapter back on it.
     * doInBackground returns null, and the reply reaches onPostExecute through mResponce instead
     * of the result parameter.
     */
    private class GetUserGalleryAsync extends AsyncTask<String, Void, String> {
        UserGalleryParser userGalleryParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            getUserGallery();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                // Gson returns null for a null input, and a malformed reply is caught here, so
                // both cases end in the network error alert below.
                userGalleryParser = gson.fromJson(mResponce, UserGalleryParser.class);
            } catch (JsonSyntaxException e1) {
                System.out.println("Exception_news: " + e1.getMessage());
                e1.printStackTrace();
            }
            if (userGalleryParser != null) {
                // This parser keeps Status as a string, so it is compared with "200"; any other
                // value shows the server's trimmed Message.
                if (userGalleryParser.Status.equals("200")) {
                    adapter = new ImageAdapter(CommonGalleryActivity.this, userGalleryParser);
                    rvImagegallery.setAdapter(adapter);
                } else
                    CommonMethod.showAlert(userGalleryParser.Message.trim(), CommonGalleryActivity.this);
            } else
                CommonMethod.showAlert(getString(R.string.networkError_Message), CommonGalleryActivity.this);
        }
    }


    /**
     * Runs uploadImageToserver and reports the API's answer, parsing the reply with
     * VideoUploadParser, the same shape used for video uploads.
     */
    private class AddImageToGalleryAsync extends AsyncTask<String, Void, String> {
        VideoUploadParser videoUploadParser;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            uploadImageToserver();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                videoUploadParser = gson.fromJson(mResponce, VideoUploadParser.class);
            } catch (JsonSyntaxException e1) {
                System.out.println("Exception_news: " + e1.getMessage());
                e1.printStackTrace();
            }
            if (videoUploadParser != null) {
                // Success is a numeric StatusCode of 200; any other code shows the trimmed Message
                // from the reply.
                if (videoUploadParser.StatusCode == 200) {
                    Toast.makeText(CommonGalleryActivity.this, "Image uploded successfully", Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(videoUploadParser.Message.trim(), CommonGalleryActivity.this);
            } else
                CommonMethod.showAlert(getString(R.string.networkError_Message), CommonGalleryActivity.this);
        }
    }

    /**
     * Posts the video link, title and description captured by the constructor and reports the
     * outcome the same way AddImageToGalleryAsync does.
     */
    private class UploadVideoAsync extends AsyncTask<String, Void, String> {
        VideoUploadParser videoUploadParser;
        private String url, title, description;

        public UploadVideoAsync(String url, String title, String description) {
            this.url = url;
            this.title = title;
            this.description = description;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The return value is dropped; onPostExecute reads mResponce instead.
            uploadVideo(url, title, description);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            Gson gson = new Gson();
            try {
                videoUploadParser = gson.fromJson(mResponce, VideoUploadParser.class);
            } catch (JsonSyntaxException e1) {
                System.out.println("Exception_news: " + e1.getMessage());
                e1.printStackTrace();
            }
            if (videoUploadParser != null) {
                if (videoUploadParser.StatusCode == 200) {
                    Toast.makeText(CommonGalleryActivity.this, "Video uploded successfully", Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(videoUploadParser.Message.trim(), CommonGalleryActivity.this);
            } else
                CommonMethod.showAlert(getString(R.string.networkError_Message), CommonGalleryActivity.this);
        }
    }

    /**
     * Sends a GET for the common gallery and leaves the first reply line in mResponce for
     * GetUserGalleryAsync. Unlike the upload helpers it does not clear mResponce first; when it is
     * the first request since onCreate the field is still null, so a failure is reported as a
     * network error.
     */
    private String getUserGallery() {
        try {
            HttpUtility.sendGetRequest("https://api.example/api/CommonGallery");
            String[] response = HttpUtility.readMultipleLinesRespone();
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("user_gallery_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }
}
