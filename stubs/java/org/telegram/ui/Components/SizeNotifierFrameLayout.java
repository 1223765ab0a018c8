/*
 * Host stand-in: the host app's frame that reports keyboard size changes; the sheets here use it
 * as a plain FrameLayout.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

public class SizeNotifierFrameLayout extends FrameLayout {

    public SizeNotifierFrameLayout(Context context) {
        super(context);
    }
}
