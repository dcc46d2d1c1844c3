/*
 * Declares a menu header row binding: a root ConstraintLayout with one text view, bound to a
 * MenuItem2.Header set through setItem. The constructor stores both views and passes the rest to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.menu.MenuItem2;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextBinding extends ViewDataBinding {
    public static final int sNoId = 0;
    public MenuItem2.Header mItem;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView textView;

    public TextBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, MaterialTextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    public abstract void setItem(MenuItem2.Header header);
}
