/*
 * Shows a static help screen from a layout, with a titled action bar and an up arrow. Back and up
 * both end in onBackPressed, which finishes the activity with the scale-in and slide-out
 * transition.
 */
package com.elleno.than.newsheadlines.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elleno.than.newsheadlines.R;

public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportActionBar().setTitle("Helps");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }
}
