// Stand-in for the Google Mobile Ads SDK (an ad service no reachable registry serves): fetches nothing.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
