/*
 * Covers handing a video from the full player to the floating popup service and back. setUp plays
 * the second of two 60 second videos for 7 seconds. startPopup then presses the popup button, lets
 * the full player finish its lifecycle, and starts the service from the intent it sent. Tests read
 * the service's views and its player directly, and advance the main looper by set durations.
 * Expected positions are the setup's 7 seconds plus those idles. overlays reads the views the
 * service added to the window manager.
 */
package com.valnotra.playerhd.allformates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoPlayer;
import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DbHelper;
import unnamed.Player;
import unnamed.SimpleExoPlayer;
import unnamed.VideoItem;

/**
 * The popup player: the full player hands its video over, the overlay plays on from that
 * position with its controls, and returns to the full player.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupPlayerTest {

    /**
     * The two seeded videos; index 1, party.mp4, is the one playing when each test starts.
     */
    public ArrayList<VideoItem> list;
    /**
     * The full player opened in setUp; startPopup destroys it, and the permission test keeps it
     * alive.
     */
    public ActivityController<PlayerVideoPlayer> player;

    @Before
    public void playSecondVideoForSevenSeconds() throws Exception {
        TestHost.grantStorage();
        list = PlayerTest.videos("holiday.mp4", "party.mp4");
        player = PlayerTest.play(new Intent(TestHost.app(), PlayerVideoPlayer.class).putExtra("FROM", "videoList")
                .putExtra("video_list", list).putExtra("video_position", 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    @Test
    public void popupPlaysOnFromTheSamePositionAndReturnsToTheFullPlayer() {
        PlayerFloatingService service = startPopup().get();
        assertEquals(1, service.mCurrentPlayIndex);
        assertEquals("party.mp4", service.tvName.getText().toString());
        assertTrue(service.mSimpleExoPlayer.getPlayWhenReady());
        assertEquals(7, service.mSimpleExoPlayer.getCurrentPosition() / 1000);
        // The popup's view is the first window-manager overlay.
        assertEquals(service.mFloatingView, overlays().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        service.imgBackToActivity.performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent back = PlayerTest.nextStarted();
        // The intent back carries no extras, yet the full player restores party at index 1 in the
        // two-video list at 7 + 3 = 10 seconds. So that state comes from what the popup left
        // behind, not from the intent.
        assertNull(back.getExtras());
        PlayerVideoPlayer full = PlayerTest.play(back).get();
        assertEquals("party.mp4", full.titleText.getText().toString());
        assertEquals(1, full.videoPosition);
        assertEquals(2, full.videoList.size());
        assertEquals(10, full.player.getCurrentPosition() / 1000);
    }

    @Test
    public void popupControlsToggleSeekResizeSetTheVolumeAndCloseSavesThePosition() {
        ServiceController<PlayerFloatingService> popup = startPopup();
        PlayerFloatingService service = popup.get();
        // Controls start hidden, and a tap on the overlay shows them.
        assertEquals(View.GONE, service.mRl_controller.getVisibility());
        tap(service);
        assertEquals(View.VISIBLE, service.mRl_controller.getVisibility());

        service.mImg_pause.performClick();
        assertFalse(service.mSimpleExoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, service.mImg_play.getVisibility());
        service.mImg_play.performClick();
        assertTrue(service.mSimpleExoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, service.mImg_pause.getVisibility());

        // 3 more seconds after the 7 from setUp give progress 10 s on a bar whose max is the 60000
        // ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(60000, service.mSeekBar.getMax());
        assertEquals(10, service.mSeekBar.getProgress() / 1000);
        PlayerTest.touch(service.mSeekBar, 0.5f);
        assertEquals(service.mSeekBar.getProgress(), service.mSimpleExoPlayer.getCurrentPosition());

        int width = service.mFloatingView.getWidth();
        service.imgScreenSize.performClick();
        // The enlarge button widens the window layout params and shows the volume panel; pressing
        // it again restores the width and hides the panel.
        assertTrue(service.params.width > width);
        assertEquals(View.VISIBLE, service.mLl_volume.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PlayerTest.touch(service.volumeSeekBar, 0.9f);
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // The volume bar's progress is written straight to the music stream's volume.
        assertEquals(service.volumeSeekBar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        tap(service);
        assertEquals(View.GONE, service.mLl_volume.getVisibility());
        tap(service);
        service.imgScreenSize.performClick();
        assertEquals(width, service.params.width);
        assertEquals(View.GONE, service.mLl_volume.getVisibility());

        // At the end the popup plays its video again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals(3, service.mSimpleExoPlayer.getPlaybackState());
        assertTrue(service.mSimpleExoPlayer.getCurrentPosition() < 10000);

        service.imgClose.performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        ArrayList<VideoItem> rows = new DbHelper(TestHost.app()).getAllDurationFiles();
        assertEquals(1, rows.size());
        assertEquals(list.get(1).getVideo_path(), rows.get(0).getVideo_path());
        // Closing saves one row for party whose stored value is the player's position in ms at
        // that moment.
        assertEquals(service.mSimpleExoPlayer.getCurrentPosition(), rows.get(0).getDuration());
        popup.destroy();
        // Destroying the service removes its overlay from the window manager.
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void aSecondStartReleasesThePlayerItReplaces() {
        ServiceController<PlayerFloatingService> popup = startPopup();
        SimpleExoPlayer first = popup.get().mSimpleExoPlayer;
        // A second start command, with start id 2, must build a new player and leave the first one
        // idle.
        popup.startCommand(0, 2);
        assertNotSame(first, popup.get().mSimpleExoPlayer);
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
    }

    @Test
    public void withoutTheOverlayPermissionThePopupButtonAsksForIt() {
        player.get().popupButton.performClick();
        // Overlay permission is not granted in this test, so the button opens the
        // overlay-permission settings screen. The full player stays open and no service starts.
        Intent asked = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertFalse(player.get().isFinishing());
        assertNull(shadowOf(TestHost.app()).getNextStartedService());
    }

    /**
     * Presses the full player's popup button, which closes the player, and starts the service
     * from the intent it sends.
     */
    public ServiceController<PlayerFloatingService> startPopup() {
        // Granted first, so the button takes the popup path instead of asking.
        ShadowSettings.setCanDrawOverlays(true);
        player.get().popupButton.performClick();
        assertTrue(player.get().isFinishing());
        // The full player runs pause, stop and destroy before the service is created, as it would
        // once it finishes.
        player.pause().stop().destroy();
        Intent intent = shadowOf(TestHost.app()).getNextStartedService();
        assertEquals(PlayerFloatingService.class.getName(), intent.getComponent().getClassName());
        // create, then one start command with start id 1; the wait covers the popup player's
        // asynchronous load.
        ServiceController<PlayerFloatingService> popup = Robolectric.buildService(PlayerFloatingService.class, intent).create().startCommand(0, 1);
        TestHost.waitUntil(() -> popup.get().mSimpleExoPlayer.getPlaybackState() == 3);
        return popup;
    }

    public static List<View> overlays() {
        WindowManager windowManager = (WindowManager) TestHost.app().getSystemService(Context.WINDOW_SERVICE);
        // Robolectric's window-manager shadow records the views added to it, and the overlays come
        // from that list.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /**
     * A tap on the overlay's name line, which no control covers. The popup times a tap by the wall
     * clock (Calendar), which Robolectric does not hold still, so a tap that a pause of the machine
     * made longer than 150 ms and that changed nothing is tapped again.
     */
    public static void tap(PlayerFloatingService service) {
        View root = service.mFloatingView.findViewById(R.id.root_container);
        // Just below the top of the name line, at x 10, is where no control sits.
        float y = service.tvName.getTop() + 2;
        int before = service.mRl_controller.getVisibility();
        for (int i = 0; i < 5; i++) {
            long start = Calendar.getInstance().getTimeInMillis();
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
            // A change in controller visibility, or a tap timed under 150 ms, ends the retries. A
            // quick tap that left visibility alone, such as one that only hides the volume panel,
            // is not repeated; at most 5 taps are sent.
            if (service.mRl_controller.getVisibility() != before || Calendar.getInstance().getTimeInMillis() - start < 150) {
                return;
            }
        }
    }
}
