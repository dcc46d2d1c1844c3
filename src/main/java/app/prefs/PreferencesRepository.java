/*
 * Declares the app's settings store: getters and setters for user, cache and reminder values, a
 * persistent install id, and a cache reset triggered by the stored version.
 */
package app.prefs;

public interface PreferencesRepository {
  void setMostRecentUser(String user);

  boolean isNotificationsReminderDismissed2();

  void setNotificationsReminderDismissed(boolean dismissed);

  void setCachedUserProfile(String profile);

  String getUsername2();

  String getMostRecentUser2();

  String getCachedPushNotifications2();

  String getInstallId();

  void setUsername(String name);

  String getCachedPolicies2();

  String getCachedUserProfile2();

  void setCachedPolicies(String policies);

  void setCachedPushNotifications(String notifications);

  /**
   * Clears the cached values when the stored version number differs from the current one.
   */
  void resetOnVersionChange();
}
