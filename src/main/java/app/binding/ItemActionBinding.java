/*
 * Abstract binding for a billing card with an icon, a description and an action button, driven by
 * CardContent.BillingIconCard. It keeps the included card header binding, the description text and
 * the button. The card layout and icon view passed to the constructor are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

public abstract class ItemActionBinding extends ViewDataBinding {

  public static final int NO_ID;
  @NonNull
  public final app.binding.CardHeaderBinding headerBinding;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView bodyText;
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;
  @Nullable
  public CardContent.BillingIconCard viewModel;

  static {
    NO_ID = 0;
  }

  /**
   * headerCard is stored as headerBinding, itemActionCardDescriptionText as bodyText and
   * itemActionCardActionButton as actionButton.
   */
  public ItemActionBinding(final Object bindingComponent, final View root,
      final int localFieldCount, @NonNull final View cardLayout,
      @NonNull final app.binding.CardHeaderBinding headerCard,
      @NonNull final ImageView itemActionCardIconView,
      @NonNull final MaterialTextView itemActionCardDescriptionText,
      @NonNull final MaterialButton itemActionCardActionButton) {
    super(bindingComponent, root, localFieldCount);
    this.headerBinding = headerCard;
    this.bodyText = itemActionCardDescriptionText;
    this.actionButton = itemActionCardActionButton;
  }

  public abstract void setViewModel(@Nullable CardContent.BillingIconCard viewModel);
}
