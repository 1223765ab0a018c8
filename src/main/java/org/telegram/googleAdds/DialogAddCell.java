/*
 * Wraps a native ad in a TLRPC.Dialog subclass so it can go wherever a dialog is expected; the
 * constructor and setAd both set the inherited add flag.
 */
package org.telegram.googleAdds;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.telegram.tgnet.TLRPC;

public class DialogAddCell extends TLRPC.Dialog {
    private UnifiedNativeAd ad;

    public DialogAddCell(UnifiedNativeAd add) {
        this.ad = add;
        this.add = true;
    }

    public UnifiedNativeAd getAd() {
        return ad;
    }

    public void setAd(UnifiedNativeAd ad) {
        this.ad = ad;
        this.add = true;
    }
}
