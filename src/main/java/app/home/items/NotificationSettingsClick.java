/*
 * Action-button handler of the incorrect-permissions alert: it records an in-app notification
 * action click labeled with the card title. It then posts navigation to the permission list shown
 * in its Settings display style.
 */
package app.home.items;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.command.CommandLiveEvent;
import app.command.NavigateWithAction;
import app.command.SimpleCommand;
import app.navigation.PermissionAction;
import app.tracking2.CustomEventValue;
import app.tracking2.NotificationElement;
import app.tracking2.NotificationEvent;
import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationSettingsClick extends Lambda implements Function0 {
    public final BaseHeaderItemProvider provider;
    public final NotificationText notification;
    public final CommandLiveEvent<SimpleCommand> command;

    @Override
    public Object invoke() {
        BaseHeaderItemProvider headerItemProvider = provider;
        NotificationText notificationText = notification;

        AnalyticsRepository analyticsRepository = headerItemProvider.analyticsRepo;
        NotificationElement analyticsAction = NotificationElement.NOTIFICATION_ACTION_BUTTON;
        AnalyticsScreen analyticsScreen = AnalyticsScreen.HOME_SCREEN;
        NotificationEvent notificationEvent = NotificationEvent.IN_APP_NOTIFICATION;
        String str = notificationText.title;
        // Uses the same element, screen and event as the info card's action button; only the title
        // in the custom value tells the two apart in analytics.
        analyticsRepository.trackClickEvent(analyticsAction, analyticsScreen, notificationEvent, new CustomEventValue(str));
        CommandLiveEvent<SimpleCommand> commandLiveEvent = command;

        // The Settings style is fixed here, so this card always opens the permission list in that
        // style and never in another PermissionListDisplayStyle.
        PermissionListDisplayStyle style = PermissionListDisplayStyle.Settings;
        PermissionAction permissionAction = new PermissionAction(style);
        // Navigation goes through the shared command event, the same channel the other header
        // click handlers post to.
        commandLiveEvent.setValue(new NavigateWithAction(permissionAction));
        return Unit.INSTANCE;
    }

    public NotificationSettingsClick(BaseHeaderItemProvider headerItemProvider, NotificationText notificationText, CommandLiveEvent<SimpleCommand> commandLiveEvent) {
        super(0);
        this.provider = headerItemProvider;
        this.notification = notificationText;
        this.command = commandLiveEvent;
    }
}
