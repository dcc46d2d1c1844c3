/*
 * Declares the binding base for the fragment_rt_performance layout, bound to a
 * RealTimeDrivingViewModel. It exposes an included toolbar and three included TipItemBinding
 * sections: header, leading and trailing. It also exposes title and text views, a card, a content
 * layout, a frame view and a scroll view. inflate builds it with the default binding component,
 * and a subclass implements setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import realtime.RealTimeDrivingViewModel;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public abstract class ScrollContentBinding extends ViewDataBinding {

    public RealTimeDrivingViewModel viewModel;
    public final FrameLayout frameView;
    /**
     * Each TipItemBinding is a separate binding for an included layout, with its own variables
     * such as title and clickAction that are set through its setters.
     */
    public final TipItemBinding headerSection;
    public final MaterialTextView titleView;
    public final ToolbarBinding includedLayout;
    public final MaterialTextView firstTextView;
    public final MaterialTextView secondTextView;
    public final MaterialCardView cardView;
    public final ConstraintLayout contentLayout;
    public final ScrollView scrollView;
    public final TipItemBinding leadingSection;
    public final TipItemBinding trailingSection;
    public ScrollContentBinding(Object o, View root, int localFieldCount
            , MaterialCardView headerCard
            , FrameLayout frameView
            , TipItemBinding headerSection
            , MaterialTextView titleView
            , View divider
            , ToolbarBinding includedLayout
            , MaterialTextView firstTextView
            , MaterialTextView secondTextView
            , MaterialTextView summaryView
            , MaterialCardView cardView
            , ConstraintLayout contentLayout
            , ScrollView scrollView
            , MaterialCardView leadingCard
            , TipItemBinding leadingSection
            , MaterialCardView trailingCard
            , TipItemBinding trailingSection
    ) {
        // The subclass must pass all sixteen views in exactly the order of the parameters above.
        super(o, root, localFieldCount);
        this.frameView = frameView;
        this.headerSection = headerSection;
        this.titleView = titleView;
        this.includedLayout = includedLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.leadingSection = leadingSection;
        this.trailingSection = trailingSection;
    }
    public abstract void setViewModel(RealTimeDrivingViewModel viewModel);

    public static final int DEFAULT_FLAGS = 0;

    /** Inflates fragment_rt_performance and builds its binding (the generated static inflate). */
    public static ScrollContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller must
        // add binding.getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_performance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
