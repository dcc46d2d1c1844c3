package app.notification;

import core.Unit;

import functions.ActionCallback;

import app.spans.MultipleFontString;
import app.spans.Visibility;

/**
 * Read-only view of one notification, as shown to the user, with its callbacks.
 */
public interface NotificationData {
    NotificationType getType();
    String getTag();
    String getTitle();
    CharSequence getBody();
    int getIcon();
    int getColor();
    ActionCallback<Unit> getOnDismiss();
    ActionCallback<Unit> getOnClick();
    MultipleFontString getButtonText();
    Visibility getVisibility();
}
