/*
 * Contract taking a command event, an optional targeted URL and a string callback.
 */
package roadside;

import app.command.CommandLiveEvent;
import app.command.Command;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface UrlCommandHandler {
   void handle(CommandLiveEvent<Command> command, TargetedUrls url, Function1<? super String, Unit> onUrlNavigated);
}
