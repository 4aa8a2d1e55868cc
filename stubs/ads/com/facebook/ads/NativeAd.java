// Stand-in for the Audience Network SDK (served nowhere here): the members the app calls.
// The app makes one but never loads it.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }
}
