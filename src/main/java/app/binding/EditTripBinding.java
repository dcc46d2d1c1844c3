/*
 * Binds the edit-trip layout to an EditTripViewModel, so that the model's observable visibility
 * and enabled fields drive the views and taps on the close and confirm buttons are routed back
 * into the model. Changes arrive through onFieldChange or setHomeModel, which set bits in
 * mDirtyFlags under the binding's lock and request a rebind. executeBindings then takes and clears
 * those bits under the same lock and updates only the views whose bits are set. The included
 * input-text binding is handled as a child: it is invalidated, executed and checked for pending
 * work together with this binding.
 */
package app.binding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.bridetia.presentation.trips.InitialTab;

import analytics.AnalyticsScreen;
import app.binding.adapters.ClickBindingAdapter;
import app.command.CommandLiveEvent;
import app.command.NavigateBack;
import app.command.NavigateWithAction;
import app.command.SimpleCommand;
import app.command.Command;
import edittrip.EditTripViewModel;
import edittrip.OccupantType;
import app.transport.TransportationMode;
import edittrip.TripsActionPostConfirm;
import app.ui.inputtext.InputTextWithCounterState;
import ui.listeners.ClickHandler;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import app.tracking2.TransportationModeElement;
import app.tracking2.VehicleType2;
import edittrip.VehicleType;
import app.tracking2.TripConfirmationScreen;

