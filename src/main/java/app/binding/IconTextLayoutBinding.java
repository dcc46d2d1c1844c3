/*
 * Holds the views of an icon-and-text row bound to a DashboardItem.DriverRankingListItem: an icon
 * with its surrounding view, plus title and body texts. A concrete subclass implements
 * setViewModel and applies the item to these views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.dashboard.actions.DashboardItem;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextLayoutBinding extends ViewDataBinding {
    public DashboardItem.DriverRankingListItem mViewModel;

    /**
     * iconRoot is typed as a plain View, so any view type may wrap the icon.
     */
    public final View iconRoot;
    public final AppCompatImageView icon;
    public final MaterialTextView titleText;
    public final MaterialTextView bodyText;

    public DashboardItem.DriverRankingListItem viewModel;

    public IconTextLayoutBinding(Object obj, View view, int localFieldCount, View view2, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(obj, view, localFieldCount);
        this.iconRoot = view2;
        this.icon = appCompatImageView;
        this.titleText = materialTextView;
        this.bodyText = materialTextView2;
    }

    public abstract void setViewModel(DashboardItem.DriverRankingListItem driverRankingListItem);
}
