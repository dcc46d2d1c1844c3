/*
 * Abstract data binding for a card with a leading icon, a text and a layout, bound to a
 * MenuItem2.Button. A subclass calls the constructor with the inflated views and implements
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.menu.MenuItem2;

public abstract class IconCardBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final ImageView leadingIcon;
    public final ConstraintLayout cardLayout;
    public final MaterialTextView cardText;
    public MenuItem2.Button viewModel;

    /**
     * The int goes to ViewDataBinding as its count of observed local fields. The other arguments
     * are views from the inflated layout.
     */
    public IconCardBinding(Object obj, View view, int i, ImageView trailingIcon, ImageView leadingIcon, ConstraintLayout cardLayout, MaterialTextView cardText) {
        super(obj, view, i);
        this.leadingIcon = leadingIcon;
        this.cardLayout = cardLayout;
        this.cardText = cardText;
    }

    public abstract void setViewModel(MenuItem2.Button aButton2);
}
