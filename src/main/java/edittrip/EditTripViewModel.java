/*
 * Drives the edit-trip form where the user picks how they travelled: first an occupant role, then,
 * for a driver, a vehicle type. Each pick goes through selectOccupant or selectVehicle, which
 * store it in occupantType or vehicleType. selectOccupant rebuilds both option lists, while
 * selectVehicle rebuilds only the vehicle list; both then recompute continueEnabled and run
 * updateHeader. The lists are sent to commands as UpdatePrimaryTransportationModeItems and
 * UpdateSecondaryTransportationModeItems. Each option carries a fresh inner action whose invoke
 * calls back into these helpers and then adjusts the observable visibility fields.
 */
package edittrip;

import androidx.databinding.ObservableField;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import app.ui.inputtext.InputTextWithCounterState;
import app.main.MainViewModel;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.spans.Visibility;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditTripViewModel extends SharedStateViewModel {

    public final AnalyticsRepository analytics;
    /**
     * Starts false and changes only in updateContinueEnabled, which runs after each selection.
     */
    public final ObservableField<Boolean> continueEnabled;
    /**
     * Shows the vehicle choices; only the driver action makes it VISIBLE, and the passenger and
     * other actions hide it.
     */
    public final ObservableField<Visibility> driverOptionsVisibility;

    public final String driveId;
    /**
     * Null until the user picks an occupant.
     */
    public OccupantType occupantType;
    /**
     * Shows the free-text "other" input; updateHeader sets it, but each select action sets it
     * again afterwards, so the action's value is the one that remains.
     */
    public final ObservableField<Visibility> otherVisibility;
    public String otherTravelMethod;
    public final ResourceProvider resourceClient;
    public final BrideTiaRepository telematicsRepo;
    /**
     * Text input state for the travel method, created with the header string resource;
     * updateHeader empties its inputText on every selection.
     */
    public final InputTextWithCounterState travelHeader;
    /**
     * Null until a vehicle is picked, and cleared again whenever DRIVER is picked.
     */
    public VehicleType vehicleType;
    // The names the edit-trip screen (EditTripFragment, EditTripBinding) gives these: the header's
    // text, the analytics, the trip's id and the trips' repository the confirmation goes to.
    public String headerText;
    /**
     * Same AnalyticsRepository instance as analytics; likewise, tripId and tripsRepository are
     * filled from the same arguments as driveId and telematicsRepo.
     */
    public final AnalyticsRepository analyticsTracker;
    public final String tripId;
    public final BrideTiaRepository tripsRepository;

    /**
     * Each select action is a non-static inner class, so it captures this view model and changes
     * its fields when its option invokes it.
     */
    public final class CarTruckVanSelectAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectVehicle(EditTripViewModel.this, VehicleType.CAR_TRUCK_VAN);
            // Runs after selectVehicle's updateHeader, so it decides the final value; for example,
            // with occupantType PRIMARY_OTHER updateHeader sets VISIBLE and this line sets GONE
            // again.
            EditTripViewModel.this.otherVisibility.set(Visibility.GONE);
            return Unit.INSTANCE;
        }

        public CarTruckVanSelectAction() {
            super(0);
        }
    }

    public final class DriverSelectAction extends Lambda implements Function0 {

        public DriverSelectAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            EditTripViewModel.selectOccupant(EditTripViewModel.this, OccupantType.DRIVER);
            EditTripViewModel.this.driverOptionsVisibility.set(Visibility.VISIBLE);
            EditTripViewModel.this.otherVisibility.set(Visibility.GONE);
            return Unit.INSTANCE;
        }
    }

    public final class OtherOccupantSelectAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectOccupant(EditTripViewModel.this, OccupantType.PRIMARY_OTHER);
            EditTripViewModel.this.driverOptionsVisibility.set(Visibility.GONE);
            EditTripViewModel.this.otherVisibility.set(Visibility.VISIBLE);
            return Unit.INSTANCE;
        }

        public OtherOccupantSelectAction() {
            super(0);
        }
    }

    public final class PassengerSelectAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectOccupant(EditTripViewModel.this, OccupantType.PASSENGER);
            EditTripViewModel.this.driverOptionsVisibility.set(Visibility.GONE);
            EditTripViewModel.this.otherVisibility.set(Visibility.GONE);
            return Unit.INSTANCE;
        }

        public PassengerSelectAction() {
            super(0);
        }
    }

    public final class SecondaryOtherSelectAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectVehicle(EditTripViewModel.this, VehicleType.SECONDARY_OTHER);
            EditTripViewModel.this.otherVisibility.set(Visibility.VISIBLE);
            return Unit.INSTANCE;
        }

        public SecondaryOtherSelectAction() {
            super(0);
        }
    }

    public final class WorkVehicleSelectAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectVehicle(EditTripViewModel.this, VehicleType.WORK_VEHICLE);
            EditTripViewModel.this.otherVisibility.set(Visibility.GONE);
            return Unit.INSTANCE;
        }

        public WorkVehicleSelectAction() {
            super(0);
        }
    }

    /**
     * Occupant and vehicle start unselected (null), Continue starts disabled and both optional
     * sections start hidden; the constructor itself sends no option lists.
     */
    public EditTripViewModel(AnalyticsRepository analyticsRepository, BrideTiaRepository bridetia, ResourceProvider resourceProvider, MainViewModel mainViewModel, String driveId) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(bridetia, "rtTelematicsRepo");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(driveId, "driveId");
        this.analytics = analyticsRepository;
        this.telematicsRepo = bridetia;
        this.resourceClient = resourceProvider;
        this.driveId = driveId;
        this.analyticsTracker = analyticsRepository;
        this.tripId = driveId;
        this.tripsRepository = bridetia;
        this.continueEnabled = new ObservableField<Boolean>(Boolean.FALSE);
        Visibility visibility = Visibility.GONE;
        this.driverOptionsVisibility = new ObservableField<Visibility>(visibility);
        this.otherVisibility = new ObservableField<Visibility>(visibility);
        this.travelHeader = new InputTextWithCounterState(resourceProvider, resourceProvider.getString(R.string.rt_edit_trips_method_travel_header), 75);
    }

    /**
     * The order matters. occupantType is stored before the occupant list is built so that the
     * right option is marked, and vehicleType is cleared for DRIVER before buildVehicleOptions and
     * updateContinueEnabled, so a new driver sees no vehicle marked and Continue disabled.
     */
    public static final void selectOccupant(EditTripViewModel viewModel, OccupantType occupantType) {
        viewModel.occupantType = occupantType;
        viewModel.buildOccupantOptions();
        if (occupantType == OccupantType.DRIVER) {
            viewModel.vehicleType = null;
        }
        viewModel.buildVehicleOptions();
        viewModel.updateContinueEnabled();
        viewModel.updateHeader();
    }

    /**
     * Leaves occupantType and the occupant list untouched; only the vehicle list is rebuilt.
     */
    public static final void selectVehicle(EditTripViewModel viewModel, VehicleType vehicleType) {
        viewModel.vehicleType = vehicleType;
        viewModel.updateContinueEnabled();
        viewModel.buildVehicleOptions();
        viewModel.updateHeader();
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.RT_EDIT_TRIP_MODAL_SCREEN;
    }

    @Override
    public void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }

    /**
     * Builds the three occupant options in fixed order (driver, passenger, other); each option's
     * boolean is true only when it matches occupantType, so at most one is true, and none while
     * occupantType is null.
     */
    public final void buildOccupantOptions() {
        EditTripViewModel.DriverSelectAction driverSelectAction = new EditTripViewModel.DriverSelectAction();

        TransportationModeItem.Option option = new TransportationModeItem.Option(this.occupantType == OccupantType.DRIVER, R.string.rt_travel_method_driver, driverSelectAction);
        EditTripViewModel.PassengerSelectAction passengerSelectAction = new EditTripViewModel.PassengerSelectAction();

        TransportationModeItem.Option option2 = new TransportationModeItem.Option(this.occupantType == OccupantType.PASSENGER, R.string.rt_travel_method_passenger, passengerSelectAction);
        EditTripViewModel.OtherOccupantSelectAction otherOccupantSelectAction = new EditTripViewModel.OtherOccupantSelectAction();

        commands.setValue(new UpdatePrimaryTransportationModeItems(kotlin.collections.CollectionsKt.listOf(new TransportationModeItem.Option[]{option, option2, new TransportationModeItem.Option(this.occupantType == OccupantType.PRIMARY_OTHER, R.string.rt_travel_method_other, otherOccupantSelectAction)})));
    }

    /**
     * Same scheme for vehicles: car/truck/van, work vehicle, other; each option is marked only
     * when it equals vehicleType, so no option is marked after a DRIVER pick clears it.
     */
    public final void buildVehicleOptions() {
        EditTripViewModel.CarTruckVanSelectAction carTruckVanSelectAction = new EditTripViewModel.CarTruckVanSelectAction();

        TransportationModeItem.Option option = new TransportationModeItem.Option(this.vehicleType == VehicleType.CAR_TRUCK_VAN, R.string.rt_travel_method_work_car_truck_etc, carTruckVanSelectAction);
        EditTripViewModel.WorkVehicleSelectAction workVehicleSelectAction = new EditTripViewModel.WorkVehicleSelectAction();

        TransportationModeItem.Option option2 = new TransportationModeItem.Option(this.vehicleType == VehicleType.WORK_VEHICLE, R.string.rt_travel_method_work_vehicle, workVehicleSelectAction);
        EditTripViewModel.SecondaryOtherSelectAction secondaryOtherSelectAction = new EditTripViewModel.SecondaryOtherSelectAction();

        commands.setValue(new UpdateSecondaryTransportationModeItems(kotlin.collections.CollectionsKt.listOf(new TransportationModeItem.Option[]{option, option2, new TransportationModeItem.Option(this.vehicleType == VehicleType.SECONDARY_OTHER, R.string.rt_travel_method_other, secondaryOtherSelectAction)})));
    }

    /**
     * Only a driver without a vehicle disables Continue, because the second clause re-checks
     * DRIVER and so reduces to vehicleType == null. For example, PASSENGER gives true, DRIVER with
     * a null vehicleType gives false, and DRIVER with WORK_VEHICLE gives true; a null occupantType
     * also gives true.
     */
    public final void updateContinueEnabled() {
        OccupantType occupantType = this.occupantType;
        boolean z = true;
        OccupantType occupantType2 = OccupantType.DRIVER;
        if (occupantType == occupantType2 && (occupantType != occupantType2 || this.vehicleType == null)) {
            z = false;
        }
        this.continueEnabled.set(Boolean.valueOf(z));
    }

    public final void updateHeader() {
        // Clears the header text, notifying only when it actually changes.
        ObservableField<String> headerText = this.travelHeader.inputText;
        if ("" != headerText.get()) {
            headerText.set("");
        }
        // The "other" input is shown when either the occupant or the vehicle is an "other" choice;
        // for example, DRIVER with SECONDARY_OTHER gives VISIBLE, and PASSENGER with a null
        // vehicle gives GONE.
        ObservableField<Visibility> other = this.otherVisibility;
        Visibility update;
        if (this.occupantType == OccupantType.PRIMARY_OTHER) {
            update = Visibility.VISIBLE;
        } else {
            update = this.vehicleType == VehicleType.SECONDARY_OTHER ? Visibility.VISIBLE : Visibility.GONE;
        }
        other.set(update);
    }
}
