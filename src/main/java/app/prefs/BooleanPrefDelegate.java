package app.prefs;

import android.content.SharedPreferences;

import reflect.ExpandedTextStyle;

import n3.f_2;

import launcher.CoroutineLauncher;

import delegates.TagDeliveryTask;

public final class BooleanPrefDelegate implements TagDeliveryTask {

  public final SharedPreferences preferences;

  public final boolean defaultValue;

  public BooleanPrefDelegate(SharedPreferences preferences, boolean defaultValue) {
    this.preferences = preferences;
    this.defaultValue = defaultValue;
  }

  @Override
  public Object getValue(Object thisRef, ExpandedTextStyle property) {
    return readBoolean(property);
  }

  @Override
  public void setValue(Object thisRef, ExpandedTextStyle property, Object value) {
    writeBoolean(property, (Boolean) value);
  }

  public Boolean readBoolean(ExpandedTextStyle property) {
    f_2.f(property, "property");
    // Returns defaultValue when the key is absent.
    return preferences.getBoolean(property.getName(), defaultValue);
  }

  public void writeBoolean(ExpandedTextStyle property, boolean value) {
    f_2.f(property, "property");
    CoroutineLauncher.launch(property.getName());
    // apply updates the in-memory preferences at once and writes to disk later, so a read right
    // after this sees the new value.
    preferences.edit().putBoolean(property.getName(), value).apply();
  }

  public BooleanPrefDelegate(SharedPreferences preferences, boolean defaultValue, int i) {
    // If bit 2 of i is set, the given default is replaced with false. Other bits are ignored.
    boolean value = (i & 2) != 0 ? false : defaultValue;
    this.preferences = preferences;
    this.defaultValue = value;
  }
}
