/*
 * Shows a splash screen that starts loading interstitial ad IDs and shows a progress bar for five
 * seconds. After that the bar is replaced by a start button, which opens EnableActivityNew and
 * closes this screen.
 */
package com.torvora.banglakeyboard.banglalanguage.viewss.activities_u;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster;
import com.torvora.banglakeyboard.banglalanguage.EnableActivityNew;
import com.torvora.banglakeyboard.banglalanguage.R;

public class SplashActivityNew extends AppCompatActivity {

    Button btn_start_splash;
    ProgressBar progressBar;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);
        progressBar = findViewById(R.id.progresBar);
        btn_start_splash = findViewById(R.id.btn_start_splash);
        progressBar.setVisibility(View.VISIBLE);
        btn_start_splash.setVisibility(View.GONE);
        // The ad ID fetch is wrapped so that any exception it throws is only logged, and the
        // splash flow still goes on to the timer and button setup.
        try {
            InterstitialMaster.getAdIDsFromFirebase(this, this);
        } catch (Exception e) {
            Log.d("Ads_", String.valueOf(e.getMessage()));
        }


        // The Handler is posted to the main looper, so the view swap runs on the UI thread after
        // 5000 ms. Until then the button is GONE and cannot be tapped.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                btn_start_splash.setVisibility(View.VISIBLE);
            }
        }, 5000);

        btn_start_splash.setOnClickListener(v -> {
            startActivity(new Intent(this, EnableActivityNew.class));
            // finish() takes the splash off the back stack, so pressing Back from the next screen
            // does not return here.
            finish();
        });

    }
}
