package com.elleno.than.newsheadlines;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {
    private Thread thread;
    // Set while Back or Home has the splash stopped; the wait then opens nothing.
    private volatile boolean stopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Splash delay: waits 2000 ms off the main thread, then opens MainActivity and finishes,
        // so Back does not return to the splash.
        thread = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(2000);
                }catch ( Exception ex){
                    ex.printStackTrace();
                }finally {
                   // In finally, so MainActivity opens however the sleep ends, unless the splash
                   // has been stopped meanwhile.
                   if (!stopped) {
                       startActivity(new Intent(StartActivity.this, MainActivity.class));
                       finish();
                   }
                }
            }
        };

        thread.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        thread.interrupt();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on the splash after Home: the wait runs again, on a new thread.
        stopped = false;
        thread = new Thread(thread);
        thread.start();
    }
}
