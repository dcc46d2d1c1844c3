/*
 * Abstract binding for the MeltaVik screen. It holds an included toolbar binding, title, subtitle
 * and description texts, two action buttons and the content layout, plus the MeltaVikViewModel.
 * MeltaVikBindingImpl renders that model and decides which of the two buttons is visible and what
 * each tap does. The constructor also receives the bottom button container, its shadow and the
 * scroll view, but keeps none of them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.meltavik.MeltaVikViewModel;

public abstract class MeltaVikBinding extends ViewDataBinding {

  public static final int NO_ID;
  @Nullable
  public MeltaVikViewModel viewModel;
  @NonNull
  public final app.binding.ToolbarBinding headerBinding;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView brideTiaMeltaVikTitle;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton brideTiaMeltaVikFirstButton;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton brideTiaMeltaVikSecondButton;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView brideTiaMeltaVikSubtitle;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView brideTiaMeltaVikDescription;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  static {
    NO_ID = 0;
  }

  /**
   * The root_layout argument is stored as contentLayout; every other kept view goes to the field
   * of the same name.
   */
  public MeltaVikBinding(
      final Object bindingComponent, final View root, final int localFieldCount,
      @NonNull final app.binding.ToolbarBinding headerBinding,
      @NonNull final com.google.android.material.textview.MaterialTextView brideTiaMeltaVikTitle,
      @NonNull final androidx.appcompat.widget.AppCompatButton brideTiaMeltaVikFirstButton,
      @NonNull final androidx.appcompat.widget.AppCompatButton brideTiaMeltaVikSecondButton,
      @NonNull final com.google.android.material.textview.MaterialTextView brideTiaMeltaVikSubtitle,
      @NonNull final com.google.android.material.textview.MaterialTextView brideTiaMeltaVikDescription,
      @NonNull final android.widget.RelativeLayout brideTiaMeltaVikBottomButtonContainer,
      @NonNull final View brideTiaMeltaVikBottomButtonShadow,
      @NonNull final androidx.constraintlayout.widget.ConstraintLayout root_layout,
      @NonNull final androidx.core.widget.NestedScrollView brideTiaMeltaVikScrollView) {
    super(bindingComponent, root, localFieldCount);
    this.headerBinding = headerBinding;
    this.brideTiaMeltaVikTitle = brideTiaMeltaVikTitle;
    this.brideTiaMeltaVikFirstButton = brideTiaMeltaVikFirstButton;
    this.brideTiaMeltaVikSecondButton = brideTiaMeltaVikSecondButton;
    this.brideTiaMeltaVikSubtitle = brideTiaMeltaVikSubtitle;
    this.brideTiaMeltaVikDescription = brideTiaMeltaVikDescription;
    this.contentLayout = root_layout;
  }

  /**
   * MeltaVikBindingImpl implements this by storing the model, setting its dirty bit and requesting
   * a rebind, not by updating views at once.
   */
  public abstract void setViewModel(@Nullable MeltaVikViewModel viewModel);
}
