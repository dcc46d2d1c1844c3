/*
 * Abstract binding for the tutorial pager screen. It holds an included progress indicator binding
 * and the LinearLayout around the pager, and TutorialPagerBindingImpl applies the
 * TutorialViewModel. The ViewPager2 passed to the constructor is not stored.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.tutorial.TutorialViewModel;

public abstract class TutorialPagerBinding extends ViewDataBinding {

  public static final int NO_ID;
  @NonNull
  public final app.binding.TabsBinding progressIndicator;
  @Nullable
  public TutorialViewModel viewModel;

  static {
    NO_ID = 0;
  }

  public TutorialPagerBinding(final Object bindingComponent, final View root,
      final int localFieldCount, @NonNull final app.binding.TabsBinding progressIndicator,
      @NonNull final LinearLayout pagerContainer, @NonNull final ViewPager2 tutorialViewPager) {
    super(bindingComponent, root, localFieldCount);
    this.progressIndicator = progressIndicator;
    this.pagerContainer = pagerContainer;
  }
  @NonNull
  public final android.widget.LinearLayout pagerContainer;

  public abstract void setViewModel(@Nullable TutorialViewModel viewModel);
}
