/*
 * A FrameLayout header cell with fields for two SimpleTextViews; the constructor only runs the
 * FrameLayout constructor.
 */
package org.telegram.plus.discovers;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.SimpleTextView;

public class MoreHeaderCell extends FrameLayout {

    private SimpleTextView hederTextView;
    private SimpleTextView moreTextView;

    public MoreHeaderCell(Context context) {
        super(context);


    }

}
