/*
 * The application object. At startup it installs multidex, registers a OneSignal handler that
 * opens a notification's "external_link" or else launches the app, and opens the "videomaker"
 * shared preferences into static fields shared across the class. When the process terminates it
 * deletes the cache directory.
 */
package tools.soft.videomegaanabadle.aaaa;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.pesonal.adsdk.BaseApplication;

import java.io.File;

import org.json.JSONObject;

public class PreferenceManager extends BaseApplication {
    private static PreferenceManager instance;
    static SharedPreferences.Editor editor;
    static SharedPreferences preferences;

    /**
     * Deletes depth first, stopping at the first child that cannot be removed and returning false.
     * Otherwise the result is whether the file or directory itself was deleted.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String name : file.list()) {
                if (!deleteRecursive(new File(file, name))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Removes the cache directory along with everything inside it. Any exception is swallowed, so
     * a failure leaves the cache as it was.
     */
    public static void clearCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursive(cacheDir);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        try {
            // Runs right after the base context is attached, so extra dex files load before
            // onCreate; a failure is ignored.
            androidx.multidex.MultiDex.install(this);
        } catch (Exception unused) {
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance is set before anything else in startup so other code can reach the
        // application.
        instance = this;
        OneSignal.startInit(this).setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenResult osNotification) {
                Intent intent;
                try {
                    // open the notification's link if it carries one, else launch the app
                    String link = new JSONObject(String.valueOf(osNotification.notification.payload.additionalData)).optString("external_link");
                    // optString gives "" when the key is missing, so the app is launched then.
                    if (link == null || link.equals("")) {
                        intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        PreferenceManager.this.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        // Shown when no installed app can open the intent.
                        Toast.makeText(PreferenceManager.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception unused) {
                }
            }
        }).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        // The preferences and their editor are kept in static fields shared across the class.
        preferences = getSharedPreferences("videomaker", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.commit();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        clearCache(getApplicationContext());
    }
}
