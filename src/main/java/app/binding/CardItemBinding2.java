/*
 * Holds the view references of a card that shows a PerformanceSummary, and leaves setItem to a
 * subclass that writes the summary into these views. The three TipItemBinding fields are bindings
 * of nested layouts; the rest are views of the card itself. Nothing in this class reads the item:
 * the constructor only stores what it receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.dashboard.actions.DashboardItem.PerformanceSummary;

public abstract class CardItemBinding2 extends ViewDataBinding {
    public app.dashboard.actions.DashboardItem.PerformanceSummary mItem;

    public static final int DEFAULT_VALUE;

    public final TipItemBinding bottomBinding;

    public final FrameLayout container;

    public final TipItemBinding footerBinding;

    public final TipItemBinding headerBinding;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final ConstraintLayout contentLayout;

    public final MaterialTextView descriptionText;

    public final ConstraintLayout footerLayout;

    public final MaterialCardView card;

    public final MaterialTextView priceText;

    public final ConstraintLayout actionLayout;

    public final AppCompatButton actionButton;

    public PerformanceSummary item;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are matched to fields by position. The first TipItemBinding becomes headerBinding,
     * the second footerBinding, and the one after the FrameLayout bottomBinding. materialTextView
     * becomes titleText, materialTextView2 subtitleText, materialTextView4 descriptionText and
     * materialTextView6 priceText; the ConstraintLayouts fill contentLayout, footerLayout and
     * actionLayout in that order.
     */
    public CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, TipItemBinding tipItemBinding, TipItemBinding tipItemBinding2, FrameLayout frameLayout, TipItemBinding tipItemBinding3, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, ConstraintLayout constraintLayout, MaterialTextView materialTextView4, MaterialTextView materialTextView5, ConstraintLayout constraintLayout2, MaterialCardView materialCardView, LinearLayout linearLayout, MaterialTextView materialTextView6, MaterialTextView materialTextView7, ConstraintLayout constraintLayout3, AppCompatButton appCompatButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = tipItemBinding;
        this.footerBinding = tipItemBinding2;
        this.container = frameLayout;
        this.bottomBinding = tipItemBinding3;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.contentLayout = constraintLayout;
        this.descriptionText = materialTextView4;
        this.footerLayout = constraintLayout2;
        this.card = materialCardView;
        this.priceText = materialTextView6;
        this.actionLayout = constraintLayout3;
        this.actionButton = appCompatButton;
    }

    /**
     * Subclasses supply how a PerformanceSummary reaches these views; this class declares no
     * binding logic of its own.
     */
    public abstract void setItem(PerformanceSummary performanceSummary);
}
