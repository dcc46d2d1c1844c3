package app.prefs;

import android.content.SharedPreferences;

import reflect.ExpandedTextStyle;

import n3.f_2;

import launcher.CoroutineLauncher;

import delegates.TagDeliveryTask;

public final class IntPrefDelegate implements TagDeliveryTask {

  public final SharedPreferences preferences;

  public final int defaultValue;

  public IntPrefDelegate(SharedPreferences preferences, int defaultValue, int i) {
    // If bit 2 of i is set, the given default is replaced with 0.
    if ((i & 2) != 0) {
      defaultValue=0;
    }
    this.preferences = preferences;
    this.defaultValue = defaultValue;
  }

  @Override
  public Object getValue(Object thisRef, ExpandedTextStyle property) {
    return readInt(property);
  }

  @Override
  public void setValue(Object thisRef, ExpandedTextStyle property, Object value) {
    // Any Number is accepted and truncated by intValue, so 3.9 is stored as 3.
    writeInt(property, ((Number) value).intValue());
  }

  public Integer readInt(ExpandedTextStyle property) {
    f_2.f(property, "property");
    // An absent key yields defaultValue.
    return preferences.getInt(property.getName(), defaultValue);
  }

  public void writeInt(ExpandedTextStyle property, int value) {
    f_2.f(property, "property");
    CoroutineLauncher.launch(property.getName());
    preferences.edit().putInt(property.getName(), value).apply();
  }
}
