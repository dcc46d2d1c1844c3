package roadside;

import app.command.CommandLiveEvent;
import app.command.NavigateTargetedAppUrl;
import app.command.SimpleCommand;

import checks.Checks;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import stdlib.Unit;

import functions.ValueCallback;

public final class DefaultUrlCommandHandler implements UrlCommandHandler {
   @Override
   public void handle(CommandLiveEvent<SimpleCommand> command, TargetedUrls url, ValueCallback<? super String, Unit> onUrlNavigated) {
      Checks.checkParameter(command, "command");
      // A null URL does nothing: no callback runs and no command is sent.
      if (url != null) {
         String value = url.toString();
         ((TextSubmitHandler)onUrlNavigated).invoke(value);
         command.setValue(new NavigateTargetedAppUrl(url));
      }

   }
}
