/*
 * Abstract base for a binding that shows a table row item through two images and two texts.
 * Subclasses implement setItem to store the item and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import table.TableRowItem;

public abstract class TwoImageTextBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  /**
   * Holds the row for subclasses to read during binding. This class never assigns it.
   */
  public TableRowItem item;
  public final ImageView firstImageView;
  public final ImageView secondImageView;
  public final TextView firstTextView;
  public final TextView secondTextView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TwoImageTextBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView firstImageView, ImageView secondImageView, TextView firstTextView,
      TextView secondTextView) {
    // The local field count sizes the observable registrations kept by ViewDataBinding.
    super(bindingComponent, root, localFieldCount);

    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;

  }

  public abstract void setItem(TableRowItem item);
}
