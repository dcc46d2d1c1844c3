/*
 * Stores an enum property in SharedPreferences as its ordinal, under the property name. On read,
 * the stored int is mapped back to a constant of the default's enum type. Reordering or inserting
 * constants changes which constant an already stored ordinal reads back as.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

public final class EnumPrefDelegate<T extends Enum<T>> implements ReadWriteProperty { public final SharedPreferences preferences;
   public final T defaultValue;

   public EnumPrefDelegate(SharedPreferences preferences, T defaultValue) {
      Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
      this.preferences = preferences;
      this.defaultValue = defaultValue;
   }

   @Override
   public Object getValue(Object thisRef, KProperty property) {
      return this.readEnum(property);
   }

   @Override
   public void setValue(Object thisRef, KProperty property, Object value) {
      this.writeEnum(property, (Enum)value);
   }

   public final Enum readEnum(KProperty property) {
      Intrinsics.checkNotNullParameter(property, "property");
      // When nothing is stored, the default's own ordinal is read, and it maps straight back to
      // the default.
      int ordinal = this.preferences.getInt(property.getName(), this.defaultValue.ordinal());
      T defaultValue = this.defaultValue;
      Intrinsics.checkNotNullParameter(defaultValue, "<this>");
      Enum[] enumConstants = (Enum[])defaultValue.getDeclaringClass().getEnumConstants();
      Enum enum_ = null;
      if (enumConstants != null) {
         // Out-of-range ordinals fall back to the default; for example, with three constants a
         // stored 5 or -1 returns defaultValue.
         if (0 <= ordinal && ordinal < enumConstants.length) {
            enum_ = enumConstants[ordinal];
         }
      }

      if (enum_ == null) {
         enum_ = (Enum)this.defaultValue;
      }

      return enum_;
   }

   public final void writeEnum(KProperty property, Enum value) {
      Intrinsics.checkNotNullParameter(property, "property");
      Intrinsics.checkNotNullParameter(value, "value");
      // Only the ordinal is saved, so the value must belong to the default's enum type to read
      // back as itself.
      this.preferences.edit().putInt(property.getName(), value.ordinal()).apply();
   }
}
