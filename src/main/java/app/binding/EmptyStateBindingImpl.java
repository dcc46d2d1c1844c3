/*
 * Concrete binding for the policy-list empty state. It maps the inflated views into the base
 * fields, forwards the model's shared header to the included toolbar, and turns button taps into
 * view-model calls. Setters and observable changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only what they cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.policy.list.PolicyListViewModel;
import app.tracking2.PolicyListElement;
import app.binding.adapters.ClickBindingAdapter;
import ui.listeners.ClickHandler;
import ui.model.Header;

public class EmptyStateBindingImpl extends ActionButtonsBinding4 implements ClickHandler.ClickTarget {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are six binding slots. The root in slot 0 includes layout_native_header as slot 3, and
    // the two disclaimer views are found by id into slots 4 and 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(
        0, new String[] {"layout_native_header"}, new int[] {3},
        new int[] {R.layout.layout_native_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyStateDisclaimer, 4);
    sViewsWithIds.put(R.id.emptyStatePolicyActionsTextView, 5);
  }
  @NonNull
  public final View.OnClickListener mCallback1;
  @NonNull
  public final View.OnClickListener mCallback2;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it. Bits: 0x1 toolbar
   * binding changed, 0x2 view model set, 0x4 full rebind.
   */
  public long mDirtyFlags = -1L;
  public EmptyStateBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private EmptyStateBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, Object[] bindings) {
    // One observed local field: id 0, the toolbar binding. Slot 2 becomes the close button and
    // slot 1 the confirm button.
    super(bindingComponent, root, 1
        ,
        (AppCompatButton) bindings[2]
        ,
        (MaterialTextView) bindings[4]
        ,
        (MaterialTextView) bindings[5]
        ,
        (AppCompatButton) bindings[1]
        ,
        (app.binding.ToolbarBinding) bindings[3]
    );
    // Clears the tags the layout used for binding lookup; the root is then tagged with this
    // binding so the binding can be found from the view.
    this.closeButton.setTag(null);
    this.confirmButton.setTag(null);
    // Registers the included toolbar as a child binding of this one.
    ViewDataBinding containedBinding = this.headerBinding;
    if (containedBinding != null) {
      setContainedBinding(containedBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces, rather than ORs, the flags with the full-rebind bit. It also invalidates the
      // toolbar so both are rebound in the next pass.
      mDirtyFlags = 0x4L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts too, so a caller waiting on this binding also
    // waits for the header.
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderBinding((app.binding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderBinding(app.binding.ToolbarBinding HeaderBinding, int fieldId) {
    // Only field id 0, the whole-object change, marks the toolbar dirty. Any other id is ignored
    // and reported as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PolicyListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(100);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so that a change landing while binding runs sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Header viewModelHeader = null;
    PolicyListViewModel viewModel = this.viewModel;

    // 0x6 means a view model was set or a full rebind is due. With a null model, the header stays
    // null and the toolbar is given null.
    if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
      viewModelHeader = viewModel.sharedHeader;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // mCallback2 (id 2) goes on close and mCallback1 (id 1) on confirm. They are attached only
      // on a full rebind because these final listeners never change.
      ClickBindingAdapter.setOnClick(this.closeButton, mCallback2);
      ClickBindingAdapter.setOnClick(this.confirmButton, mCallback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.headerBinding.setToolbarModel(viewModelHeader);
    }
    // Runs the toolbar's pending bindings now, after its model was set, so the header updates in
    // this same pass.
    executeBindingsOn(this.headerBinding);
  }

  @Override
  public final void onViewClicked(int callbackArg_0, View callbackArg_1) {
    switch(callbackArg_0) {
      case 1: {
        boolean viewModelJavaLangObjectNull = false;
        PolicyListViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onQuoteNewPolicyClicked();
        }
        break;
      }
      case 2: {
        boolean viewModelJavaLangObjectNull = false;
        PolicyListViewModel viewModel = this.viewModel;
        TargetedUrls viewModelQuoteUrls = null;
        boolean viewModelQuoteUrlsJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The click is tracked even when there are no quote URLs. Only when URLs exist does it
        // also record the browser launch and post the navigation command.
        if (viewModelJavaLangObjectNull) {
          viewModel.trackClick(PolicyListElement.ADD_AN_EXISTING_POLICY_BUTTON);
          viewModelQuoteUrls = viewModel.quoteUrls;

          viewModelQuoteUrlsJavaLangObjectNull = (viewModelQuoteUrls) != (null);
          if (viewModelQuoteUrlsJavaLangObjectNull) {
            viewModel.trackLaunchExternalBrowser(viewModelQuoteUrls);
            viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(viewModelQuoteUrls));
          }
        }
        break;
      }
    }
  }
}
