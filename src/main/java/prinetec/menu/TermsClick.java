package prinetec.menu;

import com.zenrolix.widgets.chat.c0_2;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

import app.tracking2.MenuElement;

import lifecycleutil.ScopeProvider;

import coroutineutil.CoroutineLauncher;

import runtime.Unit;

import functions.ActionCallback;

import lambdas.Lambda;

/**
 * Terms button; whether it does more than log depends on the device token.
 */
public final class TermsClick extends Lambda implements ActionCallback {
    public final PrineTecViewModel viewModel;

    public TermsClick(PrineTecViewModel prineTecViewModel) {
        super(0);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke() {
        PrineTecViewModel.trackClick(this.viewModel, MenuElement.MENU_TERMS_AND_CONDITIONS_BUTTON);
        String deviceToken = this.viewModel.rtTelematicsRepo.getDeviceToken();
        // Without a device token only the click is logged; no task starts and nothing opens.
        if (deviceToken != null) {
            PrineTecViewModel prineTecViewModel = this.viewModel;
            // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
            // cleared.
            CoroutineLauncher.launch(ScopeProvider.viewModelScope(prineTecViewModel), null, null, new ScanMatchTask(prineTecViewModel, deviceToken, null), 3, null);
            // The token is passed as the target of an external URL.
            c0_2.a(new TargetedUrls(deviceToken, URLTarget.EXTERNAL), prineTecViewModel.commands);
        }
        return Unit.INSTANCE;
    }
}
