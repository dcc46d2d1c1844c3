/*
 * Runs when the get-support entry is tapped. It records the click, then posts a command that
 * carries a fixed phone number tagged with URLTarget.PHONE for the observer to open.
 */
package prinetec.menu;

import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SupportClick extends Lambda implements Function0 {
    public final PrineTecViewModel viewModel;

    public SupportClick(PrineTecViewModel prineTecViewModel) {
        super(0);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke() {
        PrineTecViewModel.trackClick(this.viewModel, MenuElement.MENU_GET_SUPPORT_BUTTON);
        // The PHONE target marks the value as a number to dial rather than a web address.
        this.viewModel.commands.setValue(new NavigateTargetedAppUrl(new TargetedUrls("1-800-555-0100", URLTarget.PHONE)));
        return Unit.INSTANCE;
    }
}
