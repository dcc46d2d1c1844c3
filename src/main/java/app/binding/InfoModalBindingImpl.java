/*
 * Implements InfoModalBinding and also acts as the click target for the close button. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings clears the bits
 * under the lock, attaches the click listener on a full rebind, passes the view model's header to
 * the header include, and then flushes the include. A close-button click returns through
 * onViewClicked, which reads the current view model at click time and runs its dismiss action.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.infomodal.InfoModalViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.listeners.ClickHandler;
import ui.model.Header;
import app.binding.adapters.ClickBindingAdapter;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class InfoModalBindingImpl extends InfoModalBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final View.OnClickListener mCallback4;

    static {
        // Six slots: 0 is the root ConstraintLayout hosting the header include in slot 2, 1 the
        // close button, 3 the RecyclerView, 4 the shadow view and 5 the button container.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_native_header"}, new int[]{2}, new int[]{R.layout.layout_native_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.infoModalRecyclerView, 3);
        sViewsWithIds.put(R.id.bottomButtonShadow, 4);
        sViewsWithIds.put(R.id.bottomButtonContainer, 5);
    }

    public InfoModalBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private InfoModalBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (RelativeLayout) bindings[5], (View) bindings[4], (AppCompatButton) bindings[1], (ToolbarBinding) bindings[2], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.closeButton.setTag(null);
        setContainedBinding(this.headerInclude);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Callback id 1 is passed back to onViewClicked. The handler is created once and reused,
        // so the listener never has to be replaced.
        this.mCallback4 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 means the header include changed, 2 the view model was set, and 4 a full
            // rebind.
            this.mDirtyFlags = 4L;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderInclude((ToolbarBinding) object, fieldId);
    }

    private boolean onChangeHeaderInclude(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {

            this.mDirtyFlags |= 1L;

            return true;
        }
    }

    @Override // app.binding.InfoModalBinding
    public void setViewModel(InfoModalViewModel infoModalViewModel) {
        this.mViewModel = infoModalViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override // ui.listeners.ClickHandler.ClickTarget
    public final void onViewClicked(int callbackId, View view) {
        // The callback id is not checked because the close button is the only view wired to this
        // target. The view model is read when the click happens; with no model or no
        // dismissAction, the click does nothing.
        InfoModalViewModel infoModalViewModel = this.mViewModel;
        if (infoModalViewModel != null) {
            Function0<Unit> onClose = infoModalViewModel.dismissAction;
            if (onClose != null) {
                onClose.invoke();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        Header header;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfoModalViewModel infoModalViewModel = this.mViewModel;
        // Mask 6 is bits 2 and 4. A null view model gives a null header, which is still passed to
        // the include.
        if ((dirtyFlags & 6) == 0 || infoModalViewModel == null) {
            header = null;
        } else {
            header = infoModalViewModel.header;
        }
        // Only a full rebind attaches the listener. After setViewModel alone the flags are 2, 2 &
        // 4 is zero, and the existing listener stays.
        if ((dirtyFlags & 4) != 0) {
            ClickBindingAdapter.setClickListener(this.closeButton, this.mCallback4);
        }
        if ((dirtyFlags & 6) != 0) {
            this.headerInclude.setToolbarModel(header);
        }
        // Flushes the include even when no header was pushed, so changes queued inside the include
        // appear in the same pass.
        this.headerInclude.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
