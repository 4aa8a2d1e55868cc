// Stand-in for the Google Mobile Ads SDK (served nowhere here): the members the app calls.
// Unless a test hands in an ad as served, every load ends in a no-fill failure, delivered on the
// main thread as the SDK does.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static AdManagerInterstitialAd served;

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (served != null) {
                callback.onAdLoaded(served);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }
}
