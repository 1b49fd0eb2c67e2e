/*
 * Shows the start page and wires its two buttons. Start opens MainActivity and closes this page;
 * Privacy Policy opens WebActivity on top of it.
 */
package tools.soft.videomegaanabadle.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;

import tools.soft.videomegaanabadle.MainActivity;
import tools.soft.videomegaanabadle.R;

/** The start page: Start opens the home screen, Privacy Policy the privacy page. */
public class SplashActivity2 extends NetworkAwareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_splash2);
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        // Unlike Start, this does not finish, so Back from the privacy page returns here.
        findViewById(R.id.btn_privacy).setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)));
    }

}
