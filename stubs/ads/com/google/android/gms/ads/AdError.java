// Stand-in for the Google Mobile Ads SDK (served nowhere here): the members the app calls.
package com.google.android.gms.ads;

public class AdError {
}
