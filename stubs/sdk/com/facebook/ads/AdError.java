// Stand-in for the Facebook Audience Network SDK (an ad service no reachable registry serves): fetches nothing.
package com.facebook.ads;

/**
 * No code or message here, unlike the SDK's AdError.
 */
public class AdError {
}
