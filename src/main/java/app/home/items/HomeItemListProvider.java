/*
 * Contract for a flow of home screen cards, taking the same three display flags as the header
 * state plus a notification callback and a command event.
 */
package app.home.items;

import app.cards.CardContent;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface HomeItemListProvider {
    Flow<List<CardContent>> getHomeItems(boolean forceCache, boolean hideResourceLinks, boolean hidePolicyList, Function1<? super NotificationText, Unit> onNotification, CommandLiveEvent<SimpleCommand> commandLiveEvent);
}
