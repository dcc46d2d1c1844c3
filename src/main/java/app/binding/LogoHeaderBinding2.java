/*
 * Shows or hides the title of a logo header according to the progress visibility held by a
 * RemoteConfigLoadingViewModel. That visibility lives in an ObservableField registered as local
 * field 0, so a new value set on the field reaches onFieldChange and triggers a rebind without
 * another setItem. The flag bits are 1 for the observable, 2 for setItem and 4 for a full refresh.
 * Any of these bits makes executeBindings re-read the field and apply its value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.remoteconfig2.RemoteConfigLoadingViewModel;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;

public class LogoHeaderBinding2 extends BaseGuidelineBinding {
    /**
     * Slots 2 and 3 hold the logo image and the guideline; both have ids but no bound values.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImageView, 2);
        sViewsWithIds.put(R.id.guideline, 3);
    }

    public LogoHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LogoHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // A local field count of 1 reserves one slot for the observed ObservableField.
        super(bindingComponent, root, 1, (Guideline) objArr[3], (MaterialTextView) objArr[1], (ImageView) objArr[2], (ConstraintLayout) objArr[0]);
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemProgressVisibility((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemProgressVisibility(ObservableField itemProgressVisibility, int fieldId) {
        // Field id 0 sets bit 1 and returns true; other ids return false and report no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(RemoteConfigLoadingViewModel Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Visibility progressVisibilityVisibility = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RemoteConfigLoadingViewModel item = this.item;
        ObservableField itemProgressVisibility = null;
        if ((dirtyFlags & 7) != 0) {
            if (item != null) {
                itemProgressVisibility = item.getProgressVisibility();
            }
            // Registration runs on every pass, even with a null field, so the observation follows
            // whichever ObservableField the current item returns. Example: after setItem(a), a set
            // on a's field leaves flags at 1, and 1 & 7 makes the next pass read the new value.
            updateRegistration(0, itemProgressVisibility);
            if (itemProgressVisibility != null) {
                progressVisibilityVisibility = (Visibility) itemProgressVisibility.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // The visibility is null when the item or its field is null, and it is passed on
            // unchanged.
            ViewExtensionsKt.applyVisibility(this.titleView, progressVisibilityVisibility);
        }
    }
}
