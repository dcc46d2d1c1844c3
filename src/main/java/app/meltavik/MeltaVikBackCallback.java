/*
 * Turns the system back press on the device screen into that screen's continue action. Back then
 * does the same as continuing, which, through onContinue, posts NavigateBack.
 */
package app.meltavik;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.bridetia.presentation.device.RTMeltaVikFragment;

public final class MeltaVikBackCallback extends OnBackPressedCallback {
    public final RTMeltaVikFragment fragment;

    public MeltaVikBackCallback(RTMeltaVikFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        MeltaVikViewModel viewModel = this.fragment.getViewModel();
        viewModel.onContinue();
    }
}
