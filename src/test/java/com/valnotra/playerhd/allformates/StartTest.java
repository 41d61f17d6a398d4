/*
 * Tests the app's start: the Application's onCreate initialising the ad SDKs, the splash fetching
 * settings from a local SettingsServer, the ad path its "mode" picks, and the after-splash screen.
 * AdManager.instance is cleared before every test, so the instance the tests inspect is the one
 * their own start built. Tests that start a server stop it in finally, whether or not their
 * assertions pass. The offline test fakes both network types as disconnected and checks that the
 * splash still moves on.
 */
package com.valnotra.playerhd.allformates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.valnotra.playerhd.allformates.playeractivity.PlayerAfterSplash;
import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;
import com.valnotra.playerhd.allformates.playeractivity.PlayerSplashScreen;
import com.valnotra.playerhd.allformates.playerclasses.PlayerMyAppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import host.SettingsServer;
import unnamed.AdManager;
import unnamed.AppInitializer;
import unnamed.OneSignal;
import unnamed.PreferenceHelper;

/**
 * The app's start, the splash with its settings fetch, and the after-splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshAdManager() {
        AdManager.instance = null;
    }

    @Test
    public void appStartInitialisesTheAdSdksOncePerProcess() {
        PlayerMyAppClass app = (PlayerMyAppClass) TestHost.app();
        // Clears all three static flags so this onCreate starts from scratch.
        AppInitializer.initialized = false;
        MobileAds.initialized = false;
        AudienceNetworkAds.initialized = false;
        app.onCreate();
        assertTrue(MobileAds.initialized);
        assertTrue(AudienceNetworkAds.initialized);

        // Only the MobileAds flag is cleared; AppInitializer's stays as the first call left it, so
        // a second onCreate must not initialise again.
        MobileAds.initialized = false;
        app.onCreate();
        assertFalse(MobileAds.initialized);
    }

    @Test
    public void splashSavesTheServersSettingsAndTakesTheFacebookPath() throws Exception {
        SettingsServer server = TestHost.settingsServer("FB");
        try {
            Activity splash = Robolectric.buildActivity(PlayerSplashScreen.class).setup().get();
            TestHost.next(PlayerAfterSplash.class);
            // The splash finishes once it has started the after-splash screen.
            assertTrue(splash.isFinishing());
        } finally {
            server.stop();
        }
        // The server's keys are saved under other names: mode as App_Mode, admob_app_id as App_id,
        // fb_inter as FB_Inter_id, privacy_policy as PrivacyPolicy, status as Ad_Status.
        assertEquals("FB", PreferenceHelper.getString(TestHost.app(), "App_Mode", null));
        assertEquals("admob_app_id-test", PreferenceHelper.getString(TestHost.app(), "App_id", null));
        assertEquals("fb_inter-test", PreferenceHelper.getString(TestHost.app(), "FB_Inter_id", null));
        assertEquals("privacy_policy-test", PreferenceHelper.getString(TestHost.app(), "PrivacyPolicy", null));
        assertEquals("status-test", PreferenceHelper.getString(TestHost.app(), "Ad_Status", null));
        // Mode FB builds only the fbInterstitial; mode AD in the next test builds only
        // interstitial.
        assertNotNull(AdManager.getInstance().fbInterstitial);
        assertNull(AdManager.getInstance().interstitial);
        // OneSignal started with the manifest's ids, the project number without its first four characters
        assertEquals(TestHost.app().getString(R.string.onesignal_app_id), OneSignal.appId);
        assertEquals("000000000000", OneSignal.senderId);
    }

    @Test
    public void modeAdTakesThePlayServicesPath() throws Exception {
        SettingsServer server = TestHost.settingsServer("AD");
        try {
            Robolectric.buildActivity(PlayerSplashScreen.class).setup();
            TestHost.next(PlayerAfterSplash.class);
        } finally {
            server.stop();
        }
        assertNotNull(AdManager.getInstance().interstitial);
        assertNull(AdManager.getInstance().fbInterstitial);
    }

    @Test
    public void serverDownGoesOnWithTheSavedMode() throws Exception {
        // Starting and stopping at once leaves Api_Url pointing at a server that no longer
        // answers.
        TestHost.settingsServer("AD").stop();
        PreferenceHelper.setString(TestHost.app(), "App_Mode", "FB");
        Robolectric.buildActivity(PlayerSplashScreen.class).setup();
        TestHost.next(PlayerAfterSplash.class);
        assertNotNull(AdManager.getInstance().fbInterstitial);
        // No answer arrived, so nothing was saved and App_id is still unset, while the saved mode
        // FB still picks the path.
        assertNull(PreferenceHelper.getString(TestHost.app(), "App_id", null));
    }

    @Test
    public void anEmptySettingsAnswerStillOpensTheNextScreen() throws Exception {
        // Nothing is put for this package, so the server's answer holds no settings.
        SettingsServer server = new SettingsServer();
        PreferenceHelper.setString(TestHost.app(), "Api_Url", server.start());
        try {
            Robolectric.buildActivity(PlayerSplashScreen.class).setup();
            TestHost.next(PlayerAfterSplash.class);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSecondAdLoadClosesTheFirstLoadingDialog() {
        Activity screen = Robolectric.buildActivity(PlayerAfterSplash.class).setup().get();
        // Two loads on the same screen, each showing its own loading dialog.
        AdManager.getInstance().loadintertialads(screen, () -> { });
        AdManager.getInstance().loadintertialads(screen, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // Both dialogs were shown, and after idling neither is still showing.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void offlineOpensTheNextScreenWithoutAnyRequestOrAd() {
        ConnectivityManager manager = (ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both mobile and wifi as disconnected, so the splash sees no network.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Activity splash = Robolectric.buildActivity(PlayerSplashScreen.class).setup().get();
        // Advances the virtual clock by two seconds so the splash's delayed start can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(PlayerAfterSplash.class.getName(),
                shadowOf(TestHost.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Offline, no AdManager is ever created.
        assertNull(AdManager.instance);
    }

    @Test
    public void afterSplashStartsTheMainScreenAndBackLeaves() {
        Activity afterSplash = Robolectric.buildActivity(PlayerAfterSplash.class).setup().get();
        afterSplash.findViewById(R.id.btn_start).performClick();
        assertEquals(PlayerMainActivity.class.getName(),
                shadowOf(TestHost.app()).getNextStartedActivity().getComponent().getClassName());
        // Back on the after-splash screen finishes it.
        afterSplash.onBackPressed();
        assertTrue(afterSplash.isFinishing());
    }
}
