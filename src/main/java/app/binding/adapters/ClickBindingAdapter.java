package app.binding.adapters;

import android.view.View;

/**
 * The app's click binding adapter: the bindings hand it the listener for a view's onClick
 * attribute (R8 had it as w4.c_2.l and the bindings name it under three method names).
 */
public final class ClickBindingAdapter {
    private ClickBindingAdapter() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
