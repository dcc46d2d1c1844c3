/*
 * Runs when the account info entry is tapped. It records the click through
 * MyProfileViewModel.trackMenuClick, then posts a NavigateTargetedAppUrl command built from the
 * view model's accountInfoUrls.
 */
package app.myprofile;

import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AccountInfoClickAction extends Lambda<Object> implements Function0<Object> {

    public final MyProfileViewModel viewModel;

    public AccountInfoClickAction(MyProfileViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.trackMenuClick(MenuElement.ACCOUNT_INFO_BUTTON);

        TargetedUrls m = viewModel.accountInfoUrls;
        // While accountInfoUrls is still null, the click is tracked but no navigation command is
        // posted; invoke returns Unit either way.
        if (m != null) {
            viewModel.commands.setValue(new NavigateTargetedAppUrl(m));
        }
        return Unit.INSTANCE;
    }
}
