/*
 * Binds ModelGarbelio items to image cards for a RecyclerView, loading each image with Glide.
 * Tapping a card opens MainActivity with the item's judul and image as extras, except that every
 * third tap per adapter instance first loads an interstitial through showInter and navigates from
 * its listener. context and mInterstitialAd are set only in onCreateViewHolder, so binding and
 * showInter rely on a holder having been created first, which RecyclerView does before any bind or
 * click.
 */
package com.garbelio.twibbon.statis;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.garbelio.twibbon.MainActivity;
import com.garbelio.twibbon.R;

import java.util.ArrayList;
import java.util.List;

public class GarbelioAdapter extends RecyclerView.Adapter<GarbelioAdapter.InboxViewHolder> {
    /**
     * dataList is held by reference, not copied, so getItemCount and binding read the caller's
     * list directly.
     */
    private List<ModelGarbelio> dataList;
    private ArrayList<ModelGarbelio> arraylist;
    Context context;

    public GarbelioAdapter(List<ModelGarbelio> dataList) {
        this.dataList = dataList;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(dataList);
    }

    @Override
    public GarbelioAdapter.InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        context = parent.getContext();
        View convertView = inflater.inflate(R.layout.item_menu, parent, false);
        // Each created holder replaces the shared interstitial, so showInter always uses the one
        // made for the most recently created holder; its ad unit id comes from the string resource
        // R.string.inter.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.inter));
        return new GarbelioAdapter.InboxViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final GarbelioAdapter.InboxViewHolder holder, final int position) {

        ModelGarbelio dataListReport = dataList.get(position);

        // Glide resizes the image to 600 by 200 pixels and shows the search icon until it arrives;
        // a reused holder's earlier load into the same ImageView is replaced by this one.
        Glide.with(context)
                .load(dataListReport.getImage())
                .apply(new RequestOptions().override(600, 200))
                .placeholder(R.drawable.ic_baseline_search_24)
                .into(holder.imageView);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every third click shows an interstitial before opening the item
                if (iklanMuncul ==3 ){
                    iklanMuncul = 1;
                    showInter(dataListReport.getJudul(), dataListReport.getImage());
                }else {
                    iklanMuncul = iklanMuncul +1;
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("judul", dataListReport.getJudul());
                    intent.putExtra("image", dataListReport.getImage());
                    context.startActivity(intent);
                }
            }
        });

    }
    /**
     * Tap counter in the range 1 to 3, shared by all cards of this adapter; a new adapter starts
     * it at 1 again, and MenuActivity creates a new adapter on every search and load.
     */
    int iklanMuncul = 1;

    @Override
    public int getItemCount() {
        // A null list gives a count of zero, so the grid shows empty instead of throwing.
        return dataList != null ? dataList.size() : 0;
    }


    public class InboxViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;

        public InboxViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_prize);
            cardView = itemView.findViewById(R.id.cardKlik);
        }
    }
    private InterstitialAd mInterstitialAd;
    /**
     * Shows a loading dialog and loads the ad. MainActivity opens once, at the first of the ad
     * being clicked, leaving the app, closing or failing to load.
     */
    private void showInter(String judul, String image){
        // The dialog is dismissed by whichever listener callback comes first among load, failure,
        // open, click, leaving the app and close.
        final ProgressDialog progDialog = ProgressDialog.show(context, "",
                "Loading. Please wait...", true);
        progDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // opened belongs to this listener, so each showInter call can start MainActivity at most
        // once through click, leave and close; onAdFailedToLoad navigates without checking it.
        mInterstitialAd.setAdListener(new AdListener() {
            private boolean opened;

            @Override
            public void onAdLoaded() {
                Log.e("ADS", "LOAD");
                // The dialog is dismissed here only when the ad can be shown; otherwise it stays
                // up until another callback fires.
                if (mInterstitialAd.isLoaded()) {
                    progDialog.dismiss();
                    mInterstitialAd.show();

                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                progDialog.dismiss();
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("judul", judul);
                intent.putExtra("image", image);
                context.startActivity(intent);
                Log.e("ADS", errorCode.toString());
            }

            @Override
            public void onAdOpened() {
                progDialog.dismiss();
                Log.e("ADS", "OPEN");
            }

            @Override
            public void onAdClicked() {
                progDialog.dismiss();
                if (opened) {
                    return;
                }
                opened = true;
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("judul", judul);
                intent.putExtra("image", image);
                context.startActivity(intent);
                Log.e("ADS", "CLICK");
            }

            @Override
            public void onAdLeftApplication() {
                progDialog.dismiss();
                if (opened) {
                    return;
                }
                opened = true;
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("judul", judul);
                intent.putExtra("image", image);
                context.startActivity(intent);
                Log.e("ADS", "LEFT");
            }

            @Override
            public void onAdClosed() {
                progDialog.dismiss();
                if (opened) {
                    return;
                }
                opened = true;
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("judul", judul);
                intent.putExtra("image", image);
                context.startActivity(intent);
            }
        });
    }
}
