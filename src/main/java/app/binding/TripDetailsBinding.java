/*
 * Binds trip details to a screen with an included header toolbar, a map fragment container, a
 * no-map layout and a trip destination card. The loading observable decides which of the map
 * container and the no-map layout is shown. The title bar and trip are read from the view model
 * only when it is set or on a full refresh. Bits 0x1, 0x4 and 0x8 come from the three included
 * bindings, 0x2 from loading, 0x10 from setViewModel and 0x20 from invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridetia.tripdetails.TripDetailsViewModel;
import app.transport.Trip;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import ui.model.Header;

public class TripDetailsBinding extends FragmentContainerBinding {

    @NonNull
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @NonNull
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Nine slots: three layouts are included, each inside a different parent (slots 1, 2 and
        // 4), and they land in slots 5, 6 and 7; the recycler view, found by id, takes slot 8.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, 
            new String[] {"layout_native_header"},
            new int[] {5},
            new int[] {R.layout.layout_native_header});
        INCLUDES.setIncludes(2, 
            new String[] {"layout_rt_no_map_available"},
            new int[] {6},
            new int[] {R.layout.layout_rt_no_map_available});
        INCLUDES.setIncludes(4, 
            new String[] {"layout_trip_destination"},
            new int[] {7},
            new int[] {R.layout.layout_trip_destination});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tripDetailsRecyclerView, 8);
    }

    public TripDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private TripDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots, ids 0 to 3, matching the cases in onFieldChange: the no-map
        // binding, loading, the header toolbar and the destination card.
        super(bindingComponent, root, 4
            , (ToolbarBinding) bindings[5]
            , (FragmentContainerView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (BaseConstraintBinding) bindings[6]
            , (CardBinding) bindings[7]
            , (RecyclerView) bindings[8]
            , (ScrollView) bindings[0]
            , (ConstraintLayout) bindings[4]
            );
        // All three included bindings are registered as contained, so their rebind requests are
        // served by this binding's pass.
        setContainedBinding(this.includedLayout);
        this.fragmentContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.bottomBinding);
        this.scrollView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested by executeBindings. The first pass and any full
                // refresh therefore set both visibilities, the header model, the trip and the
                // card's enabled state.
                mDirtyFlags = 0x20L;
        }
        includedLayout.invalidateAll();
        headerBinding.invalidateAll();
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown ids return false, and every handler below reacts only to fieldId 0, a
        // whole-object change.
        switch (localFieldId) {
            case 0 :
                return onChangeNoMapLayout((BaseConstraintBinding) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIncludedLayout((ToolbarBinding) object, fieldId);
            case 3 :
                return onChangeTripDestinationLayout((CardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoMapLayout(BaseConstraintBinding headerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is the only bit set by these handlers that executeBindings tests, through mask 0x32.
     * Bits 0x1, 0x4 and 0x8 only mark the binding pending until its children are executed.
     */
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedLayout(ToolbarBinding includedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripDestinationLayout(CardBinding bottomBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TripDetailsViewModel ViewModel) {
        // Setting the view model marks 0x10, which is in both 0x30 and 0x32, so the next pass
        // moves the loading registration, recomputes visibility and rereads the title bar and
        // trip.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock so that changes made during the pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripDetailsViewModel viewModel = this.viewModel;
        // viewModel.titleBar
        Header headerTitleBar = null;
        int mapVisibility = 0;
        int noMapVisibility;
        // viewModel.trip
        Trip localITrip;

        // 0x32 covers a loading change (0x2), a new view model (0x10) and a full refresh (0x20).
        if ((dirtyFlags & 0x32L) != 0) {
            // viewModel.loading
            ObservableBoolean localILoading;
            if (viewModel != null) {
                localILoading = viewModel.loading;
            } else {
                localILoading = null;
            }
            // Registration slot 1 follows the current loading observable; with no view model
            // nothing is observed and loading counts as false.
            updateRegistration(1, localILoading);

            boolean localILoadingVisible;
            if (localILoading != null) {
                localILoadingVisible = localILoading.get();
            } else {
                localILoadingVisible = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (localILoadingVisible) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            // loading ? View.VISIBLE : View.GONE
            mapVisibility = (localILoadingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // loading ? View.GONE : View.VISIBLE
            noMapVisibility = (localILoadingVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // The trip and title bar are plain properties, reread only when the view model changes
            // or on a full refresh. A loading change alone leaves localITrip null, but the setters
            // that use it share the 0x30 mask and do not run.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                localITrip = viewModel.trip;
                headerTitleBar = viewModel.titleBar;
            } else {
                localITrip = null;
            }
        } else {
            // With none of the 0x32 bits set, both visibility values stay 0, yet they are never
            // applied because their setters share that mask.
            localITrip = null;
            noMapVisibility = 0;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.includedLayout.setToolbarModel(headerTitleBar);
            this.bottomBinding.setViewModel(localITrip);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The two visibilities are complementary: loading true gives the fragment container
            // VISIBLE and the no-map root GONE, while loading false or a missing field gives the
            // container GONE and the no-map root VISIBLE.
            this.fragmentContainer.setVisibility(mapVisibility);
            this.headerBinding.getRoot().setVisibility(noMapVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // setEnabled receives false only on a full refresh, since no view-model value
                // affects it.
                this.bottomBinding.setEnabled(Boolean.FALSE);
        }
        // Included bindings run last so the model and enabled state set above take effect in this
        // same pass.
        executeBindingsOn(includedLayout);
        executeBindingsOn(headerBinding);
        executeBindingsOn(bottomBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
