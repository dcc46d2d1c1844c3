// Stand-in for androidx.databinding:databinding-adapters (ViewBindingAdapter), which no registry serves: the padding setter the bindings call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    public static void setPaddingStart(View view, float paddingFloat) {
        final int padding = Math.round(paddingFloat);
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(),
                view.getPaddingBottom());
    }
}
