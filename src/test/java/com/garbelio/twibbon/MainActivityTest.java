/*
 * Tests MainActivity on its own, built with an explicit intent rather than through the launcher.
 * The "judul" extra must become the title, and the "image" URL, served by ApiServer, must end up
 * as a bitmap in img_item.
 */
package com.garbelio.twibbon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The item's image comes from "image" and its judul is the title.
    @Test
    public void showsItem() throws Exception {
        Host.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("judul", "1")
                .putExtra("image", ApiServer.URL + "img/biru.png");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("1", activity.getTitle().toString());
        ImageView image = activity.findViewById(R.id.img_item);
        Host.waitUntil(() -> image.getDrawable() != null);
        // The pixel is read only after waitUntil has seen a drawable, because Glide decodes off
        // the main thread. The asserted colour is the top-left pixel the served file must have.
        assertEquals(Color.rgb(25, 118, 210), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
