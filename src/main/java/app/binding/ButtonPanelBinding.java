/*
 * Abstract binding base for a card panel. It stores a button, the card's ConstraintLayout, an
 * included ItemBinding and a message text. setItem is left for a subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

/**
 * Base for a BrideTiaCard panel binding with a button, a card layout, an included destination
 * and a message.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // variables
    public CardContent.BrideTiaCard item;

    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout dashboardCard;

    /**
     * This is a nested binding rather than a view, so the included layout's own views are reached
     * through its fields.
     */
    @NonNull
    public final ItemBinding dashboardRecentTripDestination;
    @NonNull
    public final MaterialTextView messageText;

    /**
     * The constructor keeps four of the views passed in as final fields. The divider and title
     * arguments are not assigned to any field in this class.
     */
    public ButtonPanelBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider,
                                 android.widget.Button button, ConstraintLayout constraintLayout, ItemBinding layoutDestination,
                                 MaterialTextView messageText, MaterialTextView title) {

        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        this.dashboardCard = constraintLayout;
        this.dashboardRecentTripDestination = layoutDestination;
        this.messageText = messageText;
    }
    /**
     * The subclass implementing this decides how a null item is shown.
     */
    public abstract void setItem(@Nullable CardContent.BrideTiaCard item);

}
