/*
 * Checks Helper's static helpers under Robolectric: myData parsing a JSON array into AddConfig,
 * decodeString turning encoded text into plain text, and isNetworkConnected reading the shadowed
 * ConnectivityManager.
 */
package com.unity3d.mylovin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    @Test
    public void myDataGivesTheFirstOrNull() {
        // Only the first element counts, so "b" must not win, and 3 lands in the long field.
        AddConfig first = Helper.myData("[{\"admob_banner\":\"a\",\"mildetik_intersdua\":3},{\"admob_banner\":\"b\"}]");
        assertEquals("a", first.admob_banner);
        assertEquals(3, first.mildetik_intersdua);
        assertNull(Helper.myData("[]"));
    }

    @Test
    public void decodeStringGivesTheText() {
        assertEquals("hello ads", Helper.decodeString("aGVsbG8gYWRz"));
    }

    @Test
    public void networkConnectedOnlyWithAnActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Helper.isNetworkConnected(context));
        // Clearing the shadowed active network must turn the result false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Helper.isNetworkConnected(context));
    }
}
