/*
 * Runs when the permissions entry is tapped. It records the click, then posts a navigation command
 * built from a ToRTPermissionAction onto the view model's command stream, so the fragment
 * observing that stream performs the navigation.
 */
package prinetec.menu;

import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import app.command.Command;
import app.command.CommandLiveEvent;
import app.command.NavigateWithAction;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PermissionsClick extends Lambda implements Function0 {
    public final PrineTecViewModel viewModel;

    public PermissionsClick(PrineTecViewModel prineTecViewModel) {
        super(0);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke() {
        PrineTecViewModel.trackClick(this.viewModel, MenuElement.MENU_PERMISSIONS_BUTTON);
        CommandLiveEvent<Command> commands = this.viewModel.commands;
        // The style is passed explicitly; ToRTPermissionAction writes it into the navigation
        // arguments under the key displayStyle.
        PermissionListDisplayStyle style = PermissionListDisplayStyle.Settings;
        ToRTPermissionAction action = new ToRTPermissionAction(style);
        commands.setValue(new NavigateWithAction(action));
        return Unit.INSTANCE;
    }
}
