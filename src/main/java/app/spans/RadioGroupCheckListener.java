/*
 * Forwards radio group selection changes to a callback as the label of the newly checked button,
 * after reporting the change to the analytics capture hook.
 */
package app.spans;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.heapanalytics.android.internal.HeapInternal;

import kotlin.jvm.functions.Function1;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

  public final Function1 callback;

  @Override
  public final void onCheckedChanged(RadioGroup group, int id) {
    Function1 callback = this.callback;
    HeapInternal.capture_android_widget_RadioGroup_OnCheckedChangeListener_onCheckedChanged(group, id);
    // Finds the button by the checked id and passes its text to the callback as a String.
    callback.invoke(((RadioButton)group.findViewById(id)).getText().toString());
  }

  public RadioGroupCheckListener(Function1 callback) {
    this.callback = callback;
  }
}
