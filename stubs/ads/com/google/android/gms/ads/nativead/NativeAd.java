// Stand-in for the Google Mobile Ads SDK (served nowhere here): the members the app calls.
// No ad is ever loaded, so there is no instance of it.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
