/*
 * Hosts five sections behind a bottom navigation bar, swapping a fragment into fragmentContainer
 * and updating the header text for each tab. onCreate loads the home fragment first. The item
 * listener then builds a new fragment on every tap, so a section is recreated rather than reused.
 * Back is handled here: from any other tab it returns to home, and on the home tab it asks before
 * closing the activity.
 */
package com.lanridor.risingsplayers.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.fragments.AssociationsFragment;
import com.lanridor.risingsplayers.fragments.FantacyFragment;
import com.lanridor.risingsplayers.fragments.HomeFragment;
import com.lanridor.risingsplayers.fragments.MoreFragment;
import com.lanridor.risingsplayers.fragments.PlayerFragment;
import com.lanridor.risingsplayers.utils.BottomNavigationViewHelper;
import com.lanridor.risingsplayers.utils.MyTextView;

public class HomeActivity extends BaseActivity {

    private BottomNavigationView navigation;
    /**
     * Holds the most recently created section fragment; each tap or back press away from home
     * replaces it.
     */
    private Fragment fragment;
    private MyTextView txtHomeTitle;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fragment = new HomeFragment(HomeActivity.this);
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    transaction1.replace(R.id.fragmentContainer, fragment);
                    // Each tap also pushes a back stack entry, but onBackPressed below never calls
                    // super, so the back key doesn't pop these entries.
                    transaction1.addToBackStack(null);
                    transaction1.commit();
                    txtHomeTitle.setText("Rising Players");
                    return true;
                case R.id.navigation_dashboard:
                    fragment = new PlayerFragment(HomeActivity.this);
                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    transaction2.replace(R.id.fragmentContainer, fragment);
                    transaction2.addToBackStack(null);
                    transaction2.commit();
                    txtHomeTitle.setText("players");
                    return true;
                case R.id.navigation_video:
                    fragment = new AssociationsFragment(HomeActivity.this);
                    FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                    transaction3.replace(R.id.fragmentContainer, fragment);
                    transaction3.addToBackStack(null);
                    transaction3.commit();
                    txtHomeTitle.setText("Associations");
                    return true;
                case R.id.navigation_notifications:
                    fragment = new FantacyFragment(HomeActivity.this);
                    FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                    transaction4.replace(R.id.fragmentContainer, fragment);
                    transaction4.addToBackStack(null);
                    transaction4.commit();
                    txtHomeTitle.setText("Fantacy");
                    return true;
                case R.id.navigation_more:
                    fragment = new MoreFragment(HomeActivity.this);
                    FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
                    transaction5.replace(R.id.fragmentContainer, fragment);
                    transaction5.addToBackStack(null);
                    transaction5.commit();
                    txtHomeTitle.setText("More");
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        txtHomeTitle = (MyTextView) findViewById(R.id.txtHomeTitle);
        txtHomeTitle.setText("Rising Players");

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The first fragment is placed directly, so the listener doesn't run for it; that is why
        // the title is set by hand above.
        HomeFragment homeFragment = new HomeFragment(this);
        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
        transaction1.replace(R.id.fragmentContainer, homeFragment);
        transaction1.addToBackStack(null);
        transaction1.commit();
    }

    @Override
    public void onBackPressed() {
        // The exit prompt appears only when the home item is selected. From any other tab, back
        // swaps in a new HomeFragment without a back stack entry and moves the selection to home.
        if (navigation.getSelectedItemId() == R.id.navigation_home) {
            exitDialog();
        } else {
            fragment = new HomeFragment(this);
            FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
            transaction1.replace(R.id.fragmentContainer, fragment);
            transaction1.commit();
            navigation.setSelectedItemId(R.id.navigation_home);
        }
    }


    /**
     * Cancel's listener is empty, so tapping it only closes the dialog; OK finishes this activity.
     */
    private void exitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        // Setting Dialog Title
        alertDialog.setTitle("Exit");
        // Setting Dialog Message
        alertDialog.setMessage("Are you sure ?");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

}
