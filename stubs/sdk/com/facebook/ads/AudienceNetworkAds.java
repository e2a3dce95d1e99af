// Stand-in for the Facebook Audience Network SDK (an ad service no reachable registry serves): fetches nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike the SDK's initialize.
     */
    public static void initialize(Context context) {
    }
}
