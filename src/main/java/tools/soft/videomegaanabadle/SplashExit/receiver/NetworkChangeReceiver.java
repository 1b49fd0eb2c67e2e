/*
 * A broadcast receiver that asks the context it was built with to load ads, when that context is
 * one of three known activities. The context passed to onReceive is ignored.
 */
package tools.soft.videomegaanabadle.SplashExit.receiver;

import android.content.Context;
import android.content.Intent;

import broadcast.BaseReceiver;

import tools.soft.videomegaanabadle.SplashExit.activities.ExitActivity;
import tools.soft.videomegaanabadle.SplashExit.activities.SplashActivity;
import tools.soft.videomegaanabadle.SplashExit.activities.SplashActivity2;

public class NetworkChangeReceiver extends BaseReceiver {
    Context context;

    /**
     * Built this way, context stays null, so onReceive does nothing.
     */
    public NetworkChangeReceiver() {

    }

    public NetworkChangeReceiver(Context context) {
        this.context=context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the first matching type is called; any other context is ignored.
        if(this.context instanceof SplashActivity){
            ((SplashActivity) this.context).loadAds();
        }else if(this.context instanceof ExitActivity){
            ((ExitActivity) this.context).loadAds();
        }else if(this.context instanceof SplashActivity2){
            ((SplashActivity2) this.context).loadAds();
        }

    }
}
