package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import edittrip.EditTripViewModel;

/**
 * Layout base of fragment_rt_edit_trip, the edit-trip modal (impl: EditTripBinding).
 */
public abstract class HomeBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final AppCompatButton actionButton;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView editTripScrollView;
    public final MaterialTextView headerTextView;
    public final ConstraintLayout primaryTravelMethodSelectionLayout;
    public final RecyclerView primaryTravelMethodSelectionRecyclerView;
    public final MaterialTextView secondaryHeaderTextView;
    public final MaterialTextView titleText;
    public final ConstraintLayout footerLayout;
    public final RecyclerView secondaryTravelMethodSelectionRecyclerView;
    public final View shadow;
    public final MaterialTextView subHeaderTextView;
    public final SearchInputBinding headerBinding;
    public EditTripViewModel model;

    public HomeBinding(Object component, View root, int localFieldCount, ImageButton closeButton, AppCompatButton actionButton, ConstraintLayout contentLayout, NestedScrollView editTripScrollView, MaterialTextView headerTextView, ConstraintLayout primaryTravelMethodSelectionLayout, RecyclerView primaryTravelMethodSelectionRecyclerView, MaterialTextView secondaryHeaderTextView, MaterialTextView titleText, ConstraintLayout footerLayout, RecyclerView secondaryTravelMethodSelectionRecyclerView, View shadow, MaterialTextView subHeaderTextView, SearchInputBinding headerBinding) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.editTripScrollView = editTripScrollView;
        this.headerTextView = headerTextView;
        this.primaryTravelMethodSelectionLayout = primaryTravelMethodSelectionLayout;
        this.primaryTravelMethodSelectionRecyclerView = primaryTravelMethodSelectionRecyclerView;
        this.secondaryHeaderTextView = secondaryHeaderTextView;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.secondaryTravelMethodSelectionRecyclerView = secondaryTravelMethodSelectionRecyclerView;
        this.shadow = shadow;
        this.subHeaderTextView = subHeaderTextView;
        this.headerBinding = headerBinding;
    }

    public abstract void setHomeModel(EditTripViewModel model);

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_edit_trip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
