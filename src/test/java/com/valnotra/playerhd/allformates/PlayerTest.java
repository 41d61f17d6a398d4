/*
 * Drives the full-screen player through every way it can be opened: a folder list, the private
 * list, a search result and a bare intent. It checks the settings the player obeys, and what
 * leaving it writes for the main screen's resume card and the database. Each test seeds videos or
 * preferences, opens the opener activity, then captures the next started intent with nextStarted.
 * It hands that intent to play, which builds the player and blocks until playback state 3. The
 * main looper is advanced by fixed durations, so every position below is a whole number of
 * seconds.
 */
package com.valnotra.playerhd.allformates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;
import com.valnotra.playerhd.allformates.playeractivity.PlayerPrivateList;
import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoList;
import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.DbHelper;
import unnamed.VideoItem;

/**
 * The full player: what it plays from each opener, the settings it follows, and what
 * leaving it saves for the main screen's resume card and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * A fresh instance per test, built in setUp, so each test reads and writes the application's
     * stored preferences through it.
     */
    public AppPreferences prefs;

    @Before
    public void setUp() {
        // Cleared before every test so no ad state left by an earlier test reaches the lists whose
        // rows the tests count.
        AdManager.instance = null;
        TestHost.grantStorage();
        prefs = new AppPreferences(TestHost.app());
    }

    @Test
    public void videoFromTheListPlaysAndItsResumeDataReachesTheMainScreensCard() throws Exception {
        TestHost.video("Movies", "holiday.mp4");
        TestHost.video("Movies", "party.mp4");
        TestHost.registerMediaStore();
        ActivityController<PlayerMainActivity> mainScreen = Robolectric.buildActivity(PlayerMainActivity.class).setup();
        PlayerMainActivity main = mainScreen.get();
        // Both videos sit in the one Movies folder, so the main screen is expected to show a
        // single row.
        TestHost.waitUntil(() -> main.mAdapter.getItemCount() == 1);
        main.pRecyclerView.getChildAt(0).findViewById(R.id.cv_roe_main).performClick();
        PlayerVideoList list = TestHost.next(PlayerVideoList.class);
        // Three children means the two videos and the ad row have all been laid out.
        TestHost.waitUntil(() -> list.pRecyclerView.getChildCount() == 3);
        // Rows: party, holiday, ad.
        list.pRecyclerView.getChildAt(1).findViewById(R.id.cv_row_videoList).performClick();
        ActivityController<PlayerVideoPlayer> player = play(nextStarted());
        assertEquals("holiday.mp4", player.get().titleText.getText().toString());
        assertTrue(player.get().player.getPlayWhenReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The main screen is paused before the player goes away and resumed after, so that its
        // resume makes it read what the player saved on leaving.
        mainScreen.pause();
        player.pause().stop().destroy();
        mainScreen.resume();
        TestHost.waitUntil(() -> main.playerLayout.getVisibility() == View.VISIBLE);
        // The card shows the name without its extension, then position/duration: 5 seconds of
        // idling gives 00:05 of the 01:00 video.
        assertTrue(TestHost.texts(main), TestHost.texts(main).contains("holiday | 00:05/01:00"));
        assertEquals(2, prefs.getVideoDataList().size());
        // Position 1 is holiday's index in the saved list, whose order is party then holiday; the
        // ad row is not part of it.
        assertEquals(1, prefs.getVideoPosition());
        assertEquals(1, new DbHelper(TestHost.app()).getAllDurationFiles().size());

        // The card opens the player without extras: it resumes there, and leaving again updates
        // the same row.
        main.playerLayout.performClick();
        player = play(nextStarted());
        assertEquals("holiday.mp4", player.get().titleText.getText().toString());
        // At least 5000 ms, because the first visit left at 5 seconds.
        assertTrue(player.get().player.getCurrentPosition() >= 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        player.pause();
        ArrayList<VideoItem> rows = new DbHelper(TestHost.app()).getAllDurationFiles();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getVideo_path().endsWith("Movies/holiday.mp4"));
        // The 5 seconds from the first visit plus the 3 just played give 8 seconds.
        assertEquals(8, rows.get(0).getDuration() / 1000);
        // 8 of 60 seconds is 13.3 percent, stored as 13.
        assertEquals(13, rows.get(0).getPercentage());
        assertEquals("00:08", prefs.getVideoDurationCurrentForResume());
    }

    @Test
    public void privateListsAdRowsAreSkippedAndSeekNextPreviousAndAutoPlayNextMove() throws Exception {
        prefs.setPrivateDataList(videos("a.mp4", "b.mp4", "c.mp4"));
        // Start over: coming back to a video that was left asks nothing.
        prefs.setDeftault("Start over");
        PlayerPrivateList privateList = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        // Rows: a, ad, b, c; the list passed on keeps the ad row.
        privateList.mRecyclerView.getChildAt(2).findViewById(R.id.cv_row_videoList).performClick();
        // The player gets the whole list including the ad row, so skipping ads is the player's
        // job.
        Intent intent = nextStarted();
        assertEquals(4, intent.getParcelableArrayListExtra("video_list_private").size());
        PlayerVideoPlayer player = play(intent).get();
        assertEquals("b.mp4", player.titleText.getText().toString());
        assertEquals("01:00", player.durationText.getText().toString());
        // Half the bar's width on a 60 second video lands near 30 s; the player must seek to
        // exactly the bar's progress.
        touch(player.seekBar, 0.5f);
        int sought = player.seekBar.getProgress();
        assertEquals(sought, player.player.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Progress keeps moving while playing, and positionText follows formatTime of that same
        // progress.
        assertTrue(player.seekBar.getProgress() > sought);
        assertEquals(PlayerVideoPlayer.formatTime(player.seekBar.getProgress()), player.positionText.getText().toString());

        // From b, previous skips the ad row at index 1 and lands on a; a second press at the first
        // video leaves a in place.
        player.previousButton.performClick();
        assertEquals("a.mp4", player.titleText.getText().toString());
        player.previousButton.performClick();
        assertEquals("a.mp4", player.titleText.getText().toString());
        // Next from a also skips the ad row and returns to b.
        player.nextButton.performClick();
        assertEquals("b.mp4", player.titleText.getText().toString());

        // At the end of b the next video starts; with "auto play next" off, c stays when it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestHost.waitUntil(() -> player.player.getPlaybackState() == 3);
        assertEquals("c.mp4", player.titleText.getText().toString());
        assertTrue(player.player.getPlayWhenReady());
        // Turned off only after c has started, so c's own end must stop playback instead of
        // advancing.
        prefs.setIsPlayNext(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(4, player.player.getPlaybackState());
        assertEquals("c.mp4", player.titleText.getText().toString());
        // c is the last entry, so next changes nothing.
        player.nextButton.performClick();
        assertEquals("c.mp4", player.titleText.getText().toString());
    }

    @Test
    public void searchResultPlaysAloneAndNothingToResumeCloses() throws Exception {
        TestHost.video("Movies", "holiday.mp4");
        TestHost.video("Movies", "party.mp4");
        TestHost.registerMediaStore();
        PlayerMainActivity main = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        TestHost.waitUntil(() -> main.mAdapter.getItemCount() == 1);
        main.openSearchButton.performClick();
        // "part" matches party.mp4 only, and the player receives a list of just that one video.
        main.mEt_search.setText("part");
        main.searchResultsRecycler.getChildAt(0).findViewById(R.id.cv_row_videoList).performClick();
        PlayerVideoPlayer player = play(nextStarted()).get();
        assertEquals("party.mp4", player.titleText.getText().toString());
        assertEquals(1, player.videoList.size());

        // Built with no intent and nothing saved to resume in this test, the player closes itself
        // with a toast.
        PlayerVideoPlayer empty = Robolectric.buildActivity(PlayerVideoPlayer.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("No Video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orientationBrightnessAndTheResumeChoiceAreInForce() throws Exception {
        prefs.setOrientation("portrait");
        prefs.setIsRememberBrightness(true);
        prefs.setBrightnessValue("0.3");
        ArrayList<VideoItem> list = videos("a.mp4", "b.mp4");
        // Saved positions in ms with their percent of 60 s: 20000 is 33 percent, 10000 is about
        // 17.
        new DbHelper(TestHost.app()).insertData(list.get(0).getVideo_path(), 20000, 33);
        new DbHelper(TestHost.app()).insertData(list.get(1).getVideo_path(), 10000, 17);
        Intent intent = new Intent(TestHost.app(), PlayerVideoPlayer.class).putExtra("FROM", "videoList")
                .putExtra("video_list", list).putExtra("video_position", 0);

        // Ask: a dialog; its buttons resume or start over.
        PlayerVideoPlayer player = play(intent).get();
        // The "portrait" setting maps to the sensor-driven portrait orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertEquals(0.3f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        // The remembered 0.3 is applied to the window and shown on the bar scaled by 100, as 30.
        assertEquals(30, player.brightnessBar.getProgress());
        touch(player.brightnessBar, 0.5f);
        // A touch on the brightness bar stores progress / 100 back as a string.
        assertEquals(String.valueOf(player.brightnessBar.getProgress() / 100f), prefs.getBrightnessValue());
        // With no resume choice stored, the player holds playback under the dialog until a button
        // is pressed.
        assertFalse(player.player.getPlayWhenReady());
        choose(DialogInterface.BUTTON_POSITIVE);
        assertEquals(20, player.player.getCurrentPosition() / 1000);
        assertTrue(player.player.getPlayWhenReady());
        // Reopened with the same intent, the dialog appears again because a still has a saved row.
        player = play(intent).get();
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, player.player.getCurrentPosition() / 1000);
        assertTrue(player.player.getPlayWhenReady());

        // Resume and Start over ask nothing.
        ShadowAlertDialog.reset();
        prefs.setDeftault("Resume");
        player = play(intent).get();
        assertEquals(20, player.player.getCurrentPosition() / 1000);
        prefs.setDeftault("Start over");
        player = play(intent).get();
        assertEquals(0, player.player.getCurrentPosition() / 1000);
        assertTrue(player.player.getPlayWhenReady());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Ask on a next video: it waits, paused, under the dialog.
        prefs.setDeftault("Ask");
        player.nextButton.performClick();
        // player is reassigned above, so the lambda needs this effectively final copy.
        PlayerVideoPlayer next = player;
        TestHost.waitUntil(() -> next.player.getPlaybackState() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.player.getPlayWhenReady());
        // b was saved at 10 s, and the negative button starts it from 0 instead.
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, player.player.getCurrentPosition() / 1000);
        assertTrue(player.player.getPlayWhenReady());
    }

    /**
     * Presses the dialog button, then idles the main looper so work posted by the click runs
     * before the caller asserts.
     */
    public static void choose(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each name gets a real file in Movies through TestHost.video, and its absolute path becomes
     * the item's video path.
     */
    public static ArrayList<VideoItem> videos(String... names) throws Exception {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String name : names) {
            VideoItem item = new VideoItem();
            item.setType(1);
            item.setVideo_path(TestHost.video("Movies", name).getAbsolutePath());
            item.setName(name);
            list.add(item);
        }
        return list;
    }

    public static Intent nextStarted() {
        // A one-element array lets the lambda store the intent it polled, since a lambda cannot
        // assign a local; polling repeats until a start is recorded.
        Intent[] started = new Intent[1];
        TestHost.waitUntil(() -> (started[0] = shadowOf(TestHost.app()).getNextStartedActivity()) != null);
        assertEquals(PlayerVideoPlayer.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Opens the player with the intent and waits until its video is ready.
     */
    public static ActivityController<PlayerVideoPlayer> play(Intent intent) {
        // setup runs create through resume; the wait covers the asynchronous load, so callers can
        // read positions at once.
        ActivityController<PlayerVideoPlayer> controller = Robolectric.buildActivity(PlayerVideoPlayer.class, intent).setup();
        TestHost.waitUntil(() -> controller.get().player.getPlaybackState() == 3);
        return controller;
    }

    /**
     * A tap by the user on a seek bar at the given fraction of its width.
     */
    public static void touch(SeekBar bar, float fraction) {
        // Down and up at the same x and time make a tap, not a drag; y of 1 keeps it inside the
        // bar.
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() * fraction;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }
}
