/*
 * Starts the app through Host from its manifest launch intent and waits for the first loading
 * dialog to close. It then prints the activity's name and each category cell's text, and asserts
 * nothing.
 */
package com.garbelio.twibbon;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the manifest's launcher against the stand-in server and prints each category cell. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.reset();
        Activity activity = Host.launch();
        Host.waitLoaded();
        RecyclerView grid = activity.findViewById(R.id.recKategori);
        System.out.println(activity.getClass().getSimpleName() + " shows " + grid.getChildCount() + " categories:");
        // getChildCount counts only the cells laid out so far, so a long list may print fewer
        // names than it holds.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.txt_nama)).getText());
        }
    }
}
