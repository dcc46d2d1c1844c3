package edittrip;

import androidx.databinding.k_2;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import app.ui.inputtext.InputTextWithCounterState;
import app.main.MainViewModel;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.spans.Visibility;

import mi.r_2;
import n3.f_2;
import yi.a_2;
import zi.i_2;

/**
 * Drives the edit-trip modal: who was in the trip (occupant) and, for non-drivers, in what
 * vehicle; continue and the "other" text field follow those choices.
 */
public final class EditTripViewModel extends SharedStateViewModel {

    public final AnalyticsRepository analytics;
    public final k_2<Boolean> continueEnabled;
    public final k_2<Visibility> driverOptionsVisibility;

    public final String driveId;
    public OccupantType occupantType;
    public final k_2<Visibility> otherVisibility;
    public String otherTravelMethod;
    public final ResourceProvider resourceClient;
    public final BrideTiaRepository telematicsRepo;
    public final InputTextWithCounterState travelHeader;
    public VehicleType vehicleType;

    /**
     * Each select action re-runs the view model's update steps; the visibility set afterward is
     * overwritten by updateHeader's own rule anyway.
     */
    public final class CarTruckVanSelectAction extends i_2 implements a_2 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectVehicle(EditTripViewModel.this, VehicleType.CAR_TRUCK_VAN);
            EditTripViewModel.this.otherVisibility.i(Visibility.GONE);
            return r_2.a;
        }

        public CarTruckVanSelectAction() {
            super(0);
        }
    }

    public final class DriverSelectAction extends i_2 implements a_2 {

        public DriverSelectAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            EditTripViewModel.selectOccupant(EditTripViewModel.this, OccupantType.DRIVER);
            EditTripViewModel.this.driverOptionsVisibility.i(Visibility.VISIBLE);
            EditTripViewModel.this.otherVisibility.i(Visibility.GONE);
            return r_2.a;
        }
    }

    public final class OtherOccupantSelectAction extends i_2 implements a_2 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectOccupant(EditTripViewModel.this, OccupantType.PRIMARY_OTHER);
            EditTripViewModel.this.driverOptionsVisibility.i(Visibility.GONE);
            EditTripViewModel.this.otherVisibility.i(Visibility.VISIBLE);
            return r_2.a;
        }

        public OtherOccupantSelectAction() {
            super(0);
        }
    }

    public final class PassengerSelectAction extends i_2 implements a_2 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectOccupant(EditTripViewModel.this, OccupantType.PASSENGER);
            EditTripViewModel.this.driverOptionsVisibility.i(Visibility.GONE);
            EditTripViewModel.this.otherVisibility.i(Visibility.GONE);
            return r_2.a;
        }

        public PassengerSelectAction() {
            super(0);
        }
    }

    public final class SecondaryOtherSelectAction extends i_2 implements a_2 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectVehicle(EditTripViewModel.this, VehicleType.SECONDARY_OTHER);
            EditTripViewModel.this.otherVisibility.i(Visibility.VISIBLE);
            return r_2.a;
        }

        public SecondaryOtherSelectAction() {
            super(0);
        }
    }

    public final class WorkVehicleSelectAction extends i_2 implements a_2 {
        @Override
        public Object invoke() {
            EditTripViewModel.selectVehicle(EditTripViewModel.this, VehicleType.WORK_VEHICLE);
            EditTripViewModel.this.otherVisibility.i(Visibility.GONE);
            return r_2.a;
        }

        public WorkVehicleSelectAction() {
            super(0);
        }
    }

    public EditTripViewModel(AnalyticsRepository analyticsRepository, BrideTiaRepository bridetia, ResourceProvider resourceProvider, MainViewModel mainViewModel, String driveId) {
        super(mainViewModel);
        f_2.f(analyticsRepository, "analyticsRepo");
        f_2.f(bridetia, "rtTelematicsRepo");
        f_2.f(resourceProvider, "resourceClient");
        f_2.f(mainViewModel, "mainViewModel");
        f_2.f(driveId, "driveId");
        this.analytics = analyticsRepository;
        this.telematicsRepo = bridetia;
        this.resourceClient = resourceProvider;
        this.driveId = driveId;
        this.continueEnabled = new k_2<Boolean>(Boolean.FALSE);
        Visibility visibility = Visibility.GONE;
        this.driverOptionsVisibility = new k_2<Visibility>(visibility);
        this.otherVisibility = new k_2<Visibility>(visibility);
        // Header input allows at most 75 characters.
        this.travelHeader = new InputTextWithCounterState(resourceProvider, resourceProvider.getString(R.string.rt_edit_trips_method_travel_header), 75);
    }

    /**
     * Choosing DRIVER clears the vehicle, so vehicle options are rebuilt after that step to show
     * none selected.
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
     * Records the vehicle and refreshes continue state, vehicle options and header.
     */
    public static final void selectVehicle(EditTripViewModel viewModel, VehicleType vehicleType) {
        viewModel.vehicleType = vehicleType;
        viewModel.updateContinueEnabled();
        viewModel.buildVehicleOptions();
        viewModel.updateHeader();
    }

    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return AnalyticsScreen.RT_EDIT_TRIP_MODAL_SCREEN;
    }

    @Override
    public void onDismiss() {
        setVisibility(Visibility.GONE);
    }

    /**
     * Rebuilds all three occupant options, marking only the current choice selected, and sends
     * them as the primary list.
     */
    public final void buildOccupantOptions() {
        EditTripViewModel.DriverSelectAction driverSelectAction = new EditTripViewModel.DriverSelectAction();

        TransportationModeItem.Option option = new TransportationModeItem.Option(this.occupantType == OccupantType.DRIVER, R.string.rt_travel_method_driver, driverSelectAction);
        EditTripViewModel.PassengerSelectAction passengerSelectAction = new EditTripViewModel.PassengerSelectAction();

        TransportationModeItem.Option option2 = new TransportationModeItem.Option(this.occupantType == OccupantType.PASSENGER, R.string.rt_travel_method_passenger, passengerSelectAction);
        EditTripViewModel.OtherOccupantSelectAction otherOccupantSelectAction = new EditTripViewModel.OtherOccupantSelectAction();

        actions.send(new UpdatePrimaryTransportationModeItems(qh.e_2.r(new TransportationModeItem.Option[]{option, option2, new TransportationModeItem.Option(this.occupantType == OccupantType.PRIMARY_OTHER, R.string.rt_travel_method_other, otherOccupantSelectAction)})));
    }

    /**
     * Same for the vehicle list; a null vehicleType leaves every option unselected.
     */
    public final void buildVehicleOptions() {
        EditTripViewModel.CarTruckVanSelectAction carTruckVanSelectAction = new EditTripViewModel.CarTruckVanSelectAction();

        TransportationModeItem.Option option = new TransportationModeItem.Option(this.vehicleType == VehicleType.CAR_TRUCK_VAN, R.string.rt_travel_method_work_car_truck_etc, carTruckVanSelectAction);
        EditTripViewModel.WorkVehicleSelectAction workVehicleSelectAction = new EditTripViewModel.WorkVehicleSelectAction();

        TransportationModeItem.Option option2 = new TransportationModeItem.Option(this.vehicleType == VehicleType.WORK_VEHICLE, R.string.rt_travel_method_work_vehicle, workVehicleSelectAction);
        EditTripViewModel.SecondaryOtherSelectAction secondaryOtherSelectAction = new EditTripViewModel.SecondaryOtherSelectAction();

        actions.send(new UpdateSecondaryTransportationModeItems(qh.e_2.r(new TransportationModeItem.Option[]{option, option2, new TransportationModeItem.Option(this.vehicleType == VehicleType.SECONDARY_OTHER, R.string.rt_travel_method_other, secondaryOtherSelectAction)})));
    }

    /**
     * Continue is disabled only for DRIVER with no vehicle chosen; any other occupant, including
     * none yet, enables it.
     */
    public final void updateContinueEnabled() {
        OccupantType occupantType = this.occupantType;
        boolean z = true;
        OccupantType occupantType2 = OccupantType.DRIVER;
        // The second clause is always true once the first holds, so this reads as DRIVER and
        // vehicleType null.
        if (occupantType == occupantType2 && (occupantType != occupantType2 || this.vehicleType == null)) {
            z = false;
        }
        this.continueEnabled.i(Boolean.valueOf(z));
    }

    public final void updateHeader() {
        // Clears the header text, notifying only when it actually changes.
        k_2 headerText = this.travelHeader.text;
        // Compares by reference, not content.
        if ("" != headerText.b) {
            headerText.b = "";
            headerText.g();
        }
        k_2<Visibility> other = this.otherVisibility;
        Visibility update;
        // The "other" field shows when either occupant or vehicle is set to its "other" choice.
        if (this.occupantType == OccupantType.PRIMARY_OTHER) {
            update = Visibility.VISIBLE;
        } else {
            update = this.vehicleType == VehicleType.SECONDARY_OTHER ? Visibility.VISIBLE : Visibility.GONE;
        }
        other.i(update);
    }
}
