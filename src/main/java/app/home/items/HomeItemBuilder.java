package app.home.items;

import app.cards.CardContent;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Suspending call that turns one metadata snapshot into cards. Notification text is reported
 * through the callback rather than returned.
 */
public interface HomeItemBuilder {
    Object buildHomeItems(HomeItemMetadata homeItemMetadata, Function1<? super NotificationText, Unit> onNotification, CommandLiveEvent<SimpleCommand> commandLiveEvent, Continuation<? super List<? extends CardContent>> continuation);
}
