/*
 * Loads the role and style lists once in onCreate and fills the three spinners, then on save sends
 * the three selected texts with the stored user id. getRoles and updateRole each run the network
 * call and the Gson parse on a plain Thread and post the result back with runOnUiThread. The
 * progress dialog stays up for the whole round trip. The spinners hold display strings, not ids,
 * so what is saved is the text the server listed.
 */
package com.lanridor.risingsplayers.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.GetRoleResponseParser;
import com.lanridor.risingsplayers.parsers.RoleUpdateResponseParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.WebUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * Sets the player's playing role, batting style and bowling style, chosen from the server's lists.
 */
public class RoleActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private Spinner sp_role, sp_batting, sp_bowling;
    private Button btnSave;
    private ProgressDialog pDialog;
    /**
     * Read from preferences in onCreate between connectDB and closeDB, and sent unchanged with
     * every update.
     */
    private String userId;
    /**
     * Set on the worker thread and read only after runOnUiThread hands control back.
     */
    private GetRoleResponseParser getRoleResponseParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        // getIds comes first because it installs the toolbar and finds the spinners used later.
        getIds();

        prefManager.connectDB();
        userId = prefManager.getString("UserId");
        prefManager.closeDB();

        if (CommonMethod.isOnline(this)) {
            getRoles();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), this);
        }
    }

    private void getIds() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Role");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sp_role = (Spinner) findViewById(R.id.sp_role);
        sp_batting = (Spinner) findViewById(R.id.sp_batting);
        sp_bowling = (Spinner) findViewById(R.id.sp_bowling);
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

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void getRoles() {
        showProgressDialog();
        new Thread() {
            public void run() {
                String response = WebUtils.getRoleParser();
                try {
                    getRoleResponseParser = new Gson().fromJson(response, GetRoleResponseParser.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();
                        // A null parser means the reply was missing or not valid JSON.
                        if (getRoleResponseParser == null) {
                            CommonMethod.showAlert(getString(R.string.networkError_Message), RoleActivity.this);
                        } else if (getRoleResponseParser.Status == 200) {
                            // Each list keeps the server's order with no placeholder, so a spinner
                            // starts on its first entry.
                            ArrayList<String> roles = new ArrayList<String>();
                            for (int i = 0; i < getRoleResponseParser.Roles.size(); i++) {
                                roles.add(getRoleResponseParser.Roles.get(i).UserRole);
                            }
                            ArrayList<String> battingStyles = new ArrayList<String>();
                            for (int i = 0; i < getRoleResponseParser.BastmanStyle.size(); i++) {
                                battingStyles.add(getRoleResponseParser.BastmanStyle.get(i).BastmanStyle);
                            }
                            ArrayList<String> bowlingStyles = new ArrayList<String>();
                            for (int i = 0; i < getRoleResponseParser.BallerStyle.size(); i++) {
                                bowlingStyles.add(getRoleResponseParser.BallerStyle.get(i).BallingStyle);
                            }
                            sp_role.setAdapter(new ArrayAdapter<String>(RoleActivity.this, R.layout.my_spinner_style, roles));
                            sp_batting.setAdapter(new ArrayAdapter<String>(RoleActivity.this, R.layout.my_spinner_style, battingStyles));
                            sp_bowling.setAdapter(new ArrayAdapter<String>(RoleActivity.this, R.layout.my_spinner_style, bowlingStyles));
                        } else {
                            CommonMethod.showAlert(getRoleResponseParser.Message, RoleActivity.this);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                // An empty role spinner means the lists did not load, so the network message is
                // shown instead of sending.
                if (sp_role.getSelectedItem() == null) {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), this);
                } else if (CommonMethod.isOnline(this)) {
                    updateRole(sp_role.getSelectedItem().toString(), sp_batting.getSelectedItem().toString(),
                            sp_bowling.getSelectedItem().toString());
                } else {
                    CommonMethod.showAlert(getString(R.string.networkError_Message), this);
                }
                break;
        }
    }

    private void updateRole(final String playRole, final String battingStyle, final String bowlingStyle) {
        showProgressDialog();
        new Thread() {
            public void run() {
                // The screen collects no jersey name or number
                String response = WebUtils.getRoleUpdate(userId, playRole, battingStyle, bowlingStyle, "", "", RoleActivity.this);
                RoleUpdateResponseParser roleUpdateResponseParser = null;
                try {
                    roleUpdateResponseParser = new Gson().fromJson(response, RoleUpdateResponseParser.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Copied to a final local so the UI runnable can read it.
                final RoleUpdateResponseParser parser = roleUpdateResponseParser;
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();
                        if (parser == null) {
                            Toast.makeText(RoleActivity.this, "Something went wrong, try again ", Toast.LENGTH_SHORT).show();
                        } else if ("200".equals(parser.statuscode)) {
                            Toast.makeText(RoleActivity.this, parser.message, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(RoleActivity.this, parser.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }
}
