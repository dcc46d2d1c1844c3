package app.spans;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function0;

/**
 * A text watcher that fires its handler each time the text has changed (used by the binding
 * adapter AppUtils2.addTextChangedHandler, e.g. to clear an input's error while the user types).
 */
public final class TextWatcherHandler implements TextWatcher {

  public final Function0 handler;

  public TextWatcherHandler(Function0 handler) {
    this.handler = handler;
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    handler.invoke();
  }
}
