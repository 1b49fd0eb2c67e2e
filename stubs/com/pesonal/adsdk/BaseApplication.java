package com.pesonal.adsdk;

import android.app.Application;

/** Stand-in for the ad SDK's Application base class: a plain Application. */
public class BaseApplication extends Application {
}
