/*
 * First onboarding step, a screen whose button, once an interstitial ad has closed, opens the
 * system input method settings so the user can enable this keyboard. A native ad is loaded into a
 * card container and kept in a field so that onDestroy can release it. Both onResume and
 * onWindowFocusChanged check whether the list of enabled input methods mentions this app's
 * package. Once it does, the screen starts SwitchActivityNew and finishes itself.
 */
package com.torvora.banglakeyboard.banglalanguage;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.ActionOnAdClosedListener;
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster;
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.NativeAds.AdsUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class EnableActivityNew extends AppCompatActivity {
        Button btn_enable_keyboard;
        /** The loaded native ad, destroyed with this screen. */
        NativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_new);
        btn_enable_keyboard = findViewById(R.id.btn_enable_keyboard);

        // Loading starts as the screen is created, well before the button click calls
        // show_interstitial.
        InterstitialMaster.load_interstitial(this, this);
        /** This is Native Ad Show */
        AdsUtils.loadNativeAd(this, 1, 0, new NativeAd.OnNativeAdLoadedListener() {
           @Override
           public void onNativeAdLoaded(NativeAd nativeAd) {
               // Kept in the field so onDestroy can destroy it. A later callback overwrites it.
               EnableActivityNew.this.nativeAd = nativeAd;
               CardView native_container = findViewById(R.id.native_container);
               NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_large, null);
               AdsUtils.native_ad_with_media(nativeAd, adView);
               // Clearing first means a repeat callback replaces the ad view instead of stacking a
               // second one.
               native_container.removeAllViews();
               native_container.addView(adView);

           }
       });

       btn_enable_keyboard.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               InterstitialMaster.show_interstitial(EnableActivityNew.this, new ActionOnAdClosedListener() {
                   @Override
                   public void ActionAfterAd() {
                       // This runs only from ActionAfterAd, so the settings screen opens after the
                       // ad listener fires. FLAG_ACTIVITY_NEW_TASK opens settings in its own task.
                       Toast.makeText(EnableActivityNew.this, R.string.selections, Toast.LENGTH_SHORT).show();
                       Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       startActivity(intent);
                   }
               });
           }
       });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // check if input method is enabled, unless onResume has already moved on
        if(hasFocus && !isFinishing() && imm.getEnabledInputMethodList().toString().contains(getPackageName())){
            startActivity(new Intent(EnableActivityNew.this, SwitchActivityNew.class));
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // check if input method is enabled
        if(imm.getEnabledInputMethodList().toString().contains(getPackageName())){
            startActivity(new Intent(EnableActivityNew.this, SwitchActivityNew.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The field is null if this screen closes before any ad loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
