/*
 * Handles the view documents button on the home screen by recording a VIEW_DOCUMENTS_BUTTON click
 * for the host and then navigating.
 */
package app.home.items;

import androidx.navigation.ActionOnlyNavDirections;

import app.command.CommandLiveEvent;

import app.command.NavigateWithAction;

import app.command.SimpleCommand;

import app.tracking2.HomeButton;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ViewDocumentsAction extends Lambda implements Function0 {
   public final HomeScreenBase host;
   public final CommandLiveEvent<SimpleCommand> navigator;

   public ViewDocumentsAction(HomeScreenBase host, CommandLiveEvent<SimpleCommand> navigator) {
      super(0);
      this.host = host;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      HomeScreenBase.trackButtonClick(this.host, HomeButton.VIEW_DOCUMENTS_BUTTON);
      // ActionOnlyNavDirections carries just the navigation action ID and no arguments, so the
      // documents destination opens without any parameters from here.
      this.navigator.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.viewDocumentsAction)));
      return Unit.INSTANCE;
   }
}
