package tools.soft.videomegaanabadle.SplashExit.activities;

import android.os.Bundle;

import tools.soft.videomegaanabadle.R;

/** Asks before leaving: Yes closes the app, No returns to the home screen. */
public class ExitActivity extends NetworkAwareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.btn_no).setOnClickListener(v -> finish());
    }

}
