/*
 * Abstract data-binding base for a trip-details screen bound to a TripDetailsViewModel. It holds
 * an included toolbar binding, a fragment container, three ConstraintLayouts, header and bottom
 * included bindings, a RecyclerView and a ScrollView. The constructor passes the root and local
 * field count to ViewDataBinding and stores every argument in the field of the same position.
 * setViewModel is implemented by the concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridetia.tripdetails.TripDetailsViewModel;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;


    public TripDetailsViewModel viewModel;

    public final ToolbarBinding includedLayout;

    public final FragmentContainerView fragmentContainer;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    /**
     * Included binding whose own views and rebinding are reached through this field rather than
     * through this class's views.
     */
    public final BaseConstraintBinding headerBinding;

    /**
     * Included card binding, reached the same way as the header binding.
     */
    public final CardBinding bottomBinding;

    public final RecyclerView recyclerView;

    public final ScrollView scrollView;

    public final ConstraintLayout containerLayout;


    public FragmentContainerBinding(Object obj, View root, int localFieldCount, ToolbarBinding toolbarBinding, FragmentContainerView fragmentcontainerview, ConstraintLayout constraintlayout, ConstraintLayout constraintlayout1, BaseConstraintBinding baseconstraintbinding, CardBinding cardbinding, RecyclerView recyclerview, ScrollView scrollview, ConstraintLayout constraintlayout2) {

        super(obj, root, localFieldCount);
        this.includedLayout = toolbarBinding;
        this.fragmentContainer = fragmentcontainerview;
        this.contentLayout = constraintlayout;
        this.footerLayout = constraintlayout1;
        this.headerBinding = baseconstraintbinding;
        this.bottomBinding = cardbinding;
        this.recyclerView = recyclerview;
        this.scrollView = scrollview;
        this.containerLayout = constraintlayout2;

    }

    public abstract void setViewModel(TripDetailsViewModel tripdetailsviewmodel);
}
