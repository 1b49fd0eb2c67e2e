package tools.soft.videomegaanabadle;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app in Robolectric from its launcher, lets each screen
 * hand over to the next, taps the buttons named in {@code -Dapp.tap} (comma separated) as a user
 * would, then saves target/screen.png and prints the texts the screen shows.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        Activity screen = AppHost.launch();
        for (Activity next = AppHost.next(screen); next != null; next = AppHost.next(screen)) {
            screen = next;
        }
        for (String label : System.getProperty("app.tap", "").split(",")) {
            if (label.trim().isEmpty()) {
                continue;
            }
            AppHost.tap(screen, label.trim());
            for (Activity next = AppHost.next(screen); next != null; next = AppHost.next(screen)) {
                screen = next;
            }
        }
        File png = new File("target/screen.png");
        AppHost.screenshot(screen, png);
        System.out.println("Screen: " + screen.getClass().getName() + " (" + png.getAbsolutePath() + ")");
        for (String text : AppHost.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
