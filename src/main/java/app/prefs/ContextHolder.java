package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import reflect.ExpandedTextStyle;

import n3.f_2;

import launcher.CoroutineLauncher;

import strings.StringUtils2;

import callbacks.ActionCallback;

import zi.i_2;
import zi.y;

import java.util.UUID;

/**
 * All values live in the private "shared_preferences" file. Each delegate keys its entry by the
 * name of the property passed in, so the array index used by an accessor decides which key it
 * touches.
 */
public final class ContextHolder implements PreferencesRepository {
   public final SharedPreferences preferences;

   public final DefaultStringPrefDelegate usernameProperty;

   public final IntPrefDelegate versionProperty;

   public final StringPrefDelegate mostRecentUserProperty;

   public final DefaultStringPrefDelegate cachedAgentProperty;

   public final BooleanPrefDelegate dismissedProperty;

   public final mi.f_2 installId;

   public final StringPrefDelegate cachedPoliciesProperty;

   public final StringPrefDelegate cachedUserProfileProperty;

   public final StringPrefDelegate cachedPushNotificationsProperty;

   /**
    * Accessors address these entries by position, from 0 for username to 7 for
    * cachedPushNotifications. Reordering or inserting entries moves values onto other keys.
    */
   public static final ExpandedTextStyle[]
           properties = new ExpandedTextStyle[]{
           com.talvario.sdk.d_2.a(ContextHolder.class, "username", "getUsername()Ljava/lang/String;", 0),
           com.talvario.sdk.d_2.a(ContextHolder.class, "mostRecentVersion", "getMostRecentVersion()I", 0),
           com.talvario.sdk.d_2.a(ContextHolder.class, "mostRecentUser", "getMostRecentUser()Ljava/lang/String;", 0),
           com.talvario.sdk.d_2.a(ContextHolder.class, "cachedAgent", "getCachedAgent()Ljava/lang/String;", 0),
           com.talvario.sdk.d_2.a(ContextHolder.class, "isNotificationsReminderDismissed", "isNotificationsReminderDismissed()Z", 0),
           com.talvario.sdk.d_2.a(ContextHolder.class, "cachedPolicies", "getCachedPolicies()Ljava/lang/String;", 0),
           com.talvario.sdk.d_2.a(ContextHolder.class, "cachedUserProfile", "getCachedUserProfile()Ljava/lang/String;", 0),
           com.talvario.sdk.d_2.a(ContextHolder.class, "cachedPushNotifications", "getCachedPushNotifications()Ljava/lang/String;", 0)
   };

