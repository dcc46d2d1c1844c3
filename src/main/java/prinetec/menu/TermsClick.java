/*
 * Runs when the terms-of-use entry is tapped. After recording the click it reads the device token
 * from the telematics repository, and only when a token exists does it start ScanMatchTask's load
 * and post a command with an EXTERNAL target.
 */
package prinetec.menu;

import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

import app.tracking2.MenuElement;

import androidx.lifecycle.ViewModelKt;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TermsClick extends Lambda implements Function0 {
    public final PrineTecViewModel viewModel;

    public TermsClick(PrineTecViewModel prineTecViewModel) {
        super(0);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke() {
        PrineTecViewModel.trackClick(this.viewModel, MenuElement.MENU_TERMS_AND_CONDITIONS_BUTTON);
        String deviceToken = this.viewModel.rtTelematicsRepo.getDeviceToken();
        // With a null token nothing follows the click tracking, so no navigation happens.
        if (deviceToken != null) {
            PrineTecViewModel prineTecViewModel = this.viewModel;
            // Called before posting the navigation command, so that work is started first.
            ScanMatchTask.launchTrackUrlLoad(prineTecViewModel, deviceToken);
            prineTecViewModel.commands.setValue(new NavigateTargetedAppUrl(new TargetedUrls(deviceToken, URLTarget.EXTERNAL)));
        }
        return Unit.INSTANCE;
    }
}
