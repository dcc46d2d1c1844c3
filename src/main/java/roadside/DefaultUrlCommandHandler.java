/*
 * Handles a targeted URL by passing its string form to the callback and then posting a navigation
 * command; a null url does nothing.
 */
package roadside;

import app.command.CommandLiveEvent;
import app.command.NavigateTargetedAppUrl;
import app.command.Command;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DefaultUrlCommandHandler implements UrlCommandHandler {
   @Override
   public void handle(CommandLiveEvent<Command> command, TargetedUrls url, Function1<? super String, Unit> onUrlNavigated) {
      Intrinsics.checkNotNullParameter(command, "command");
      if (url != null) {
         // The callback is cast to TextSubmitHandler, so any other Function1 throws
         // ClassCastException; the string passed on is url.toString().
         String value = url.toString();
         ((TextSubmitHandler)onUrlNavigated).invoke(value);
         command.setValue(new NavigateTargetedAppUrl(url));
      }

   }
}
