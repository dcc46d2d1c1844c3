/*
 * Sets up the view-type divider decoration for menu lists, drawn in the gray10 color with fixed
 * settings.
 */
package app.menu;

import ui.adapter.ViewTypeDividerDecoration;

import android.content.Context;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class MenuItemDecoration extends ViewTypeDividerDecoration {
    public MenuItemDecoration(Context context) {
        super(context, R.color.gray10, 1.0f, true, 0, 3, 6);
    }
}
