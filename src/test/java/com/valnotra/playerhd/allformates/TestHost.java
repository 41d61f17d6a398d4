/*
 * Static helpers the tests share: the Robolectric application, storage permissions, sample video
 * files known to ShadowMediaPlayer, the MediaStoreProvider registration, a SettingsServer filled
 * for a mode, waiting for background work, following the next started activity, and reading the
 * visible texts of a view tree. next and waitUntil work together: the looper is idled and real
 * time given until the app has started an activity. TwoVolumes is a Robolectric shadow for
 * ContextImpl that adds a removable card after the primary volume; addCard sets the static card
 * that getExternalFilesDirs reads.
 */
package com.valnotra.playerhd.allformates;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import host.MediaStoreProvider;
import host.SettingsServer;
import unnamed.PreferenceHelper;

/**
 * The host's part for the start and the tests: sample videos in external storage, the MediaStore
 * and settings server stand-ins, and waiting for the app's background work.
 */
public class TestHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        // Grants both storage permissions, so permission checks in the screens pass without a
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes a video file of one minute into a folder of external storage; the media player knows it.
     */
    public static File video(String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // The mkdirs result is ignored; a folder left from an earlier call is used as is.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 zero bytes, so the file exists with a size; duration comes from the media info
            // below.
            out.write(new byte[2048]);
        }
        // MediaInfo(60000, 0) gives a duration of 60000 ms, one minute, and no preparation delay,
        // keyed by the file's absolute path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }

    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Starts the settings server holding, for this app, the given mode and ids, and points the
     * "Api_Url" setting at it.
     */
    public static SettingsServer settingsServer(String mode) throws IOException {
        Map<String, String> values = new HashMap<>();
        // Every key gets the value key + "-test", so fb_inter becomes "fb_inter-test", as
        // StartTest expects.
        for (String key : new String[]{"admob_app_id", "admob_banner", "admob_inter", "admob_native", "fb_banner",
                "fb_banner1", "fb_inter", "fb_inter1", "fb_inter2", "fb_native", "fb_native1", "startapp_id",
                "more_apps", "privacy_policy", "status"}) {
            values.put(key, key + "-test");
        }
        values.put("mode", mode);
        SettingsServer server = new SettingsServer();
        // Values are kept under the package name, so the server answers with them only for this
        // app.
        server.put(app().getPackageName(), values);
        // start returns the server's address, which the splash reads back from "Api_Url".
        PreferenceHelper.setString(app(), "Api_Url", server.start());
        return server;
    }

    /**
     * Runs the main looper, and waits for background threads, until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // Robolectric's clock is virtual, so real time is given to other threads by count.
        for (int i = 0; i < 1000; i++) {
            // The condition is checked before each idle, so one that already holds returns at
            // once.
            if (condition.getAsBoolean()) {
                return;
            }
            // Runs tasks due in the next 100 ms of virtual time, then sleeps 20 ms of real time;
            // 1000 rounds allow about 20 s real and 100 s virtual before failing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits for the next activity that the app starts, and creates it from that intent.
     */
    public static <T extends Activity> T next(Class<T> type) {
        // A one-element array lets the lambda keep the intent it read.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept here rather than
        // read again.
        waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // A different activity fails with that activity's class name.
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        // Builds the activity from the started intent, so it gets that intent's extras.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * The texts that the shown views of an activity hold, in order.
     */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        addTexts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static void addTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing; buttons and edit fields count because they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in their order, which gives the order of the joined
            // texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * A device with a removable second volume, the card that addCard makes, after the first one.
     */
    @Implements(className = "android.app.ContextImpl")
    public static class TwoVolumes extends ShadowContextImpl {
        /**
         * Static, so one addCard call sets the card for every later getExternalFilesDirs call.
         */
        public static File card;

        public static File addCard(String name) {
            // The card is a sibling of the primary external storage folder.
            card = new File(Environment.getExternalStorageDirectory().getParentFile(), name);
            // Only the card's app files folder is marked removable.
            ShadowEnvironment.setExternalStorageRemovable(filesDir(card), true);
            return card;
        }

        public static File filesDir(File volume) {
            return new File(volume, "Android/data/com.valnotra.playerhd.allformates/files");
        }

        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // Returns the primary's first folder, then the card's, so the card always comes
            // second.
            return new File[]{super.getExternalFilesDirs(type)[0], filesDir(card)};
        }
    }
}
