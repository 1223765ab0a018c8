/*
 * Shows one native ad laid out like a chat-list row. It has a round 56 dp avatar, a title line,
 * one or two description lines and an "Ad" badge in the bottom corner opposite the avatar, all
 * inside a UnifiedNativeAdView, with a thin divider below. The layout direction and the three-line
 * setting are read once in the constructor, so a cell keeps the arrangement it was built with.
 * setAdd fills the avatar, title and description from a UnifiedNativeAd and binds it.
 * setTextColors and setBackColor read the theme again for the cell background and the two texts.
 */
package org.telegram.googleAdds;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class NativeAddCell extends LinearLayout {
    private UnifiedNativeAdView unifiedNativeAdView;
    private BackupImageView avatarImageView;
    private SimpleTextView titleTextView;
    private TextView descTextView;

    public NativeAddCell(Context context) {
        super(context);

        setOrientation(VERTICAL);
        unifiedNativeAdView = new UnifiedNativeAdView(context);
        unifiedNativeAdView.setClickable(false);
        unifiedNativeAdView.setFocusable(false);
        addView(unifiedNativeAdView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        avatarImageView = new BackupImageView(context);
        avatarImageView.getImageReceiver().setRoundRadius(AndroidUtilities.dp(28));
        // In LTR the avatar sits 10 dp from the left and, being 56 dp wide, ends at 66 dp; the
        // title and description start at 80 dp, which leaves a 14 dp gap. In RTL the avatar goes
        // to the right with a 16 dp margin. The bottom margin is 10 dp in the three-line layout
        // and 4 dp otherwise.
        unifiedNativeAdView.addView(avatarImageView, LayoutHelper.createFrame(56, 56, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 10, 19, LocaleController.isRTL ? 16 : 0, SharedConfig.useThreeLinesLayout ? 10 : 4));
        titleTextView = new SimpleTextView(context);
        titleTextView.setTextColor(Theme.getColor(Theme.key_chats_name));
        titleTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        titleTextView.setTextSize(16);
        titleTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
        unifiedNativeAdView.addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, (LocaleController.isRTL ? 0 : 80), 10, (LocaleController.isRTL ? 80 : 0), 0));
        descTextView = new TextView(context);
        descTextView.setTextSize(15);
        // With the three-line setting the description may take two lines, so together with the
        // title the row shows three lines of text.
        if (SharedConfig.useThreeLinesLayout) {
            descTextView.setMaxLines(2);
        } else {
            descTextView.setMaxLines(1);
        }
        descTextView.setGravity((!LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT));
        descTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        // The description starts 40 dp from the top, below the 20 dp-high title placed at 10 dp.
        unifiedNativeAdView.addView(descTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, (LocaleController.isRTL ? 0 : 80), 40, (LocaleController.isRTL ? 80 : 0), 0));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView);

        TextView badge = new TextView(context);
        badge.setTextSize(12);
        badge.setTextColor(Theme.getColor(Theme.key_dialogBadgeText));
        badge.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(4), Theme.getColor(Theme.key_dialogBadgeBackground)));
        badge.setText("Ad");
        badge.setPadding(4,4,4,4);
        badge.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // The badge goes in the bottom corner away from the avatar: bottom right in LTR, bottom
        // left in RTL.
        unifiedNativeAdView.addView(badge,LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM,0,0,16,16));

        View divider = new View(context);
        divider.setBackgroundColor(Theme.dividerPaint.getColor());
        // The 0.5 dp divider starts 80 dp in, aligned with the text column, so it does not run
        // under the avatar.
        addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.TOP | Gravity.START, 80, 0, 0, 0));
    }

    public void setTextColors() {
        // This changes only the cell's background, to the dialog background theme color; the text
        // colors are set by setBackColor.
        setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
    }

    public void setBackColor() {
        // Reads the current theme colors for both text views again; until this is called they keep
        // the colors read in the constructor.
        titleTextView.setTextColor(Theme.getColor(Theme.key_chats_name));
        descTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
    }

    /**
     * Needs a non-null ad with a non-null image list. A missing headline or body hides that view
     * but keeps its space; a missing image clears the avatar.
     */
    public void setAdd(UnifiedNativeAd ad) {
        unifiedNativeAdView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        // This runs before the image check so a recycled cell does not keep the previous ad's
        // avatar.
        avatarImageView.setImageDrawable(null);
        Log.i(NativeAddCell.class.getSimpleName(),"");
        List<NativeAd.Image> images = ad.getImages();
        if (images.size() > 0) {
            NativeAd.Image nativeImage = images.get(0);
            Log.i(NativeAddCell.class.getSimpleName()," NativeAd.Image nativeImage =  images.get(0);");
            if (nativeImage != null &&  nativeImage.getDrawable() != null) {
                avatarImageView.setImageDrawable(nativeImage.getDrawable());
            }
        }
        if(ad.getHeadline() == null){
            Log.i(NativeAddCell.class.getSimpleName(),"nativeAd.getHeadline() == null");
            titleTextView.setVisibility(View.INVISIBLE);
        }else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(ad.getHeadline());
            Log.i(NativeAddCell.class.getSimpleName(),"nativeAd.getBody()" + ad.getHeadline());
        }
        if(ad.getBody() == null){
            Log.i(NativeAddCell.class.getSimpleName(),"nativeAd.getBody() == null");
            descTextView.setVisibility(View.INVISIBLE);
        }else {
            descTextView.setVisibility(View.VISIBLE);
            descTextView.setText(ad.getBody());
            Log.i(NativeAddCell.class.getSimpleName(),"nativeAd.getBody()" + ad.getBody());
        }
        unifiedNativeAdView.setNativeAd(ad);

    }
}
