/*
 * Abstract binding for a card that shows a MenuItem2.Description, holding the root
 * ConstraintLayout and one text view for a subclass to fill through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.menu.MenuItem2;

public abstract class CardBinding2 extends ViewDataBinding {

  /**
   * Always 0, assigned in the static block below.
   */
  public static final int NO_ID;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView bodyText;
  @Nullable
  public MenuItem2.Description viewModel;

  static {
    NO_ID = 0;
  }

  /**
   * The second view argument arrives as titleText but is stored in the bodyText field; the root
   * layout is kept as rootLayout.
   */
  public CardBinding2(final Object bindingComponent, final View root,
      final int localFieldCount, @NonNull final ConstraintLayout rootLayout,
      @NonNull final MaterialTextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.bodyText = titleText;
  }

  public abstract void setViewModel(@Nullable MenuItem2.Description viewModel);
}
