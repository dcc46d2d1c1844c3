/*
 * Abstract base for a binding that shows a savings tip in a title and a subtitle view. Subclasses
 * implement setViewModel and read the tip from listItem when binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.actions.DashboardItem;

import com.google.android.material.textview.MaterialTextView;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  /**
   * Holds the tip for subclasses to read. This class never assigns it.
   */
  public DashboardItem.SavingsTip listItem;
  public final MaterialTextView titleView;
  public final MaterialTextView subtitleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, MaterialTextView titleView, MaterialTextView tipView,
      MaterialTextView subtitleView) {
    // The local field count sizes the observable registrations kept by ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Sets the listItem
   *
   * @param listItem Used to bind data to the view
   */
  public abstract void setViewModel(DashboardItem.SavingsTip listItem);
}