   public ContextHolder(Context context) {
      f_2.f(context, "context");
      SharedPreferences sharedPreferences = context.getSharedPreferences("shared_preferences", 0);
      f_2.e(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
      this.preferences = sharedPreferences;
      // Flag 2 turns the null default into "", so username and cachedAgent read as "" when unset.
      this.usernameProperty = new DefaultStringPrefDelegate(this.preferences, (String)null, 2);
      // Unset reads as 0, so on a fresh install the version always differs from 1957 and the reset
      // runs once.
      this.versionProperty = new IntPrefDelegate(this.preferences, 0, 2);
      // These plain string delegates return null when unset.
      this.mostRecentUserProperty = new StringPrefDelegate(this.preferences);
      this.cachedAgentProperty = new DefaultStringPrefDelegate(this.preferences, (String)null, 2);
      this.dismissedProperty = new BooleanPrefDelegate(this.preferences, false, 2);

      // Lazily reads the install id, storing a new dashless random UUID when none is saved yet
      final class InstallIdProvider extends i_2 implements ActionCallback {
         public static final ExpandedTextStyle<Object>[]
                 properties = new ExpandedTextStyle[]{
                 y.a.d(new zi.k_2(ContextHolder.class, "installId", "<v#0>", 0))
         };

         InstallIdProvider() {
            super(0);
         }

         /**
          * Returns the stored id, first creating and saving one if the key is missing or empty.
          * The result is never null.
          */
         @Override
         public Object invoke() {
            SharedPreferences prefs = ContextHolder.this.preferences;
            f_2.f(prefs, "preferences");
            ExpandedTextStyle[] properties = InstallIdProvider.properties;
            // properties[0] here is the local installId entry, not the outer username entry at the
            // same index.
            ExpandedTextStyle property = properties[0];
            f_2.f(property, "property");
            String string = prefs.getString(property.getName(), "");
            if (string == null) {
               string = "";
            }

            if (((CharSequence)string).length() == 0) {
               String uuid = UUID.randomUUID().toString();
               f_2.e(uuid, "randomUUID().toString()");
               String uuid_ = StringUtils2.replace(uuid, "-", "", false, 4);
               property = properties[0];
               f_2.f(property, "property");
               CoroutineLauncher.launch(property.getName());
               prefs.edit().putString(property.getName(), uuid_).apply();
            }

            property = properties[0];
            f_2.f(property, "property");
            // The value is read back after apply. apply updates memory at once, so the new id is
            // returned even before it reaches disk.
            string = prefs.getString(property.getName(), "");
            String s = "";
            if (string != null) {
               s = string;
            }

            return s;
         }
      }

      this.installId = mi.g_2.b((ActionCallback) (new InstallIdProvider()));
      this.cachedPoliciesProperty = new StringPrefDelegate(this.preferences);
      this.cachedUserProfileProperty = new StringPrefDelegate(this.preferences);
      this.cachedPushNotificationsProperty = new StringPrefDelegate(this.preferences);
   }

    @Override
    public void setMostRecentUser(String user) {
      this.mostRecentUserProperty.writeString((ExpandedTextStyle) properties[2], (String)user);
    }

   @Override
   public boolean isNotificationsReminderDismissed2() {
      return this.dismissedProperty.readBoolean((ExpandedTextStyle) properties[4]);
   }


   @Override
   public void setNotificationsReminderDismissed(boolean dismissed) {
      this.dismissedProperty.writeBoolean((ExpandedTextStyle) properties[4], dismissed);
   }


   @Override
   public void setCachedUserProfile(String profile) {
      this.cachedUserProfileProperty.writeString((ExpandedTextStyle) properties[6], profile);
   }


   @Override
   public String getUsername2() {
      return this.usernameProperty.readString((ExpandedTextStyle) properties[0]);
   }

    @Override
    public String getMostRecentUser2() {
      return mostRecentUserProperty.readString(properties[2]);
    }

    @Override
    public String getCachedPushNotifications2() {
      return this.cachedPushNotificationsProperty.readString((ExpandedTextStyle) properties[7]);
   }

    @Override
    public void setCachedPushNotifications(String notifications) {
      this.cachedPushNotificationsProperty.writeString((ExpandedTextStyle) properties[7], notifications);
    }

    @Override
    public String getCachedPolicies2() {
      return this.cachedPoliciesProperty.readString((ExpandedTextStyle) properties[5]);
   }

   @Override
   public String getCachedUserProfile2() {
      return this.cachedUserProfileProperty.readString((ExpandedTextStyle) properties[6]);
   }

    @Override
    public void setCachedPolicies(String policies) {
      this.cachedPoliciesProperty.writeString((ExpandedTextStyle) properties[5], policies);
    }

    @Override
    public String getInstallId() {
      mi.f_2 installIdLazy = this.installId;
      return (String)installIdLazy.getValue();
   }

    @Override
    public void setUsername(String name) {
      f_2.f(name, "<set-?>");
      this.usernameProperty.writeString((ExpandedTextStyle) properties[0], name);
    }

    @Override
    public void resetOnVersionChange() {
      // Clears cached data when the stored version differs from 1957
      if (this.versionProperty.readInt((ExpandedTextStyle) properties[1]).intValue() != 1957) {
      // The version is written first, so the clearing below runs only once per version change.
      // Username, most recent user, install id, the reminder flag and push notifications are left
      // untouched.
      this.versionProperty.writeInt((ExpandedTextStyle) properties[1], 1957);
      this.cachedAgentProperty.writeString(properties[3], "");
      // Writing null removes the key, so cached policies and profile read back as null afterwards,
      // while cachedAgent becomes "".
      this.cachedPoliciesProperty.writeString(properties[5], (String) null);
      this.setCachedUserProfile((String) null);
      }
    }
}
