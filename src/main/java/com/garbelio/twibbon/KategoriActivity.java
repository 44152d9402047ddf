/*
 * Loads the category list once when the screen is created and shows it as a three-column grid.
 * onCreate builds the empty list and the API service first, because getKategori uses both at once.
 * getKategori shows a loading dialog and sends the request asynchronously. In the Retrofit
 * callback, which runs on the main thread, it turns each JSON row into a ModelGarbelio and hands
 * the finished list to a new GarbelioKategoriAdapter. The dialog closes on every outcome, and only
 * a transport failure shows a toast.
 */
package com.garbelio.twibbon;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.garbelio.twibbon.statis.GarbelioKategoriAdapter;
import com.garbelio.twibbon.statis.ModelGarbelio;
import com.garbelio.twibbon.utils.ArrayResponse;
import com.garbelio.twibbon.utils.BaseApiService;
import com.garbelio.twibbon.utils.UtilsApi;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: a grid of categories from getKategori. A tap opens MenuActivity filtered by the
 * category.
 */
public class KategoriActivity extends AppCompatActivity {
    Context mContext;
    BaseApiService mApiService;
    RecyclerView recyclerView;
    private ArrayList<ModelGarbelio> kategoriArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori);
        mContext = this;

        kategoriArrayList = new ArrayList<>();

        mApiService = UtilsApi.getAPIService(mContext);

        recyclerView = findViewById(R.id.recKategori);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        getKategori();
    }

    public void getKategori(){
        final ProgressDialog progDialog = ProgressDialog.show(mContext, "",
                "Loading. Please wait...", true);
        progDialog.show();

        mApiService.getKategori().enqueue(new Callback<ArrayResponse>() {
            @Override
            public void onResponse(Call<ArrayResponse> call, Response<ArrayResponse> response) {
                // A non-2xx response or a count of 0 sets no adapter and shows no toast, so the
                // grid stays empty and only the dialog closes.
                if (response.isSuccessful()){
                    if (response.body().getCountData() > 0){
                        JsonArray jsonArray = response.body().getData();
                        for (int i = 0; i <jsonArray.size(); i++){
                            // Every row must carry Tags and Unit_Category_Name as strings, because
                            // Gson's get returns null for a missing key. The three middle
                            // arguments are always "1".
                            kategoriArrayList.add(new ModelGarbelio(jsonArray.get(i).getAsJsonObject().get("Tags").getAsString(),"1","1","1", jsonArray.get(i).getAsJsonObject().get("Unit_Category_Name").getAsString()));
                        }
                        // The adapter is built once, after the loop, so the grid receives the
                        // whole list in one step rather than row by row.
                        GarbelioKategoriAdapter garbelioKategoriAdapter = new GarbelioKategoriAdapter(kategoriArrayList);
                        recyclerView.setAdapter(garbelioKategoriAdapter);
                    }
                }
                progDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayResponse> call, Throwable t) {
                // onFailure covers transport errors. Its toast shows Throwable.toString, so an
                // IOException with the message "No Internet Connection" appears as
                // "java.io.IOException: No Internet Connection".
                progDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
