/*
 * Launch screen that places a BrokeTabFragment into the content area.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.broke.tab.BrokeTabFragment;

/** The launcher: hosts the tip-off tab. */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrokeTabFragment()).commit();
        }
    }
}
