/*
 * Shows a three-column grid of items fetched over Retrofit, with a banner ad, a text search, and
 * buttons to reload, go back to KategoriActivity and send a request email. onCreate starts
 * getTrending, whose response handler fills wallpaperArrayList for display and then calls getAll,
 * which fills allArrayList as the search source. When the launching intent carries a "judul"
 * extra, getAll replaces the grid with the items whose menu id contains that text. Both lists are
 * shared fields that the network callbacks append to, so each reload must clear them first.
 */
package com.garbelio.twibbon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.garbelio.twibbon.statis.ModelGarbelio;
import com.garbelio.twibbon.statis.GarbelioAdapter;
import com.garbelio.twibbon.utils.ArrayResponse;
import com.garbelio.twibbon.utils.BaseApiService;
import com.garbelio.twibbon.utils.UtilsApi;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuActivity extends AppCompatActivity {
    Context mContext;
    BaseApiService mApiService;
    RecyclerView recyclerView;
    /**
     * wallpaperArrayList backs whatever the grid currently shows. allArrayList holds the full
     * getAll result and is read only by the two filters, so a search finds nothing until getAll
     * has answered.
     */
    private ArrayList<ModelGarbelio> wallpaperArrayList, allArrayList;
    AdView mAdView;
    EditText editText_cari;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        mContext = this;

        wallpaperArrayList = new ArrayList<>();
        allArrayList = new ArrayList<>();

        mApiService = UtilsApi.getAPIService(mContext);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        editText_cari = findViewById(R.id.ed_cari);

        recyclerView = findViewById(R.id.recMenu);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        Button cari_btn = findViewById(R.id.button3);
        cari_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search builds a fresh list and a fresh adapter instead of changing the
                // shown one. The query is lowercased before a substring test against the stored
                // id, so typing "Cat" searches for "cat" and matches an id "wildcat" but not
                // "CATS".
                wallpaperArrayList = new ArrayList<>();
                for (int i = 0; i < allArrayList.size(); i ++){
                    if (allArrayList.get(i).getMenu_id().contains(editText_cari.getText().toString().toLowerCase())){
                        Log.e("DD",allArrayList.get(i).getMenu_id());
                        // Only the menu id and image are carried over; the other three fields
                        // become "1", the same values getTrending and getAll use.
                        wallpaperArrayList.add(new ModelGarbelio(allArrayList.get(i).getMenu_id(),"1","1","1", allArrayList.get(i).getImage()));
                    }
                }
                GarbelioAdapter garbelioAdapter = new GarbelioAdapter(wallpaperArrayList);
                recyclerView.setAdapter(garbelioAdapter);
            }
        });

        Button trending = findViewById(R.id.button4);
        trending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists must be emptied here because getTrending and getAll append to them;
                // without this each press would add the whole result again and show duplicates.
                wallpaperArrayList = new ArrayList<>();
                allArrayList = new ArrayList<>();
                getTrending();
            }
        });

        Button back = findViewById(R.id.button8);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMain = new Intent(MenuActivity.this, KategoriActivity.class);
                startActivity(goMain);
                // finish closes this activity so it is not left on the back stack beneath the new
                // KategoriActivity.
                finish();
            }
        });

        Button button6 = findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {new AlertDialog.Builder(mContext)
                    .setTitle("Request Garbelio")
                    .setMessage("Kamu Ingin Request Garbelio Lewat Email ?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Request Garbelio");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "Saya ingin request ");
                            emailIntent.setData(Uri.parse("mailto:request@twibbon.example"));
                            // Starting the intent only when some app resolves it avoids an
                            // ActivityNotFoundException on devices without an email client.
                            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(emailIntent);
                            }
                        }})
                    .setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_info).show();
            }
        });
        // First load on creation; getAll is chained from this request's response rather than
        // called here, so the two requests run one after the other.
        getTrending();
    }

    /**
     * Requests the trending list asynchronously behind a modal loading dialog that both callbacks
     * dismiss. Each entry's "Tags" becomes the menu id and its "Unit_Category_Name" becomes the
     * image passed to Glide; for example three JSON objects yield three grid cells.
     */
    public void getTrending(){
        final ProgressDialog progDialog = ProgressDialog.show(mContext, "",
                "Loading. Please wait...", true);
        progDialog.show();

        mApiService.getTrending().enqueue(new Callback<ArrayResponse>() {
            @Override
            public void onResponse(Call<ArrayResponse> call, Response<ArrayResponse> response) {
                if (response.isSuccessful()){
                    // A successful response with a count of zero or less leaves the grid as it was
                    // but still falls through to getAll below.
                    if (response.body().getCountData() > 0){
                        JsonArray jsonArray = response.body().getData();
                        for (int i = 0; i <jsonArray.size(); i++){
                            wallpaperArrayList.add(new ModelGarbelio(jsonArray.get(i).getAsJsonObject().get("Tags").getAsString(),"1","1","1", jsonArray.get(i).getAsJsonObject().get("Unit_Category_Name").getAsString()));
                        }
                        GarbelioAdapter garbelioAdapter = new GarbelioAdapter(wallpaperArrayList);
                        recyclerView.setAdapter(garbelioAdapter);
                        Log.e("Retrofit Get", "Jumlah data Kontak: " +
                                String.valueOf(jsonArray.size()));
                    }
                }
                progDialog.dismiss();
                // Because getAll is called here, it runs after every HTTP response, including
                // unsuccessful status codes, but not after onFailure, in which case the search
                // list stays empty.
                getAll();

            }

            @Override
            public void onFailure(Call<ArrayResponse> call, Throwable t) {
                progDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the full list into allArrayList, which both filters search. It runs after every
     * getTrending response, including the one from the trending button, so when a "judul" extra is
     * present the category result replaces the trending grid each time.
     */
    public void getAll(){
        final ProgressDialog progDialog = ProgressDialog.show(mContext, "",
                "Loading. Please wait...", true);
        progDialog.show();

        mApiService.getAll().enqueue(new Callback<ArrayResponse>() {
            @Override
            public void onResponse(Call<ArrayResponse> call, Response<ArrayResponse> response) {
                if (response.isSuccessful()){
                    if (response.body().getCountData() > 0){
                        JsonArray jsonArray = response.body().getData();
                        for (int i = 0; i <jsonArray.size(); i++){
                            allArrayList.add(new ModelGarbelio(jsonArray.get(i).getAsJsonObject().get("Tags").getAsString(),"1","1","1", jsonArray.get(i).getAsJsonObject().get("Unit_Category_Name").getAsString()));
                        }

                        // Filter by the category passed in from KategoriActivity
                        Intent intent = getIntent();
                        if (intent.getStringExtra("judul") != null){
                            Log.e("fd",intent.getStringExtra("judul"));
                            wallpaperArrayList = new ArrayList<>();
                            for (int i = 0; i < allArrayList.size(); i ++){
                                // Same substring test as the search button, with the extra's value
                                // lowercased; for example "Sport" matches ids containing "sport".
                                if (allArrayList.get(i).getMenu_id().contains(intent.getStringExtra("judul").toLowerCase())){
                                    Log.e("DD",allArrayList.get(i).getMenu_id());
                                    wallpaperArrayList.add(new ModelGarbelio(allArrayList.get(i).getMenu_id(),"1","1","1", allArrayList.get(i).getImage()));
                                }
                            }
                            GarbelioAdapter garbelioAdapter = new GarbelioAdapter(wallpaperArrayList);
                            recyclerView.setAdapter(garbelioAdapter);
                        }

                        Log.e("Retrofit Get", "Jumlah data Kontak: " +
                                String.valueOf(jsonArray.size()));
                    }
                }
                progDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayResponse> call, Throwable t) {
                progDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
