/*
 * Loads native ads and binds them into a NativeAdView layout. loadNativeAd reads the unit id from
 * InterstitialMaster.admob_native and hands each loaded ad to the caller's listener. One of the
 * two binders then fills that ad into the layout by resource id and hides views whose asset is
 * missing. It registers the ad with the view and makes the view visible. The media variant also
 * wires a MediaView and crops images placed in it.
 */
package com.torvora.banglakeyboard.banglalanguage.AdsPackage.NativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster;
import com.torvora.banglakeyboard.banglalanguage.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdsUtils {

    public static void loadNativeAd(Context context, int number, int adChoicesPlacement,
                             NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener){

        // The unit id is read at call time, so InterstitialMaster.admob_native must already hold a
        // value when this runs.
        AdLoader adLoader = new AdLoader.Builder( context, InterstitialMaster.admob_native)
                .forNativeAd(onNativeAdLoadedListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(adChoicesPlacement)
                        .build()
                )
                .build();

        // Requests up to number ads in one call; the listener fires once for each ad that actually
        // loads.
        adLoader.loadAds(new AdRequest.Builder().build(), number);

    }

    /**
     * adView must contain ad_headline, ad_app_icon, ad_body, ad_call_to_action and ad_media; a
     * missing id makes findViewById return null and the later calls throw.
     */
    public static void native_ad_with_media(NativeAd nativeAd, NativeAdView adView) {

        TextView bigAdHeadline = adView.findViewById(R.id.ad_headline);
        ImageView appIcon = adView.findViewById(R.id.ad_app_icon);
        TextView bodyText = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        bigAdHeadline.setText(nativeAd.getHeadline());

        // Registering the MediaView lets the SDK render the ad's main image or video inside it.
        adView.setMediaView(mediaView);

        // When the SDK inserts an ImageView into the media area, CENTER_CROP fills the frame and
        // trims overflow; other child types keep their default scaling.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if(child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        // GONE collapses the body's space rather than leaving a blank gap.
        if (nativeAd.getBody() != null) {
            bodyText.setText(nativeAd.getBody());
        }else {
            bodyText.setVisibility(View.GONE);
        }

        if (nativeAd.getIcon() == null) {
            appIcon.setVisibility(View.GONE);
        }else {
            // Setting VISIBLE explicitly restores an icon hidden by an earlier ad when the same
            // view is reused.
            appIcon.setVisibility(View.VISIBLE);
            appIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.GONE);
        }else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
            // The button becomes the ad's click target only when the ad supplies call-to-action
            // text.
            adView.setCallToActionView(callToAction);
        }

        // Runs after all asset views are registered, so the SDK attaches its tracking to the
        // finished view.
        adView.setNativeAd(nativeAd);

        adView.setVisibility(View.VISIBLE);

    }

    /**
     * Same binding as the media variant, but the layout needs only the headline, icon, body and
     * call-to-action views.
     */
    public static void native_ad_without_media(NativeAd nativeAd, NativeAdView nativeAdView) {

        TextView headingText = nativeAdView.findViewById(R.id.ad_headline);
        ImageView appIcon = nativeAdView.findViewById(R.id.ad_app_icon);
        TextView body = nativeAdView.findViewById(R.id.ad_body);
        Button callToAction = nativeAdView.findViewById(R.id.ad_call_to_action);

        headingText.setText(nativeAd.getHeadline());

        if (nativeAd.getBody() != null){
            body.setText(nativeAd.getBody());
        }else {
            body.setVisibility(View.GONE);
        }

        if (nativeAd.getIcon() == null){
            appIcon.setVisibility(View.GONE);
        }else {
            appIcon.setVisibility(View.VISIBLE);
            appIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getCallToAction() == null){
            callToAction.setVisibility(View.GONE);
        }else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
            // Registers the button as the click target only when call-to-action text exists.
            nativeAdView.setCallToActionView(callToAction);
        }

        // Binding the ad last, then showing the view, keeps an unfilled layout from appearing.
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(View.VISIBLE);

    }
}
