package app.prefs;

import android.content.SharedPreferences;

import reflect.ExpandedTextStyle;

import n3.f_2;

import launcher.CoroutineLauncher;

import delegates.TagDeliveryTask;

public final class EnumPrefDelegate<T extends Enum<T>> implements TagDeliveryTask { public final SharedPreferences preferences;
   public final T defaultValue;

   public EnumPrefDelegate(SharedPreferences preferences, T defaultValue) {
      f_2.f(defaultValue, "defaultValue");
      this.preferences = preferences;
      this.defaultValue = defaultValue;
   }

   @Override
   public Object getValue(Object thisRef, ExpandedTextStyle property) {
      return this.readEnum(property);
   }

   @Override
   public void setValue(Object thisRef, ExpandedTextStyle property, Object value) {
      this.writeEnum(property, (Enum)value);
   }

   public final Enum readEnum(ExpandedTextStyle property) {
      f_2.f(property, "property");
      // Only the ordinal is stored, so reordering or inserting constants changes which constant an
      // existing stored value maps to.
      int ordinal = this.preferences.getInt(property.getName(), this.defaultValue.ordinal());
      T defaultValue = this.defaultValue;
      f_2.f(defaultValue, "<this>");
      Enum[] enumConstants = (Enum[])defaultValue.getDeclaringClass().getEnumConstants();
      Enum enum_ = null;
      if (enumConstants != null) {
         // An out-of-range ordinal, such as 5 for a three-constant enum, falls back to
         // defaultValue instead of throwing.
         if (0 <= ordinal && ordinal < enumConstants.length) {
            enum_ = enumConstants[ordinal];
         }
      }

      if (enum_ == null) {
         enum_ = (Enum)this.defaultValue;
      }

      return enum_;
   }

   public final void writeEnum(ExpandedTextStyle property, Enum value) {
      f_2.f(property, "property");
      f_2.f(value, "value");
      CoroutineLauncher.launch(property.getName());
      this.preferences.edit().putInt(property.getName(), value.ordinal()).apply();
   }
}
