package com.elleno.than.newsheadlines.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elleno.than.newsheadlines.R;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        h().a("About News Headlines");
        h().a(true);
    }

    /**
     * Goes through onBackPressed, so both back paths end with the same animation pair: first the
     * enter animation of the screen shown, then the exit animation of this one.
     */
    @Override
    public boolean i() {
        onBackPressed();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        return super.i();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        c();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }
}
