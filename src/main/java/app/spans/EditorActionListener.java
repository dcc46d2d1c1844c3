package app.spans;

import android.view.KeyEvent;
import android.widget.TextView;

import functions.ActionCallback;

/**
 * An editor action listener that listens for a "done" action and fires an event.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

  public final ActionCallback handler;

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    ActionCallback handler = this.handler;
    // Action id 6 is the IME "done" action; other actions are ignored.
    if (actionId == 6) {
      handler.invoke();
    }
    // Returns false so the system still performs its default handling of the action.
    return false;
  }

  public EditorActionListener(ActionCallback handler) {
    this.handler = handler;
  }
}
