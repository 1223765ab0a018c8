/*
 * Declares fields for a logo, three text views and a screenshot list, but the constructor only
 * calls super, so no child views are added. The nested interface declares four callbacks: one
 * takes a name, two take a package name and one takes nothing.
 */
package org.telegram.play.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.RecyclerListView;

public class PlayMainCell extends FrameLayout {
    private BackupImageView logoImagView;
    private TextView appNameTextView;
    private TextView devloperNameTxtView;
    private TextView  shortInfoTextViw;
    private RecyclerListView screenShotListView;
    public PlayMainCell(Context context) {
        super(context);
    }

    public interface OnPlayMainCellDelegete{
        void onDevloperPressed(String name);
        void openAppInPlayPressed(String packageName);
        void openAppInBzazrpressed(String packageName);
        void aboutPressed();
    }
}
