/*
 * Displays one item whose title and image URL both arrive as intent extras, and makes no API call
 * of its own.
 */
package com.garbelio.twibbon;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the item that GarbelioAdapter opened: its image from the "image" extra and its "judul" as
 * the title.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(getIntent().getStringExtra("judul"));

        ImageView imageView = findViewById(R.id.img_item);
        // Glide loads the URL asynchronously, so the image appears only after onCreate has
        // returned.
        Glide.with(this)
                .load(getIntent().getStringExtra("image"))
                .into(imageView);
    }
}
