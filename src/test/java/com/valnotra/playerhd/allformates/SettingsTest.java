/*
 * Tests the settings fragment reached from the main screen's overflow menu: its five rows, the
 * single-choice dialog each of the first four opens, and the view intent the fifth sends. The
 * @Before method opens the popup, invokes its item listener with the settings item, idles so the
 * fragment transaction commits, and keeps the fragment's ListView in rows and an AppPreferences in
 * prefs. choose drives a row's dialog by position, click taps list items, and texts joins the
 * visible texts of a list, each followed by " | ".
 */
package com.valnotra.playerhd.allformates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.PlayerSettings;
import unnamed.PreferenceHelper;

/**
 * The settings opened from the main screen's menu, one dialog per row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    public PlayerMainActivity main;
    public ListView rows;
    public AppPreferences prefs;

    @Before
    public void openSettingsFromTheMainMenu() {
        AdManager.instance = null;
        TestHost.grantStorage();
        TestHost.registerMediaStore();
        main = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        prefs = new AppPreferences(main);
        main.findViewById(R.id.img_toolbar_main).performClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // Calls the popup's own listener with the settings item, as a tap on that item would.
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_main_settings));
        shadowOf(Looper.getMainLooper()).idle();
        // The settings fragment is placed in rl_container_main over the folder list.
        Fragment settings = main.getFragmentManager().findFragmentById(R.id.rl_container_main);
        rows = settings.getView().findViewById(R.id.lv_settings);
    }

    @Test
    public void fiveRowsOverTheFolderListAndBackRemovesThem() {
        assertTrue(main.getFragmentManager().findFragmentById(R.id.rl_container_main) instanceof PlayerSettings);
        assertEquals("Video with a saved position | Orientation | Remember brightness | Auto play next | Privacy policy | ",
                texts(rows));
        // Back pops the fragment; the activity itself stays open.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentById(R.id.rl_container_main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void firstRowSetsWhatOpeningAVideoWithASavedPositionDoes() {
        // Stores "Start over" first, so the dialog must mark item 2 and the choice of item 1 saves
        // "Resume".
        prefs.setDeftault("Start over");
        choose(0, "Ask | Resume | Start over | ", 2, 1);
        assertEquals("Resume", prefs.getDefault());
    }

    @Test
    public void secondRowSetsThePlayersOrientation() {
        prefs.setOrientation("auto");
        // "auto" is saved at item 2; choosing item 1 saves "portrait".
        choose(1, "landscape | portrait | auto | ", 2, 1);
        assertEquals("portrait", prefs.getOrientation());
    }

    @Test
    public void thirdRowTurnsRememberBrightnessOn() {
        // With nothing saved, Off, item 1, is marked; item 0 turns the option on.
        choose(2, "On | Off | ", 1, 0);
        assertTrue(prefs.getIsRememberBrightness());
    }

    @Test
    public void fourthRowTurnsAutoPlayNextOff() {
        // Here On, item 0, is marked with nothing saved; item 1 turns it off.
        choose(3, "On | Off | ", 0, 1);
        assertFalse(prefs.getIsPlayNext());
    }

    @Test
    public void fifthRowViewsTheSavedPrivacyPolicy() {
        // The row reads the link saved under "PrivacyPolicy" and sends it as the view intent's
        // data.
        PreferenceHelper.setString(main, "PrivacyPolicy", "https://example.com/privacy");
        click(rows, 4);
        Intent view = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), view.getData());
    }

    /**
     * Opens a row's dialog, checks its items and the one marked as saved, and chooses another.
     */
    public void choose(int row, String items, int saved, int choice) {
        click(rows, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        assertEquals(items, texts(list));
        // The checked position must show the saved value before anything is chosen.
        assertEquals(saved, list.getCheckedItemPosition());
        click(list, choice);
        // Choosing an item also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    public static void click(ListView list, int row) {
        // Passes the row as both position and id, then idles so handlers the click posts have run.
        list.performItemClick(list.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String texts(ListView list) {
        StringBuilder out = new StringBuilder();
        TestHost.addTexts(list, out);
        return out.toString();
    }
}
