/*
 * Runs when the change address entry is tapped. It records the click through
 * MyProfileViewModel.trackMenuClick, then posts a NavigateTargetedAppUrl command built from the
 * view model's changeAddressUrls.
 */
package app.myprofile;

import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ChangeAddressClickAction extends Lambda<Object> implements Function0<Object> {

    public final MyProfileViewModel viewModel;

    public ChangeAddressClickAction(MyProfileViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.trackMenuClick(MenuElement.CHANGE_ADDRESS_BUTTON);

        TargetedUrls l = viewModel.changeAddressUrls;
        // While changeAddressUrls is still null, the click is tracked but no navigation command is
        // posted; invoke returns Unit either way.
        if (l != null) {
            viewModel.commands.setValue(new NavigateTargetedAppUrl(l));
        }
        return Unit.INSTANCE;
    }
}
