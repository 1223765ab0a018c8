/*
 * Builds a fixed-size banner tile with a wide rounded image on top and a small logo beneath it.
 * Beside the logo sit a one-line name at the top and a rating line pinned to the bottom. Each
 * setData overload fills the views from raw strings, a store App or a Gamee record.
 * setOnCliLisnter makes taps on the banner and on both texts report the whole cell.
 */
package org.telegram.play.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.bazzar.models.App;
import org.telegram.gamee.modesl.Gener;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class PlayBannerItemCell extends FrameLayout {

    private BackupImageView bannerImageView;
    private BackupImageView logoImageView;

    private TextView playRateTextView;
    private TextView playNameTextView;
    /**
     * This left padding is applied in the constructor and is also added to the forced width in
     * onMeasure, so the 280 banner plus 16 gives 296.
     */
    private final int paddingLef = 16;


    public PlayBannerItemCell(Context context) {
        super(context);
        setPadding(paddingLef,0,0,0);
        bannerImageView = new BackupImageView(context);
        bannerImageView.setRoundRadius(25);
        addView(bannerImageView, LayoutHelper.createFrame(280, 128.0f,Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0));

        logoImageView = new BackupImageView(context);
        logoImageView.setRoundRadius(15);
        // Because | binds tighter than ?:, RTL gets RIGHT alone while LTR gets LEFT | TOP. In both
        // cases the 136 top margin puts the logo 8 below the 128-high banner.
        addView(logoImageView, LayoutHelper.createFrame(40, 40f,LocaleController.isRTL ?   Gravity.RIGHT : Gravity.LEFT | Gravity.TOP, 0, 136f, 0, 8));

        playNameTextView = new TextView(context);
        playNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        playNameTextView.setMaxLines(1);
        playNameTextView.setLines(1);
        playNameTextView.setSingleLine();
        playNameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        playNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        playNameTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // The 48 start margin clears the 40-wide logo plus an 8 gap. It moves to the right side in
        // RTL, so the name stays beside the logo there too.
        addView(playNameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, LocaleController.isRTL ? 0 : 48, 136, LocaleController.isRTL ? 48 : 0, 0));

        playRateTextView = new TextView(context);
        playRateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        playRateTextView.setMaxLines(1);
        playRateTextView.setSingleLine();
        playRateTextView.setLines(1);
        playRateTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        playRateTextView.setGravity( LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // Bottom gravity with a 16 margin makes the rating line end at 176 in the 192-high cell,
        // the same row where the logo ends (136 + 40).
        addView(playRateTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT, LocaleController.isRTL ? 0 : 48, 0, LocaleController.isRTL ? 48 : 0, 16));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are EXACTLY, so the parent's request is discarded and the cell is always
        // dp(296) by dp(192). That height is 128 banner, 8 gap, 40 logo row and 16 below.
        super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(280 + paddingLef), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(192), MeasureSpec.EXACTLY));
    }

    /**
     * img is put into the {**} slot of BaseApiController.BazarImageLink. The same link is used for
     * both logo and banner, the banner with the larger "300_300" filter.
     */
    public void setData(String img, String appName, String rate) {
        playNameTextView.setText(appName);
        playRateTextView.setText(rate + "☆");
        logoImageView.setImage(BaseApiController.BazarImageLink.replace("{**}",img),"50_50",new AvatarDrawable());
        bannerImageView.setImage(BaseApiController.BazarImageLink.replace("{**}",img),"300_300",new AvatarDrawable());
    }

    public void setData(App app){
        // A null App returns before touching any view, so a reused cell keeps its previous texts
        // and images. Otherwise the package name fills the link for both images, each with its own
        // size filter.
        if (app==null)
            return;
        playRateTextView.setText(app.getRate() + "☆");
        playNameTextView.setText(app.getAppName());
        logoImageView.setImage(BaseApiController.BazarImageLink.replace("{**}",app.getPackageName()),"50_50",new AvatarDrawable());
        bannerImageView.setImage(BaseApiController.BazarImageLink.replace("{**}",app.getPackageName()),"300_300",new AvatarDrawable());
    }

    public void setData(Gener.Gamee app){
        if (app==null)
            return;
        // Gamee records show a likes count with a heart instead of a star. They load two separate
        // image URLs directly rather than building one from BazarImageLink.
        playRateTextView.setText(app.getLikes() + "♡");
        playNameTextView.setText(app.getName());
        logoImageView.setImage(app.getImage(),"200_200",new AvatarDrawable());
        bannerImageView.setImage(app.getSocialsImage(),"300_300",new AvatarDrawable());
    }

    /**
     * Each call sets fresh listeners on the banner and both texts, replacing earlier ones. The
     * logo gets none, so taps on it are not forwarded. The given listener always receives this
     * cell, not the tapped child.
     */
    public void setOnCliLisnter(OnClickListener onCliLisnter) {
        bannerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCliLisnter.onClick(PlayBannerItemCell.this);
            }
        });
        playNameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCliLisnter.onClick(PlayBannerItemCell.this);
            }
        });
        playRateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCliLisnter.onClick(PlayBannerItemCell.this);
            }
        });
    }
}
