package app.spans;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * An editor action listener that listens for a "done" action and fires an event.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

  public final Function0 handler;

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    Function0 handler = this.handler;
    // Action id 6 is the IME "done" action; other actions are ignored.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      handler.invoke();
    }
    // Returns false so the system still performs its default handling of the action.
    return false;
  }

  public EditorActionListener(Function0 handler) {
    this.handler = handler;
  }
}
