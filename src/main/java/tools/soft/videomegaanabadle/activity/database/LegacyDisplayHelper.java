package tools.soft.videomegaanabadle.activity.database;

import android.app.Activity;
import android.view.WindowManager;

/** Display set-up for Android 4.4 and older, whose status bar would cover the editor. */
public class LegacyDisplayHelper {
    private LegacyDisplayHelper() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
