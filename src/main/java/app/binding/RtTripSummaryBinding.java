/*
 * Binds a TripDetailsViewModel to a trip screen made of an included toolbar, an included panel
 * named irrelevantModal, a trip card, a panel given the drive label, drive id, listener and
 * transport mode, a fragment container and a close button. The four included child bindings are
 * contained, so invalidation, change notices, pending checks and execution all pass down to them.
 * executeBindings reads the view model and watches its loading flag through updateRegistration. It
 * switches the fragment container and the irrelevantModal root to opposite visibilities. Tapping
 * close stores the current trip as the selected one and emits a NavigateBack command.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentContainerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import ui.listeners.ClickHandler;
import app.binding.adapters.ClickBindingAdapter;
import app.command.NavigateBack;
import ui.model.Header;
import app.transport.TransportationMode;
import app.transport.Trip;
import app.bridetia.tripdetails.TripDetailsViewModel;
import app.trips.TripListListener;

public class RtTripSummaryBinding extends HomeBaseBinding implements ClickHandler.ClickTarget {
    /**
     * Slot 1 includes the toolbar bound in slot 6, slot 2 the panel in slot 7, and slot 4 the two
     * panels in slots 8 and 9.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public final android.view.View.OnClickListener clickCallback;
    // The views this binding names as the generated code of its layout did (they hide the base's
    // fields of the same name, which hold the layout's panels under other names).
    public final BaseConstraintBinding irrelevantModal;
    public final CardBinding summaryPanel;
    public final ButtonTextBinding2 titlePanel;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout tripDetailsLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Bits 1, 2, 4, 8 and 16 mark changes in observed fields 0 to 4 (irrelevantModal, loading,
     * summaryPanel, titlePanel, nativeHeader). Bit 32 marks a new view model and bit 64 a full
     * invalidate.
     */
    public long dirtyFlags;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, new String[]{"layout_native_header"}, new int[]{6}, new int[]{R.layout.layout_native_header});
        INCLUDES.setIncludes(2, new String[]{"layout_rt_no_map_available"}, new int[]{7}, new int[]{R.layout.layout_rt_no_map_available});
        INCLUDES.setIncludes(4, new String[]{"layout_trip_destination", "layout_rt_trip_travel_method"}, new int[]{8, 9}, new int[]{R.layout.layout_trip_destination, R.layout.layout_rt_trip_travel_method});
    }

    /**
     * Instantiates a new Rt trip summary binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public RtTripSummaryBinding(final DataBindingComponent bindingComponent, final View root) {
        // Ten slots, from the scroll view root in slot 0 to the included bindings in slots 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, RtTripSummaryBinding.INCLUDES, null));
    }

    // The views are mapped before the base constructor runs, so they arrive here as an array.
    private RtTripSummaryBinding(final DataBindingComponent bindingComponent, final View root, final java.lang.Object[] bindings) {
        // The 5 is the count of observed fields, matching the five cases of onFieldChange.
        super(bindingComponent, root, 5, (AppCompatButton)bindings[5], (ToolbarBinding)bindings[6], (FragmentContainerView)bindings[3], (ConstraintLayout)bindings[2], (BaseConstraintBinding)bindings[7], (ConstraintLayout)bindings[1], (ScrollView)bindings[0], (CardBinding)bindings[8], (ConstraintLayout)bindings[4], (ButtonTextBinding2)bindings[9]);
        // These are the same objects the base class receives, kept here under these names.
        this.irrelevantModal = (BaseConstraintBinding) bindings[7];
        this.summaryPanel = (CardBinding) bindings[8];
        this.titlePanel = (ButtonTextBinding2) bindings[9];
        this.mainLayout = (ConstraintLayout) bindings[1];
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.tripDetailsLayout = (ConstraintLayout) bindings[4];
        dirtyFlags = -1;
        closeButton.setTag(null);
        // Each included binding is registered as a child of this one.
        setContainedBinding(nativeHeader);
        fragmentContainer.setTag(null);
        contentLayout.setTag(null);
        setContainedBinding(irrelevantModal);
        mainLayout.setTag(null);
        scrollView.setTag(null);
        setContainedBinding(summaryPanel);
        tripDetailsLayout.setTag(null);
        setContainedBinding(titlePanel);
        root.setTag(R.id.dataBinding, this);
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other pending bits. Bit 64 falls inside every mask, so the whole
            // screen rebinds.
            dirtyFlags = 64;
        }
        // The children are invalidated as well, so each one redraws its own views.
        this.nativeHeader.invalidateAll();
        this.irrelevantModal.invalidateAll();
        this.summaryPanel.invalidateAll();
        this.titlePanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final java.lang.Object object, final int fieldId) {
        // Id 1 is the loading flag registered in executeBindings. Each handler sets its own bit
        // only for field id 0 and otherwise returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIrrelevantModal((BaseConstraintBinding)object, fieldId);
            case 1:
                return onChangeViewmodelLoading((ObservableBoolean)object, fieldId);
            case 2:
                return onChangeSummaryPanel((CardBinding)object, fieldId);
            case 3:
                return onChangeTitlePanel((ButtonTextBinding2)object, fieldId);
            case 4:
                return onChangeNativeHeader((ToolbarBinding)object, fieldId);

        }
        return false;
    }

    private boolean onChangeIrrelevantModal(final BaseConstraintBinding irrelevantModal, final int localFieldId) {
        if (localFieldId == 0) {
            {
                synchronized (this) {
                    dirtyFlags |= 1;

                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelLoading(final ObservableBoolean loading, final int localFieldId) {
        // A change to loading sets bit 2, which mask 98 picks up to redo both visibilities.
        if (localFieldId == 0) {
            {
                synchronized (this) {
                    dirtyFlags |= 2;

                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSummaryPanel(final CardBinding summaryPanel, final int localFieldId) {
        if (localFieldId == 0) {
            {
                synchronized (this) {
                    dirtyFlags |= 4;

                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitlePanel(final ButtonTextBinding2 titlePanel, final int localFieldId) {
        if (localFieldId == 0) {
            {
                synchronized (this) {
                    dirtyFlags |= 8;

                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNativeHeader(final ToolbarBinding nativeHeader, final int localFieldId) {
        if (localFieldId == 0) {
            {
                synchronized (this) {
                    dirtyFlags |= 16;

                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(final TripDetailsViewModel viewModel) {
        // Stored before flagging, so the rebind reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void onViewClicked(final int sourceId, final android.view.View view) {
        // Every source id goes to onClick, since this binding has only one callback.
        onClick(sourceId, view);
    }

    public final void onClick(final int sourceId, final android.view.View view) {
        // A tap needs both a view model and a trip; otherwise it does nothing.
        final TripDetailsViewModel viewModel=this.viewModel;
        boolean androidDatabindingLibraryDataBinderMmAViewModelNull=(viewModel!=null? true:false);
        if (androidDatabindingLibraryDataBinderMmAViewModelNull) {
            final Trip androidDatabindingLibraryDataBinderMmAViewModelTrip=viewModel.trip;
            boolean androidDatabindingLibraryDataBinderMmAViewModelTripNull=(androidDatabindingLibraryDataBinderMmAViewModelTrip!=null? true:false);
            if (androidDatabindingLibraryDataBinderMmAViewModelTripNull) {
                // selectedTrip is set first, so it is already in place when the command is issued.
                viewModel.selectedTrip=androidDatabindingLibraryDataBinderMmAViewModelTrip;
                viewModel.commands.setValue(NavigateBack.INSTANCE);

            }

        }

        return;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 8 and 0 are the values of View.GONE and View.VISIBLE.
        final int viewModelLoadingViewGone = 8;
        final int viewModelLoadingViewVisible = 0;

        java.lang.String viewModelDriveLabel = null;
        TripListListener viewModelTripDetailsListener = null;
        Trip viewModelTrip = null;
        Header viewModelTitleBar = null;
        java.lang.String viewModelDriveId = null;
        boolean viewModelLoadingBoolean = false;
        TransportationMode viewModelTripRole = null;
        ObservableBoolean viewModelLoading = null;

        TripDetailsViewModel viewModel = this.viewModel;
        int viewModelLoadingViewModelLoadingViewGoneViewModelLoadingViewVisible = 0;
        int viewModelLoadingViewModelLoadingViewVisibleViewModelLoadingViewGone = 0;

        // 98 is 64 + 32 + 2: a full invalidate, a new view model or a loading change.
        if ((dirtyFlags & 98) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Registering on each pass moves the observer to the current view model's flag, so
                // later changes to it call onFieldChange with id 1.
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingBoolean = viewModelLoading.get();
                }
            if((dirtyFlags & 98) != 0) {
                // The two visibilities are opposite. Loading true shows the fragment container and
                // hides the irrelevantModal root; false does the reverse. With no view model or no
                // flag, loading counts as false.
                if(viewModelLoadingBoolean) {
                        dirtyFlags |= 256;
                        dirtyFlags |= 1024;
                }
                else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 512;
                }
            }


                // read viewModelLoadingViewModelLoadingViewGoneViewModelLoadingViewVisible
                viewModelLoadingViewModelLoadingViewGoneViewModelLoadingViewVisible = ((viewModelLoadingBoolean) ? (viewModelLoadingViewGone) : (viewModelLoadingViewVisible));
                // read viewModelLoadingViewModelLoadingViewVisibleViewModelLoadingViewGone
                viewModelLoadingViewModelLoadingViewVisibleViewModelLoadingViewGone = ((viewModelLoadingBoolean) ? (viewModelLoadingViewVisible) : (viewModelLoadingViewGone));
        }

        // 96 is 64 + 32, so only a new view model or a full invalidate rereads these fields; a
        // loading change alone does not.
        if ((dirtyFlags & 96) != 0) {



                if (viewModel != null) {
                    // read viewModel.trip
                    viewModelTrip = viewModel.trip;
                    // read viewModel.tripDetailsListener
                    viewModelTripDetailsListener = viewModel.tripDetailsListener;
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.titleBar;
                    // read viewModel.driveLabel
                    viewModelDriveLabel = viewModel.driveLabel;
                    // read viewModel.driveId
                    viewModelDriveId = viewModel.driveId;
                }


                // With no trip, the role stays null and titlePanel receives null.
                if (viewModelTrip != null) {
                    // read viewModel.trip.getRole()
                    viewModelTripRole = viewModelTrip.getRole();
                }
        }
        // Fixed settings, applied only on a full invalidate: the close listener, and summaryPanel
        // disabled and given status 16.
        if ((dirtyFlags & 64) != 0) {

            ClickBindingAdapter.setClickListener(this.closeButton,clickCallback);this.summaryPanel.setEnabled(false);this.summaryPanel.setStatus(16);
        }
        if ((dirtyFlags & 96) != 0) {

            // Each child receives its part of the view model. With no view model, every child gets
            // null.
            this.nativeHeader.setToolbarModel(viewModelTitleBar);
            this.summaryPanel.setViewModel(viewModelTrip);
            this.titlePanel.setDriveLabel(viewModelDriveLabel);
            this.titlePanel.setListener(viewModelTripDetailsListener);
            this.titlePanel.setDriveId(viewModelDriveId);
            this.titlePanel.setTransportationMode(viewModelTripRole);
        }
        if ((dirtyFlags & 98) != 0) {

            this.fragmentContainer.setVisibility(viewModelLoadingViewModelLoadingViewVisibleViewModelLoadingViewGone);
            this.irrelevantModal.getRoot().setVisibility(viewModelLoadingViewModelLoadingViewGoneViewModelLoadingViewVisible);
        }
        // The children run their pending bindings on every pass, in this order.
        executeBindingsOn(nativeHeader);
        executeBindingsOn(irrelevantModal);
        executeBindingsOn(summaryPanel);
        executeBindingsOn(titlePanel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of its four children still has work.
        if (nativeHeader.hasPendingBindings()) {
            return true;
        }
        if (irrelevantModal.hasPendingBindings()) {
            return true;
        }
        if (summaryPanel.hasPendingBindings()) {
            return true;
        }
        if (titlePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
