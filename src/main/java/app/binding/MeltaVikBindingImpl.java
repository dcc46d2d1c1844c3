/*
 * Renders MeltaVikViewModel into the MeltaVik screen. The model's three ObservableFields are
 * observed as local fields 0 to 2, and the toolbar binding as field 3. A change to any of them,
 * setViewModel or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * reads only the fields those bits cover, shows one of the two buttons based on isPolicyholder,
 * and sets both texts and the toolbar model. Taps come back through ClickHandler to onViewClicked,
 * where ids 1 to 3 open the FAQ, sign in or continue.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

import app.meltavik.MeltaVikViewModel;
import app.command.NavigateWithAction;
import app.binding.adapters.ClickBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;
import ui.model.Header;

/**
 * Binds MeltaVikViewModel. Dirty bits: 0x1 headlineText, 0x2 isPolicyholder, 0x4
 * bodyText, 0x8 header binding, 0x10 new view model, 0x20 full rebind.
 */
public class MeltaVikBindingImpl extends MeltaVikBinding implements ClickHandler.ClickTarget {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are eleven slots. The inner ConstraintLayout in slot 1 includes layout_native_header
    // as slot 7. The scroll view, button shadow and button container are found by id into slots 8
    // to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(
        1, new String[] {"layout_native_header"}, new int[] {7},
        new int[] {R.layout.layout_native_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.brideTiaMeltaVikScrollView, 8);
    sViewsWithIds.put(R.id.brideTiaMeltaVikBottomButtonShadow, 9);
    sViewsWithIds.put(R.id.brideTiaMeltaVikBottomButtonContainer, 10);
  }
  @NonNull
  public final View.OnClickListener mCallback1;
  @NonNull
  public final View.OnClickListener mCallback2;
  @NonNull
  public final View.OnClickListener mCallback3;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20.
   */
  public long mDirtyFlags = -1L;
  public MeltaVikBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private MeltaVikBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, Object[] bindings) {
    // Four observed local fields. Slot 3 is the title and slot 2 the description. Slot 6 is the
    // first button and slot 5 the second. Slot 0 is the root and also contentLayout.
    super(bindingComponent, root, 4
        ,
        (app.binding.ToolbarBinding) bindings[7]
        ,
        (MaterialTextView) bindings[3]
        ,
        (AppCompatButton) bindings[6]
        ,
        (AppCompatButton) bindings[5]
        ,
        (MaterialTextView) bindings[4]
        ,
        (MaterialTextView) bindings[2]
        ,
        (RelativeLayout) bindings[10]
        ,
        (View) bindings[9]
        ,
        (ConstraintLayout) bindings[0]
        ,
        (NestedScrollView) bindings[8]
    );
    ViewDataBinding containedBinding = this.headerBinding;
    if (containedBinding != null) {
      setContainedBinding(containedBinding);
    }
    this.brideTiaMeltaVikTitle.setTag(null);
    this.brideTiaMeltaVikFirstButton.setTag(null);
    this.brideTiaMeltaVikSecondButton.setTag(null);
    this.brideTiaMeltaVikSubtitle.setTag(null);
    this.brideTiaMeltaVikDescription.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.contentLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickHandler(this, 2);
    mCallback2 = new ClickHandler(this, 3);
    mCallback3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites pending bits with only 0x20. Every mask in executeBindings includes 0x20, so
      // this rebuilds every branch, and the toolbar is invalidated too.
      mDirtyFlags = 0x20L;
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
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        // These ids match the updateRegistration calls in executeBindings: 0 headlineText, 1
        // isPolicyholder, 2 bodyText. Id 3 is the toolbar binding.
        return onChangeViewModelHeadlineText((ObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelIsPolicyholder((ObservableField) object, fieldId);
      case 2 :
        return onChangeViewModelBodyText((ObservableField) object, fieldId);
      case 3 :
        return onChangeHeaderBinding((app.binding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHeadlineText(ObservableField ViewModelHeadlineText,
      int fieldId) {
    // Field id 0 is the whole-value change an ObservableField reports when set. Any other id
    // leaves the flags untouched and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsPolicyholder(ObservableField ViewModelIsPolicyholder,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBodyText(ObservableField ViewModelBodyText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderBinding(app.binding.ToolbarBinding HeaderBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x8 is part of none of the masks in executeBindings, so a toolbar-only change leads only
        // to executeBindingsOn for the header.
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MeltaVikViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // ORed in so earlier pending changes survive. Every mask below includes 0x10, so a new model
      // re-reads and re-registers every field.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(100);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear the bits under the lock; changes that arrive during binding set new bits for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsPolicyholderGetValue = false;
    CharSequence viewModelHeadlineTextGetValue = null;
    Header viewModelHeader = null;
    int viewModelIsPolicyholderValueViewGONEViewVISIBLE = 0;
    CharSequence viewModelBodyTextGetValue = null;
    MeltaVikViewModel viewModel = this.viewModel;
    int viewModelIsPolicyholderValueViewVISIBLEViewGONE = 0;

    // 0x37 means any of headline, policyholder, body, new model or full rebind. A pass with only
    // 0x8 set skips all reads.
    if ((dirtyFlags & 0x37L) != 0) {

      if ((dirtyFlags & 0x31L) != 0) {
        ObservableField viewModelHeadlineText = null;
        if (viewModel != null) {
          // read viewModel.headlineText
          viewModelHeadlineText = viewModel.headlineText;
        }
        // Moves observation to the current field, or drops it when the model or field is null, so
        // a replaced model's old field no longer triggers rebinds.
        updateRegistration(0, viewModelHeadlineText);
        if (viewModelHeadlineText != null) {
          viewModelHeadlineTextGetValue = (CharSequence) viewModelHeadlineText.get();
        }
      }

      // toolbarState is a plain field with no observer, so it is re-read only on a new model or a
      // full rebind (mask 0x30).
      if ((dirtyFlags & 0x30L) != 0) {
        // read viewModel.header
        viewModelHeader = viewModel != null ? viewModel.toolbarState : null;
      }

      if ((dirtyFlags & 0x32L) != 0) {
        ObservableField viewModelIsPolicyholder = null;
        if (viewModel != null) {
          // read viewModel.isPolicyholder
          viewModelIsPolicyholder = viewModel.isPolicyholder;
        }
        updateRegistration(1, viewModelIsPolicyholder);

        // safeUnbox turns a null field or null value into false. With no model, the first button
        // therefore shows and the second is hidden.
        viewModelIsPolicyholderGetValue = safeUnbox(
            viewModelIsPolicyholder != null ? (Boolean) viewModelIsPolicyholder.get() : null);

        if((dirtyFlags & 0x32L) != 0) {
          if(viewModelIsPolicyholderGetValue) {
              dirtyFlags |= 0x80L;
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x40L;
              dirtyFlags |= 0x100L;
          }
        }

        // Example: isPolicyholder true gives GONE for the first button and VISIBLE for the second;
        // false gives the reverse. Exactly one of the two is visible.
        viewModelIsPolicyholderValueViewGONEViewVISIBLE = viewModelIsPolicyholderGetValue ? View.GONE : View.VISIBLE;
        viewModelIsPolicyholderValueViewVISIBLEViewGONE = viewModelIsPolicyholderGetValue ? View.VISIBLE : View.GONE;
      }

      if ((dirtyFlags & 0x34L) != 0) {
        ObservableField viewModelBodyText = null;
        if (viewModel != null) {
          // read viewModel.bodyText
          viewModelBodyText = viewModel.bodyText;
        }
        updateRegistration(2, viewModelBodyText);
        if (viewModelBodyText != null) {
          viewModelBodyTextGetValue = (CharSequence) viewModelBodyText.get();
        }
      }
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // mCallback2 (id 3) goes to the first button, mCallback1 (id 2) to the second, and
      // mCallback3 (id 1) to the subtitle. They are attached only on a full rebind because the
      // listeners are final.
      ClickBindingAdapter.setOnClick(this.brideTiaMeltaVikFirstButton, mCallback2);
      ClickBindingAdapter.setOnClick(this.brideTiaMeltaVikSecondButton, mCallback1);
      ClickBindingAdapter.setOnClick(this.brideTiaMeltaVikSubtitle, mCallback3);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.brideTiaMeltaVikFirstButton.setVisibility(viewModelIsPolicyholderValueViewGONEViewVISIBLE);
      this.brideTiaMeltaVikSecondButton.setVisibility(viewModelIsPolicyholderValueViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // The title view shows bodyText, while the description view below shows headlineText.
      TextViewBindingAdapter.setText(this.brideTiaMeltaVikTitle, viewModelBodyTextGetValue);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.headerBinding.setToolbarModel(viewModelHeader);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.brideTiaMeltaVikDescription, viewModelHeadlineTextGetValue);
    }
    // Flushes the toolbar after its model was set, so it updates in this same pass.
    executeBindingsOn(this.headerBinding);
  }

  @Override
  public final void onViewClicked(int callbackArg_0, View callbackArg_1) {
    switch(callbackArg_0) {
      case 1: {
        boolean viewModelJavaLangObjectNull = false;
        MeltaVikViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // read resourceClient.getString(R.string.rt_web_faq_url)
          String resourceClientGetStringRtWebFaqUrl = viewModel.resourceClient.getString(R.string.rt_web_faq_url);
          // Case 1, the subtitle tap: wraps the FAQ URL string resource in an external-target
          // TargetedUrls and posts a navigation command. Nothing happens if the model is null.
          TargetedUrls faqTargetedUrls = new TargetedUrls(resourceClientGetStringRtWebFaqUrl, URLTarget.EXTERNAL);
          viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(faqTargetedUrls));
        }
        break;
      }
      case 2: {
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelIsLoggedIn = false;
        MeltaVikViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Case 2, the second button, visible when isPolicyholder is true. A logged-in user
          // continues; otherwise a login navigation action is posted to commands.
          viewModelIsLoggedIn = viewModel.isLoggedIn();
          if (viewModelIsLoggedIn) {
            viewModel.onContinue();
          }
          else {
            androidx.navigation.ActionOnlyNavDirections loginAction = new androidx.navigation.ActionOnlyNavDirections(R.id.loginAction);
            NavigateWithAction navigateToLogin = new NavigateWithAction(loginAction);
            viewModel.commands.setValue(navigateToLogin);
          }
        }
        break;
      }
      case 3: {
        MeltaVikViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Case 3, the first button, visible when isPolicyholder is false: continues with no
          // login check.
          viewModel.onContinue();
        }
        break;
      }
    }
  }
}
