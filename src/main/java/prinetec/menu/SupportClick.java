package prinetec.menu;

import com.zenrolix.widgets.chat.c0_2;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

import app.tracking2.MenuElement;

import runtime.Unit;

import functions.ActionCallback;

import lambdas.Lambda;

/**
 * Menu button that logs the click and then opens a phone target for support.
 */
public final class SupportClick extends Lambda implements ActionCallback {
    public final PrineTecViewModel viewModel;

    public SupportClick(PrineTecViewModel prineTecViewModel) {
        super(0);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke() {
        PrineTecViewModel.trackClick(this.viewModel, MenuElement.MENU_GET_SUPPORT_BUTTON);
        // URLTarget.PHONE means the value is treated as a number to dial, not as a web address.
        c0_2.a(new TargetedUrls("1-800-555-0100", URLTarget.PHONE), this.viewModel.commands);
        return Unit.INSTANCE;
    }
}
