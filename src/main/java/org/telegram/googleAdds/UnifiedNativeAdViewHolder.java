/*
 * Holds a list row for a native ad; the view passed in must be a NativeAddCell, or the cast
 * throws.
 */
package org.telegram.googleAdds;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    private NativeAddCell nativeAddCell;
    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        nativeAddCell = (NativeAddCell) view;
    }
}
