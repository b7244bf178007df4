/*
 * Second onboarding step. Once an interstitial ad has closed, the button opens the system input
 * method picker. The screen moves on as soon as the secure default input method setting names this
 * package. onCreate, onResume and onWindowFocusChanged each run the same check, and
 * redirectPending limits it to one redirect per instance, even when several callbacks see the
 * match. A native ad is loaded into a card container and destroyed in onDestroy.
 */
package com.torvora.banglakeyboard.banglalanguage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.ActionOnAdClosedListener;
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster;
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.NativeAds.AdsUtils;
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Second onboarding step. It asks the user to make this keyboard the current input method. Once it
 * is current, the user moves on to MainActivity.
 */
public class SwitchActivityNew extends AppCompatActivity {
    Button btn_switch_keyboard;
    /** The loaded native ad, destroyed with this screen. */
    NativeAd nativeAd;
    /**
     * Starts true and is cleared by the first redirect, so later callbacks that fire before the
     * screen is destroyed cannot start MainActivity a second time.
     */
    boolean redirectPending = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_new);
        btn_switch_keyboard = findViewById(R.id.btn_switch_keyboard);

        InterstitialMaster.load_interstitial(this, this);
        /** This is Native Ad Show */
        AdsUtils.loadNativeAd(this, 1, 0, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Kept so onDestroy can release it. A later callback replaces it.
                SwitchActivityNew.this.nativeAd = nativeAd;
                CardView native_container = findViewById(R.id.native_container);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_large, null);
                AdsUtils.native_ad_with_media(nativeAd, adView);
                // Clearing first keeps the container to a single ad view.
                native_container.removeAllViews();
                native_container.addView(adView);

            }
        });

        btn_switch_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialMaster.show_interstitial(SwitchActivityNew.this, new ActionOnAdClosedListener() {
                    @Override
                    public void ActionAfterAd() {
                        // Android 12 and later: show the picker after a short delay
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // The picker call is queued on the main looper and runs 150 ms after
                            // the ad-closed callback has returned. The null check covers
                            // getSystemService giving no manager.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager imeManager  = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    if (imeManager  != null) {
                                        imeManager.showInputMethodPicker();
                                    }
                                }
                            }, 150);
                        } else {
                            // On older versions the picker is shown at once, inside the callback.
                            InputMethodManager imeManager  = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (imeManager  != null) {
                                imeManager.showInputMethodPicker();
                            }

                        }
                    }
                });
            }
        });
        // If this keyboard is already the default, the screen finishes before the user can act on
        // it.
        redirectIfMyInputMethodIsDefault();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back to this window, for example when the picker closes, so a choice made
        // there is picked up here.
        redirectIfMyInputMethodIsDefault();
    }

    @Override
    protected void onResume() {
        super.onResume();
        redirectIfMyInputMethodIsDefault();
    }

    public void redirectIfMyInputMethodIsDefault(){
        // DEFAULT_INPUT_METHOD holds the current keyboard's component id, shaped like
        // "com.example/.ImeService". The match uses only the package part. It is null while no
        // keyboard is set as the default.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // Example: while another keyboard is the default, the id holds that keyboard's package,
        // the match fails and nothing happens. After this keyboard is chosen, the id contains our
        // package and the flag is true, so MainActivity starts and the flag becomes false. A
        // following onResume or focus callback then finds the flag false and does nothing.
        if (id != null && id.contains(getPackageName()) && redirectPending){
            startActivity(new Intent(this, MainActivity.class));
            finish();
            redirectPending = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The field is null if no ad loaded before the screen closed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
