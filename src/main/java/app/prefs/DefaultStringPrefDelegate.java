/*
 * Backs a String property with SharedPreferences, keyed by the property name, and never returns
 * null. An unset key or a stored null reads back as the non-null default.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

public final class DefaultStringPrefDelegate implements ReadWriteProperty {
   public final SharedPreferences preferences;
   public final String defaultValue;

   public DefaultStringPrefDelegate(SharedPreferences preferences, String defaultValue, int i) {
      // Bit 2 of i replaces the given default with "". Without that bit, a null default makes the
      // check below throw.
      if ((i & 2) != 0) {
         defaultValue = "";
      }

      Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
      this.preferences = preferences;
      this.defaultValue = defaultValue;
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
      String string = this.preferences.getString(property.getName(), this.defaultValue);
      // Covers a key that holds null, so callers still get the default.
      if (string == null) {
         string = this.defaultValue;
      }

      return string;
   }

   public final void writeString(KProperty property, String value) {
      Intrinsics.checkNotNullParameter(property, "property");
      // Null values are rejected, so this delegate cannot clear a key; callers reset it to ""
      // instead.
      Intrinsics.checkNotNullParameter(value, "value");
      this.preferences.edit().putString(property.getName(), value).apply();
   }
}
