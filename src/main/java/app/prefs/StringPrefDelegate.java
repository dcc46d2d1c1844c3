package app.prefs;

import android.content.SharedPreferences;

import reflect.ExpandedTextStyle;

import n3.f_2;

import launcher.CoroutineLauncher;

import delegates.TagDeliveryTask;

public final class StringPrefDelegate implements TagDeliveryTask { public final SharedPreferences preferences;

   public StringPrefDelegate(SharedPreferences preferences) {
      this.preferences = preferences;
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
      // Returns null when the key is unset; this delegate keeps no default.
      return this.preferences.getString(property.getName(), (String)null);
   }

   public final void writeString(ExpandedTextStyle property, String value) {
      f_2.f(property, "property");
      CoroutineLauncher.launch(property.getName());
      // A null value is handed to putString, which removes the key rather than storing a value.
      this.preferences.edit().putString(property.getName(), (String)value).apply();
   }
}
