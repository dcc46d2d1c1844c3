/*
 * Abstract binding for a dashboard header that renders a DashboardItem.Header. The constructor
 * receives the header's full set of views but keeps only the root layout, two text views, the back
 * button and an included ItemBinding. A subclass supplies setViewModel and performs the view
 * updates.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.dashboard.actions.DashboardItem;

public abstract class ContentHeaderBinding extends ViewDataBinding {

  public static final int NO_ID;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  @NonNull
  public final ImageButton backButton;
  @Nullable
  public DashboardItem.Header viewModel;

  static {
    NO_ID = 0;
  }

  /**
   * Arguments follow the layout's view order. Of the three layouts passed in, only
   * dashboardHeaderRootLayout becomes rootLayout. The titleText field is filled from the
   * appCompatTextView argument rather than the parameter named titleText. The logo, arrow,
   * guideline, helloText and the other layouts are not kept.
   */
  public ContentHeaderBinding(final Object bindingComponent, final View root,
      final int localFieldCount, @NonNull final ConstraintLayout bottomConstraintLayout,
      @NonNull final ConstraintLayout constraintLayout,
      @NonNull final ConstraintLayout dashboardHeaderRootLayout,
      @NonNull final AppCompatImageView dashboardHeaderLogoImageView,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView appCompatTextView,
      @NonNull final AppCompatTextView helloText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final Guideline guideline2, @NonNull final ImageView dashboardHeaderArrowImageView,
      @NonNull final ImageButton dashboardHeaderBackButton,
      app.binding.ItemBinding headerBinding) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = dashboardHeaderRootLayout;
    this.titleText = appCompatTextView;
    this.subtitleText = subtitleText;
    this.backButton = dashboardHeaderBackButton;
    this.headerBinding = headerBinding;
  }
  /**
   * Declared after the constructor but still a final field assigned once there, from the
   * headerBinding argument.
   */
  @NonNull
  public final app.binding.ItemBinding headerBinding;

  public abstract void setViewModel(@Nullable DashboardItem.Header viewModel);
}
