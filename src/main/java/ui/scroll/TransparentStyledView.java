/*
 * Preconfigures ViewTypeDividerDecoration with a transparent color resource and fixed arguments,
 * leaving the context as the only input.
 */
package ui.scroll;

import android.content.Context;

import ui.adapter.ViewTypeDividerDecoration;

public final class TransparentStyledView extends ViewTypeDividerDecoration {
    public TransparentStyledView(Context context) {
        super(context, android.R.color.transparent, 16.0F, false, 0, 1, 2, 8, 3, 4, 5, 6, 7, 9, 10, 11, 12, 14, 15, 16,
                17);
    }
}
