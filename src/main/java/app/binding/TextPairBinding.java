/*
 * Abstract binding for a trip list header item. It keeps two text views and their ConstraintLayout
 * container and leaves setViewModel to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.trips.TripListItem;

public abstract class TextPairBinding extends ViewDataBinding {

  public static final int NO_ID;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView bodyText;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  @Nullable
  public TripListItem.TripHeaderItem viewModel;

  static {
    NO_ID = 0;
  }

  /**
   * Arguments are renamed on storage: prNumber becomes titleText, tripTitle becomes bodyText and
   * tripTitleSubtitle becomes container.
   */
  public TextPairBinding(final Object bindingComponent, final View root,
      final int localFieldCount, @NonNull final MaterialTextView prNumber,
      @NonNull final MaterialTextView tripTitle,
      @NonNull final ConstraintLayout tripTitleSubtitle) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = prNumber;
    this.bodyText = tripTitle;
    this.container = tripTitleSubtitle;
  }

  public abstract void setViewModel(@Nullable TripListItem.TripHeaderItem viewModel);
}
