/*
 * Abstract base for a binding that shows an ID card list model through an included toolbar
 * binding, a progress bar and two text views. Concrete subclasses implement setItem to store the
 * model and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.idcardlist.IdCardListViewModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class ProgressListBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  /**
   * Holds the model for subclasses to read during binding. This class never writes it.
   */
  public IdCardListViewModel item;
  public final ToolbarBinding listView;
  public final ProgressBar progressBar;
  public final MaterialTextView firstTextView;
  public final MaterialTextView secondTextView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View testDrivingLicenseAdapter, ImageView imageView, ToolbarBinding listView,
      RecyclerView recyclerView, ProgressBar progressBar, MaterialTextView firstTextView,
      MaterialTextView secondTextView) {
    // Passes the local field count to ViewDataBinding, which sizes its observable registrations
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.progressBar = progressBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Sets the item
   *
   * @param item Used to bind data to the view
   */
  public abstract void setItem(IdCardListViewModel item);
}
