/*
 * Robolectric tests for the category launcher. Each test starts from Host.reset and the manifest's
 * launch intent, then waits for the loading dialog to close before reading the grid. They check
 * the names and white text the adapter renders from the served kategori.json. They also check that
 * a tap opens MenuActivity with the category as the "judul" extra, both when InterstitialAd
 * answers with no ad and when a shown ad is closed.
 */
package com.garbelio.twibbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KategoriActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    // The launcher loads kategori.json and shows each name in white.
    @Test
    public void launcherShowsCategories() throws Exception {
        Activity activity = Host.launch();
        Host.waitLoaded();
        RecyclerView grid = activity.findViewById(R.id.recKategori);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.txt_nama);
            assertEquals(Color.WHITE, name.getCurrentTextColor());
            names.add(name.getText().toString());
        }
        // The expected order is the row order of kategori.json, because KategoriActivity appends
        // the rows in the order they arrive.
        assertEquals(Arrays.asList("Ramadhan", "Kemerdekaan", "Wisuda", "Hari Guru"), names);
    }

    // A tap asks for the interstitial; none comes, so MenuActivity opens with the category.
    @Test
    public void tapOpensMenuWithCategory() throws Exception {
        Activity activity = Host.launch();
        Host.waitLoaded();
        RecyclerView grid = activity.findViewById(R.id.recKategori);
        // Child 2 is the third cell, "Wisuda" in the order asserted above.
        grid.getChildAt(2).performClick();
        // Runs the onAdFailedToLoad that InterstitialAd.loadAd posted. With no ad, the adapter
        // then starts MenuActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Wisuda", next.getStringExtra("judul"));
        // Checks that the launcher finished itself while opening MenuActivity.
        assertTrue(activity.isFinishing());
    }

    // A shown ad that is tapped, leaves the app and is closed opens MenuActivity once.
    @Test
    public void shownAdOpensMenuOnce() throws Exception {
        Activity activity = Host.launch();
        Host.waitLoaded();
        RecyclerView grid = activity.findViewById(R.id.recKategori);
        grid.getChildAt(2).performClick();
        // No idle runs before this, so the posted failed-load has not reached the listener, and
        // the shown-ad callbacks are the only path to the start.
        Host.clickAndCloseAd(grid.getAdapter());
        assertEquals("Wisuda", shadowOf(activity).getNextStartedActivity().getStringExtra("judul"));
        // getNextStartedActivity removes the intent it returns, so null on the second call proves
        // that exactly one activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
