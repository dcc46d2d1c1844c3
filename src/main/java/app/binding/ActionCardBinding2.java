/*
 * Abstract data binding for a card with a title, icon, description and button, bound to a
 * BadgeState.DrivingBadge. A subclass passes the four views to the constructor, which keeps them
 * in final fields, and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.badge.BadgeState;

public abstract class ActionCardBinding2 extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final MaterialTextView cardTitle;
    public final ImageView cardIcon;
    public final MaterialTextView cardDescription;
    public final AppCompatButton cardButton;
    public BadgeState.DrivingBadge viewModel;

    /**
     * The int goes to ViewDataBinding as its count of observed local fields. The view arguments
     * must come from the same inflated layout.
     */
    public ActionCardBinding2(Object obj, View view, int i, MaterialTextView cardTitle, ImageView cardIcon, MaterialTextView cardDescription, AppCompatButton cardButton) {
        super(obj, view, i);
        this.cardTitle = cardTitle;
        this.cardIcon = cardIcon;
        this.cardDescription = cardDescription;
        this.cardButton = cardButton;
    }

    public abstract void setViewModel(BadgeState.DrivingBadge nBadge);
}
