// Stand-in for the Google Mobile Ads SDK (served nowhere here): the members the app calls.
// The app only declares a field of it.
package com.google.android.gms.ads;

public class AdView {
}
