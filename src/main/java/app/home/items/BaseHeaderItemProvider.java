/*
 * Builds the home screen's header content: up to two notification cards chosen from permission and
 * notification-setting flags, plus a badge button. Each card and the button is wired to a click
 * handler from this package. Every handler receives this provider and reads its analytics and
 * preferences repositories, so one provider instance backs every item it builds. Subclasses supply
 * the interface's item-fetching method, and the dispatcher kept here is the context such a
 * subclass runs that work on.
 */
package app.home.items;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserState;
import app.cards.CardContent;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import app.notification.NotificationStyles;
import app.notification.NotificationType;
import app.prefs.PreferencesRepository;
import app.resources.ResourceProvider;
import app.spans.Visibility;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import ui.model.BadgeInfo;

public abstract class BaseHeaderItemProvider implements HeaderItemProvider {
    /**
     * Context that the default subclass switches to when it fetches header items.
     */
    public final CoroutineDispatcher dispatcher;
    public final AnalyticsRepository analyticsRepo;
    public final ResourceProvider resourceClient;
    /**
     * Used by the close handler of the push-notification card to record that the reminder was
     * dismissed.
     */
    public final PreferencesRepository sharedPreferencesRepo;

    public BaseHeaderItemProvider(CoroutineDispatcher coroutineDispatcher, AnalyticsRepository analyticsRepository, ResourceProvider resourceProvider, PreferencesRepository preferencesRepository) {
        this.dispatcher = coroutineDispatcher;
        this.analyticsRepo = analyticsRepository;
        this.resourceClient = resourceProvider;
        this.sharedPreferencesRepo = preferencesRepository;
    }

    @Override // app.home.items.HeaderItemProvider
    public List<CardContent.NotificationCard> buildHeaderItems(CommandLiveEvent<SimpleCommand> command, boolean pushNotificationsEnabled, boolean policyAlertsEnabled, boolean rtPermissionsCorrect, RtUserState rtUserState, Function1<? super NotificationText, Unit> dismissNotificationCallback) {
        ArrayList<CardContent.NotificationCard> notificationCards = new ArrayList<>();
        // The permissions alert appears only when permissions are wrong and the user state is
        // AUTHORIZED; with any other state, wrong permissions add no card. Its action opens
        // permission settings, and its dismiss handler only reports the click and calls back,
        // without writing preferences.
        if (!rtPermissionsCorrect && rtUserState == RtUserState.AUTHORIZED) {
            NotificationText alertNotification = new NotificationText(resourceClient.getString(R.string.home_incorrect_permissions_title), resourceClient.getString(R.string.home_incorrect_permissions_subtitle), resourceClient.getString(R.string.home_incorrect_permissions_action));
            notificationCards.add(createHeaderItem(NotificationType.ALERT, alertNotification, new NotificationSettingsClick(this, alertNotification, command), new NotificationDismissClick(this, alertNotification, dismissNotificationCallback)));
        }
        // The info card needs both push notifications and policy alerts off; for example, push off
        // with policy alerts on yields no card. Unlike the alert's dismiss handler, its close
        // handler also saves the reminder as dismissed.
        if (!pushNotificationsEnabled && !policyAlertsEnabled) {
            NotificationText alertNotification = new NotificationText(resourceClient.getString(R.string.home_push_notifications_disabled_title), resourceClient.getString(R.string.home_push_notifications_disabled_subtitle), resourceClient.getString(R.string.home_push_notifications_disabled_action));
            notificationCards.add(createHeaderItem(NotificationType.INFO, alertNotification, new NotificationActionClick(this, alertNotification, command), new NotificationCloseClick(this, alertNotification, dismissNotificationCallback)));
        }
        // The alert is added before the info card, so the list holds zero, one or two cards in
        // that order. For example, wrong permissions while AUTHORIZED with both notification flags
        // off gives [ALERT, INFO].
        return notificationCards;

    }

    @Override // app.home.items.HeaderItemProvider
    public CardContent.BrideTiaCard buildHeaderButton(int number, CommandLiveEvent<SimpleCommand> command) {
        // The count goes into the badge with a dark gray color and the logo icon. The click
        // handler gets the same BadgeInfo and branches on its number: 0 versus any other value.
        BadgeInfo badgeInfo = new BadgeInfo(number, Integer.valueOf(resourceClient.getColor(R.color.darkGray)), R.drawable.ic_rt_logo);
        return new CardContent.BrideTiaCard(badgeInfo, new BrideTiaClickAction(badgeInfo, this, command));
    }

    public final CardContent.NotificationCard createHeaderItem(NotificationType alertStyle, NotificationText notificationText, Function0<Unit> actionClickCallback, Function0<Unit> dismissClickCallback) {
        // Icon and color both come from the style, so ALERT and INFO cards differ there and in the
        // stored type. The tracking value joins the in-app notification event value and the title
        // with a colon and a space.
        return new CardContent.NotificationCard(NotificationStyles.getNotificationIcon(alertStyle), NotificationStyles.getNotificationColor(alertStyle), notificationText.title, notificationText.body, notificationText.action, null, Visibility.VISIBLE, alertStyle, actionClickCallback, dismissClickCallback, new app.tracking2.CustomEventValue(app.tracking2.HomeCarouselEvent.IN_APP_NOTIFICATION.getValue() + ": " + notificationText.title));
    }
}
