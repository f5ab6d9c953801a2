// Stand-in for the Facebook Audience Network SDK, which no registry serves here: no ad service is reached.
package com.facebook.ads;

/**
 * Empty here; the SDK class loads and shows native banner ads.
 */
public class NativeBannerAd {
}
