/*
 * Action-button handler of the push-notifications-disabled card: it records an in-app notification
 * click labeled with the card title, then posts ErrorState to the shared command event.
 */
package app.home.items;

import analytics.AnalyticsScreen;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import app.home.ErrorState;
import app.tracking2.CustomEventValue;
import app.tracking2.NotificationElement;
import app.tracking2.NotificationEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationActionClick extends Lambda implements Function0 {
    public final BaseHeaderItemProvider provider;
    public final NotificationText notification;
    public final CommandLiveEvent<SimpleCommand> command;

    @Override
    public Object invoke() {
        BaseHeaderItemProvider headerItemProvider = provider;
        NotificationText notificationText = notification;

        // The card title is the custom event value, so analytics can tell cards apart; the close
        // handler uses the same label with a dismissed event.
        headerItemProvider.analyticsRepo.trackClickEvent(NotificationElement.NOTIFICATION_ACTION_BUTTON, AnalyticsScreen.HOME_SCREEN, NotificationEvent.IN_APP_NOTIFICATION, new CustomEventValue(notificationText.title));
        CommandLiveEvent<SimpleCommand> commandLiveEvent = command;

        // ErrorState is a singleton, so every click posts the same instance to the command event.
        commandLiveEvent.setValue(ErrorState.INSTANCE);
        return Unit.INSTANCE;
    }

    public NotificationActionClick(BaseHeaderItemProvider headerItemProvider, NotificationText notificationText, CommandLiveEvent<SimpleCommand> commandLiveEvent) {
        super(0);
        this.provider = headerItemProvider;
        this.notification = notificationText;
        this.command = commandLiveEvent;
    }
}
