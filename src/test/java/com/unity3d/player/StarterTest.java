package com.unity3d.player;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.angindev.indocraft5.R;
import com.google.android.gms.ads.AdView;
import com.mojang.minecraftpe.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.myadmob.Ember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** The launch screen, with the ad settings served by a small HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StarterTest.ShadowStart.class)
public class StarterTest {
    /** Makes startActivityIfNeeded visible to getNextStartedActivity. */
    @Implements(Activity.class)
    public static class ShadowStart extends ShadowActivity {
        /**
         * Routes the call through startActivityForResult, which ShadowActivity records, and
         * reports the start as done.
         */
        @Implementation
        protected boolean startActivityIfNeeded(Intent intent, int requestCode) {
            realActivity.startActivityForResult(intent, requestCode);
            return true;
        }
    }

    private HttpServer server;
    /**
     * Read by the server's handler thread on every request, so it must be set before Starter
     * launches.
     */
    private String body = "";

    @Before
    public void serve() throws Exception {
        // Port 0 asks the system for a free port, which is read back after start to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Length 0 selects a chunked response of any size; closing the exchange ends it,
            // including when body is empty.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        Ember.URL_JSON = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Serves the JSON (' for ") and launches Starter; waits until the answer is handled. */
    private Starter launch(String json) throws InterruptedException {
        body = json.replace('\'', '"');
        // Without clearing, a "test123" line from an earlier launch would end StartApp.launch's
        // wait at once.
        ShadowLog.clear();
        return StartApp.launch();
    }

    @Test
    public void settingsComeFromTheLastElement() throws Exception {
        // Settings are an array under "Koki"; values only in the first element ('old', 7, 'x')
        // must not survive.
        launch("{'Koki':[{'admob_banner':'old','mildetik_interstiga':7,'interstatuslovin':'x'},{'admob_intersatu':'i1',"
                + "'admob_intersdua':'i2','admob_interstiga':'i3','admob_banner':'b','mildetik_intersdua':5,"
                + "'interstatusadmob':'on','bannerstatus':'off'}]}");
        // The double space is the empty lovin status and the final 0 is DetikIntersTiga: keys
        // missing from the last element end up empty or zero, not taken from the first.
        assertEquals("i1 i2 i3 b on  off 5 0", String.join(" ", Ember.AdmobIntersSatu, Ember.AdmobIntersDua,
                Ember.AdmobIntersTiga, Ember.AdmobBannerSatu, Ember.InterStatus, Ember.InterStatusLovin,
                Ember.BANNER_STATUS) + " " + Ember.DetikIntersDua + " " + Ember.DetikIntersTiga);
    }

    @Test
    public void bannerOnlyForOn() throws Exception {
        ViewGroup ads = launch("{'Koki':[{'admob_banner':'b1','bannerstatus':'on'}]}").findViewById(R.id.layAds);
        assertEquals(1, ads.getChildCount());
        assertEquals("b1", ((AdView) ads.getChildAt(0)).getAdUnitId());
        // Matching is case-sensitive: "ON" adds no banner.
        ads = launch("{'Koki':[{'admob_banner':'b1','bannerstatus':'ON'}]}").findViewById(R.id.layAds);
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void fetchFailures() throws Exception {
        // Preset so the test can show that an unparsable answer leaves earlier settings untouched.
        Ember.AdmobBannerSatu = "kept";
        Starter starter = launch("not json");
        assertTrue(ShadowLog.getLogsForTag("test123").toString().contains("JSON error"));
        assertEquals("kept", Ember.AdmobBannerSatu);
        assertFalse(starter.isFinishing());
        // With the server gone the connection fails, and Starter reports it with a toast.
        server.stop(0);
        launch("");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Check Internet Connection: "));
    }

    @Test
    public void playStartsTheGame() throws Exception {
        Starter starter = launch("{'Koki':[{'interstatusadmob':'off','admob_intersatu':'u1'}]}");
        starter.findViewById(R.id.play_game).performClick();
        Intent started = shadowOf(starter).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly reorder-to-front, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
        assertTrue(starter.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void playShowsTheInterstitialWhenOn() throws Exception {
        launch("{'Koki':[{'interstatusadmob':'on','admob_intersatu':'u1'}]}").findViewById(R.id.play_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Ads").toString().contains("interstitial show u1"));
    }

    @Test
    public void destroyStopsTheFetchThreads() throws Exception {
        int before = Thread.activeCount();
        Robolectric.buildActivity(Starter.class).setup().destroy();
        // Waits up to 100 × 20 ms = 2 s for the count to fall back; threads started for the fetch
        // must end after destroy.
        for (int i = 0; i < 100 && Thread.activeCount() > before; i++) Thread.sleep(20);
        assertEquals(before, Thread.activeCount());
    }

    @Test
    public void storagePermission() throws Exception {
        Starter starter = launch("");
        ShadowApplication app = shadowOf(starter.getApplication());
        app.grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertTrue(starter.isStoragePermissionGranted());
        app.denyPermissions(WRITE_EXTERNAL_STORAGE);
        assertFalse(starter.isStoragePermissionGranted());
        // The recorded request must use code 1 and ask for this permission alone.
        ShadowActivity.PermissionsRequest asked = shadowOf(starter).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // A granted answer keeps the screen open; a denied one shows a toast and finishes.
        starter.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertFalse(starter.isFinishing());
        starter.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals("Storage permission is required to proceed", ShadowToast.getTextOfLatestToast());
        assertTrue(starter.isFinishing());
    }

    @Test
    public void backSaysWaitAndCloses() throws Exception {
        Starter starter = launch("");
        // Back press shows a toast and finishes the screen rather than navigating back.
        starter.onBackPressed();
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertTrue(starter.isFinishing());
    }
}
