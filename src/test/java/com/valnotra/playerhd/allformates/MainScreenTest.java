/*
 * Robolectric tests that drive the main screen as a user would. Each test seeds video files under
 * external storage, opens PlayerMainActivity, and then clicks rows, menus and dialogs, checking
 * the folder list, the started intents and the files on disk. Helpers below find views by the text
 * they show, click popup items through their shadow listener, and wait for the asynchronous scan
 * by polling the refresh spinner. Folder rows are compared as sorted "name count" strings because
 * the screen's own order is not fixed.
 */
package com.valnotra.playerhd.allformates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valnotra.playerhd.allformates.playeractivity.PlayerAfterSplash;
import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;
import com.valnotra.playerhd.allformates.playeractivity.PlayerPrivateFolder;
import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoList;
import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoPlayer;
import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.MediaStoreProvider;
import unnamed.AppPreferences;
import unnamed.PlayerSettings;
import unnamed.PreferenceHelper;
import unnamed.VideoItem;

/**
 * The main screen, its folders of videos in external storage, found through the
 * MediaStore stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void mediaStore() {
        // Registered before each test, so every scan queries the same provider.
        TestHost.registerMediaStore();
    }

    @Test
    public void listsEachVideoFolderOnceWithoutHiddenOrVanishedFiles() throws Exception {
        TestHost.grantStorage();
        TestHost.video("Movies", "holiday.mp4");
        TestHost.video("Movies", "party.mp4");
        TestHost.video("Movies", ".draft.mp4");
        TestHost.video("Camera", "clip.mp4");
        TestHost.video("Secret", ".hidden.mp4");
        // Replaces the "media" provider from the @Before method with one that also returns a file
        // that no longer exists.
        Robolectric.setupContentProvider(StaleMediaStore.class, "media");
        PlayerMainActivity main = open().get();
        // folders() sorts its result, so this checks alphabetical order, not the screen's order.
        assertEquals(Arrays.asList("Camera 1 Videos", "Movies 2 Videos"), folders(main));
    }

    @Test
    public void asksForStorageAgainFromTheSnackbarAndListsOnceGranted() throws Exception {
        TestHost.video("Movies", "holiday.mp4");
        // No grantStorage here, so the first create must ask for both storage permissions.
        PlayerMainActivity main = Robolectric.buildActivity(PlayerMainActivity.class, intent()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(storage, asked.requestedPermissions);

        // With a rationale flagged for both permissions, a denial has to show the req_perm
        // snackbar rather than end silently.
        for (String permission : storage) {
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answer(main, asked, PackageManager.PERMISSION_DENIED);
        assertTrue(TestHost.texts(main).contains(main.getString(R.string.req_perm)));
        // OK on the snackbar must issue a fresh request for the same two permissions.
        view(main.getWindow().getDecorView(), "OK").performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        // assertNotSame proves that a new request was recorded, not the first one read back.
        assertNotSame(asked, again);
        assertArrayEquals(storage, again.requestedPermissions);

        // Storage is granted in the host before the answer arrives, so the scan the activity then
        // starts can read the files.
        TestHost.grantStorage();
        answer(main, again, PackageManager.PERMISSION_GRANTED);
        // The scan after the grant runs asynchronously, so waitUntil polls until the single folder
        // appears.
        TestHost.waitUntil(() -> main.mAdapter.getItemCount() == 1);
        assertEquals(Arrays.asList("Movies 1 Videos"), folders(main));
    }

    @Test
    public void reopenedAfterADenialShowsTheSnackbarWhoseOkAsks() throws Exception {
        TestHost.video("Movies", "holiday.mp4");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only WRITE is flagged, and the flag is set on the app's package manager before the
        // activity exists. That is enough for the first create to show the snackbar instead of
        // asking.
        shadowOf(TestHost.app().getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        PlayerMainActivity main = Robolectric.buildActivity(PlayerMainActivity.class, intent()).setup().get();
        // Null proves nothing was requested on open; the request comes only from the OK click.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(TestHost.texts(main).contains(main.getString(R.string.req_perm)));
        view(main.getWindow().getDecorView(), "OK").performClick();
        assertArrayEquals(storage, shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void pullToRefreshAndComingBackShowWhatIsOnDiskThen() throws Exception {
        TestHost.grantStorage();
        // The deleted file later in this test is this one, which leaves Movies empty.
        File holiday = TestHost.video("Movies", "holiday.mp4");
        ActivityController<PlayerMainActivity> controller = open();
        PlayerMainActivity main = controller.get();
        // Added after the first scan, so only a pull or a return to the screen can pick it up.
        TestHost.video("Camera", "clip.mp4");
        // A real touch gesture rather than a direct onRefresh call, so the layout's own gesture
        // handling decides whether a refresh starts.
        pull(main.mRefreshLayout);
        waitForScan(main);
        assertEquals(Arrays.asList("Camera 1 Videos", "Movies 1 Videos"), folders(main));

        assertTrue(holiday.delete());
        // Walks the lifecycle through stop and restart, so the screen's return path rescans and
        // drops the folder that is now empty.
        controller.pause().stop().restart().start().resume();
        waitForScan(main);
        assertEquals(Arrays.asList("Camera 1 Videos"), folders(main));
    }

    @Test
    public void searchFiltersVideosOfAllFoldersAndOpensTheResult() throws Exception {
        TestHost.grantStorage();
        // "Clip2" and "clip" match "CLIP" regardless of case and come from two folders; "holiday"
        // does not match.
        TestHost.video("Movies", "Clip2.mp4");
        TestHost.video("Movies", "holiday.mp4");
        File clip = TestHost.video("Camera", "clip.mp4");
        PlayerMainActivity main = open().get();
        main.findViewById(R.id.img_tbMain_OpenSearch).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tbMainSearch).getVisibility());

        ((EditText) main.findViewById(R.id.et_tbMainSearch)).setText("CLIP");
        // Setting the text above fires the watcher, so the results are already filtered here
        // without any wait.
        ViewGroup results = main.findViewById(R.id.rv_search_main);
        // Result rows keep the extension, unlike the rows of the private list.
        assertEquals(Arrays.asList("Clip2.mp4", "clip.mp4"), texts(results, R.id.tv_row_videoList_name));
        assertEquals(View.GONE, main.findViewById(R.id.rv_main).getVisibility());
        view(results, "clip.mp4").performClick();
        Intent player = started(PlayerVideoPlayer.class);
        // The player is started with FROM set to main_search and the chosen file's absolute path.
        assertEquals("main_search", player.getStringExtra("FROM"));
        assertEquals(clip.getAbsolutePath(), player.getStringExtra("video_url_search"));

        // Back closes the search bar and its results and restores the folder list unchanged.
        main.findViewById(R.id.img_tbMainSearch_back).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_tbMainSearch).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_main).getVisibility());
        assertEquals(Arrays.asList("Camera 1 Videos", "Movies 2 Videos"), folders(main));
    }

    @Test
    public void resumeCardShowsTheLastVideoAndStopsThePopupPlayerBeforePlaying() throws Exception {
        TestHost.grantStorage();
        File clip = TestHost.video("Camera", "clip.mp4");
        AppPreferences prefs = new AppPreferences(TestHost.app());
        // The resume card is fed from three preference values written before the screen opens.
        prefs.setVideoNameForResume(clip.getAbsolutePath());
        prefs.setVideoDurationCurrentForResume("00:30");
        prefs.setVideoDurationTotalForResume("01:00");
        PlayerMainActivity main = open().get();
        View card = main.findViewById(R.id.rl_player);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The title is the file name without its extension, and the duration reads current/total.
        assertEquals("clip", ((TextView) main.findViewById(R.id.tv_videoTitle_main)).getText().toString());
        assertEquals("00:30/01:00", ((TextView) main.findViewById(R.id.tv_duration_main)).getText().toString());

        // Makes the popup service look as if it is running, so the card click must stop it before
        // starting the player.
        ActivityManager.RunningServiceInfo popup = new ActivityManager.RunningServiceInfo();
        popup.service = new ComponentName(main, PlayerFloatingService.class);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(popup));
        card.performClick();
        // getNextStoppedService returns the stop request that went through the app, which must
        // name the popup service.
        assertEquals(PlayerFloatingService.class.getName(),
                shadowOf(TestHost.app()).getNextStoppedService().getComponent().getClassName());
        started(PlayerVideoPlayer.class);
    }

    @Test
    public void resumeCardFindsTheLastVideoInALaterFolder() throws Exception {
        TestHost.grantStorage();
        TestHost.video("Shorts", "alpha.mp4");
        TestHost.video("Films", "bravo.mp4");
        ActivityController<PlayerMainActivity> controller = open();
        PlayerMainActivity main = controller.get();
        // Index 1 in the screen's own order, whatever that is; the test only needs a folder other
        // than the first.
        String later = main.mAdapter.listFolder.get(1).get_list().get(0).getVideo_path();
        AppPreferences prefs = new AppPreferences(main);
        prefs.setVideoNameForResume(later);
        prefs.setVideoDurationCurrentForResume("00:20");
        prefs.setVideoDurationTotalForResume("01:00");
        // The preferences are written after the first open, so only a pause and resume can show
        // them; the scan is awaited before checking.
        controller.pause().resume();
        waitForScan(main);
        String title = new File(later).getName().replace(".mp4", "");
        // Title and durations appear joined in one text, e.g. "bravo | 00:20/01:00". On failure
        // the message prints all of the screen's texts.
        assertTrue(TestHost.texts(main), TestHost.texts(main).contains(title + " | 00:20/01:00"));
    }

    @Test
    public void folderOptionsRenameAndDeleteTheFolderOnDisk() throws Exception {
        TestHost.grantStorage();
        TestHost.video("Movies", "holiday.mp4");
        File clip = TestHost.video("Camera", "clip.mp4");
        PlayerMainActivity main = open().get();
        // A blank name and a name that differs only in case are both refused, and the list stays
        // as it was.
        for (String unchanged : new String[]{" ", "MOVIES"}) {
            rename(main, "Movies", unchanged);
            // Runs two seconds of main looper time, so any delayed rescan would have happened
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(Arrays.asList("Camera 1 Videos", "Movies 1 Videos"), folders(main));
        }
        rename(main, "Movies", "Films");
        TestHost.waitUntil(() -> folders(main).equals(Arrays.asList("Camera 1 Videos", "Films 1 Videos")));
        // The rename moves the files on disk, not just the label.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Films/holiday.mp4").exists());
        assertTrue(TestHost.texts(main).contains("Folder Name Renamed"));

        // Delete asks for confirmation, after which the folder's video is gone from disk.
        option(main, "Camera", "Delete");
        confirm();
        TestHost.waitUntil(() -> folders(main).equals(Arrays.asList("Films 1 Videos")));
        assertFalse(clip.exists());
    }

    @Test
    public void actionModeCountsTickedFoldersAndDeletesTheirVideos() throws Exception {
        TestHost.grantStorage();
        File holiday = TestHost.video("Movies", "holiday.mp4");
        File clip = TestHost.video("Camera", "clip.mp4");
        TestHost.video("Music", "song.mp4");
        PlayerMainActivity main = open().get();
        // A long press enters action mode, and every row then shows its checkbox.
        row(main, "Movies").performLongClick();
        assertEquals(View.VISIBLE, row(main, "Camera").findViewById(R.id.ckb_row_main).getVisibility());
        // In action mode a click ticks the row instead of opening it, so these two clicks select
        // two folders.
        row(main, "Movies").performClick();
        row(main, "Camera").performClick();
        // There are two spaces between the count and the words, as the screen formats them.
        assertEquals("2  items selected", ((TextView) main.findViewById(R.id.tv_tbMainSelected)).getText().toString());
        main.findViewById(R.id.img_tbMain_actionDelete).performClick();
        confirm();
        TestHost.waitUntil(() -> folders(main).equals(Arrays.asList("Music 1 Videos")));
        assertFalse(holiday.exists());
        assertFalse(clip.exists());
        // After the delete, action mode ends and the normal toolbar shows again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tbMain).getVisibility());

        row(main, "Music").performLongClick();
        // Close leaves action mode without deleting anything, and the rows hide their checkboxes
        // again.
        main.findViewById(R.id.img_tbMainAction_Close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_tbMain_actionMode).getVisibility());
        assertEquals(View.GONE, row(main, "Music").findViewById(R.id.ckb_row_main).getVisibility());
    }

    @Test
    public void menusAndRowsOpenTheirScreens() throws Exception {
        TestHost.grantStorage();
        File holiday = TestHost.video("Movies", "holiday.mp4");
        PlayerMainActivity main = open().get();
        main.findViewById(R.id.img_toolbar_main).performClick();
        // Popup items are clicked through the shadow's listener, since the menu is never laid out
        // on screen.
        click(ShadowPopupMenu.getLatestPopupMenu(), "Select");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tbMain_actionMode).getVisibility());
        main.findViewById(R.id.img_tbMainAction_Close).performClick();

        main.findViewById(R.id.img_tbMainPrivateFolder).performClick();
        started(PlayerPrivateFolder.class);

        row(main, "Movies").performClick();
        Intent list = started(PlayerVideoList.class);
        assertEquals("main_page", list.getStringExtra("FROM"));
        assertEquals("Movies", list.getStringExtra("mName"));
        // video_data carries the folder's videos as a serializable list, in the folder's order.
        assertEquals(holiday.getAbsolutePath(), ((List<VideoItem>) list.getSerializableExtra("video_data")).get(0).getVideo_path());

        main.findViewById(R.id.img_toolbar_main).performClick();
        click(ShadowPopupMenu.getLatestPopupMenu(), "Settings");
        shadowOf(Looper.getMainLooper()).idle();
        // Settings opens as a fragment in the main container. The first back press pops it and
        // keeps the activity open.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.rl_container_main) instanceof PlayerSettings);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentById(R.id.rl_container_main));
        assertFalse(main.isFinishing());
        // With no fragment left, back finishes the screen and starts the after-splash screen.
        main.onBackPressed();
        started(PlayerAfterSplash.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerFollowsTheSavedModeAndIsLeftOutOffline() {
        // With no App_Mode saved, the banner slot holds the com.facebook.ads AdView, and its load
        // error shows as the latest toast.
        Activity noMode = Robolectric.buildActivity(PlayerMainActivity.class, intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner(noMode) instanceof com.facebook.ads.AdView);
        assertEquals("Error: No fill", ShadowToast.getTextOfLatestToast());

        // Mode "AD" makes screens created afterwards use the com.google.android.gms.ads AdView
        // instead.
        PreferenceHelper.setString(TestHost.app(), "App_Mode", "AD");
        assertTrue(banner(Robolectric.buildActivity(PlayerMainActivity.class, intent()).setup().get())
                instanceof com.google.android.gms.ads.AdView);

        ConnectivityManager manager = (ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and wifi are both marked disconnected, so the next screen adds no banner view at
        // all.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Activity offline = Robolectric.buildActivity(PlayerMainActivity.class, intent()).setup().get();
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.forbanner1)).getChildCount());
    }

    @Test
    @Config(shadows = TestHost.TwoVolumes.class)
    public void onARemovableVolumeRenameAsksForTheSdTreeAndSavesThePickedOne() throws Exception {
        TestHost.grantStorage();
        TestHost.video("Movies", "holiday.mp4");
        // A second, removable volume makes rename ask for access to the SD tree first.
        TestHost.TwoVolumes.addCard("ABCD-1234");
        PlayerMainActivity main = open().get();
        rename(main, "Movies", "Films");
        // The hint dialog's yes opens the system tree picker with request code 99.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sdcard_hint_yes).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(99, picker.requestCode);

        String authority = "com.android.externalstorage.documents";
        // Picking the internal volume's root is refused: a toast asks again, and a new picker
        // starts with the same code.
        Uri internal = DocumentsContract.buildTreeDocumentUri(authority, "primary:");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(internal));
        assertTrue(TestHost.texts(main).contains("Please Select SD CARD"));
        picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(99, picker.requestCode);

        // The card's root tree id ends in a colon and is not primary, so it is accepted, saved as
        // the tree URI, and its permission is persisted.
        Uri tree = DocumentsContract.buildTreeDocumentUri(authority, "ABCD-1234:");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), new AppPreferences(main).getTreeUri());
        assertEquals(tree, main.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    // ---- the host's parts and the user's hands

    /**
     * The MediaStore as it is after a video was deleted and before it was rescanned: it still lists
     * Gone/old.mp4.
     */
    public static class StaleMediaStore extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The parent's result is cast to MatrixCursor so that one more row can be appended to
            // it.
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, selectionArgs, sortOrder);
            File gone = new File(Environment.getExternalStorageDirectory(), "Gone/old.mp4");
            MatrixCursor.RowBuilder row = cursor.newRow();
            // Fills every requested column in projection order, with value() giving each column's
            // value for the missing file.
            for (String column : projection) {
                row.add(value(column, gone, "video/mp4"));
            }
            return cursor;
        }
    }

    /**
     * The system's answer to a permission request, as it delivers it.
     */
    public static void answer(Activity activity, ShadowActivity.PermissionsRequest request, int result) {
        // Every requested permission gets the same result, so the answer is a single grant or a
        // single denial.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // Delivered through the activity-result path with the platform's permission extras, so the
        // activity's onRequestPermissionsResult runs as it would on a device.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    public static Intent intent() {
        return new Intent(TestHost.app(), PlayerMainActivity.class);
    }

    /**
     * Opens the main screen as the after-splash screen does, and waits for its first scan.
     */
    public static ActivityController<PlayerMainActivity> open() {
        // setup() drives the activity to resumed, and the scan it starts is awaited before the
        // controller is returned.
        ActivityController<PlayerMainActivity> controller = Robolectric.buildActivity(PlayerMainActivity.class, intent()).setup();
        waitForScan(controller.get());
        return controller;
    }

    public static void waitForScan(PlayerMainActivity main) {
        // The scan counts as over when the spinner stops; if the spinner was never shown, this
        // returns at once.
        TestHost.waitUntil(() -> !main.mRefreshLayout.isRefreshing());
    }

    /**
     * The folder rows, "name count", sorted (the screen's order is the scan map's).
     */
    public static List<String> folders(PlayerMainActivity main) {
        List<String> rows = new ArrayList<>();
        // Reads only the rows the RecyclerView has laid out as children, so every folder must fit
        // on screen to be counted.
        for (int i = 0; i < main.pRecyclerView.getChildCount(); i++) {
            View row = main.pRecyclerView.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_row_main_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_row_main_count)).getText());
        }
        Collections.sort(rows);
        return rows;
    }

    public static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only laid-out children, and the result is sorted like folders().
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        Collections.sort(texts);
        return texts;
    }

    public static View row(PlayerMainActivity main, String folder) {
        return view(main.pRecyclerView, folder);
    }

    /**
     * The clickable view that shows a text: the text's view or the nearest clickable parent.
     */
    public static View view(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs to the first clickable ancestor, since a label's TextView is usually not
        // clickable itself. If none is found, the topmost view reached is returned.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found;
    }

    public static View find(View view, String text) {
        // A view that is not VISIBLE is skipped along with its children, so text in a hidden list
        // or a closed search bar never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Requires an exact, case-sensitive match on the whole text; the first match in
        // depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void option(PlayerMainActivity main, String folder, String option) {
        // Taps the row's more button, which opens that row's popup; getLatestPopupMenu then
        // returns that menu.
        row(main, folder).findViewById(R.id.img_row_more_main).performClick();
        click(ShadowPopupMenu.getLatestPopupMenu(), option);
    }

    public static void click(PopupMenu popup, String title) {
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Matches the item by title and throws if no item has it.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    public static void rename(PlayerMainActivity main, String folder, String name) {
        option(main, folder, "Rename");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the name field, which must start out holding the folder's
        // current name.
        EditText field = (EditText) shadowOf(dialog).getView();
        assertEquals(folder, field.getText().toString());
        field.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work posted by the positive button runs before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so that the confirmed action's posted work has started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent started(Class<? extends Activity> screen) {
        // Takes the next started activity from the app's queue, so each call consumes one start
        // and the order of calls matters.
        Intent intent = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static View banner(Activity main) {
        return ((ViewGroup) main.findViewById(R.id.forbanner1)).getChildAt(0);
    }

    /**
     * A finger pulling the list down by 200dp.
     */
    public static void pull(View layout) {
        // Converts 200dp to pixels, e.g. 400 at density 2, so the drag is long enough to trigger a
        // refresh.
        float distance = 200 * layout.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y=10, then move and up at y=10+distance, all with the same timestamp and x
            // fixed at 10.
            MotionEvent event = MotionEvent.obtain(now, now, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 10 + distance, 0);
            layout.dispatchTouchEvent(event);
            // Recycled after dispatch, since obtain takes events from a shared pool.
            event.recycle();
        }
    }
}
