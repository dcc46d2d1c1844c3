/*
 * Abstract binding for a card with header, subtitle, value and footnote text, an icon, an action
 * button and three title-description sections; it is bound to a UiItem.OperatorSummary and built
 * from its layout by the static inflate.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.leaderboard.ui.UiItem;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class PolicyCardBinding extends ViewDataBinding {
    public UiItem.OperatorSummary viewModel;


    public static final int NO_VIEW_ID = 0;
    public final MaterialTextView headerTitle;
    public final ConstraintLayout cardContent;
    public final MaterialTextView subtitleText;
    public final MaterialCardView cardView;
    public final LinearLayout detailsLayout;
    /**
     * The three sections are filled from the constructor's footerText, middleText and labelText
     * arguments, in that order.
     */
    public final TitleDescriptionBinding firstSection;
    public final TitleDescriptionBinding secondSection;
    public final TitleDescriptionBinding thirdSection;
    public final AppCompatImageView icon;
    public final MaterialTextView valueText;
    public final MaterialTextView footnoteText;
    public final AppCompatButton actionButton;

    public UiItem.OperatorSummary mViewModel;

    /**
     * Parameter names differ from field names: footerText, middleText and labelText become the
     * first, second and third sections, and title becomes footnoteText. The icon field comes from
     * the later icon2 argument, not from the third argument.
     */
    public PolicyCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView headerTitle, ConstraintLayout cardContent, AppCompatImageView icon, MaterialTextView subtitleText, MaterialCardView cardView, ConstraintLayout rootLayout, LinearLayout footerLayout, LinearLayout detailsLayout, TitleDescriptionBinding footerText, TitleDescriptionBinding middleText, TitleDescriptionBinding labelText, AppCompatImageView icon2, MaterialTextView valueText, MaterialTextView title, AppCompatButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTitle = headerTitle;
        this.cardContent = cardContent;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.detailsLayout = detailsLayout;
        this.firstSection = footerText;
        this.secondSection = middleText;
        this.thirdSection = labelText;
        this.icon = icon2;
        this.valueText = valueText;
        this.footnoteText = title;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(UiItem.OperatorSummary ViewModel);

    /** Inflates list_item_rt_leaderboard_operator_summary and builds its binding (the generated static inflate). */
    public static PolicyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation uses the default binding component, which is whatever
        // DataBindingUtil.setDefaultComponent last installed, or null if none was set.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_leaderboard_operator_summary, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