public class EditTripBinding extends HomeBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener closeListener;
    public final View.OnClickListener confirmListener;
    /**
     * Bits of pending work: 1 is the included input binding, 2 is driver-options visibility, 4 is
     * the other-method visibility, 8 is continue-enabled, 16 means the model was replaced and 32
     * is a full refresh. It starts at -1, but the constructor's invalidateAll replaces that with
     * 32.
     */
    public long mDirtyFlags = -1L;

    static {
        // The layout has 15 slots. Slot 1, a ConstraintLayout, hosts the included
        // input-with-counter layout, whose binding lands in slot 6 of the array that mapBindings
        // returns.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"layout_input_text_with_counter"}, new int[]{6}, new int[]{R.layout.layout_input_text_with_counter});
        // Views that have ids but no expressions are mapped to slots 7 to 14, so the constructor
        // can pass them to the superclass by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTripScrollView, 7);
        sViewsWithIds.put(R.id.headerTextView, 8);
        sViewsWithIds.put(R.id.subHeaderTextView, 9);
        sViewsWithIds.put(R.id.primaryTravelMethodSelectionLayout, 10);
        sViewsWithIds.put(R.id.primaryTravelMethodSelectionRecyclerView, 11);
        sViewsWithIds.put(R.id.secondaryHeaderTextView, 12);
        sViewsWithIds.put(R.id.secondaryTravelMethodSelectionRecyclerView, 13);
        sViewsWithIds.put(R.id.shadow, 14);
    }

    public EditTripBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and fills an array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    // Receives the views and included bindings found once in the inflated layout.
    private EditTripBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange. The
        // casts rely on the slot numbers matching the layout.
        super(bindingComponent, view, 4, (ImageButton) bindings[2], (AppCompatButton) bindings[5], (ConstraintLayout) bindings[0], (NestedScrollView) bindings[7], (MaterialTextView) bindings[8], (ConstraintLayout) bindings[10], (RecyclerView) bindings[11], (MaterialTextView) bindings[12], (MaterialTextView) bindings[4], (ConstraintLayout) bindings[3], (RecyclerView) bindings[13], (View) bindings[14], (MaterialTextView) bindings[9], (SearchInputBinding) bindings[6]);
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        closeButton.setTag(null);
        actionButton.setTag(null);
        contentLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        titleText.setTag(null);
        footerLayout.setTag(null);
        ViewDataBinding binding = headerBinding;
        if (binding != null) {
            // The included binding is registered as a child, so its lifecycle follows this
            // binding.
            setContainedBinding(binding);
        }
        // Stores this binding on the root view so it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 match the close and confirm branches in onViewClicked.
        closeListener = new ClickHandler(this, 1);
        confirmListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the value. Bit 32 alone satisfies every mask tested in
            // executeBindings, so the next pass refreshes every view.
            mDirtyFlags = 32;
        }
        // The child is invalidated too, because its views are updated only by its own pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local field id: 0 is the included SearchInputBinding and 1 to 3 are the model
        // fields registered in executeBindings. Only property id 0 sets the matching bit and
        // returns true, which tells the base class to schedule a rebind. Any other property id
        // returns false and leaves the flags untouched.
        boolean z = false;
        if (i == 0) {
            SearchInputBinding searchInputBinding = (SearchInputBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                z = true;
            }
            return z;
        } else if (i == 1) {
            ObservableField driverOptionsVisibility = (ObservableField) obj;
            if (i2 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                z = true;
            }
            return z;
        } else if (i == 2) {
            ObservableField otherVisibility = (ObservableField) obj;
            if (i2 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                z = true;
            }
            return z;
        } else if (i != 3) {
            // Ids above 3 are never registered by this binding, so they are ignored.
            return false;
        } else {
            ObservableField continueEnabled = (ObservableField) obj;
            if (i2 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                z = true;
            }
            return z;
        }
    }

    @Override
    public void setHomeModel(EditTripViewModel editTripViewModel) {
        // Bit 16 appears in every model-dependent mask (62, 50, 52, 56, 48), so the next pass
        // re-reads and re-subscribes every model field. For example, j = 16 gives 16 & 50 = 16,
        // which refreshes driver-options visibility.
        model = editTripViewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int i, View view) {
        // Both branches check for a model first, so a tap that arrives before setHomeModel does
        // nothing.
        boolean z = false;
        if (i == 1) {
            EditTripViewModel editTripViewModel = model;
            if (editTripViewModel != null) {
                z = true;
            }
            if (z) {
                editTripViewModel.analyticsTracker.trackClickEvent(TransportationModeElement.EDIT_TRIP_MODAL_CLOSE_BUTTON, AnalyticsScreen.RT_EDIT_TRIP_MODAL_SCREEN);
                editTripViewModel.commands.setValue(NavigateBack.INSTANCE);
            }
        } else if (i == 2) {
            EditTripViewModel editTripViewModel2 = model;
            if (editTripViewModel2 != null) {
                z = true;
            }
            if (z) {
                // Tracks the chosen travel method, confirms the trip and opens the unconfirmed trips tab.
                editTripViewModel2.analyticsTracker.trackClickEvent(TransportationModeElement.CONFIRM_TRAVEL_METHOD_BUTTON, AnalyticsScreen.RT_EDIT_TRIP_MODAL_SCREEN);
                // Maps the occupant and vehicle type to an analytics value. A driver in
                // WORK_VEHICLE gives DRIVER_WORK_VEHICLE, a passenger gives PASSENGER and
                // PRIMARY_OTHER gives OTHER.
                OccupantType occupantType = editTripViewModel2.occupantType;
                VehicleType2 travelMethod = null;
                if (occupantType == OccupantType.DRIVER) {
                    VehicleType transportationMode = editTripViewModel2.vehicleType;
                    if (transportationMode == VehicleType.CAR_TRUCK_VAN) {
                        travelMethod = VehicleType2.DRIVER_CAR_TRUCK_VAN_SUV;
                    } else if (transportationMode == VehicleType.WORK_VEHICLE) {
                        travelMethod = VehicleType2.DRIVER_WORK_VEHICLE;
                    } else if (transportationMode == VehicleType.SECONDARY_OTHER) {
                        travelMethod = VehicleType2.DRIVER_OTHER;
                    }
                } else if (occupantType == OccupantType.PASSENGER) {
                    travelMethod = VehicleType2.PASSENGER;
                } else if (occupantType == OccupantType.PRIMARY_OTHER) {
                    travelMethod = VehicleType2.OTHER;
                }
                // A driver with any other vehicle type, or a null occupant type, leaves
                // travelMethod null, so no confirmation event is sent.
                if (travelMethod != null) {
                    editTripViewModel2.analyticsTracker.trackCustomEvent(TripConfirmationScreen.TRIP_CONFIRMATION_FROM_EDIT_TRIP, travelMethod);
                }
                OccupantType occupantType2 = editTripViewModel2.occupantType;
                TransportationMode driverType;
                // The repository mode is coarser than the analytics value: only a driver in
                // CAR_TRUCK_VAN becomes DRIVER. A driver in WORK_VEHICLE is therefore confirmed as
                // OTHER, even though its analytics value is DRIVER_WORK_VEHICLE.
                if (occupantType2 == OccupantType.DRIVER) {
                    driverType = editTripViewModel2.vehicleType == VehicleType.CAR_TRUCK_VAN ? TransportationMode.DRIVER : TransportationMode.OTHER;
                } else {
                    driverType = occupantType2 == OccupantType.PASSENGER ? TransportationMode.PASSENGER : TransportationMode.OTHER;
                }
                String tripId = editTripViewModel2.tripId;
                // Without a trip id nothing is confirmed or logged, but the navigation below still
                // runs.
                if (tripId != null) {
                    editTripViewModel2.tripsRepository.confirmDrive(tripId, driverType);
                    String otherMethod = editTripViewModel2.travelHeader.inputText.get();
                    // A null input is treated as empty, so the log line is written only when some
                    // other-method text was entered.
                    if (otherMethod == null) {
                        otherMethod = "";
                    }
                    if (otherMethod.length() != 0) {
                        LOG.INSTANCE.getTelematics().i("Trip: " + editTripViewModel2.tripId + ": was edited with Other Method of Travel: " + otherMethod);
                    }
                }
                CommandLiveEvent<Command> commands = editTripViewModel2.commands;
                // The true flag is passed along with the unconfirmed tab inside the post-confirm
                // action.
                InitialTab tab = InitialTab.UNCONFIRMED;
                TripsActionPostConfirm action = new TripsActionPostConfirm(tab, true);
                commands.setValue(new NavigateWithAction(action));
            }
        }
    }

    @Override
    public void executeBindings() {
        long j;
        Visibility visibility;
        Visibility visibility2;
        boolean z;
        InputTextWithCounterState inputState;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditTripViewModel editTripViewModel = model;
        // 62 covers bits 2 to 32. When only the included binding changed (j = 1), every model read
        // is skipped and only the child is executed at the end.
        if ((j & 62) != 0) {
            if ((j & 50) != 0) {
                ObservableField driverOptionsVisibility = editTripViewModel != null ? editTripViewModel.driverOptionsVisibility : null;
                // updateRegistration subscribes to the current field under local id 1, so its
                // later changes come back through onFieldChange with i = 1. A null field clears
                // that subscription.
                updateRegistration(1, driverOptionsVisibility);
                if (driverOptionsVisibility != null) {
                    visibility = (Visibility) driverOptionsVisibility.get();
                } else {
                    visibility = null;
                }
            } else {
                visibility = null;
            }
            if ((j & 52) != 0) {
                ObservableField otherVisibility = editTripViewModel != null ? editTripViewModel.otherVisibility : null;
                updateRegistration(2, otherVisibility);
                if (otherVisibility != null) {
                    visibility2 = (Visibility) otherVisibility.get();
                } else {
                    visibility2 = null;
                }
            } else {
                visibility2 = null;
            }
            if ((j & 56) != 0) {
                ObservableField continueEnabled = editTripViewModel != null ? editTripViewModel.continueEnabled : null;
                updateRegistration(3, continueEnabled);
                // safeUnbox turns a missing model, field or value into false, so the button stays
                // disabled in those cases.
                z = ViewDataBinding.safeUnbox(continueEnabled != null ? (Boolean) continueEnabled.get() : null);
            } else {
                z = false;
            }
            // Bit 48 is set only by a model swap or a full refresh; the input state is not
            // observed for changes.
            if ((j & 48) != 0 && editTripViewModel != null) {
                inputState = editTripViewModel.travelHeader;
            } else {
                inputState = null;
            }
        } else {
            z = false;
            inputState = null;
            visibility = null;
            visibility2 = null;
        }
        // Listeners and the disclaimer text are set only on a full refresh, because nothing in the
        // model changes them.
        if ((j & 32) != 0) {
            ClickBindingAdapter.setOnClick(closeButton, closeListener);
            ClickBindingAdapter.setOnClick(actionButton, confirmListener);
            TextView textView = titleText;
            String string = textView.getResources().getString(R.string.rt_secondary_travel_method_disclaimer);
            textView.setText(Html.fromHtml(string, 0));
        }
        if ((j & 56) != 0) {
            actionButton.setEnabled(z);
        }
        if ((j & 50) != 0) {
            // The same driver-options visibility controls both the title text and the footer.
            ViewExtensionsKt.applyVisibility(titleText, visibility);
            ViewExtensionsKt.applyVisibility(footerLayout, visibility);
        }
        if ((j & 52) != 0) {
            // The other-method visibility is applied to the root of the included input layout.
            ViewExtensionsKt.applyVisibility(headerBinding.getRoot(), visibility2);
        }
        if ((j & 48) != 0) {
            headerBinding.setViewModel(inputState);
        }
        // This runs on every pass, so pending child work is flushed even when this binding's own
        // bits were all clear.
        headerBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported when either this binding's bits are set or its child has
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }
}
