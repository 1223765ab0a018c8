/*
 * Shows a card that always measures 256 by 192 dp, with a wide rounded banner, a small logo under
 * it and two single-line texts beside the logo for a name and a rating. The card is filled in one
 * of two ways. The two setData overloads take app data and build both image URLs from the app's
 * package name. setAdd takes a UnifiedNativeAd and picks texts and images from whichever ad fields
 * are present. A full-size UnifiedNativeAdView is the first child and is its own call-to-action
 * view; the banner, the logo and the texts are added next to it as siblings, not inside it.
 */
package org.telegram.googleAdds;

import android.content.Context;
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

import org.telegram.bazzar.models.App;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class PlayBannerAdCell extends FrameLayout {
    private BackupImageView bannerImageView;
    private BackupImageView logoImageView;
    private TextView playNameTextView;
    private TextView playRateTextView;
    private UnifiedNativeAdView unifiedNativeAdView;
    /**
     * This is the left padding in raw pixels, applied once in the constructor.
     */
    private final int paddingLef = 16;

    public PlayBannerAdCell(Context context) {
        super(context);
        setPadding(paddingLef, 0, 0, 0);

        unifiedNativeAdView = new UnifiedNativeAdView(context);
        unifiedNativeAdView.setClickable(false);
        unifiedNativeAdView.setFocusable(false);
        addView(unifiedNativeAdView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        bannerImageView = new BackupImageView(context);
        bannerImageView.setRoundRadius(25);
        addView(bannerImageView, LayoutHelper.createFrame(240, 128, Gravity.LEFT | Gravity.TOP, 0, 0, 0, 0));

        logoImageView = new BackupImageView(context);
        logoImageView.setRoundRadius(15);
        bannerImageView.setAspectFit(true);
        // The logo starts 136 dp down, which is 8 dp below the bottom of the 128 dp banner.
        addView(logoImageView, LayoutHelper.createFrame(40, 40, LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT | Gravity.TOP, 0, 136, 0, 8));

        playNameTextView = new TextView(context);
        playNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        playNameTextView.setMaxLines(1);
        playNameTextView.setLines(1);
        playNameTextView.setSingleLine();
        playNameTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        playNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        playNameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
        // The name starts 48 dp in, which is the 40 dp logo plus an 8 dp gap; in RTL the 48 dp
        // becomes the right margin instead.
        addView(playNameTextView, LayoutHelper.createFrame(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, LocaleController.isRTL ? 0 : 48, 136, LocaleController.isRTL ? 48 : 0, 0));

        playRateTextView = new TextView(context);
        playRateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        playRateTextView.setMaxLines(1);
        playRateTextView.setSingleLine();
        playRateTextView.setLines(1);
        playRateTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        playRateTextView.setGravity((!LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT));
        addView(playRateTextView, LayoutHelper.createFrame(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM, LocaleController.isRTL ? 0 : 48, 0, LocaleController.isRTL ? 48 : 0, 16));


        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both incoming specs are ignored: the card is exactly 256 dp wide and 192 dp tall, and
        // the rate line sits 16 dp above that bottom edge.
        super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(256), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(192), MeasureSpec.EXACTLY));
    }

    public void setData(String packageName, final String appName, String rate) {
        playNameTextView.setText(appName);
        // A star is appended to the rate, so "4.5" is shown as "4.5☆".
        playRateTextView.setText(rate + "☆");
        // The package name fills the {**} placeholder of the image link template, and the same URL
        // serves both logo and banner, the banner with the larger "300_300" filter.
        logoImageView.setImage(BaseApiController.BazarImageLink.replace("{**}", packageName), "50_50", new AvatarDrawable());
        bannerImageView.setImage(BaseApiController.BazarImageLink.replace("{**}", packageName), "300_300", new AvatarDrawable());
    }

    public void setData(final App app) {
        // A null app returns at once, and the card keeps whatever it showed before.
        if (app == null) return;
        playRateTextView.setText(app.getRate() + "☆");
        playNameTextView.setText(app.getAppName());
        logoImageView.setImage(BaseApiController.BazarImageLink.replace("{**}", app.getPackageName()), "50_50", new AvatarDrawable());
        bannerImageView.setImage(BaseApiController.BazarImageLink.replace("{**}", app.getPackageName()), "300_300", new AvatarDrawable());
    }

    public void setAdd(UnifiedNativeAd ad) {
        unifiedNativeAdView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        Log.i(NativeAddCell.class.getSimpleName(), "");
        List<NativeAd.Image> images = ad.getImages();
        // A missing headline hides the name but keeps its space.
        if (ad.getHeadline() == null) {
            Log.i(NativeAddCell.class.getSimpleName(), "nativeAd.getHeadline() == null");
            playNameTextView.setVisibility(View.INVISIBLE);
        } else {
            playNameTextView.setVisibility(View.VISIBLE);
            playNameTextView.setText(ad.getHeadline());
            Log.i(NativeAddCell.class.getSimpleName(), "nativeAd.getBody()" + ad.getHeadline());
        }
        // Without a star rating the second line uses the price, then the store, then the
        // advertiser, whichever is the first one that is not null. With a rating such as 4.0 it
        // shows "4.0☆".
        if (ad.getStarRating() == null) {
            if (ad.getPrice() != null) {
                playRateTextView.setText(ad.getPrice());
            } else if (ad.getStore() != null) {
                playRateTextView.setText(ad.getStore());
            } else if (ad.getAdvertiser() != null) {
                playRateTextView.setText(ad.getAdvertiser());
            }
        } else {
            playRateTextView.setVisibility(View.VISIBLE);
            playRateTextView.setText(ad.getStarRating().toString() + "☆");
        }
        // The logo uses the ad's icon and falls back to the first image only when the ad has no
        // icon.
        if (ad.getIcon() != null) {
            logoImageView.setImageDrawable(ad.getIcon().getDrawable());
        } else if (images.size() > 0) {
            NativeAd.Image nativeImage = images.get(0);
            Log.i(NativeAddCell.class.getSimpleName(), " NativeAd.Image nativeImage =  images.get(0);");
            if (nativeImage != null && nativeImage.getDrawable() != null) {
                logoImageView.setImageDrawable(nativeImage.getDrawable());
            }
        }
        // The banner takes the second image when there are at least two images. Otherwise it uses
        // the media content's main image, and failing that the first image. So with one image and
        // media content that has no main image, the banner shows that image, which is also the
        // logo when the ad has no icon.
        if (images.size() > 1) {
            NativeAd.Image nativeImage = images.get(1);
            if (nativeImage != null && nativeImage.getDrawable() != null) {
                bannerImageView.setImageDrawable(nativeImage.getDrawable());
            }
        } else if (ad.getMediaContent() != null) {
            if (ad.getMediaContent().getMainImage() != null) {
                bannerImageView.setImageDrawable(ad.getMediaContent().getMainImage());
            } else if (images.size() > 0) {
                NativeAd.Image nativeImage = images.get(0);
                Log.i(NativeAddCell.class.getSimpleName(), " NativeAd.Image nativeImage =  images.get(0);");
                if (nativeImage != null && nativeImage.getDrawable() != null) {
                    bannerImageView.setImageDrawable(nativeImage.getDrawable());
                }
            }
        }
        unifiedNativeAdView.setNativeAd(ad);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
