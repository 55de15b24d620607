package com.elleno.than.newsheadlines;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Splash delay: waits 2000 ms off the main thread, then opens MainActivity and finishes,
        // so Back does not return to the splash.
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(2000);
                }catch ( Exception ex){
                    ex.printStackTrace();
                }finally {
                   // In finally, so MainActivity still opens if the sleep is interrupted.
                   startActivity(new Intent(StartActivity.this, MainActivity.class));
                   finish();
                }
            }
        };

        thread.start();
    }
}
