/*
 * Stores app settings and cached strings in the private "shared_preferences" file, with one typed
 * delegate per value. Each value's key is the name of its entry in the static properties array.
 * Each repository method must pair a delegate with its own array index, since a wrong index reads
 * or writes another key. The install id is built once per holder through a Kotlin lazy, which
 * reads the stored id or creates one on first use.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;

import java.util.UUID;

public final class ContextHolder implements PreferencesRepository {
   public final SharedPreferences preferences;

   public final DefaultStringPrefDelegate usernameProperty;

   public final IntPrefDelegate versionProperty;

   public final StringPrefDelegate mostRecentUserProperty;

   public final DefaultStringPrefDelegate cachedAgentProperty;

   public final BooleanPrefDelegate dismissedProperty;

   public final kotlin.Lazy installId;

   public final StringPrefDelegate cachedPoliciesProperty;

   public final StringPrefDelegate cachedUserProfileProperty;

   public final StringPrefDelegate cachedPushNotificationsProperty;

   /**
    * The accessors rely on this index order: 0 username, 1 mostRecentVersion, 2 mostRecentUser, 3
    * cachedAgent, 4 isNotificationsReminderDismissed, 5 cachedPolicies, 6 cachedUserProfile, 7
    * cachedPushNotifications. Each name is also the preference key.
    */
   public static final KProperty[]
           properties = new KProperty[]{
           Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "username", "getUsername()Ljava/lang/String;", 0)),
           Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "mostRecentVersion", "getMostRecentVersion()I", 0)),
           Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "mostRecentUser", "getMostRecentUser()Ljava/lang/String;", 0)),
           Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "cachedAgent", "getCachedAgent()Ljava/lang/String;", 0)),
           Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "isNotificationsReminderDismissed", "isNotificationsReminderDismissed()Z", 0)),
           Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "cachedPolicies", "getCachedPolicies()Ljava/lang/String;", 0)),
           Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "cachedUserProfile", "getCachedUserProfile()Ljava/lang/String;", 0)),
           Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContextHolder.class, "cachedPushNotifications", "getCachedPushNotifications()Ljava/lang/String;", 0))
   };

   public ContextHolder(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences sharedPreferences = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
      this.preferences = sharedPreferences;
      // Bit 2 makes the default "", so an unset username reads as an empty string, not null.
      this.usernameProperty = new DefaultStringPrefDelegate(this.preferences, (String)null, 2);
      // Bit 2 makes the default 0, so on a fresh install the stored version never equals the
      // number checked in resetOnVersionChange.
      this.versionProperty = new IntPrefDelegate(this.preferences, 0, 2);
      // Has no default, so an unset most recent user reads as null.
      this.mostRecentUserProperty = new StringPrefDelegate(this.preferences);
      this.cachedAgentProperty = new DefaultStringPrefDelegate(this.preferences, (String)null, 2);
      // The default is false, so an unset value means the reminder has not been dismissed.
      this.dismissedProperty = new BooleanPrefDelegate(this.preferences, false, 2);

      // Lazily reads the install id, storing a new dashless random UUID when none is saved yet
      final class InstallIdProvider extends Lambda<Object> implements Function0<Object> {
         /**
          * Its single entry gives the key "installId", used for both the read and the write below.
          */
         public static final KProperty<Object>[]
                 properties = new KProperty[]{
                 Reflection.property0(new PropertyReference0Impl(ContextHolder.class, "installId", "<v#0>", 0))
         };

         InstallIdProvider() {
            super(0);
         }

         @Override
         public Object invoke() {
            SharedPreferences prefs = ContextHolder.this.preferences;
            Intrinsics.checkNotNullParameter(prefs, "preferences");
            KProperty[] properties = InstallIdProvider.properties;
            KProperty property = properties[0];
            Intrinsics.checkNotNullParameter(property, "property");
            // A missing key and a stored null both become "", which counts as no id yet.
            String string = prefs.getString(property.getName(), "");
            if (string == null) {
               string = "";
            }

            if (((CharSequence)string).length() == 0) {
               String uuid = UUID.randomUUID().toString();
               Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
               // Example: a 36-character random UUID loses its four dashes and is stored as 32 hex
               // characters.
               String uuid_ = StringsKt.replace(uuid, "-", "", false);
               property = properties[0];
               Intrinsics.checkNotNullParameter(property, "property");
               // apply updates the in-memory preferences at once, so the read below already sees
               // the new id.
               prefs.edit().putString(property.getName(), uuid_).apply();
            }

            // Reads the key again rather than returning uuid_, so both branches return what the
            // preferences now hold, with null mapped to "".
            property = properties[0];
            Intrinsics.checkNotNullParameter(property, "property");
            string = prefs.getString(property.getName(), "");
            String s = "";
            if (string != null) {
               s = string;
            }

            return s;
         }
      }

      // The provider runs at most once per holder, on the first getInstallId call. Later calls
      // return the cached string even if the stored key changes.
      this.installId = kotlin.LazyKt.lazy((Function0) (new InstallIdProvider()));
      this.cachedPoliciesProperty = new StringPrefDelegate(this.preferences);
      this.cachedUserProfileProperty = new StringPrefDelegate(this.preferences);
      this.cachedPushNotificationsProperty = new StringPrefDelegate(this.preferences);
   }

    @Override
    public void setMostRecentUser(String user) {
      // A null user is written as is, because StringPrefDelegate accepts null.
      this.mostRecentUserProperty.writeString((KProperty) properties[2], (String)user);
    }

   @Override
   public boolean isNotificationsReminderDismissed2() {
      return this.dismissedProperty.readBoolean((KProperty) properties[4]);
   }


   @Override
   public void setNotificationsReminderDismissed(boolean dismissed) {
      this.dismissedProperty.writeBoolean((KProperty) properties[4], dismissed);
   }


   @Override
   public void setCachedUserProfile(String profile) {
      this.cachedUserProfileProperty.writeString((KProperty) properties[6], profile);
   }


   @Override
   public String getUsername2() {
      // Returns "" rather than null when no username is stored.
      return this.usernameProperty.readString((KProperty) properties[0]);
   }

    @Override
    public String getMostRecentUser2() {
      return mostRecentUserProperty.readString(properties[2]);
    }

    @Override
    public String getCachedPushNotifications2() {
      return this.cachedPushNotificationsProperty.readString((KProperty) properties[7]);
   }

    @Override
    public void setCachedPushNotifications(String notifications) {
      this.cachedPushNotificationsProperty.writeString((KProperty) properties[7], notifications);
    }

    @Override
    public String getCachedPolicies2() {
      return this.cachedPoliciesProperty.readString((KProperty) properties[5]);
   }

   @Override
   public String getCachedUserProfile2() {
      return this.cachedUserProfileProperty.readString((KProperty) properties[6]);
   }

    @Override
    public void setCachedPolicies(String policies) {
      this.cachedPoliciesProperty.writeString((KProperty) properties[5], policies);
    }

    @Override
    public String getInstallId() {
      // The first call runs InstallIdProvider, which may create and persist the id.
      kotlin.Lazy installIdLazy = this.installId;
      return (String)installIdLazy.getValue();
   }

    @Override
    public void setUsername(String name) {
      // A null name is rejected here and again by DefaultStringPrefDelegate.writeString.
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.usernameProperty.writeString((KProperty) properties[0], name);
    }

    @Override
    public void resetOnVersionChange() {
      // Clears cached data when the stored version differs from 1957
      if (this.versionProperty.readInt((KProperty) properties[1]).intValue() != 1957) {
      // The current number is written first, so later calls skip the clearing until the stored
      // value differs again.
      this.versionProperty.writeInt((KProperty) properties[1], 1957);
      // The agent cache goes through DefaultStringPrefDelegate, which rejects null, so it is reset
      // to "". The policies and profile caches below are reset to null.
      this.cachedAgentProperty.writeString(properties[3], "");
      this.cachedPoliciesProperty.writeString(properties[5], (String) null);
      this.setCachedUserProfile((String) null);
      }
    }
}
