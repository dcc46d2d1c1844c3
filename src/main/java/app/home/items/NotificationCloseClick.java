/*
 * Close handler of the push-notifications-disabled card: it reports the dismissal with the card
 * title, lets the caller remove the card, then records in preferences that the reminder was
 * dismissed.
 */
package app.home.items;

import analytics.AnalyticsScreen;
import app.tracking2.CustomEventValue;
import app.tracking2.NotificationElement;
import app.tracking2.NotificationEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationCloseClick extends Lambda implements Function0 {
    public final BaseHeaderItemProvider provider;
    public final NotificationText notification;
    public final Function1<NotificationText, Unit> onDismiss;

    @Override
    public Object invoke() {
        BaseHeaderItemProvider headerItemProvider = provider;
        NotificationText notificationText = notification;

        headerItemProvider.analyticsRepo.trackClickEvent(NotificationElement.NOTIFICATION_CLOSE_BUTTON, AnalyticsScreen.HOME_SCREEN, NotificationEvent.NOTIFICATION_DISMISSED, new CustomEventValue(notificationText.title));
        // The callback gets the same NotificationText the card was built from, so the caller can
        // match it to the card.
        onDismiss.invoke(notification);
        // This preference write is the one step that sets this handler apart from
        // NotificationDismissClick, which otherwise does the same things.
        provider.sharedPreferencesRepo.setNotificationsReminderDismissed(true);
        return Unit.INSTANCE;
    }

    public NotificationCloseClick(BaseHeaderItemProvider headerItemProvider, NotificationText notificationText, Function1<? super NotificationText, Unit> function1) {
        super(0);
        this.provider = headerItemProvider;
        this.notification = notificationText;
        // The cast drops the wildcard so the stored callback can be invoked with a
        // NotificationText.
        this.onDismiss = (Function1<NotificationText, Unit>) function1;
    }
}
