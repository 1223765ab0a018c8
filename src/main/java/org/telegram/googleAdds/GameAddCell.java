/*
 * Shows one native ad as a small tile: a rounded picture, a bold headline of up to two lines
 * beneath it, and an "Ad" badge in the top-left corner. All three are children of a
 * UnifiedNativeAdView that fills the cell. setAdd fills the picture and headline from a
 * UnifiedNativeAd and then binds the ad to the ad view. Because setAdd resets the picture before
 * filling it, the same cell can be bound to one ad after another.
 */
package org.telegram.googleAdds;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class GameAddCell extends FrameLayout {
    private BackupImageView imageView;
    private UnifiedNativeAdView unifiedNativeAdView;
    private TextView textView;
    /**
     * Set once when the class loads, using the display density at that time; onMeasure uses it as
     * the tile's exact width.
     */
    private static int attachItemSize = AndroidUtilities.dp(120f);

    public GameAddCell(Context context) {
        super(context);
        // View.setPadding takes raw pixels, so this is 8 px on each side, not 8 dp.
        setPadding(8, 8, 8, 8);
        unifiedNativeAdView = new UnifiedNativeAdView(context);
        addView(unifiedNativeAdView, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        imageView = new BackupImageView(context);
        imageView.setRoundRadius(15);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageDrawable(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 1, AndroidUtilities.dp(25)));
        }
        unifiedNativeAdView.addView(imageView, LayoutHelper.createFrame(100, 100, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 12, 0, 0));
        textView = new TextView(context);
        textView.setMaxLines(2);
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/roboto_bold.ttf"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setLineSpacing(-AndroidUtilities.dp(2f), 1.0f);
        // The headline starts 114 dp down: the 12 dp top margin, plus the 100 dp picture, plus a 2
        // dp gap.
        unifiedNativeAdView.addView(textView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 114, 0, 0));

        TextView badge = new TextView(context);
        badge.setTextSize(12);
        badge.setTextColor(Theme.getColor(Theme.key_dialogBadgeText));
        badge.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(4), Theme.getColor(Theme.key_dialogBadgeBackground)));
        badge.setText("Ad");
        badge.setPadding(4,4,4,4);
        badge.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        unifiedNativeAdView.addView(badge,LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP,8,8,0,0));
        // The whole ad view is registered as the call-to-action, so a tap anywhere on the tile
        // counts as an ad click.
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView);
    }


    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always exactly attachItemSize; the height is whatever the children need,
        // capped at 200 dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(attachItemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(200), MeasureSpec.AT_MOST));
    }

    /**
     * Expects a non-null ad with a non-null image list. Only the first image is used, and the
     * image is cleared if the ad has none with a drawable.
     */
    public void setAdd(UnifiedNativeAd ad) {
        unifiedNativeAdView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        // This runs before the image check so that a recycled tile never keeps showing the
        // previous ad's picture.
        imageView.setImageDrawable(null);
        Log.i(NativeAddCell.class.getSimpleName(),"");
        List<NativeAd.Image> images = ad.getImages();
        if (images.size() > 0) {
            NativeAd.Image nativeImage = images.get(0);
            Log.i(NativeAddCell.class.getSimpleName()," NativeAd.Image nativeImage =  images.get(0);");
            if (nativeImage != null &&  nativeImage.getDrawable() != null) {
                imageView.setImageDrawable(nativeImage.getDrawable());
            }
        }
        if(ad.getHeadline() == null){
            Log.i(NativeAddCell.class.getSimpleName(),"nativeAd.getHeadline() == null");
            // INVISIBLE rather than GONE keeps the headline's space, so the measured tile height
            // is the same with or without a headline.
            textView.setVisibility(View.INVISIBLE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(ad.getHeadline());
            Log.i(NativeAddCell.class.getSimpleName(),"nativeAd.getBody()" + ad.getHeadline());
        }
        // The ad is handed to the ad view only after every child view holds this ad's content.
        unifiedNativeAdView.setNativeAd(ad);

    }
}
