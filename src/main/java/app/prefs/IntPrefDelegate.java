/*
 * Backs an int property with SharedPreferences. The property name is the key, and the default is
 * returned while that key is unset.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

public final class IntPrefDelegate implements ReadWriteProperty {

  public final SharedPreferences preferences;

  public final int defaultValue;

  public IntPrefDelegate(SharedPreferences preferences, int defaultValue, int i) {
    // Bit 2 of i overrides the given default with 0; for example, arguments (7, 2) give a default
    // of 0.
    if ((i & 2) != 0) {
      defaultValue=0;
    }
    this.preferences = preferences;
    this.defaultValue = defaultValue;
  }

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    return readInt(property);
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object value) {
    // Any Number is accepted and narrowed by intValue, so 3.9 is stored as 3.
    writeInt(property, ((Number) value).intValue());
  }

  public Integer readInt(KProperty property) {
    Intrinsics.checkNotNullParameter(property, "property");
    return preferences.getInt(property.getName(), defaultValue);
  }

  public void writeInt(KProperty property, int value) {
    Intrinsics.checkNotNullParameter(property, "property");
    preferences.edit().putInt(property.getName(), value).apply();
  }
}
