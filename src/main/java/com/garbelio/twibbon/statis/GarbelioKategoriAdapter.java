/*
 * Shows category names as white text on randomly coloured cards for a RecyclerView. Every tap
 * loads and shows an interstitial through showInter. Once the ad is closed, clicked, leaves the
 * app or fails to load, MenuActivity starts with the category's menu id as its "judul" extra and
 * the hosting activity finishes. The cast to KategoriActivity in the listener requires this
 * adapter to be shown inside that activity; any other host would throw ClassCastException at
 * navigation.
 */
package com.garbelio.twibbon.statis;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.garbelio.twibbon.KategoriActivity;
import com.garbelio.twibbon.MenuActivity;
import com.garbelio.twibbon.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GarbelioKategoriAdapter extends RecyclerView.Adapter<GarbelioKategoriAdapter.InboxViewHolder> {
    private List<ModelGarbelio> dataList;
    private ArrayList<ModelGarbelio> arraylist;
    Context context;

    public GarbelioKategoriAdapter(List<ModelGarbelio> dataList) {
        this.dataList = dataList;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(dataList);
    }

    @Override
    public GarbelioKategoriAdapter.InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        context = parent.getContext();
        View convertView = inflater.inflate(R.layout.item_menu_kategori, parent, false);
        // Each new holder replaces the shared interstitial that showInter uses, as in
        // GarbelioAdapter.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.inter));
        return new GarbelioKategoriAdapter.InboxViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final GarbelioKategoriAdapter.InboxViewHolder holder, final int position) {

        // The menu id serves both as the card label and as the filter text handed on to
        // MenuActivity.
        ModelGarbelio dataListReport = dataList.get(position);

        holder.textView.setText(dataListReport.getMenu_id());
        holder.textView.setTextColor(Color.WHITE);
        // A new colour is chosen on every bind, so a card's background changes when it is scrolled
        // off and bound again.
        holder.constraintLayout.setBackgroundColor(getRandomColor());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Unlike GarbelioAdapter there is no tap counter: every tap goes through the
                    // ad, and navigation waits for one of the listener callbacks.
                    showInter(dataListReport.getMenu_id());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    public class InboxViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TextView textView;
        CardView cardView;
        int color;
        public InboxViewHolder(View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.constraint);
            textView = itemView.findViewById(R.id.txt_nama);
            cardView = itemView.findViewById(R.id.cardKlik);
            Random rnd = new Random();
            color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        }
    }
    /**
     * Picks a hue from 0 to 358 degrees with full saturation and value, at alpha 150 of 255, about
     * 59 percent opaque; for example hue 120 gives a bright green at that alpha. A new
     * SecureRandom is made on every call.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(150, new float[]{
                rgen.nextInt(359), 1, 1
        });
    }
    private InterstitialAd mInterstitialAd;
    /**
     * Loads the ad with a loading dialog, which closes when the ad opens or fails to load, then
     * navigates once, at the first of close, click, leaving the app, or load failure.
     */
    private void showInter(String judul){
        final ProgressDialog progDialog = ProgressDialog.show(context, "",
                "Loading. Please wait...", true);
        progDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            // Per-listener flag, so close, click and leave together start MenuActivity at most
            // once per showInter call; load failure navigates without checking it.
            private boolean opened;

            @Override
            public void onAdLoaded() {
                Log.e("ADS", "LOAD");
                // If isLoaded is false here, nothing else happens until another callback fires, so
                // the dialog can stay up.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                progDialog.dismiss();
                // Finishing KategoriActivity right after starting MenuActivity removes it from the
                // back stack; MenuActivity's back button starts a new one instead.
                Intent intent = new Intent(context, MenuActivity.class);
                intent.putExtra("judul", judul);
                context.startActivity(intent);
                ((KategoriActivity)context).finish();
                Log.e("ADS", errorCode.toString());
            }

            @Override
            public void onAdOpened() {
                progDialog.dismiss();
                Log.e("ADS", "OPEN");
            }

            @Override
            public void onAdClicked() {
                if (opened) {
                    return;
                }
                opened = true;
                Intent intent = new Intent(context, MenuActivity.class);
                intent.putExtra("judul", judul);
                context.startActivity(intent);
                ((KategoriActivity)context).finish();
                Log.e("ADS", "CLICK");
            }

            @Override
            public void onAdLeftApplication() {
                if (opened) {
                    return;
                }
                opened = true;
                Intent intent = new Intent(context, MenuActivity.class);
                intent.putExtra("judul", judul);
                context.startActivity(intent);
                ((KategoriActivity)context).finish();
                Log.e("ADS", "LEFT");
            }

            @Override
            public void onAdClosed() {
                if (opened) {
                    return;
                }
                opened = true;
                Intent intent = new Intent(context, MenuActivity.class);
                intent.putExtra("judul", judul);
                context.startActivity(intent);
                ((KategoriActivity)context).finish();
            }
        });
    }
}
