package com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Holds the ad ids read from the Realtime Database and the one interstitial the screens share.
 */
public class InterstitialMaster {
    public static final String ADS_PATH = "ads";

    public static String admob_app_id;
    public static String admob_banner;
    public static String admob_interstitial;
    public static String admob_native;
    public static int ad_delay;

    private static InterstitialAd interstitialAd;

    /** Reads the AdsModel stored at ADS_PATH into the id fields, then loads the interstitial. */
    public static void getAdIDsFromFirebase(Context context, Activity activity) {
        FirebaseDatabase.getInstance().getReference(ADS_PATH).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdsModel model = snapshot.getValue(AdsModel.class);
                if (model != null) {
                    admob_app_id = model.admob_app_id;
                    admob_banner = model.admob_banner;
                    admob_interstitial = model.admob_interstitial;
                    admob_native = model.admob_native;
                    ad_delay = model.ad_delay;
                }
                load_interstitial(context, activity);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    public static void load_interstitial(Context context, Activity activity) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(admob_interstitial);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows a loaded interstitial and runs the action once it is closed, or at once when none is loaded. */
    public static void show_interstitial(Activity activity, ActionOnAdClosedListener listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    listener.ActionAfterAd();
                }
            });
            interstitialAd.show();
        } else {
            listener.ActionAfterAd();
        }
    }
}
