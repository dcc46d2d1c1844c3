/*
 * Binds a driver row to a card. The driver's full name goes into the title; an observable status
 * text and colour go into the subtitle; an observable status drives bold styling and icon
 * visibility; and an observable Visibility value is applied to the invite button, whose click
 * passes the row's operator id to its invite callback. Four ObservableFields sit in local slots 0
 * to 3, so onFieldChange turns a later value change into a dirty bit without a new setViewModel
 * call. Bits 0x1, 0x2, 0x4 and 0x8 mark those fields, 0x10 marks a new view model and 0x20 a full
 * rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ViewBindingAdapters;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import app.binding.adapters.ClickBindingAdapter;
import belnotor.DriverRowListItem;
import belnotor.DriverStatus;
import ui.listeners.ClickHandler;

public class BelnoTorRowBinding extends CardTextBinding implements ClickHandler.ClickTarget {

    /**
     * Maps the divider's untagged view id to slot 6 so mapBindings places it in the bindings
     * array. It is handed to the base class but never updated here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.belnoTorRowDivider, 6);
    }

    /**
     * Created with id 1 and attached to the action button on a full rebind. onViewClicked does not
     * look at the id, since this is the only receiver.
     */
    public final View.OnClickListener clickListener;

    public BelnoTorRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private BelnoTorRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 tells the base class how many observable registration slots to keep, matching
        // slots 0 to 3 used in executeBindings.
        super(bindingComponent, view, 4, (MaterialTextView) bindings[1], (ConstraintLayout) bindings[3], (AppCompatButton) bindings[2], (ImageView) bindings[4], (MaterialTextView) bindings[5], (View) bindings[6]);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        // bindings[0] is the layout root
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, which is part of every update mask in executeBindings, so every
                // view is refreshed and the click listener reattached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // localFieldId values match the updateRegistration slots in executeBindings
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusTextColor((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelStatusText((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelInviteButtonVisibility((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusTextColor(ObservableField ViewModelStatusTextColor, int fieldId) {
        // fieldId 0 is the catch-all property id that an ObservableField reports when its value is
        // set, so only that id marks the colour bit 0x1. Any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(ObservableField ViewModelStatusText, int fieldId) {
        // Same rule for the status text field, marking 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInviteButtonVisibility(ObservableField ViewModelInviteButtonVisibility, int fieldId) {
        // Same rule for the invite button visibility field, marking 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(ObservableField ViewModelStatus, int fieldId) {
        // Same rule for the status field, marking 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DriverRowListItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks 0x10, which is part of every update mask, so a new row refreshes all views and
            // re-registers its four fields; the listener bit 0x20 stays clear.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int receiverId, View view) {
        final DriverRowListItem viewModel = mViewModel;
        final boolean viewModelBoolean = viewModel != null;
        // The callback is looked up at click time. With no view model or a null callback, the tap
        // is ignored.
        final boolean viewModelOnInviteButtonPressedJavaLangObjectNull = viewModelBoolean ? viewModel.onInviteButtonPressed != null : false;

        if (viewModelOnInviteButtonPressedJavaLangObjectNull) {
        viewModel.onInviteButtonPressed.invoke(viewModel.operatorId);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DriverRowListItem viewModel = mViewModel;
        int viewModelStatusTextColorValue;
        int viewModelStatusTextVisiblity;
        boolean viewModelStatusNEEDSINVITE;
        boolean viewModelStatusINVITED;
        int viewModelIconImageVisibility;
        String viewModelFullName;
        String viewModelStatusText;
        Visibility viewModelInviteButtonVisibility;

        // 0x3f is the union of every bit this pass reads. When none is set, every local takes its
        // empty default and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField viewModelStatusTextColor = viewModel != null ? viewModel.statusTextColor : null;
                // Registering before reading ties later changes of this field to slot 0. When the
                // view model is null the field is null, and the slot's earlier registration is
                // replaced.
                updateRegistration(0, viewModelStatusTextColor);
                // safeUnbox turns a missing colour into 0.
                viewModelStatusTextColorValue = ViewDataBinding.safeUnbox(viewModelStatusTextColor != null ? (Integer) viewModelStatusTextColor.get() : null);
            } else {
                viewModelStatusTextColorValue = 0;
            }
            long statusTextFlags = dirtyFlags & 0x32L;
            if (statusTextFlags != 0L) {
                ObservableField viewModelStatusTextField = viewModel != null ? viewModel.statusText : null;
                updateRegistration(1, viewModelStatusTextField);
                viewModelStatusText = viewModelStatusTextField != null ? (String) viewModelStatusTextField.get() : null;
                boolean viewModelStringViewModelStatusTextIsNull = viewModelStatusText == null;
                if (statusTextFlags != 0L) {
                    dirtyFlags |= viewModelStringViewModelStatusTextIsNull ? 0x200L : 0x100L;
                }
                // Example: a null status text gives GONE, which hides contentLayout and clears the
                // subtitle; a non-null text makes it VISIBLE.
                viewModelStatusTextVisiblity = viewModelStringViewModelStatusTextIsNull ? View.GONE : View.VISIBLE;
            } else {
                viewModelStatusText = null;
                viewModelStatusTextVisiblity = 0;
            }
            // fullName is a plain field, not an observable one, so it is refreshed only on 0x30,
            // meaning a new view model or a full rebind.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                viewModelFullName = viewModel.fullName;
            } else {
                viewModelFullName = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField viewModelInviteButtonVisibilityField = viewModel != null ? viewModel.inviteButtonVisibility : null;
                updateRegistration(2, viewModelInviteButtonVisibilityField);
                viewModelInviteButtonVisibility = viewModelInviteButtonVisibilityField != null ? (Visibility) viewModelInviteButtonVisibilityField.get() : null;
            } else {
                viewModelInviteButtonVisibility = null;
            }
            long statusFlags = dirtyFlags & 0x38L;
            if (statusFlags != 0L) {
                ObservableField viewModelStatusField = viewModel != null ? viewModel.status : null;
                updateRegistration(3, viewModelStatusField);
                DriverStatus viewModelStatus = viewModelStatusField != null ? (DriverStatus) viewModelStatusField.get() : null;
                // Example: NEEDS_INVITE makes the title bold and hides the icon. INVITED makes
                // both title and subtitle bold and shows the icon. Any other status, or null,
                // leaves both unbolded with the icon gone.
                viewModelStatusNEEDSINVITE = viewModelStatus == DriverStatus.NEEDS_INVITE;
                viewModelStatusINVITED = viewModelStatus == DriverStatus.INVITED;
                if (statusFlags != 0L) {
                    dirtyFlags |= viewModelStatusNEEDSINVITE ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x38L) != 0L) {
                    dirtyFlags |= viewModelStatusINVITED ? 0x800L : 0x400L;
                }
                viewModelIconImageVisibility = viewModelStatusINVITED ? View.VISIBLE : View.GONE;
            } else {
                viewModelIconImageVisibility = 0;
                viewModelStatusNEEDSINVITE = false;
                viewModelStatusINVITED = false;
            }
        } else {
            viewModelFullName = null;
            viewModelStatusTextColorValue = 0;
            viewModelStatusText = null;
            viewModelStatusTextVisiblity = 0;
            viewModelInviteButtonVisibility = null;
            viewModelIconImageVisibility = 0;
            viewModelStatusNEEDSINVITE = false;
            viewModelStatusINVITED = false;
        }
        long statusFlags = dirtyFlags & 0x38L;
        // The title is bold for either NEEDS_INVITE or INVITED. It is computed under the same 0x38
        // mask as the status views, so it is only applied when those views are refreshed.
        boolean titleTextBold = statusFlags != 0L ? (viewModelStatusNEEDSINVITE ? true : viewModelStatusINVITED) : false;

        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelFullName);
        }
        if (statusFlags != 0L) {
            ViewBindingAdapters.setBoldText(this.titleText, titleTextBold);
            this.iconImage.setVisibility(viewModelIconImageVisibility);
            ViewBindingAdapters.setBoldText(this.subtitleText, viewModelStatusINVITED);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // The text's visibility is applied to contentLayout rather than to subtitleText
            // itself.
            this.contentLayout.setVisibility(viewModelStatusTextVisiblity);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            ClickBindingAdapter.setClickListener(this.actionButton, clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // When the view model or its field is missing, a null Visibility is passed to
            // applyVisibility as it is.
            ViewExtensionsKt.applyVisibility(this.actionButton, viewModelInviteButtonVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // Runs on 0x31: a colour change, a new view model or a full rebind. A status text
            // change on its own leaves the colour unchanged.
            ViewBindingAdapters.setTextColor(this.subtitleText, viewModelStatusTextColorValue);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

}
