/*
 * Forwards switch toggles to the switch's view model. After passing the event to the analytics
 * capture hook, it reads the view model from the host binding and calls its onCheckedChanged
 * callback with the new checked state.
 */
package ui.listeners;

import android.widget.CompoundButton;

import app.binding.SwitchBindingImpl;

import app.menu.MenuItem2;

import com.heapanalytics.android.internal.HeapInternal;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
  public final CheckedChangeHost host;

  public CheckedChangeHandler(CheckedChangeHost host, int index) {
    this.host = host;
  }

  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    HeapInternal.capture_android_widget_CompoundButton_OnCheckedChangeListener_onCheckedChanged(v, isChecked);
    MenuItem2.Switch viewModel = ((SwitchBindingImpl) this.host).viewModel;
    boolean hasListener = false;
    // Nothing happens when the binding has no view model yet or the view model has no callback.
    if ((viewModel != null ? 1 : 0) != 0) {
      Function1<Boolean, Unit> onCheckedChanged = viewModel.getOnCheckedChanged();
      if (onCheckedChanged != null) {
        hasListener = true;
      }
      if (hasListener) {
        onCheckedChanged.invoke(isChecked);
      }
    }
  }

  public interface CheckedChangeHost {
  }
}
