/*
 * Fills the form from stored preferences and then loads the countries. A choice in one spinner
 * clears the levels below it and loads the next list, so countries, states and cities arrive in
 * that order. The three id fields start at "0", meaning nothing chosen, and onItemSelected turns a
 * spinner position into an id by stepping past the placeholder. Save checks name, email and
 * country, then sends the text fields, the three ids, the stored user id and the picture to the
 * update call on a background thread. Network work runs on plain threads, and every view change
 * goes back through runOnUiThread.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.GetCityResponseParser;
import com.lanridor.risingsplayers.parsers.GetCountryResponseParser;
import com.lanridor.risingsplayers.parsers.GetStateResponseParser;
import com.lanridor.risingsplayers.parsers.RegisterResponseParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.lanridor.risingsplayers.utils.WebUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * Edits the profile MyProfileActivity shows: the fields start from the preferences it writes, the
 * country, state and city lists load one from the other, each with its placeholder first, and the
 * stored names are selected as they arrive.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private Toolbar mToolbar;
    private EditText edtName, edtEmail, edtDob, edtAge;
    private Spinner sp_country, sp_state, sp_city;
    private MyTextView txtChangeMobile;
    private Button btnSave;
    private ProgressDialog pDialog;
    /**
     * Read from preferences in onCreate. The three names are matched against the loaded lists to
     * preselect the stored place, and userId and profilePic are sent unchanged on save.
     */
    private String userId, profilePic, countryName, stateName, cityName;
    /**
     * "0" means no choice. Save refuses a country of "0", but state and city may still be sent as
     * "0".
     */
    private String countryId = "0", stateId = "0", cityId = "0";
    /**
     * Kept after each load because onItemSelected looks ids up in their Data lists. They are
     * written on worker threads and read on the UI thread after runOnUiThread.
     */
    private GetCountryResponseParser getCountryResponseParser;
    private GetStateResponseParser getStateResponseParser;
    private GetCityResponseParser getCityResponseParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        getIds();

        // Every stored value here is read between connectDB and closeDB.
        prefManager.connectDB();
        userId = prefManager.getString("UserId");
        profilePic = prefManager.getString("profilePic");
        countryName = prefManager.getString("CountryName");
        stateName = prefManager.getString("StateName");
        cityName = prefManager.getString("CityName");
        edtName.setText(prefManager.getString("FullName"));
        edtEmail.setText(prefManager.getString("Email"));
        // A stored "NA" date of birth leaves the field empty instead of showing the text NA.
        if (!prefManager.getString("DateOfBirth").equals("NA")) {
            edtDob.setText(prefManager.getString("DateOfBirth"));
        }
        edtAge.setText(prefManager.getString("Age"));
        prefManager.closeDB();

        if (CommonMethod.isOnline(this)) {
            // Only countries load here; states and cities follow from spinner selections.
            getCountry();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), this);
        }
    }

    private void getIds() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Edit Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edtName = (EditText) findViewById(R.id.edtName);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtDob = (EditText) findViewById(R.id.edtDob);
        edtAge = (EditText) findViewById(R.id.edtAge);
        sp_country = (Spinner) findViewById(R.id.sp_country);
        sp_state = (Spinner) findViewById(R.id.sp_state);
        sp_city = (Spinner) findViewById(R.id.sp_city);
        sp_country.setOnItemSelectedListener(this);
        sp_state.setOnItemSelectedListener(this);
        sp_city.setOnItemSelectedListener(this);
        txtChangeMobile = (MyTextView) findViewById(R.id.txtChangeMobile);
        txtChangeMobile.setOnClickListener(this);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtChangeMobile:
                startActivity(new Intent(this, UpdateMobnoActivity.class));
                break;
            case R.id.btnSave:
                // Checks run in order and stop at the first failure; for example, a blank name
                // marks that field and nothing else is checked. State and city are optional.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    edtName.setError("Enter Full Name");
                } else if (TextUtils.isEmpty(edtEmail.getText().toString())) {
                    edtEmail.setError("Enter Email Id");
                } else if (countryId.equals("0")) {
                    Toast.makeText(this, "Please select country", Toast.LENGTH_SHORT).show();
                } else if (CommonMethod.isOnline(this)) {
                    updateProfile();
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), this);
                }
                break;
        }
    }

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /** The list with its placeholder first, and the stored name selected when it is there. */
    private void fillSpinner(Spinner spinner, String placeholder, ArrayList<String> names, String selected) {
        // Inserting at 0 shifts every name by one, and onItemSelected undoes that with position -
        // 1. For names [India, Nepal] with stored "Nepal", the list becomes [Select Country,
        // India, Nepal] and index 2 is chosen. A stored name that is not in the list gives -1, so
        // the placeholder is selected.
        names.add(0, placeholder);
        spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.my_spinner_style, names));
        int position = names.indexOf(selected);
        // The selection reaches onItemSelected like a user's pick, so a preselected country or
        // state loads its next list.
        spinner.setSelection(position > 0 ? position : 0);
    }

    private void getCountry() {
        showProgressDialog();
        new Thread() {
            public void run() {
                // Runs off the UI thread; a reply that is not valid JSON is only printed, and the
                // parser field is not replaced.
                String response = WebUtils.getCountryParser();
                try {
                    getCountryResponseParser = new Gson().fromJson(response, GetCountryResponseParser.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();
                        ArrayList<String> names = new ArrayList<String>();
                        // The country status is compared as the string "200", while state and city
                        // compare a number. On failure the spinner still gets an adapter holding
                        // only the placeholder, so countryId stays "0" and save is refused.
                        if (getCountryResponseParser != null && "200".equals(getCountryResponseParser.Status)) {
                            for (int i = 0; i < getCountryResponseParser.Data.size(); i++) {
                                names.add(getCountryResponseParser.Data.get(i).CountryName);
                            }
                        } else {
                            Toast.makeText(EditProfileActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                        }
                        fillSpinner(sp_country, "Select Country", names, countryName);
                    }
                });
            }
        }.start();
    }

    /**
     * Unlike getCountry, no progress dialog is shown; a failed load leaves only the "Select State"
     * placeholder, with no message.
     */
    private void getState(final String countryId) {
        new Thread() {
            public void run() {
                String response = WebUtils.getStateParser(countryId, EditProfileActivity.this);
                try {
                    getStateResponseParser = new Gson().fromJson(response, GetStateResponseParser.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        ArrayList<String> names = new ArrayList<String>();
                        if (getStateResponseParser != null && getStateResponseParser.StatusCode == 200) {
                            for (int i = 0; i < getStateResponseParser.Data.size(); i++) {
                                names.add(getStateResponseParser.Data.get(i).StateName);
                            }
                        }
                        fillSpinner(sp_state, "Select State", names, stateName);
                    }
                });
            }
        }.start();
    }

    private void getCity(final String stateId) {
        new Thread() {
            public void run() {
                String response = WebUtils.getCityParser(stateId, EditProfileActivity.this);
                try {
                    getCityResponseParser = new Gson().fromJson(response, GetCityResponseParser.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        ArrayList<String> names = new ArrayList<String>();
                        if (getCityResponseParser != null && getCityResponseParser.StatusCode == 200) {
                            for (int i = 0; i < getCityResponseParser.Data.size(); i++) {
                                names.add(getCityResponseParser.Data.get(i).CityName);
                            }
                        }
                        fillSpinner(sp_city, "Select City", names, cityName);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder; the others are shifted by one from the parsed list
        switch (parent.getId()) {
            case R.id.sp_country:
                // Position 3 reads Data.get(2), the third country. A new country resets state and
                // city to "0" and empties the city spinner before states load, so ids from the
                // previous country are not kept.
                countryId = position == 0 ? "0" : getCountryResponseParser.Data.get(position - 1).CountryId;
                stateId = "0";
                cityId = "0";
                sp_city.setAdapter(null);
                if (position == 0) {
                    sp_state.setAdapter(null);
                } else {
                    getState(countryId);
                }
                break;
            case R.id.sp_state:
                // StateId and CityId are turned into strings with String.valueOf, while CountryId
                // is stored as it comes from the parser. Picking the state placeholder also clears
                // the city list.
                stateId = position == 0 ? "0" : String.valueOf(getStateResponseParser.Data.get(position - 1).StateId);
                cityId = "0";
                if (position == 0) {
                    sp_city.setAdapter(null);
                } else {
                    getCity(stateId);
                }
                break;
            case R.id.sp_city:
                cityId = position == 0 ? "0" : String.valueOf(getCityResponseParser.Data.get(position - 1).CityId);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The field values are read from the views on the UI thread into finals before the worker
     * thread starts.
     */
    private void updateProfile() {
        showProgressDialog();
        final String fullName = edtName.getText().toString();
        final String email = edtEmail.getText().toString();
        final String dob = edtDob.getText().toString();
        final String age = edtAge.getText().toString();
        new Thread() {
            public void run() {
                // The city id is passed before the state id in this call; keep that order when
                // changing it.
                String response = WebUtils.getRegisterUpdate(userId, fullName, countryId, email, dob, age, cityId, stateId, profilePic, EditProfileActivity.this);
                RegisterResponseParser registerResponseParser = null;
                try {
                    registerResponseParser = new Gson().fromJson(response, RegisterResponseParser.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Copied to a final local so the UI runnable can read it.
                final RegisterResponseParser parser = registerResponseParser;
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();
                        if (parser == null) {
                            Toast.makeText(EditProfileActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                        } else if (parser.StatusCode == 200) {
                            Toast.makeText(EditProfileActivity.this, "Profile updated successfully", Toast.LENGTH_SHORT).show();
                            // MyProfileActivity fetches the profile again when it comes back
                            finish();
                        } else {
                            // Any other status shows the server's Message and keeps the form open
                            // for another try.
                            Toast.makeText(EditProfileActivity.this, parser.Message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }
}
