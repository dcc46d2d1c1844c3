/*
 * Declares the binding base for a screen bound to an AchievementsViewModel, exposing the included
 * toolbar binding and the nested scroll view. The constructor receives a recycler view and three
 * text views ahead of these two, and a subclass implements setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.achievements.AchievementsViewModel;

public abstract class RecyclerSectionBinding2 extends ViewDataBinding {

    public AchievementsViewModel viewModel;
    /**
     * The included toolbar layout has its own binding object, so its views are reached through
     * this field.
     */
    public final ToolbarBinding includedLayout;
    public final NestedScrollView scrollView;
    public RecyclerSectionBinding2(Object o, View root, int localFieldCount
            , RecyclerView recyclerView
            , MaterialTextView titleView
            , MaterialTextView subtitleView
            , MaterialTextView footerView
            , ToolbarBinding includedLayout
            , NestedScrollView scrollView
    ) {
        super(o, root, localFieldCount);
        this.includedLayout = includedLayout;
        this.scrollView = scrollView;
    }
    public abstract void setViewModel(AchievementsViewModel viewModel);

    public static final int DEFAULT_FLAGS = 0;
}
