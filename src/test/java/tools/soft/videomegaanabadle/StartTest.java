/*
 * Drives the app in Robolectric through AppHost, where next() returns the screen the given one
 * started and tap() presses a labelled button. The first test walks from the launcher splash
 * through the start page, the privacy page and the home screen to the exit question. The second
 * test calls OneSignal's registered opened-notification handler directly with a payload that holds
 * only a title, and expects it to start the splash screen.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tools.soft.videomegaanabadle.SplashExit.activities.ExitActivity;
import tools.soft.videomegaanabadle.SplashExit.activities.SplashActivity;
import tools.soft.videomegaanabadle.SplashExit.activities.SplashActivity2;
import tools.soft.videomegaanabadle.SplashExit.activities.WebActivity;

@RunWith(AppRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughTheStartPageToTheHomeScreenAndBackAsksBeforeLeaving() {
        Activity splash = AppHost.launch();
        Activity start = AppHost.next(splash);
        assertEquals(SplashActivity2.class, start.getClass());
        assertTrue(splash.isFinishing());

        AppHost.tap(start, "Privacy Policy");
        Activity web = AppHost.next(start);
        assertEquals(WebActivity.class, web.getClass());
        // A link that no installed app opens leaves the page open.
        shadowOf(web.getApplication()).checkActivities(true);
        WebView page = web.findViewById(R.id.wvPrivacyPolicy);
        // A true return means the WebView is told not to load the link itself; the page handles
        // it, here by showing the toast checked next.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=x"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        // Checking is turned off again, so the rest of the test starts screens without that check.
        shadowOf(web.getApplication()).checkActivities(false);

        AppHost.tap(start, "Start");
        Activity home = AppHost.next(start);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(AppHost.texts(home).contains("My Creation"));

        // Back on the home screen does not finish it: it starts ExitActivity, and "No" there
        // finishes only that screen.
        home.onBackPressed();
        Activity exit = AppHost.next(home);
        assertEquals(ExitActivity.class, exit.getClass());
        AppHost.tap(exit, "No");
        assertTrue(exit.isFinishing());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void aTappedPushWithoutALinkOpensTheApp() throws Exception {
        // The handler is read from a static field (hence get(null)), so the app must have set it
        // during start-up. Otherwise the cast call below throws a NullPointerException.
        Field handler = OneSignal.class.getDeclaredField("openedHandler");
        handler.setAccessible(true);
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification = new OSNotification();
        opened.notification.payload = new OSNotificationPayload();
        opened.notification.payload.additionalData = new JSONObject().put("title", "New");
        ((OneSignal.NotificationOpenedHandler) handler.get(null)).notificationOpened(opened);
        // Reads the next intent started from the application context, which is where the handler's
        // start lands.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
