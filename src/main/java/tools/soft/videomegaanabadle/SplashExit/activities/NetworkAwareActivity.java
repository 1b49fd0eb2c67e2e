/*
 * Receives connectivity broadcasts only between onResume and onPause, so a background activity
 * gets no callbacks.
 */
package tools.soft.videomegaanabadle.SplashExit.activities;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;

import tools.soft.videomegaanabadle.SplashExit.receiver.NetworkChangeReceiver;

/**
 * The splash, start and exit screens: while one shows, a NetworkChangeReceiver asks it to load
 * ads again whenever connectivity changes.
 */
public abstract class NetworkAwareActivity extends AppCompatActivity {
    /**
     * One receiver per activity instance, which is registered and unregistered again on each
     * resume and pause.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(this);

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each register call has a matching
        // unregister.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Both callbacks are empty, so a load failure goes unreported.
     */
    public void loadAds() {
        AdManager.getInstance(this).loadAds(this, new AdManager.AdLoadListener() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
