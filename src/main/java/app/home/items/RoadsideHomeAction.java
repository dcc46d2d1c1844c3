/*
 * Handles the roadside button on the home screen. It records a ROADSIDE_BUTTON click for the host
 * screen, then pushes a command that navigates with a RoadsideAction in the Home display style.
 * Tracking happens before navigation on every call, and invoke returns Unit as a no-argument
 * Kotlin function.
 */
package app.home.items;

import app.command.CommandLiveEvent;

import app.command.NavigateWithAction;

import app.command.SimpleCommand;

import app.home.RoadsideAction;

import app.tracking2.HomeButton;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.presentation.roadside.RoadsideDisplayStyle;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RoadsideHomeAction extends Lambda implements Function0 {
   public final HomeScreenBase host;
   public final CommandLiveEvent<SimpleCommand> navigator;

   public RoadsideHomeAction(HomeScreenBase host, CommandLiveEvent<SimpleCommand> navigator) {
      // Arity 0 matches Function0, whose invoke takes no arguments.
      super(0);
      this.host = host;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      HomeScreenBase.trackButtonClick(this.host, HomeButton.ROADSIDE_BUTTON);
      CommandLiveEvent<SimpleCommand> navigator = this.navigator;
      RoadsideDisplayStyle style = RoadsideDisplayStyle.Home;
      Intrinsics.checkNotNullParameter(style, "displayStyle");
      RoadsideAction action = new RoadsideAction(style);
      navigator.setValue(new NavigateWithAction(action));
      return Unit.INSTANCE;
   }
}
