/*
 * Drives the tutorial pager's progress indicator from TutorialViewModel. The indicator binding and
 * the model's isNextEnabled and isLoading fields are observed as local fields 0 to 2. Their
 * changes and setViewModel set bits in mDirtyFlags and request a rebind. executeBindings then
 * pushes back and next visibility, plus the click listeners, into the indicator. Taps come back
 * through ClickHandler to onViewClicked, which posts a state object on the model's commands.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.viewpager2.widget.ViewPager2;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.tutorial.TutorialIdleState;
import app.tutorial.TutorialLoadingState;
import app.tutorial.TutorialViewModel;
import app.ui.DialogViewModel;
import ui.listeners.ClickHandler;

public class TutorialPagerBindingImpl extends TutorialPagerBinding implements ClickHandler.ClickTarget {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are three slots. The root LinearLayout in slot 0 includes
    // layout_view_pager_progress_indicator as slot 1, and the ViewPager2 is found by id as slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(
        0, new String[] {"layout_view_pager_progress_indicator"}, new int[] {1},
        new int[] {R.layout.layout_view_pager_progress_indicator});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tutorialViewPager, 2);
  }
  @NonNull
  public final View.OnClickListener mCallback1;
  @NonNull
  public final View.OnClickListener mCallback2;
  /**
   * Bits: 0x1 indicator binding, 0x2 isNextEnabled, 0x4 isLoading, 0x8 new model, 0x10 full
   * rebind. All bits stay set until the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public TutorialPagerBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TutorialPagerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, Object[] bindings) {
    // Three observed local fields: 0 the indicator, 1 isNextEnabled, 2 isLoading.
    super(bindingComponent, root, 3
        ,
        (app.binding.TabsBinding) bindings[1]
        ,
        (LinearLayout) bindings[0]
        ,
        (ViewPager2) bindings[2]
    );
    ViewDataBinding containedBinding = this.progressIndicator;
    if (containedBinding != null) {
      setContainedBinding(containedBinding);
    }
    this.pagerContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickHandler(this, 2);
    mCallback2 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces pending bits with 0x10, which every mask in executeBindings includes, and
      // invalidates the indicator as well.
      mDirtyFlags = 0x10L;
    }
    progressIndicator.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (progressIndicator.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgressIndicator((app.binding.TabsBinding) object, fieldId);
      case 1 :
        return onChangeViewModelIsNextEnabled((ObservableField) object, fieldId);
      case 2 :
        return onChangeViewModelIsLoading((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgressIndicator(app.binding.TabsBinding ProgressIndicator,
      int fieldId) {
    // 0x1 is in no mask of executeBindings, so an indicator-only change leads only to
    // executeBindingsOn for it.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsNextEnabled(ObservableField ViewModelIsNextEnabled,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Only field id 0, which an ObservableField reports when set, is handled.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(ObservableField ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable TutorialViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 is in masks 0x1e, 0x1a and 0x1c, so a new model re-reads and re-registers both fields.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(100);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean viewModelIsNextEnabledGetValue = null;
    Boolean viewModelIsLoadingGetValue = null;
    TutorialViewModel viewModel = this.viewModel;

    // 0x1e means any of next, loading, new model or full rebind. Example: if only isLoading
    // changed, the bits are 0x4, which passes 0x1c but not 0x1a, so only back visibility is
    // refreshed.
    if ((dirtyFlags & 0x1eL) != 0) {

      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableField viewModelIsNextEnabled = null;
        if (viewModel != null) {
          // read viewModel.isNextEnabled
          viewModelIsNextEnabled = viewModel.isNextEnabled;
        }
        // Registering, or unregistering on null, keeps observation on the current model's field
        // only.
        updateRegistration(1, viewModelIsNextEnabled);
        if (viewModelIsNextEnabled != null) {
          // Kept as a boxed Boolean. With no model or field it stays null, and null is what the
          // indicator setter receives.
          viewModelIsNextEnabledGetValue = (Boolean) viewModelIsNextEnabled.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableField viewModelIsLoading = null;
        if (viewModel != null) {
          // read viewModel.isLoading
          viewModelIsLoading = viewModel.isLoading;
        }
        updateRegistration(2, viewModelIsLoading);
        if (viewModelIsLoading != null) {
          viewModelIsLoadingGetValue = (Boolean) viewModelIsLoading.get();
        }
      }
    }
    // The listeners never change, so only a full rebind sets them.
    if ((dirtyFlags & 0x10L) != 0) {
      // mCallback1 carries id 2 and becomes the back listener; mCallback2 carries id 1 and becomes
      // the next listener.
      this.progressIndicator.setBackListener(mCallback1);
      this.progressIndicator.setNextListener(mCallback2);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // Back visibility comes from isLoading and next visibility from isNextEnabled.
      this.progressIndicator.setBackVisible(viewModelIsLoadingGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.progressIndicator.setNextVisible(viewModelIsNextEnabledGetValue);
    }
    executeBindingsOn(this.progressIndicator);
  }

  @Override
  public final void onViewClicked(int callbackArg_0, View callbackArg_1) {
    switch(callbackArg_0) {
      case 1: {
        // Reads the model as a DialogViewModel to reach commands. A null model makes the tap do
        // nothing.
        DialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Next (id 1) sends the idle state; TutorialFragment moves forward on it.
          viewModel.commands.setValue(TutorialIdleState.INSTANCE);
        }
        break;
      }
      case 2: {
        DialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Back (id 2) sends the loading state; TutorialFragment steps back on it.
          viewModel.commands.setValue(TutorialLoadingState.INSTANCE);
        }
        break;
      }
    }
  }
}
