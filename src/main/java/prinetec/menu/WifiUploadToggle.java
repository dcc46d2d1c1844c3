/*
 * Handles the Wi-Fi-only upload switch: it casts the new state to a boolean, records a click with
 * the selected or unselected option, and writes the setting to the telematics repository.
 */
package prinetec.menu;

import app.tracking2.TripSettingOption;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class WifiUploadToggle extends Lambda implements Function1 {
    public final PrineTecViewModel viewModel;

    public WifiUploadToggle(PrineTecViewModel prineTecViewModel) {
        super(1);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        boolean enabled = (Boolean) obj;
        TripSettingOption tripSettingOption = enabled ? TripSettingOption.UPLOAD_TRIP_DATA_VIA_WIFI_SELECTED : TripSettingOption.UPLOAD_TRIP_DATA_VIA_WIFI_UNSELECTED;
        PrineTecViewModel.trackClick(this.viewModel, tripSettingOption);
        // Stored as given, not inverted, so getItems reads it back directly as the switch state.
        this.viewModel.rtTelematicsRepo.setUploadOnWiFiOnly(enabled);
        return Unit.INSTANCE;
    }
}
