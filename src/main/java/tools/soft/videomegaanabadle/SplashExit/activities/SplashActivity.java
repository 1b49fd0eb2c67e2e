/*
 * Shows the splash layout, then 1.5 seconds later, on the main-thread Handler, opens
 * SplashActivity2 and finishes. onDestroy drops the pending Runnable, so a splash that is left
 * early opens nothing.
 */
package tools.soft.videomegaanabadle.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import tools.soft.videomegaanabadle.R;

/** The launcher: shows the app's name, then hands over to the start page. */
public class SplashActivity extends NetworkAwareActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, SplashActivity2.class));
            // Finishing takes the splash off the back stack, so Back from the next page does not
            // come back here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_splash);
        handler.postDelayed(next, 1500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
