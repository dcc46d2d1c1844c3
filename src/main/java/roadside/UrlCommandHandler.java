package roadside;

import app.command.CommandLiveEvent;
import app.command.SimpleCommand;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import stdlib.Unit;

import functions.ValueCallback;

/**
 * Turns a targeted URL into a navigation command and reports the URL string to the callback.
 */
public interface UrlCommandHandler {
   void handle(CommandLiveEvent<SimpleCommand> command, TargetedUrls url, ValueCallback<? super String, Unit> onUrlNavigated);
}
