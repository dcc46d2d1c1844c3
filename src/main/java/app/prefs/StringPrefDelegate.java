/*
 * Backs a nullable String property with SharedPreferences, keyed by the property name and with no
 * default.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

public final class StringPrefDelegate implements ReadWriteProperty { public final SharedPreferences preferences;

   public StringPrefDelegate(SharedPreferences preferences) {
      this.preferences = preferences;
   }

   @Override
   public Object getValue(Object thisRef, KProperty property) {
      return this.readString(property);
   }

   @Override
   public void setValue(Object thisRef, KProperty property, Object value) {
      this.writeString(property, (String)value);
   }

   public final String readString(KProperty property) {
      Intrinsics.checkNotNullParameter(property, "property");
      // An unset key reads as null.
      return this.preferences.getString(property.getName(), (String)null);
   }

   public final void writeString(KProperty property, String value) {
      Intrinsics.checkNotNullParameter(property, "property");
      // A null value is passed straight to putString, which removes the key, so a later read
      // returns null.
      this.preferences.edit().putString(property.getName(), (String)value).apply();
   }
}
