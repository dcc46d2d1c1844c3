/*
 * Abstract binding for a notification banner backed by NotificationData. It keeps a primary
 * button, title and subtitle texts, a divider, a close button and an icon, which a subclass fills
 * through setViewModel. The root ConstraintLayout passed to the constructor is not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.notification.NotificationData;

public abstract class HeaderActionBinding extends ViewDataBinding {

  public static final int NO_ID;
  @NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;
  @NonNull
  public final View divider;
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView subtitleText;
  @Nullable
  public NotificationData viewModel;

  static {
    NO_ID = 0;
  }

  /**
   * Argument order is primary button, title, divider, close button, icon, root layout, then
   * notificationTextView. That last view is stored as subtitleText.
   */
  public HeaderActionBinding(final Object bindingComponent, final View root,
      final int localFieldCount, @NonNull final MaterialButton primaryButton,
      @NonNull final MaterialTextView titleText, @NonNull final View divider,
      @NonNull final ImageButton closeButton, @NonNull final ImageView iconView,
      @NonNull final ConstraintLayout rootLayout,
      @NonNull final MaterialTextView notificationTextView) {
    super(bindingComponent, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.divider = divider;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.subtitleText = notificationTextView;
  }

  public abstract void setViewModel(@Nullable NotificationData viewModel);
}
