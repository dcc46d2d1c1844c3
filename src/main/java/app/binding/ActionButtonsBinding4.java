/*
 * Abstract data-binding base for a policy-list empty state. It keeps a close button, a confirm
 * button and an included toolbar binding, plus the PolicyListViewModel that EmptyStateBindingImpl
 * renders. The constructor receives two disclaimer text views as well, but stores neither of them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.policy.list.PolicyListViewModel;

public abstract class ActionButtonsBinding4 extends ViewDataBinding {

  @NonNull
  public final AppCompatButton closeButton;
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ToolbarBinding headerBinding;
  @Nullable
  public PolicyListViewModel viewModel;
  public ActionButtonsBinding4(final Object bindingComponent, final View root,
      final int localFieldCount, @NonNull final AppCompatButton closeButton,
      @NonNull final MaterialTextView emptyStateDisclaimer,
      @NonNull final MaterialTextView emptyStatePolicyActionsTextView,
      @NonNull final AppCompatButton confirmButton, @NonNull final ToolbarBinding headerBinding) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.headerBinding = headerBinding;
  }

  /**
   * EmptyStateBindingImpl stores the model, marks it dirty and schedules a rebind instead of
   * touching views here.
   */
  public abstract void setViewModel(@Nullable PolicyListViewModel viewModel);
}
