package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import tools.soft.videomegaanabadle.SplashExit.activities.ExitActivity;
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
        assertEquals(WebActivity.class, AppHost.next(start).getClass());

        AppHost.tap(start, "Start");
        Activity home = AppHost.next(start);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(AppHost.texts(home).contains("My Creation"));

        home.onBackPressed();
        Activity exit = AppHost.next(home);
        assertEquals(ExitActivity.class, exit.getClass());
        AppHost.tap(exit, "No");
        assertTrue(exit.isFinishing());
        assertTrue(!home.isFinishing());
    }
}
