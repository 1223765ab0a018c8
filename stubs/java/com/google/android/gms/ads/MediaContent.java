/*
 * Stand-in for the ad SDK's media content of a native ad (an ad service, not rebuilt): only the
 * main image that the ad cells read.
 */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
