/*
 * Runs the PlayerVideoList screen under Robolectric and acts the way a user would. Each test
 * builds the activity with the intent the main screen sends: the folder name and a list of
 * VideoItem entries for real files in Movies. It then taps rows, bottom-sheet options, dialog
 * buttons, popup menus and toolbar buttons, and checks several results: files on disk, saved
 * AppPreferences, toasts, started intents and the row texts. The static helpers at the end hold
 * these shared steps, and every test reaches the UI only through them. Results show up only after
 * queued main-looper work runs, so the helpers idle the looper or poll with TestHost.waitUntil
 * rather than assert at once.
 */
package com.valnotra.playerhd.allformates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoList;
import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoPlayer;
import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;

import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.VideoItem;

/**
 * The video list screen, opened as the main screen opens it, on videos in external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Before
    public void setUp() {
        // AdManager.instance is static, so a value left by one test would reach the next one; tick
        // also counts null as no ad pending.
        AdManager.instance = null;
        TestHost.grantStorage();
    }

    @Test
    public void listShowsTheFolderWithAdRowsAfterTheSecondAndEveryFifteenthVideo() throws Exception {
        String[] names = new String[17];
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            names[i] = "v" + i + ".mp4";
            // The expected text gets "Ad | " after v1 and after v15, so 17 videos give 19 rows:
            // v0, v1, Ad, v2 … v15, Ad, v16.
            rows.append("v").append(i).append(" | More | ").append(i == 1 || i == 15 ? "Ad | " : "");
        }
        PlayerVideoList list = open(names);
        // The title comes from the mName extra that open puts in the intent.
        assertEquals("Movies", list.toolbarTitle.getText().toString());
        assertEquals(rows.toString(), rows(list));
    }

    @Test
    public void viewButtonSwitchesBetweenListAndGridAndTheNextOpeningKeepsIt() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4", "c.mp4", "d.mp4");
        list.mImg_toolbar.performClick();
        // The click saves the mode (1 for grid) as well as switching the layout manager, and the
        // second opening below relies on that.
        assertEquals(1, new AppPreferences(list).getIsGridView());
        assertEquals(R.drawable.ic_view_grid, shadowOf(list.mImg_toolbar.getDrawable()).getCreatedFromResId());
        assertTrue(list.pRecyclerView.getLayoutManager() instanceof GridLayoutManager);

        // A fresh activity reads the saved mode, so it starts in grid without any click.
        PlayerVideoList again = open("a.mp4", "b.mp4", "c.mp4", "d.mp4");
        assertTrue(again.pRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        // In grid mode the ad row comes after the third video, not after the second as in the
        // list.
        assertEquals("a | More | b | More | c | More | Ad | d | More | ", rows(again));
        again.mImg_toolbar.performClick();
        // Toggling back saves 0.
        assertEquals(0, new AppPreferences(again).getIsGridView());
        assertEquals(R.drawable.ic_view_list, shadowOf(again.mImg_toolbar.getDrawable()).getCreatedFromResId());
        assertFalse(again.pRecyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    /** The fourth row (after the ad) goes through the interstitial path, with no mode ever saved. */
    @Test
    public void aRowOpensThePlayerOnTheAdFreeListAfterStoppingThePopupPlayer() throws Exception {
        ActivityManager.RunningServiceInfo popup = new ActivityManager.RunningServiceInfo();
        popup.service = new ComponentName(TestHost.app(), PlayerFloatingService.class);
        // Lists PlayerFloatingService as running in the shadow ActivityManager, so the screen sees
        // a popup player to stop.
        shadowOf((ActivityManager) TestHost.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(popup));
        PlayerVideoList list = open("a.mp4", "b.mp4", "c.mp4");
        // Rows are a, b, Ad, c, so child 3 is c.
        list.pRecyclerView.getChildAt(3).performClick();
        Intent player = player();
        assertEquals("videoList", player.getStringExtra("FROM"));
        assertEquals("c.mp4", playerVideo(player).getName());
        // Three entries means the player gets only the videos, without the ad row.
        assertEquals(3, player.<VideoItem>getParcelableArrayListExtra("video_list").size());
        assertEquals(PlayerFloatingService.class.getName(),
                shadowOf(TestHost.app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void sheetHideRenamesTheFileWithADotAndMovesItToThePrivateList() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4");
        File a = file(list, 0);
        sheet(list, 0, R.id.lv_hide_bottom_main);
        button(DialogInterface.BUTTON_POSITIVE);
        // Hiding keeps the file in its folder and adds a leading dot to its name.
        File hidden = new File(a.getParent(), ".a.mp4");
        assertTrue(hidden.exists() && !a.exists());
        assertEquals(hidden.getPath(), new AppPreferences(list).getPrivateDataList().get(0).getVideo_path());
        assertTrue(ShadowToast.showedToast("Videos is Locked, watch in at private folder"));
        // Row removal lands later than the toast, so the test polls for it; the ad row stays after
        // b.
        TestHost.waitUntil(() -> rows(list).equals("b | More | Ad | "));
    }

    @Test
    public void sheetPropertiesShowsNameLocationDateAndSize() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4", "c.mp4");
        File c = file(list, 2);
        // Month 0 is January, so this date shows as Jan 2, 2020.
        assertTrue(c.setLastModified(new GregorianCalendar(2020, 0, 2, 12, 0).getTimeInMillis()));
        // Child 3 is c, because the ad sits at index 2.
        sheet(list, 3, R.id.lv_properties_main);
        assertEquals("c.mp4 | Video | c.mp4 | " + c.getPath() + " | Jan 2, 2020 | 2.05 kB | OK | ", dialogTexts());
    }

    @Test
    public void sheetRenameOffersTheNameKeepsTheExtensionAndReloads() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4", "c.mp4");
        File c = file(list, 2);
        EditText input = rename(list, 3);
        // The field offers the name without its .mp4 extension.
        assertEquals("c", input.getText().toString());
        input.setText("trip");
        button(DialogInterface.BUTTON_POSITIVE);
        // Typing trip gives trip.mp4, so the extension is put back on.
        assertTrue(new File(c.getParent(), "trip.mp4").exists() && !c.exists());
        TestHost.waitUntil(() -> ShadowToast.showedToast("Video Name Renamed"));
        // The rename reloads the list, so the ad row is placed again after the second video.
        TestHost.waitUntil(() -> rows(list).equals("a | More | b | More | Ad | trip | More | "));
    }

    @Test
    public void renameWithABlankOrTheSameNameDoesNothing() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4");
        // "A.MP4" differs from a.mp4 only in case and counts as the same name, like the blank one.
        for (String name : new String[]{"  ", "A.MP4"}) {
            rename(list, 0).setText(name);
            button(DialogInterface.BUTTON_POSITIVE);
        }
        // Runs two seconds of delayed work, so a late rename or toast would have happened before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // file reads the path from the intent, so this is a.mp4 under its first name.
        assertTrue(file(list, 0).exists());
        assertFalse(ShadowToast.showedToast("Video Name Renamed"));
    }

    @Test
    public void sheetShareSendsTheFilesContentUri() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4");
        sheet(list, 1, R.id.lv_share_vList);
        Intent send = shadowOf(TestHost.app()).getNextStartedActivity();
        // The multiple-send action is used even for a single file.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Authority is the package name and the path is root followed by the file's path, as
        // FileProvider.getUriForFile builds it.
        assertEquals(Collections.singletonList(Uri.parse("content://" + list.getPackageName() + "/root" + file(list, 1).getPath())),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void selectThenTickCountsTheRowsAndDeleteRemovesTheirFiles() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4", "c.mp4", "d.mp4");
        File a = file(list, 0), c = file(list, 2);
        list.moreButton.performClick();
        // moreButton opens a popup menu, and menu picks Select from it.
        menu(R.id.action_list_select);
        // Rows are a, b, Ad, c, d, so rows 0 and 3 tick a and c.
        tick(list, 0, 3);
        assertEquals("2  items selected", list.selectedCountText.getText().toString());
        // rows bound again, as on a scroll, keep their ticks
        list.mListAdapter.notifyDataSetChanged();
        assertTrue(((CheckBox) list.pRecyclerView.getChildAt(3).findViewById(R.id.ckb_row_videoList)).isChecked());
        list.actionDeleteButton.performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertFalse(c.exists());
        // Deleted rows are removed where they stand: a, b, Ad, c, d becomes b, Ad, d, with the ad
        // row left in place.
        assertEquals("b | More | Ad | d | More | ", rows(list));
        // the player gets the remaining videos only
        list.pRecyclerView.getChildAt(2).performClick();
        Intent player = player();
        assertEquals(2, player.<VideoItem>getParcelableArrayListExtra("video_list").size());
        assertEquals("d.mp4", playerVideo(player).getName());
    }

    @Test
    public void actionMenuShowsPropertiesOfTheTickedRowsAndSharesThem() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4", "c.mp4");
        // A long press opens action mode without ticking the pressed row, so the first properties
        // call finds nothing ticked.
        list.pRecyclerView.getChildAt(0).performLongClick();
        actionMenu(list, R.id.action_list_action_properties);
        assertTrue(ShadowToast.showedToast("No Video Selected"));
        tick(list, 1);
        actionMenu(list, R.id.action_list_action_properties);
        // With one ticked row, the dialog shows that video's own details.
        assertTrue(dialogTexts().startsWith("b.mp4 | Video | b.mp4 | " + file(list, 1).getPath()));
        tick(list, 3);
        actionMenu(list, R.id.action_list_action_properties);
        // With two ticked rows, the dialog shows the count and the size of b and c together.
        assertEquals("Properties | 2 | 4.10 kB | OK | ", dialogTexts());
        actionMenu(list, R.id.action_list_action_share);
        // Share sends one URI for each ticked row.
        assertEquals(2, shadowOf(TestHost.app()).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void hideButtonHidesTheTickedRowsAndCloseLeavesActionMode() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4", "c.mp4");
        // a hide cancelled from a row's sheet leaves the toolbar's hide to the ticked rows
        sheet(list, 0, R.id.lv_hide_bottom_main);
        button(DialogInterface.BUTTON_NEGATIVE);
        list.pRecyclerView.getChildAt(1).performLongClick();
        // Child 1 is b and child 3 is c; the long press itself ticked nothing.
        tick(list, 1, 3);
        list.hideMultipleButton.performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        // file(list, 0) is a and only gives the folder here.
        assertTrue(new File(file(list, 0).getParent(), ".b.mp4").exists());
        assertTrue(new File(file(list, 0).getParent(), ".c.mp4").exists());
        assertEquals(2, new AppPreferences(list).getPrivateDataList().size());
        // Removing b and c from a, b, Ad, c leaves a and the ad row.
        TestHost.waitUntil(() -> rows(list).equals("a | More | Ad | "));

        list.pRecyclerView.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, list.actionModeToolbar.getVisibility());
        // The count starts again at zero after the earlier hide.
        assertEquals("0 items selected", list.selectedCountText.getText().toString());
        list.actionCloseButton.performClick();
        assertEquals(View.GONE, list.actionModeToolbar.getVisibility());
        assertEquals(View.VISIBLE, list.normalToolbar.getVisibility());
    }

    /** After a row is hidden, the other rows still open, show and rename their own video. */
    @Test
    public void afterAHideTheOtherRowsStillActOnTheirOwnVideo() throws Exception {
        PlayerVideoList list = open("a.mp4", "b.mp4", "c.mp4");
        sheet(list, 0, R.id.lv_hide_bottom_main);
        button(DialogInterface.BUTTON_POSITIVE);
        // Three children means the rows are b, Ad, c.
        TestHost.waitUntil(() -> list.pRecyclerView.getChildCount() == 3);
        // Child 2 is c, found through the shifted rows.
        list.pRecyclerView.getChildAt(2).performClick();
        Intent player = player();
        assertEquals("c.mp4", playerVideo(player).getName());
        sheet(list, 2, R.id.lv_properties_main);
        assertTrue(dialogTexts().startsWith("c.mp4"));
        rename(list, 2).setText("trip");
        button(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitUntil(() -> ShadowToast.showedToast("Video Name Renamed"));
        // The reload places the ad row after the second video again.
        TestHost.waitUntil(() -> rows(list).equals("b | More | trip | More | Ad | "));
    }

    /**
     * On a removable volume the files are changed through the card's document tree: without a grant
     * the user is asked to pick it, and the picked tree is kept for later changes. Robolectric has no
     * documents provider for the card, so the tree itself finds nothing.
     */
    @Test
    @Config(shadows = TestHost.TwoVolumes.class)
    public void onARemovableVolumeHideAsksForTheCardsTreeAndKeepsThePickedOne() throws Exception {
        // Adds a removable volume with this id, so the files under Movies are treated as being on
        // the card.
        TestHost.TwoVolumes.addCard("ABCD-1234");
        PlayerVideoList list = open("a.mp4", "b.mp4");
        sheet(list, 0, R.id.lv_hide_bottom_main);
        button(DialogInterface.BUTTON_POSITIVE);
        // Declining the hint fails the hide, clears the pending-move flag and leaves the file in
        // place.
        list.mHintDialog.findViewById(R.id.tv_sdcard_hint_cancel).performClick();
        assertTrue(ShadowToast.showedToast("Failed"));
        assertFalse(list.needsSdPermissionForMove);
        assertTrue(file(list, 0).exists());

        list.pRecyclerView.getChildAt(0).performLongClick();
        tick(list, 0);
        // Tries again through the toolbar hide, which must show the same hint.
        list.hideMultipleButton.performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        // Yes starts the system tree picker, which pick answers below.
        list.mHintDialog.findViewById(R.id.tv_sdcard_hint_yes).performClick();
        String authority = "com.android.externalstorage.documents";
        // A tree on the primary volume is refused, and the picker is started again.
        pick(list, DocumentsContract.buildTreeDocumentUri(authority, "primary:"));
        assertTrue(ShadowToast.showedToast("Please Select SD CARD"));
        // A tree whose id matches the card's volume id is accepted.
        Uri tree = DocumentsContract.buildTreeDocumentUri(authority, "ABCD-1234:");
        pick(list, tree);
        assertEquals(tree.toString(), new AppPreferences(list).getTreeUri());
        // The grant is persisted as well as saved in the preferences.
        assertEquals(tree, list.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        AlertDialog hint = list.mHintDialog;
        rename(list, 1).setText("trip");
        button(DialogInterface.BUTTON_POSITIVE);
        // The same dialog object means no new hint was built; the kept tree is used without asking
        // again.
        assertSame(hint, list.mHintDialog);
        assertTrue(file(list, 1).exists());
    }

    // ---- the main screen's part and the user's hands

    /** Opens the list of the folder Movies as the main screen does, with these videos in it. */
    static PlayerVideoList open(String... names) throws Exception {
        // Each name becomes a real file under Movies and a VideoItem carrying its path and name.
        ArrayList<VideoItem> items = new ArrayList<>();
        for (String name : names) {
            File file = TestHost.video("Movies", name);
            VideoItem item = new VideoItem();
            item.setType(1);
            item.setVideo_path(file.getPath());
            item.setVideo_duration("60000");
            item.setName(name);
            items.add(item);
        }
        // FROM, mName and video_data are the extras the screen reads, as the main screen sends
        // them.
        Intent intent = new Intent(TestHost.app(), PlayerVideoList.class).putExtra("FROM", "main_page")
                .putExtra("mName", "Movies").putExtra("video_data", items);
        // setup runs the activity through create, start and resume.
        PlayerVideoList list = Robolectric.buildActivity(PlayerVideoList.class, intent).setup().get();
        // The adapter is attached after setup returns, so the test waits for it before reading
        // rows.
        TestHost.waitUntil(() -> list.pRecyclerView.getAdapter() != null);
        return list;
    }

    /** The texts of the list's rows. */
    static String rows(PlayerVideoList list) {
        StringBuilder texts = new StringBuilder();
        // TestHost.addTexts appends each text followed by " | ", which is the shape of the
        // expected strings.
        TestHost.addTexts(list.pRecyclerView, texts);
        return texts.toString();
    }

    static File file(PlayerVideoList list, int video) {
        // Takes a video index, not a row index, because ad rows shift the rows but not video_data.
        return new File(list.getIntent().<VideoItem>getParcelableArrayListExtra("video_data").get(video).getVideo_path());
    }

    static Intent player() {
        // A one-slot array lets the polling lambda store the intent it takes, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each call after a click
        // sees only the next start.
        TestHost.waitUntil(() -> (started[0] = shadowOf(TestHost.app()).getNextStartedActivity()) != null);
        assertEquals(PlayerVideoPlayer.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    static VideoItem playerVideo(Intent player) {
        // If video_position is missing, -1 makes get throw rather than return a wrong video.
        return player.<VideoItem>getParcelableArrayListExtra("video_list").get(player.getIntExtra("video_position", -1));
    }

    /** Clicks a row's more button, then an option of the bottom sheet. */
    static void sheet(PlayerVideoList list, int row, int option) {
        list.pRecyclerView.getChildAt(row).findViewById(R.id.img_row_more_videoList).performClick();
        // Idling first lets the sheet fragment be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) list.getFragmentManager().findFragmentByTag("bottom_view_video_list");
        sheet.getDialog().findViewById(option).performClick();
        // Idles again so the option's queued work, such as a dialog, has run before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditText rename(PlayerVideoList list, int row) {
        sheet(list, row, R.id.lv_bottomSheet_rename);
        // The rename dialog is the newest AlertDialog once the sheet option has run.
        return editText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
    }

    static EditText editText(View view) {
        // Searches depth first, checking children before the view itself, and returns the first
        // EditText found or null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    static void tick(PlayerVideoList list, int... rows) {
        for (int row : rows) {
            list.pRecyclerView.getChildAt(row).performClick();
            // After each click it waits until AdManager has no instance or no callback left, so
            // each tick is done before the next one.
            TestHost.waitUntil(() -> AdManager.instance == null || AdManager.instance.callback == null);
        }
    }

    static void button(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener with the item directly, because the popup has no views to
        // click here.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void actionMenu(PlayerVideoList list, int id) {
        list.actionMoreButton.performClick();
        menu(id);
    }

    static String dialogTexts() {
        StringBuilder texts = new StringBuilder();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestHost.addTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    static void pick(PlayerVideoList list, Uri tree) {
        // The next start for a result must be the tree picker; the asserts fail if the screen
        // started anything else.
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // Delivers the chosen tree as the result data, as the system picker would.
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
    }
}
