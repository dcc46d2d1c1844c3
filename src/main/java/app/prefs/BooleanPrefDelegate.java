/*
 * Backs a boolean property with SharedPreferences. The property's name is the key, and the default
 * is returned while that key is unset.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

public final class BooleanPrefDelegate implements ReadWriteProperty {

  public final SharedPreferences preferences;

  public final boolean defaultValue;

  public BooleanPrefDelegate(SharedPreferences preferences, boolean defaultValue) {
    this.preferences = preferences;
    this.defaultValue = defaultValue;
  }

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    return readBoolean(property);
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object value) {
    // The value must be a Boolean; a null fails when it is unboxed for writeBoolean.
    writeBoolean(property, (Boolean) value);
  }

  public Boolean readBoolean(KProperty property) {
    Intrinsics.checkNotNullParameter(property, "property");
    return preferences.getBoolean(property.getName(), defaultValue);
  }

  public void writeBoolean(KProperty property, boolean value) {
    Intrinsics.checkNotNullParameter(property, "property");
    // apply puts the value in the in-memory preferences at once and writes it to disk in the
    // background.
    preferences.edit().putBoolean(property.getName(), value).apply();
  }

  public BooleanPrefDelegate(SharedPreferences preferences, boolean defaultValue, int i) {
    // Bit 2 of i replaces the given default with false; for example, i = 2 yields false whatever
    // defaultValue was.
    boolean value = (i & 2) != 0 ? false : defaultValue;
    this.preferences = preferences;
    this.defaultValue = value;
  }
}
