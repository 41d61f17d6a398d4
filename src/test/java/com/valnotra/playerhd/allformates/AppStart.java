/*
 * Robolectric run of the launch path. It seeds three sample videos across two folders, grants
 * storage, and starts the launcher activity from the package manager's launch intent. It then
 * follows each started activity to the main screen and prints the visible texts of every screen it
 * reaches. The settings server is stopped in finally, so a failing step does not leave it running.
 */
package com.valnotra.playerhd.allformates;

import android.app.Activity;
import android.content.Intent;

import com.valnotra.playerhd.allformates.playeractivity.PlayerAfterSplash;
import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;
import com.valnotra.playerhd.allformates.playeractivity.PlayerSplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.SettingsServer;

/**
 * The app's start, with Robolectric as the host: sample videos in two folders of external storage,
 * storage permission granted, the MediaStore stand-in registered and the settings server stand-in
 * answering at the "Api_Url" setting. It launches the launcher activity as Android does, presses
 * the after-splash screen's start button and prints each screen it reaches.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHost.grantStorage();
        TestHost.video("Movies", "holiday.mp4");
        TestHost.video("Movies", "party.mp4");
        TestHost.video("Camera", "clip.mp4");
        TestHost.registerMediaStore();
        SettingsServer server = TestHost.settingsServer("FB");
        try {
            Intent launch = TestHost.app().getPackageManager().getLaunchIntentForPackage(TestHost.app().getPackageName());
            // setup() takes the activity through create, start, resume and becoming visible, as a
            // real launch would.
            Activity splash = Robolectric.buildActivity(PlayerSplashScreen.class, launch).setup().get();
            print(splash);
            Activity afterSplash = TestHost.next(PlayerAfterSplash.class);
            print(afterSplash);
            // Only this click leads on to the main screen; nothing here waits on a timer.
            afterSplash.findViewById(R.id.btn_start).performClick();
            PlayerMainActivity main = TestHost.next(PlayerMainActivity.class);
            // The main screen scans asynchronously, so the printout waits until both folders,
            // Movies and Camera, are listed.
            TestHost.waitUntil(() -> main.mAdapter.getItemCount() == 2);
            print(main);
        } finally {
            // Runs even when an assertion or wait fails.
            server.stop();
        }
    }

    public static void print(Activity activity) {
        // Prints the simple class name followed by whatever TestHost.texts returns for that
        // screen.
        System.out.println(activity.getClass().getSimpleName() + ": " + TestHost.texts(activity));
    }
}
