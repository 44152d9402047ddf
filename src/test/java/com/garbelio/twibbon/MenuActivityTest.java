package com.garbelio.twibbon;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void showsTrending() throws Exception {
        MenuActivity activity = Robolectric.setupActivity(MenuActivity.class);
        Host.waitLoaded();
        RecyclerView grid = activity.findViewById(R.id.recMenu);
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
