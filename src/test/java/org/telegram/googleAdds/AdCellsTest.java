/*
 * Tests four ad cells by binding a UnifiedNativeAd subclass whose getters return plain fields. It
 * then reads back the cells' TextViews, their BackupImageViews and the ad registered on their
 * UnifiedNativeAdView. Most tests change the fields and call setAdd again on the same cell, so
 * each binding must overwrite or hide whatever the previous ad set. PlayBannerAdCell gets the most
 * cases because it chooses between several images. Its second line falls back through rating,
 * price, store and advertiser.
 */
package org.telegram.googleAdds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.Components.BackupImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCellsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The four drawables are compared by identity with assertSame, so the color values only make
     * them separate objects.
     */
    private final Drawable first = new ColorDrawable(1);
    private final Drawable second = new ColorDrawable(2);
    private final Drawable icon = new ColorDrawable(3);
    private final Drawable main = new ColorDrawable(4);

    /**
     * headline and body start non-null and everything else null, with an empty image list, so each
     * test sets only what it needs.
     */
    private static class Ad extends UnifiedNativeAd {
        String headline = "Headline", body = "Body", price, store, advertiser;
        Double rating;
        NativeAd.Image icon;
        MediaContent media;
        List<NativeAd.Image> images = new ArrayList<>();

        public String getHeadline() { return headline; }
        public String getBody() { return body; }
        public List<NativeAd.Image> getImages() { return images; }
        public NativeAd.Image getIcon() { return icon; }
        public Double getStarRating() { return rating; }
        public String getPrice() { return price; }
        public String getStore() { return store; }
        public String getAdvertiser() { return advertiser; }
        public MediaContent getMediaContent() { return media; }
    }

    private static NativeAd.Image image(Drawable drawable) {
        return new NativeAd.Image() {
            public Drawable getDrawable() { return drawable; }
        };
    }

    /**
     * Images keep the argument order; ad() with no arguments gives an ad with no images.
     */
    private Ad ad(Drawable... drawables) {
        Ad ad = new Ad();
        for (Drawable d : drawables) {
            ad.images.add(image(d));
        }
        return ad;
    }

    private static List<TextView> texts(View cell) {
        return AppRunner.find(cell, TextView.class);
    }

    private static List<BackupImageView> images(View cell) {
        return AppRunner.find(cell, BackupImageView.class);
    }

    /**
     * Reads back the ad set on the first UnifiedNativeAdView in the cell, to check the cell
     * registered the very ad it displays.
     */
    private static UnifiedNativeAd boundAd(View cell) {
        return AppRunner.find(cell, UnifiedNativeAdView.class).get(0).getNativeAd();
    }

    @Test
    public void nativeAddCellShowsAdAndHidesMissingTexts() {
        NativeAddCell cell = new NativeAddCell(context);
        Ad ad = ad(first, second);
        cell.setAdd(ad);
        List<TextView> texts = texts(cell);
        assertEquals("Headline", texts.get(0).getText().toString());
        assertEquals("Body", texts.get(1).getText().toString());
        // With two images the native cell shows the first.
        assertSame(first, images(cell).get(0).getDrawable());
        assertSame(ad, boundAd(cell));

        Ad empty = ad();
        empty.headline = null;
        empty.body = null;
        cell.setAdd(empty);
        // Missing texts become INVISIBLE, not GONE, so they keep their space. The TextViews are
        // the same ones read before rebinding.
        assertEquals(View.INVISIBLE, texts.get(0).getVisibility());
        assertEquals(View.INVISIBLE, texts.get(1).getVisibility());
        assertSame(empty, boundAd(cell));
    }

    @Test
    public void gameAddCellShowsHeadlineAndImage() {
        GameAddCell cell = new GameAddCell(context);
        Ad ad = ad(first);
        cell.setAdd(ad);
        TextView title = texts(cell).get(0);
        assertEquals("Headline", title.getText().toString());
        assertSame(first, images(cell).get(0).getDrawable());
        assertSame(ad, boundAd(cell));
        UnifiedNativeAdView adView = AppRunner.find(cell, UnifiedNativeAdView.class).get(0);
        // The ad view is set as its own call-to-action view, so the whole cell is the ad's
        // call-to-action target.
        assertSame(adView, adView.getCallToActionView());

        Ad untitled = ad(second);
        untitled.headline = null;
        cell.setAdd(untitled);
        assertEquals(View.INVISIBLE, title.getVisibility());
        // Rebinding replaces the image with the new ad's first one.
        assertSame(second, images(cell).get(0).getDrawable());
    }

    @Test
    public void playBannerShowsRatingIconAndSecondImage() {
        PlayBannerAdCell cell = new PlayBannerAdCell(context);
        Ad ad = ad(first, second);
        ad.rating = 4.5;
        ad.price = "$1";
        ad.icon = image(icon);
        ad.media = () -> main;
        cell.setAdd(ad);
        List<TextView> texts = texts(cell);
        assertEquals("Headline", texts.get(0).getText().toString());
        // A star rating wins over the price for the second line, shown as the number followed by
        // "☆".
        assertEquals("4.5☆", texts.get(1).getText().toString());
        assertSame(second, images(cell).get(0).getDrawable());
        // With two images the banner uses the second as its main picture and puts the icon in the
        // second image view.
        assertSame(icon, images(cell).get(1).getDrawable());
        assertSame(ad, boundAd(cell));
    }

    @Test
    public void playBannerFallsBackToFirstImageAndMediaImage() {
        PlayBannerAdCell cell = new PlayBannerAdCell(context);
        Ad ad = ad(first);
        ad.media = () -> main;
        cell.setAdd(ad);
        // With one image, the media content's drawable becomes the main picture and that image
        // fills the second view, as no icon is set.
        assertSame(main, images(cell).get(0).getDrawable());
        assertSame(first, images(cell).get(1).getDrawable());

        Ad noMain = ad(second);
        noMain.media = () -> null;
        cell.setAdd(noMain);
        // When the media content has no drawable, the main picture falls back to the ad's only
        // image.
        assertSame(second, images(cell).get(0).getDrawable());
    }

    @Test
    public void playBannerRateLineFallsBackToPriceThenStoreThenAdvertiser() {
        PlayBannerAdCell cell = new PlayBannerAdCell(context);
        // The rate line's TextView is taken once and reused, so each reading below sees the same
        // view after rebinding.
        TextView rate = texts(cell).get(1);
        Ad ad = ad();
        ad.headline = null;
        ad.price = "$2";
        ad.store = "Store";
        ad.advertiser = "Acme";
        cell.setAdd(ad);
        // A null headline hides the title.
        assertEquals(View.INVISIBLE, texts(cell).get(0).getVisibility());
        List<String> shown = new ArrayList<>();
        shown.add(rate.getText().toString());
        ad.price = null;
        cell.setAdd(ad);
        shown.add(rate.getText().toString());
        ad.store = null;
        cell.setAdd(ad);
        shown.add(rate.getText().toString());
        // With no rating, the line shows the price, then the store once price is null, then the
        // advertiser once store is null too.
        assertEquals(Arrays.asList("$2", "Store", "Acme"), shown);
    }

    @Test
    public void dialogAddCellCarriesAdFlaggedAsAd() {
        Ad ad = ad();
        DialogAddCell dialog = new DialogAddCell(ad);
        // The dialog wrapper is marked as an ad through its add field and returns the same ad
        // instance.
        assertTrue(dialog.add);
        assertSame(ad, dialog.getAd());
    }
}
