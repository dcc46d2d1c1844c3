package app.binding.adapters;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import kotlin.jvm.functions.Function0;

/**
 * The app's own binding adapters for text, images, colours and visibility (the bindings name this
 * class under many packages as ScopeProvider, ViewVisibilityAdapter and the like). Resource ids
 * of 0 or null mean "nothing to set".
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setBoldText(TextView view, boolean bold) {
        view.setTypeface(Typeface.create(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /** Text colour from a colour resource. */
    public static void setTextColor(TextView view, Integer colorRes) {
        if (colorRes != null && colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        setTextColor(view, colorRes);
    }

    public static void setTextRes(TextView view, Integer stringRes) {
        if (stringRes == null || stringRes == 0) {
            view.setText(null);
        } else {
            view.setText(stringRes);
        }
    }

    public static void setTextResource(TextView view, Integer stringRes) {
        setTextRes(view, stringRes);
    }

    public static void setImageRes(ImageView view, Integer drawableRes) {
        if (drawableRes == null || drawableRes == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(drawableRes);
        }
    }

    public static void setIconRes(ImageView view, Integer drawableRes) {
        setImageRes(view, drawableRes);
    }

    public static void setImageResource(ImageView view, Integer drawableRes) {
        setImageRes(view, drawableRes);
    }

    public static void setScope(ImageView view, int drawableRes) {
        setImageRes(view, drawableRes);
    }

    /** Start icon of a text view (none for 0 or -1, a binding's missing icon), tinted with a colour resource when one is given. */
    public static void setIcon(TextView view, Integer iconRes, Integer tintColorRes) {
        Drawable icon = null;
        if (iconRes != null && iconRes > 0) {
            icon = AppCompatResources.getDrawable(view.getContext(), iconRes);
            if (icon != null && tintColorRes != null && tintColorRes != 0) {
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTintList(icon,
                        ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), tintColorRes)));
            }
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public static void setTint(TextView view, Integer iconRes, Integer tintColorRes) {
        setIcon(view, iconRes, tintColorRes);
    }

    /** Marks a view as in error (its state lists show the error look). */
    public static void setErrorState(View view, boolean error) {
        view.setActivated(error);
    }

    /** Runs the handler when the keyboard's "done" action is pressed. */
    public static void setOnImeAction(TextView view, final Function0<?> handler) {
        view.setOnEditorActionListener(handler == null ? null : new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handler.invoke();
                }
                return false;
            }
        });
    }

    /** Runs the handler after each change of the text. */
    public static void setOnTextChanged(TextView view, final Function0<?> handler) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, handler == null ? null
                : new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        handler.invoke();
                    }
                });
    }

    /** Start keyline of a layout: its start padding, in pixels. */
    public static void setKeyline(View view, float keyline) {
        ViewBindingAdapter.setPaddingStart(view, keyline);
    }
}
