/*
 * Read-only contract for a notification: its type and tag, title and body, icon and color values,
 * dismiss and click callbacks, button text and visibility.
 */
package app.notification;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.spans.MultipleFontString;
import app.spans.Visibility;

public interface NotificationData {
    NotificationType getType();
    String getTag();
    String getTitle();
    CharSequence getBody();
    int getIcon();
    int getColor();
    Function0<Unit> getOnDismiss();
    Function0<Unit> getOnClick();
    MultipleFontString getButtonText();
    Visibility getVisibility();
}
