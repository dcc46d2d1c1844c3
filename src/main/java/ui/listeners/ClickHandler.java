/*
 * Forwards a view click, together with a fixed index, to its target so that one target can tell
 * apart the views it serves. The click is first handed to the analytics capture hook.
 */
package ui.listeners;

import android.view.View;

import com.heapanalytics.android.internal.HeapInternal;

public final class ClickHandler implements View.OnClickListener {
  public final ClickTarget host;
  public final int index;

  public ClickHandler(ClickTarget host, int index) {
    this.host = host;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
    this.host.onViewClicked(this.index, view);
  }

  public interface ClickTarget {
    void onViewClicked(int i, View view);
  }
}
