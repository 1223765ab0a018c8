/*
 * Host stand-in: the host app's theme, one fixed light palette keyed by the host's colour names,
 * with the paints and drawable factories the feature cells use.
 */
package org.telegram.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.Components.CombinedDrawable;

public class Theme {

    public static final String key_actionBarDefault = "actionBarDefault";
    public static final String key_actionBarTabLine = "actionBarTabLine";
    public static final String key_chat_attachAudioBackground = "chat_attachAudioBackground";
    public static final String key_chat_attachAudioIcon = "chat_attachAudioIcon";
    public static final String key_chat_attachContactBackground = "chat_attachContactBackground";
    public static final String key_chat_attachContactIcon = "chat_attachContactIcon";
    public static final String key_chat_attachFileBackground = "chat_attachFileBackground";
    public static final String key_chat_attachFileIcon = "chat_attachFileIcon";
    public static final String key_chat_attachGalleryBackground = "chat_attachGalleryBackground";
    public static final String key_chat_attachGalleryIcon = "chat_attachGalleryIcon";
    public static final String key_chat_attachLocationBackground = "chat_attachLocationBackground";
    public static final String key_chat_attachLocationIcon = "chat_attachLocationIcon";
    public static final String key_chat_attachPollBackground = "chat_attachPollBackground";
    public static final String key_chat_attachPollIcon = "chat_attachPollIcon";
    public static final String key_chat_messagePanelHint = "chat_messagePanelHint";
    public static final String key_chats_name = "chats_name";
    public static final String key_chats_unreadCounter = "chats_unreadCounter";
    public static final String key_chats_unreadCounterText = "chats_unreadCounterText";
    public static final String key_dialogBackground = "dialogBackground";
    public static final String key_dialogBadgeBackground = "dialogBadgeBackground";
    public static final String key_dialogBadgeText = "dialogBadgeText";
    public static final String key_dialogButtonSelector = "dialogButtonSelector";
    public static final String key_dialogScrollGlow = "dialogScrollGlow";
    public static final String key_dialogTextBlack = "dialogTextBlack";
    public static final String key_dialogTextGray2 = "dialogTextGray2";
    public static final String key_windowBackgroundWhiteBlackText = "windowBackgroundWhiteBlackText";
    public static final String key_windowBackgroundWhiteValueText = "windowBackgroundWhiteValueText";

    private static final HashMap<String, Integer> colors = new HashMap<>();

    static {
        colors.put(key_actionBarDefault, 0xff527da3);
        colors.put(key_actionBarTabLine, 0xffffc107);
        colors.put(key_chat_attachAudioBackground, 0xffeb6060);
        colors.put(key_chat_attachContactBackground, 0xffdaa520);
        colors.put(key_chat_attachFileBackground, 0xff34b9f1);
        colors.put(key_chat_attachGalleryBackground, 0xff459df5);
        colors.put(key_chat_attachLocationBackground, 0xff36c766);
        colors.put(key_chat_attachPollBackground, 0xff9c6ce8);
        for (String icon : new String[]{key_chat_attachAudioIcon, key_chat_attachContactIcon, key_chat_attachFileIcon,
                key_chat_attachGalleryIcon, key_chat_attachLocationIcon, key_chat_attachPollIcon, key_chats_unreadCounterText,
                key_dialogBackground, key_dialogBadgeText, "windowBackgroundWhite"}) {
            colors.put(icon, 0xffffffff);
        }
        colors.put(key_chat_messagePanelHint, 0xffa4acb3);
        colors.put(key_chats_name, 0xff222222);
        colors.put(key_chats_unreadCounter, 0xff4ecc5e);
        colors.put("chats_menuItemText", 0xff444444);
        colors.put("chats_menuItemIcon", 0xff737373);
        colors.put(key_dialogBadgeBackground, 0xff3ec1f9);
        colors.put(key_dialogButtonSelector, 0x0f000000);
        colors.put(key_dialogScrollGlow, 0xfff5f6f7);
        colors.put(key_dialogTextBlack, 0xff222222);
        colors.put(key_dialogTextGray2, 0xff757575);
        colors.put(key_windowBackgroundWhiteBlackText, 0xff222222);
        colors.put(key_windowBackgroundWhiteValueText, 0xff3a8ccf);
    }

    public static Paint dialogs_countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint dialogs_countTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static Paint dividerPaint = new Paint();

    static {
        dialogs_countPaint.setColor(getColor(key_chats_unreadCounter));
        dialogs_countTextPaint.setColor(getColor(key_chats_unreadCounterText));
        dialogs_countTextPaint.setTextSize(AndroidUtilities.dp(13));
        dialogs_countTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        dividerPaint.setColor(0xffd9d9d9);
    }

    /** Unknown keys get opaque black, so a missing entry still shows. */
    public static int getColor(String key) {
        Integer color = colors.get(key);
        return color != null ? color : 0xff000000;
    }

    /** A shape filled with color while pressed: a circle of the given radius for maskType 1, else a rectangle. */
    public static Drawable createSelectorDrawable(int color, int maskType, int radius) {
        // Unlike the host's theme, which gives a ripple drawable on newer Android, this stub
        // returns a plain StateListDrawable with only a pressed state, so no ripple plays on
        // touch.
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(color);
        if (maskType == 1) {
            pressed.setShape(GradientDrawable.OVAL);
            pressed.setSize(radius * 2, radius * 2);
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return drawable;
    }

    public static Drawable createRoundRectDrawable(int rad, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(rad);
        drawable.setColor(color);
        return drawable;
    }

    public static CombinedDrawable createCircleDrawableWithIcon(int size, int iconRes) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xffffffff);
        circle.setSize(size, size);
        Drawable icon = ApplicationLoader.applicationContext.getResources().getDrawable(iconRes).mutate();
        CombinedDrawable drawable = new CombinedDrawable(circle, icon);
        drawable.setCustomSize(size, size);
        return drawable;
    }

    public static void setCombinedDrawableColor(Drawable combinedDrawable, int color, boolean isIcon) {
        if (!(combinedDrawable instanceof CombinedDrawable)) {
            return;
        }
        CombinedDrawable drawable = (CombinedDrawable) combinedDrawable;
        (isIcon ? drawable.getIcon() : drawable.getBackground()).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }
}
