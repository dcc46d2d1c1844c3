/*
 * Abstract data-binding base for a trip summary card. The constructor receives the views found in
 * the layout and keeps these as final fields: the card, the content and footer containers, two
 * included bindings and the action button. The summary item is delivered later through the
 * abstract setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.trips.TripListItem;

public abstract class CardBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final MaterialCardView cardView;

    /**
     * Included layouts arrive as their own binding objects, here and in headerPanel, rather than
     * as plain views.
     */
    public final CardBinding nativeHeader;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final ButtonTextBinding2 headerPanel;

    public final AppCompatButton actionButton;

    /**
     * Mutable, and of the type setViewModel accepts.
     */
    public TripListItem.TripSummaryItem viewModel;

    public CardBaseBinding(Object obj, View view, int i, MaterialCardView cardView, CardBinding nativeHeader, ConstraintLayout contentLayout, View view2, ConstraintLayout footerLayout, MaterialTextView materialTextView, ButtonTextBinding2 headerPanel, AppCompatButton actionButton) {
        super(obj, view, i);
        this.cardView = cardView;
        this.nativeHeader = nativeHeader;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerPanel = headerPanel;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(TripListItem.TripSummaryItem tripSummaryItem);
}
