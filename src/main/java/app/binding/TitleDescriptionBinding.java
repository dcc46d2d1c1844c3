/*
 * Abstract data binding for an icon with a title and a description, bound to two variables: a
 * PerformanceRatingItem view model and a separate title string. A subclass supplies the views
 * through the constructor and implements both setters. Both variable fields start as null.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.leaderboard.ui.UiItem;

public abstract class TitleDescriptionBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final MaterialTextView titleView;
    public final MaterialTextView descriptionView;
    public UiItem.OperatorSummary.PerformanceRatingItem viewModel;
    public String title;

    public TitleDescriptionBinding(Object obj, View view, int i,  AppCompatImageView iconView, MaterialTextView titleView, MaterialTextView descriptionView) {
        super(obj, view, i);
        this.iconView = iconView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setViewModel(UiItem.OperatorSummary.PerformanceRatingItem performanceRatingItem);

    public abstract void setTitle(String str);
}
