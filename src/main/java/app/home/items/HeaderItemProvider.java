package app.home.items;

import app.auth.state.RtUserState;
import app.cards.CardContent;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface HeaderItemProvider {
    /**
     * Suspends until the list of header cards is ready.
     */
    Object fetchHeaderItems(CommandLiveEvent<SimpleCommand> commandLiveEvent, boolean rtOnboardingEnabled, Continuation<? super List<? extends CardContent>> continuation);

    /**
     * The callback receives the notification the user dismissed.
     */
    List<CardContent.NotificationCard> buildHeaderItems(CommandLiveEvent<SimpleCommand> commandLiveEvent, boolean pushNotificationsEnabled, boolean policyAlertsEnabled, boolean rtPermissionsCorrect, RtUserState rtUserState, Function1<? super NotificationText, Unit> dismissNotificationCallback);

    /**
     * The number becomes the badge count, and it also decides where a click navigates.
     */
    CardContent.BrideTiaCard buildHeaderButton(int number, CommandLiveEvent<SimpleCommand> commandLiveEvent);
}
