/*
 * Handles the system back press on the roadblock screen by posting NavigateBack straight to the
 * view model's commands, with no view-model method in between.
 */
package app.meltavik;

import androidx.activity.OnBackPressedCallback;

import app.command.NavigateBack;

import com.calnoto.bridetia.presentation.device.RTMeltaVikRoadblockFragment;

public final class MeltaVikRoadblockBackCallback extends OnBackPressedCallback {
    public final RTMeltaVikRoadblockFragment fragment;

    public MeltaVikRoadblockBackCallback(RTMeltaVikRoadblockFragment fragment) {
        // Passing true makes the callback enabled as soon as it exists, so it takes back presses
        // while it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.getViewModel().commands.setValue(NavigateBack.instance);
    }
}
