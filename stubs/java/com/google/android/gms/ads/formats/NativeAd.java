/*
 * Stand-in for the ad SDK's native ad base (an ad service, not rebuilt): the image type the ad
 * cells read. The stand-in loads no ads.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
