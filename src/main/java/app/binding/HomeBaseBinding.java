/*
 * Abstract data-binding base for the trip details screen. The constructor receives the close
 * button, the included toolbar, card and panel bindings, a fragment container, a scroll view and
 * several ConstraintLayout panels, and stores each as a final field. The trip details view model
 * is bound later through the abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.bridetia.tripdetails.TripDetailsViewModel;

public abstract class HomeBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final AppCompatButton closeButton;

    public final ToolbarBinding nativeHeader;

    public final FragmentContainerView fragmentContainer;

    public final BaseConstraintBinding contentLayout;

    public final ConstraintLayout footerPanel;

    public final CardBinding bottomLayout;

    public final ScrollView scrollView;

    public final ConstraintLayout summaryPanel;

    public final ButtonTextBinding2 cardLayout;

    public final ConstraintLayout titlePanel;

    /**
     * Mutable, and of the type setViewModel accepts.
     */
    public TripDetailsViewModel viewModel;

    /**
     * Parameter order differs from field order, so subclasses must pass arguments by this
     * signature; for example, footerPanel comes before contentLayout and bottomLayout comes after
     * scrollView.
     */
    public HomeBaseBinding(Object obj, View view, int i, AppCompatButton closeButton, ToolbarBinding nativeHeader, FragmentContainerView fragmentContainer, ConstraintLayout footerPanel, BaseConstraintBinding contentLayout, ConstraintLayout summaryPanel, ScrollView scrollView, CardBinding bottomLayout, ConstraintLayout titlePanel, ButtonTextBinding2 cardLayout) {
        super(obj, view, i);
        this.closeButton = closeButton;
        this.nativeHeader = nativeHeader;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.footerPanel = footerPanel;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.summaryPanel = summaryPanel;
        this.cardLayout = cardLayout;
        this.titlePanel = titlePanel;
    }

    public abstract void setViewModel(TripDetailsViewModel tripDetailsViewModel);
}
