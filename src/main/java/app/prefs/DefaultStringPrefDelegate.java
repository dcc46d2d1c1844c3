package app.prefs;

import android.content.SharedPreferences;

import reflect.ExpandedTextStyle;

import n3.f_2;

import launcher.CoroutineLauncher;

import delegates.TagDeliveryTask;

public final class DefaultStringPrefDelegate implements TagDeliveryTask {
   public final SharedPreferences preferences;
   public final String defaultValue;

   public DefaultStringPrefDelegate(SharedPreferences preferences, String defaultValue, int i) {
      // If bit 2 of i is set, the given default, null included, is replaced with the empty string.
      if ((i & 2) != 0) {
         defaultValue = "";
      }

      f_2.f(defaultValue, "defaultValue");
      this.preferences = preferences;
      this.defaultValue = defaultValue;
   }

   @Override
   public Object getValue(Object thisRef, ExpandedTextStyle property) {
      return this.readString(property);
   }

   @Override
   public void setValue(Object thisRef, ExpandedTextStyle property, Object value) {
      this.writeString(property, (String)value);
   }

   public final String readString(ExpandedTextStyle property) {
      f_2.f(property, "property");
      String string = this.preferences.getString(property.getName(), this.defaultValue);
      // Falls back to defaultValue whenever getString yields null, so reads return null only if
      // defaultValue itself is null.
      if (string == null) {
         string = this.defaultValue;
      }

      return string;
   }

   public final void writeString(ExpandedTextStyle property, String value) {
      f_2.f(property, "property");
      f_2.f(value, "value");
      CoroutineLauncher.launch(property.getName());
      this.preferences.edit().putString(property.getName(), value).apply();
   }
}
