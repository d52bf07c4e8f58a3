package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.angindev.indocraft5.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app under Robolectric, its host here (README's start command); not in the test run. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Starter starter = launch();
        System.out.println("Play button: " + ((Button) starter.findViewById(R.id.play_game)).getText());
        ViewGroup ads = starter.findViewById(R.id.layAds);
        for (int i = 0; i < ads.getChildCount(); i++) {
            System.out.println("Ad area: banner " + ((AdView) ads.getChildAt(i)).getAdUnitId());
        }
    }

    /** Launches Starter through the manifest and runs the main looper until the settings answer is handled. */
    static Starter launch() throws InterruptedException {
        Starter starter = Robolectric.buildActivity(Starter.class).setup().get();
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("test123").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return starter;
    }
}
