/*
 * Launcher screen that fetches remote ad settings, shows an optional banner, and hands off to the
 * game activity when the play button is pressed. onCreate starts a Volley GET whose response fills
 * static fields on Ember and then calls loadAd, so a banner can appear only after that response
 * arrives. The play button compares the running package name with appID: a match shows a
 * full-screen ad through AdAdmob and starts MainActivity, and any other name closes the task's
 * activities. The request queue created in loadUrlData is stopped in onDestroy.
 */
package com.unity3d.player;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.mojang.minecraftpe.MainActivity;
import com.unity3d.myadmob.AdAdmob;
import com.unity3d.myadmob.Ember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Starter extends AppCompatActivity {
    private static final String TAG = "StarterActivity";
    private AdView adView;
    private RelativeLayout layAds;
    private RequestQueue requestQueue;
    /**
     * Expected package name, compared with getPackageName() when play is pressed.
     */
    private String appID = "com.angindev.indocraft5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.angindev.indocraft5.R.layout.activity_starter);

        FirebaseApp.initializeApp(this);

        // The fetch is asynchronous, so onCreate goes on at once and the play button works before
        // any ad settings have arrived.
        loadUrlData();

        setupButton(com.angindev.indocraft5.R.id.play_game, v -> {
            if (!getPackageName().equals(appID)) {
                // Jika nama paket berbeda dengan appID, keluar dari aplikasi
                exitApp();
            } else {
                enterGame(v);
            }
        });
    }

    public void enterGame(View view) {
        startGame();
    }

    private void startGame() {
        // The full-screen ad is requested with this activity before MainActivity starts and this
        // screen finishes.
        new AdAdmob(this).FullscreenAd(this);
        Intent intent = new Intent(Starter.this, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new copy,
        // and startActivityIfNeeded launches only when a new instance is needed for the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityIfNeeded(intent, 0);
        // Finishing removes the launcher from the back stack, so Back from the game does not
        // return to this screen.
        finish();
    }

    /**
     * On API 23 and above this returns the current grant state; when the permission is missing it
     * also starts a request with code 1, whose answer arrives later in onRequestPermissionsResult.
     * Below 23 the install-time grant applies, so it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v(TAG, "Permission is granted by default for SDK < 23");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request in isStoragePermissionGranted. An empty grantResults array,
        // as on a cancelled request, counts as denied, and a denial closes this screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission: " + permissions[0] + " was granted");
            } else {
                Log.v(TAG, "Permission: " + permissions[0] + " was denied");
                Toast.makeText(this, "Storage permission is required to proceed", Toast.LENGTH_SHORT).show();
                finish(); // Tutup activity jika tidak ada izin
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is assigned in loadUrlData during onCreate, so it is set here. Stopping it
        // halts the queue's dispatchers, so no further requests run after the activity is gone.
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        // The base handling finishes the activity by default, so the toast appears while the
        // screen closes.
        super.onBackPressed();
        Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
    }

    /**
     * When the layout has no view with this id, nothing is wired and no error is raised.
     */
    private void setupButton(int id, View.OnClickListener listener) {
        Button button = findViewById(id);
        if (button != null) button.setOnClickListener(listener);
    }

    /**
     * The body must be a JSON object holding a "Koki" array. Each element overwrites the same
     * Ember fields and calls loadAd, so with two elements the second one's values remain and
     * loadAd runs twice, adding a banner each time the status is "on".
     */
    private void loadUrlData() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Ember.URL_JSON,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArrayKoki = jsonObject.getJSONArray("Koki");

                        for (int i = 0; i < jsonArrayKoki.length(); i++) {
                            JSONObject interstitialObject = jsonArrayKoki.getJSONObject(i);

                            // Keys that are missing become the empty string through the ""
                            // fallback.
                            Ember.AdmobIntersSatu = interstitialObject.optString("admob_intersatu", "");
                            Ember.AdmobIntersDua = interstitialObject.optString("admob_intersdua", "");
                            Ember.AdmobIntersTiga = interstitialObject.optString("admob_interstiga", "");
                            Ember.AdmobBannerSatu = interstitialObject.optString("admob_banner", "");
                            // optLong without a fallback yields 0 when the key is missing or not
                            // numeric.
                            Ember.DetikIntersDua = interstitialObject.optLong("mildetik_intersdua");
                            Ember.DetikIntersTiga = interstitialObject.optLong("mildetik_interstiga");
                            Ember.InterStatus = interstitialObject.optString("interstatusadmob", "");
                            Ember.InterStatusLovin = interstitialObject.optString("interstatuslovin", "");
                            Ember.BANNER_STATUS = interstitialObject.optString("bannerstatus", "");

                            Log.d("test123", "Fetched banner ID: " + Ember.AdmobIntersSatu);
                            Log.d("test123", "Fetched banner ID: " + Ember.AdmobIntersDua);
                            Log.d("test123", "Fetched banner ID: " + Ember.AdmobIntersTiga);
                            Log.d("test123", "Fetched banner ID: " + Ember.AdmobBannerSatu);
                            Log.d("test123 Detik", String.valueOf(Ember.DetikIntersDua));
                            Log.d("test123 Detik", String.valueOf(Ember.DetikIntersTiga));
                            Log.d("test123 interadmob", Ember.InterStatus);
                            Log.d("test123 interlovin", Ember.InterStatusLovin);
                            Log.d("test123 banner", Ember.BANNER_STATUS);

                            loadAd();
                        }
                    } catch (JSONException e) {
                        Log.e("test123", "JSON error: " + e.getMessage());
                    }
                },
                error -> {
                    // On a network or HTTP failure the Ember fields keep their previous values and
                    // no banner is added.
                    Log.e("test123", "Volley error: " + error.getMessage());
                    Toast.makeText(getApplicationContext(), "Check Internet Connection: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                });

        // The queue is created after the request is built and before it is added; onDestroy stops
        // this same queue.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    private void loadAd() {
        // Only the exact string "on" shows a banner, so the "" fallback for a missing key leaves
        // it off.
        if (Ember.BANNER_STATUS.equals("on")) {
            RelativeLayout layAds = findViewById(com.angindev.indocraft5.R.id.layAds);
            AdView bannerAd = new AdView(this);
            // A generated id keeps each added banner distinct inside layAds.
            bannerAd.setId(View.generateViewId());
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId(Ember.AdmobBannerSatu);
            layAds.addView(bannerAd);

            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading runs asynchronously, and since the view is already in the layout, the banner
            // shows once an ad is delivered.
            bannerAd.loadAd(adRequest);
        }
    }

    // Metode untuk keluar dari aplikasi
    private void exitApp() {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity, not just this screen.
        finishAffinity(); // Menutup semua aktivitas yang berhubungan dengan aplikasi
    }
}
