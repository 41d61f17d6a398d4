/*
 * Drives the private-folder screens under Robolectric: the PIN gate, hiding a video from a folder
 * list, and unlocking, deleting, inspecting and playing entries of the private list. Each test
 * either builds a screen directly or follows the intent the app starts through TestHost.next.
 * Results are read from the files in external storage, the private list kept by AppPreferences,
 * toasts and the texts of the shown views. The static helpers at the end are shared: hide seeds
 * the disk and the stored list without the UI, sheet and confirm press a row's sheet option and
 * the latest dialog's positive button, and storedNames reads the list back.
 */
package com.valnotra.playerhd.allformates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;
import com.valnotra.playerhd.allformates.playeractivity.PlayerPrivateFolder;
import com.valnotra.playerhd.allformates.playeractivity.PlayerPrivateList;
import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoList;
import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.VideoFolder;
import unnamed.VideoItem;

/**
 * The private folder's PIN gate and the private list that hiding fills.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {

    @Before
    public void setUp() {
        // AdManager.instance is static and lives as long as the test process, so clearing it keeps
        // an instance from an earlier test from carrying over.
        AdManager.instance = null;
        TestHost.grantStorage();
        // Queries the app makes under the "media" authority are answered by MediaStoreProvider
        // from here on.
        TestHost.registerMediaStore();
    }

    @Test
    public void pinIsSetConfirmedAndAskedOnLaterVisits() {
        PlayerMainActivity main = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        main.findViewById(R.id.img_tbMainPrivateFolder).performClick();
        // No PIN is stored yet, so the first visit asks for one to be set.
        PlayerPrivateFolder gate = TestHost.next(PlayerPrivateFolder.class);
        assertTrue(TestHost.texts(gate).contains("Set a PIN"));
        // The first entry is only held; the gate asks for it again and stores it only when the
        // second entry matches.
        type(gate, "1234");
        assertTrue(TestHost.texts(gate).contains("Type the PIN again"));
        type(gate, "1234");
        TestHost.next(PlayerPrivateList.class);
        assertTrue(gate.isFinishing());

        // The same button again; a PIN is stored now, so the gate asks for it instead of setting
        // one.
        main.findViewById(R.id.img_tbMainPrivateFolder).performClick();
        PlayerPrivateFolder later = TestHost.next(PlayerPrivateFolder.class);
        assertTrue(TestHost.texts(later).contains("Enter your PIN"));
        type(later, "1234");
        TestHost.next(PlayerPrivateList.class);
    }

    @Test
    public void emptyUnconfirmedOrWrongPinSaysSoAndStays() {
        PlayerPrivateFolder gate = Robolectric.buildActivity(PlayerPrivateFolder.class).setup().get();
        // An empty entry only toasts and leaves the gate in its set-a-PIN step.
        type(gate, "");
        assertEquals("Enter PIN", ShadowToast.getTextOfLatestToast());
        type(gate, "1234");
        type(gate, "4321");
        // A mismatched confirmation sends the gate back to the first step, not to the confirm
        // step.
        assertEquals("PIN does not match", ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.texts(gate).contains("Set a PIN"));
        // The stored PIN still reads as the string "null", which this test takes to mean the
        // mismatch saved nothing.
        assertEquals("null", new AppPreferences(gate).getPinForPrivate());

        // Stores the PIN directly so the next gate starts in its enter-PIN step.
        new AppPreferences(gate).setPinForPrivate("1234");
        PlayerPrivateFolder later = Robolectric.buildActivity(PlayerPrivateFolder.class).setup().get();
        type(later, "9999");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(later.isFinishing());
        // A wrong PIN starts no activity, so the private list stays closed.
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
    }

    @Test
    public void hiddenVideoShowsWithAnAdRowAndTheSavedViewToggles() throws Exception {
        File clip = TestHost.video("Movies", "clip.mp4");
        VideoItem item = new VideoItem();
        // Type 1 is the row type the hide helper below gives its videos too.
        item.setType(1);
        item.setVideo_path(clip.getPath());
        item.setName(clip.getName());
        ArrayList<VideoItem> folder = new ArrayList<>();
        folder.add(item);
        // FROM, mName and video_data are the extras the folder list reads to fill itself.
        Intent open = new Intent(TestHost.app(), PlayerVideoList.class).putExtra("FROM", "main_page")
                .putExtra("mName", "Movies").putExtra("video_data", folder);
        PlayerVideoList videos = Robolectric.buildActivity(PlayerVideoList.class, open).setup().get();
        // The list fills in the background; two items are the one video plus the ad row.
        TestHost.waitUntil(() -> videos.mListAdapter.getItemCount() == 2);
        sheet(videos, videos.pRecyclerView.getChildAt(0), R.id.lv_hide_bottom_main);
        confirm();
        // Hiding renames the file in place, adding a leading dot to its name.
        assertTrue(new File(clip.getParent(), ".clip.mp4").exists());

        PlayerPrivateList list = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        // The entry keeps the name without its extension: "clip.mp4" becomes "clip".
        assertEquals("clip", list.videoList.get(0).getName());
        assertTrue(TestHost.texts(list).endsWith("clip | More | Ad | "));
        // The toolbar icon switches the layout and saves it; 1 stands for the grid.
        list.findViewById(R.id.img_toolbar).performClick();
        assertEquals(1, new AppPreferences(list).getIsGridView());

        // A new instance reads the saved choice, so it starts with a GridLayoutManager.
        PlayerPrivateList grid = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        assertTrue(grid.mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        // In the grid one child is laid out; after switching back to the list both the video row
        // and the ad row are.
        assertEquals(1, grid.mRecyclerView.getChildCount());
        grid.findViewById(R.id.img_toolbar).performClick();
        assertEquals(0, new AppPreferences(grid).getIsGridView());
        assertEquals(2, grid.mRecyclerView.getChildCount());
    }

    @Test
    public void unlockRenamesBackFromTheSheetAndFromActionMode() throws Exception {
        ArrayList<File> hidden = hide("holiday.mp4", "party.mp4", "trip.mp4");
        PlayerPrivateList list = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        // With the ad row at child 1, child 2 is party.
        sheet(list, list.mRecyclerView.getChildAt(2), R.id.lv_unLockPrivate);
        confirm();
        // Gives delayed main-thread work one virtual second before the toast and file are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Video Unlock", ShadowToast.getTextOfLatestToast());
        File party = new File(hidden.get(1).getParent(), "party.mp4");
        assertTrue(party.exists());
        // Unlocking also drops the entry from the stored list.
        assertEquals("[holiday, trip]", storedNames());
        assertFalse(TestHost.texts(list).contains("party"));

        // The long click only opens action mode; the two clicks that follow tick holiday and trip,
        // child 2 now that party is gone.
        list.mRecyclerView.getChildAt(0).performLongClick();
        list.mRecyclerView.getChildAt(0).performClick();
        list.mRecyclerView.getChildAt(2).performClick();
        // In action mode this toolbar button unlocks every ticked row.
        list.findViewById(R.id.img_tbVideoList_hideMultiple).performClick();
        confirm();
        assertTrue(new File(party.getParent(), "trip.mp4").exists());
        assertEquals("[]", storedNames());

        PlayerMainActivity main = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        // The main screen scans storage in the background; the one folder is Movies.
        TestHost.waitUntil(() -> main.mAdapter.listFolder.size() == 1);
        VideoFolder movies = main.mAdapter.listFolder.get(0);
        // The unlocked file is found again by its plain path.
        assertTrue(movies.get_list().stream().anyMatch(v -> v.getVideo_path().equals(party.getPath())));
    }

    @Test
    public void deleteRemovesFileAndEntryFromTheSheetAndFromActionMode() throws Exception {
        ArrayList<File> hidden = hide("holiday.mp4", "party.mp4", "trip.mp4");
        PlayerPrivateList list = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        // Child 0 is holiday here.
        sheet(list, list.mRecyclerView.getChildAt(0), R.id.lv_deletePrivate);
        confirm();
        assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
        // Deleting removes the dotted file itself, not only the entry.
        assertFalse(hidden.get(0).exists());
        assertEquals("[party, trip]", storedNames());

        // The ad row now comes first, and a row still opens its own video.
        list.mRecyclerView.getChildAt(1).performClick();
        // PlayerTest builds the player from the intent the row click started; its title is the
        // dotted file name, ".party.mp4".
        PlayerVideoPlayer player = PlayerTest.play(PlayerTest.nextStarted()).get();
        assertEquals(hidden.get(1).getName(), player.titleText.getText().toString());
        // Long click opens action mode without ticking; only trip, at child 2, gets ticked.
        list.mRecyclerView.getChildAt(1).performLongClick();
        list.mRecyclerView.getChildAt(2).performClick();
        list.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        confirm();
        assertFalse(hidden.get(2).exists());
        // party was not ticked, so its file is left in place.
        assertTrue(hidden.get(1).exists());
        assertEquals("[party]", storedNames());
        assertFalse(TestHost.texts(list).contains("trip"));
    }

    @Test
    public void propertiesShowNameLocationDateAndSize() throws Exception {
        ArrayList<File> hidden = hide("holiday.mp4", "party.mp4");
        // a sparse file of 3 GiB, past an int's range
        try (RandomAccessFile big = new RandomAccessFile(hidden.get(1), "rw")) {
            // 3L << 30 is 3,221,225,472 bytes, above Integer.MAX_VALUE of 2,147,483,647; setLength
            // extends the file without writing data.
            big.setLength(3L << 30);
        }
        PlayerPrivateList list = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        // Child 2 is party, the grown file.
        sheet(list, list.mRecyclerView.getChildAt(2), R.id.lv_propertiesPrivate);
        StringBuilder shown = new StringBuilder();
        TestHost.addTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), shown);
        // The expected date uses the default locale's date format on the file's own modification
        // time.
        String date = java.text.DateFormat.getDateInstance().format(new java.util.Date(hidden.get(1).lastModified()));
        // Expects name, full path, date and formatted size in that order, each followed by " | ".
        assertTrue(shown.toString(), shown.toString().contains("party | " + hidden.get(1).getPath() + " | " + date + " | "
                + Formatter.formatFileSize(list, 3L << 30) + " | "));
    }

    @Test
    public void rowOpensThePlayerWithThePrivateList() throws Exception {
        hide("holiday.mp4", "party.mp4");
        PlayerPrivateList list = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        // Child 2 is party, the second video.
        list.mRecyclerView.getChildAt(2).performClick();
        Intent play = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(PlayerVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("private_list", play.getStringExtra("FROM"));
        // The list keeps its ad row at 1; the position counts videos only.
        ArrayList<VideoItem> given = play.getParcelableArrayListExtra("video_list_private");
        // Two videos and the ad row make three entries.
        assertEquals(3, given.size());
        assertEquals(1, play.getIntExtra("video_position_private", -1));
    }

    @Test
    public void closedActionModeOrSheetUnlockForgetsEarlierTicks() throws Exception {
        ArrayList<File> hidden = hide("holiday.mp4", "party.mp4", "trip.mp4");
        PlayerPrivateList list = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        // Ticks holiday, then closes action mode before anything is done with the tick.
        list.mRecyclerView.getChildAt(0).performLongClick();
        list.mRecyclerView.getChildAt(0).performClick();
        list.findViewById(R.id.img_toolBarVideoList_actionClose).performClick();
        // A sheet unlock of party must act on that row alone and not on the tick left from before.
        sheet(list, list.mRecyclerView.getChildAt(2), R.id.lv_unLockPrivate);
        confirm();
        assertTrue(hidden.get(0).exists());

        list.mRecyclerView.getChildAt(0).performLongClick();
        list.mRecyclerView.getChildAt(0).performClick();
        list.findViewById(R.id.img_toolBarVideoList_actionClose).performClick();
        // Reopening action mode starts with no ticks, so only trip, ticked next, gets deleted.
        list.mRecyclerView.getChildAt(0).performLongClick();
        list.mRecyclerView.getChildAt(2).performClick();
        list.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        confirm();
        assertTrue(hidden.get(0).exists());
        assertFalse(hidden.get(2).exists());
    }

    @Test
    public void unlockedVideoStaysOutAfterALaterDelete() throws Exception {
        hide("holiday.mp4", "party.mp4", "trip.mp4");
        PlayerPrivateList list = Robolectric.buildActivity(PlayerPrivateList.class).setup().get();
        sheet(list, list.mRecyclerView.getChildAt(2), R.id.lv_unLockPrivate);
        confirm();
        // Deletes holiday; the list it saves must still lack party, leaving only trip.
        sheet(list, list.mRecyclerView.getChildAt(0), R.id.lv_deletePrivate);
        confirm();
        assertEquals("[trip]", storedNames());
    }

    public static void type(PlayerPrivateFolder gate, String pin) {
        ((EditText) gate.findViewById(R.id.et_pin)).setText(pin);
        gate.findViewById(R.id.btn_pin_ok).performClick();
    }

    /**
     * Chooses an option of a row's bottom sheet.
     */
    public static void sheet(Activity screen, View row, int option) {
        // The row's more icon shows the bottom sheet; idling lets the fragment transaction commit
        // before the lookup by tag.
        row.findViewById(R.id.img_row_more_videoList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getFragmentManager().findFragmentByTag("bottom_view_video_list");
        // Idling after the press runs what the option posts, such as its confirmation dialog.
        sheet.getDialog().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirm() {
        // Always presses the latest alert dialog, so it must follow the step that shows the dialog
        // to confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays out videos in Movies as hiding leaves them: "." + name on disk and an entry in the private list.
     */
    public static ArrayList<File> hide(String... names) throws Exception {
        ArrayList<VideoItem> items = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        for (String name : names) {
            // The file on disk carries a leading dot, as hiding leaves it.
            File file = TestHost.video("Movies", "." + name);
            VideoItem item = new VideoItem();
            item.setType(1);
            item.setVideo_path(file.getPath());
            // The entry name ends before the first dot: "holiday.mp4" gives "holiday".
            item.setName(name.substring(0, name.indexOf('.')));
            items.add(item);
            files.add(file);
        }
        // Replaces the whole stored private list, so no entries from earlier steps remain.
        new AppPreferences(TestHost.app()).setPrivateDataList(items);
        return files;
    }

    /**
     * The names of the videos in the stored private list (ad rows saved with it left out).
     */
    public static String storedNames() {
        ArrayList<String> names = new ArrayList<>();
        for (VideoItem item : new AppPreferences(TestHost.app()).getPrivateDataList()) {
            // Type 2 marks the ad rows that are skipped here.
            if (item.getType() != 2) {
                names.add(item.getName());
            }
        }
        // Returns the list's string form, as "[holiday, trip]", or "[]" when no videos remain.
        return names.toString();
    }
}
