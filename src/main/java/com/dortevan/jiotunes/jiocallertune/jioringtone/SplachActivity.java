/*
 * Splash screen locked to portrait that, after a six-second wait, opens ListActivity, requests
 * storage-read and settings-write permissions and finishes itself. A Timer runs WaitTask on its
 * own thread; it sets waitEnded and posts startListActivity back to the UI thread. Leaving the
 * screen cancels the timer and also marks the wait as ended, so returning skips the wait.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class SplachActivity extends AppCompatActivity {


    Timer waitTimer;
    /**
     * Set by both the timer thread and onPause; true means onResume opens the list screen at once.
     */
    boolean waitEnded = false;
    private int STORAGE_PERMISSION_CODE=26;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splach);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Open the list screen after six seconds

        waitTimer = new Timer();
        // 6000 ms.
        waitTimer.schedule(new WaitTask(), 6000);
    }

    private void startListActivity() {
        Intent i = new Intent(SplachActivity.this, ListActivity.class);
        startActivity(i);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Toast.makeText(getApplicationContext(),"sucees",Toast.LENGTH_LONG).show();
        }



        ActivityCompat.requestPermissions(SplachActivity.this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_SETTINGS},STORAGE_PERMISSION_CODE);
        // Finishing removes the splash from the back stack, so Back from the list does not return
        // here.
        finish();
    }


    @Override
    public void onPause() {
        // A cancelled Timer cannot schedule again, so a return is handled through waitEnded in
        // onResume instead of a new timer.
        waitTimer.cancel();
        waitEnded = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (waitEnded)
            startListActivity();
    }


    class WaitTask extends TimerTask {

        @Override
        public void run() {
            waitEnded = true;
            // TimerTask.run runs on the Timer's background thread, so starting the activity is
            // handed to the UI thread.
            runOnUiThread(new StartListRunnable());
        }

        class StartListRunnable implements Runnable
        {

            @Override
            public void run() {
                startListActivity();
            }

        }

    }
}
