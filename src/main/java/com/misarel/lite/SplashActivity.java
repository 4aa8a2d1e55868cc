/*
 * Shows a splash screen with a progress bar while it fetches the latest news from a server, then
 * hands that list to MainActivity. onCreate starts a background lookup of the device advertising
 * ID, which is only logged. It builds a request body by turning an API object into JSON, adding
 * method_name get_latest and Base64-encoding the text. With no active network it shows a
 * Retry/Exit dialog. Otherwise it starts the getLatest download and a counter thread together.
 * When the counter reaches 100 it passes mListItem along as it stands at that moment.
 */
package com.misarel.lite;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.misarel.lite.item.ItemLatest;
import com.misarel.lite.utils.API;
import com.misarel.lite.utils.JsonUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Filled by getLatest.onPostExecute on the main thread; null entries mark ad slots for the
     * adapter.
     */
    ArrayList<ItemLatest> mListItem;
    MyApplication App;
    private ProgressBar progressBar;
    /**
     * Written only by the counter thread; each step copies it into status so the posted runnable
     * sees that step's value, not a later one.
     */
    private int progressStatus = 0;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mListItem = new ArrayList<>();
        App = MyApplication.getAppInstance();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Any of the three caught failures leaves idInfo null, so the task returns null
                // and onPostExecute logs "null".
                AdvertisingIdClient.Info idInfo = null;
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {

                } catch (GooglePlayServicesRepairableException e) {
                } catch (IOException e) {
                }

                if (idInfo == null) {
                    return null;
                }
                String advertId = idInfo.getId();

                Log.d("DEVICE_ID", advertId);
                return advertId;
            }

            @Override
            protected void onPostExecute(String advertId) {
                //This is the advertisement ID
                Log.i("My Aid", "DEVICE_ID Access token retrieved:" + advertId);
            }
        }.execute();

        progressBar = findViewById(R.id.progressBar);
        Drawable draw = progressBar.getIndeterminateDrawable();
        // MULTIPLY combines the drawable's own colours with the given colour to tint the spinner.
        draw.setColorFilter(Color.parseColor("#80DAEB"), PorterDuff.Mode.MULTIPLY);

        // Only a warning toast; the flow goes on, and the isNetworkAvailable check below decides
        // between the dialog and loading.
        if (!isNetworkConnectionAvailable()) {
            Toast.makeText(this, "Check your network connection", Toast.LENGTH_SHORT).show();
        }

        API api = new API();
        Gson gson = new Gson();
        // toJsonTree turns the API object's fields into a JSON tree, which is cast to JsonObject
        // so method_name can be added beside them.
        JsonObject object = (JsonObject) gson.toJsonTree(api);
        object.addProperty("method_name", "get_latest");

        // isNetworkAvailable only asks whether an active network exists, not whether it is
        // connected, so a present but disconnected network still takes the loading branch.
        if (isNetworkAvailable() == false) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage("Internet not available, Cross check your internet connectivity and try again");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Retry finishes this activity and restarts it with the same intent, so all of
                    // onCreate runs again, including a new network check.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            });
            dialogBuilder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    onBackPressed();
                }
            });
            AlertDialog alert = dialogBuilder.create();
            alert.show();
        } else {
            // NO_WRAP keeps the Base64 text on one line; the server URL from resources reaches
            // doInBackground as strings[0].
            new getLatest(Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP))
                    .execute(getString(R.string.server_url));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 100 steps with a 25 ms sleep each give roughly 2.5 seconds before status
                    // reaches 100, whether or not the download has finished.
                    while (progressStatus < 100) {
                        progressStatus += 1;
                        final int status = progressStatus;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(status);
                                // Without a network at 100, the splash starts again (and offers Retry).
                                if (status == 100 && isNetworkConnectionAvailable()) {
                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                    // If the response has not arrived by now, the list passed on
                                    // is empty; if it arrives later it fills a list this activity
                                    // no longer forwards.
                                    intent.putParcelableArrayListExtra("list", mListItem);
                                    startActivity(intent);
                                    finish();
                                } else if (status == 100) {
                                    recreate();
                                }
                            }
                        });
                        try {
                            Thread.sleep(25);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Returns true when the active network is connected or still connecting, and false when there
     * is no active network at all.
     */
    boolean isNetworkConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = cm.getActiveNetworkInfo();
        if (nwInfo != null && nwInfo.isConnected())
            return true;
        return nwInfo != null && nwInfo.getState() == NetworkInfo.State.CONNECTING;
    }

    @SuppressLint("StaticFieldLeak")
    private class getLatest extends AsyncTask<String, Void, String> {
        String base64;

        private getLatest(String base64) {
            this.base64 = base64;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // The result goes to onPostExecute on the main thread, where a null or empty string
            // skips parsing.
            return JsonUtils.getJSONString(strings[0], base64);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty response leaves mListItem unchanged, so MainActivity may receive an
            // empty list.
            if (s != null && s.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(s);
                    // The response must be an object with a NEWS_APP array, and each element must
                    // have every key read below; a missing key throws JSONException, which stops
                    // the loop and keeps the items added so far.
                    JSONArray jsonArray = mainJson.getJSONArray("NEWS_APP");
                    Log.e("json", "array = " + jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject objJson = jsonArray.getJSONObject(i);

                        ItemLatest objItem = new ItemLatest();
                        objItem.setNewsId(objJson.getString("id"));
                        objItem.setNewsTitle(objJson.getString("news_title"));
                        objItem.setNewsImage(objJson.getString("news_image_b"));
                        objItem.setNewsDesc(objJson.getString("news_description"));
                        objItem.setNewsDate(objJson.getString("news_date"));
                        objItem.setNewsView(objJson.getString("news_views"));
                        objItem.setNewsLink(objJson.getString("news_link"));
                        objItem.setNewsType(objJson.getString("news_type"));
                        objItem.setNewsVideoId(objJson.getString("video_id"));
                        objItem.setAdType(objJson.getString("adtype"));
                        objItem.setAdAppId(objJson.getString("adappid"));
                        objItem.setNativeId(objJson.getString("nativeid"));
                        objItem.setPopupId(objJson.getString("popupid"));
                        objItem.setBannerId(objJson.getString("bannerid"));

                        // every fourth position gets a null placeholder for an ad row
                        if (i > 0 && i % 4 == 0) {
                            mListItem.add(null);
                        }
                        // Example: ten items give twelve entries, item0 to item3, null, item4 to
                        // item7, null, item8, item9, because nulls are added only at i = 4 and i =
                        // 8.
                        mListItem.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
