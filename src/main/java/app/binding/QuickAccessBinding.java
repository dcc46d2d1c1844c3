/*
 * Lays out a quick access block of four registration buttons, each an included
 * list_item_button_registration layout with its own CardImageBinding2. setItem sets bit 1, while
 * invalidateAll sets bit 2 and also invalidates all four nested bindings. When either bit is set,
 * executeBindings gives row1 to row4 of the item to the matching nested binding as its view model,
 * and applies each row's visibility to that binding's root view. Afterwards it always runs the
 * nested bindings, so their own updates happen in the same pass. hasPendingBindings is true when
 * this binding or any nested binding still has work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.registration.list.RegistrationItem.QuickAccessItem;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;

public class QuickAccessBinding extends BaseTextBinding {
    /**
     * Seven slots: 0 is the root ConstraintLayout, 1 is the LinearLayout that holds the includes
     * at slots 2 to 5, and 6 is the header text view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final CardImageBinding2 registrationItem1;
    public final CardImageBinding2 registrationItem2;
    public final CardImageBinding2 registrationItem3;
    public final CardImageBinding2 registrationItem4;

    static {
        // The four include entries share one layout name and resource; only their slot indices 2,
        // 3, 4 and 5 tell them apart.
        sIncludes.setIncludes(1, new String[]{"list_item_button_registration", "list_item_button_registration", "list_item_button_registration", "list_item_button_registration"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.list_item_button_registration, R.layout.list_item_button_registration, R.layout.list_item_button_registration, R.layout.list_item_button_registration});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quickAccessHeaderTextView, 6);
    }

    public QuickAccessBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QuickAccessBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // A local field count of 0 means nothing here is observed, so onFieldChange has no field
        // to handle.
        super(bindingComponent, root, 0, (MaterialTextView) objArr[6]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        this.registrationItem1 = (CardImageBinding2) objArr[2];
        if (this.registrationItem1 != null) {
            setContainedBinding(this.registrationItem1);
        }
        this.registrationItem2 = (CardImageBinding2) objArr[3];
        if (this.registrationItem2 != null) {
            setContainedBinding(this.registrationItem2);
        }
        this.registrationItem3 = (CardImageBinding2) objArr[4];
        if (this.registrationItem3 != null) {
            setContainedBinding(this.registrationItem3);
        }
        this.registrationItem4 = (CardImageBinding2) objArr[5];
        if (this.registrationItem4 != null) {
            setContainedBinding(this.registrationItem4);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The full-refresh bit is set first, then each nested binding is invalidated, and then one
        // rebind is requested.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.registrationItem1.invalidateAll();
        this.registrationItem2.invalidateAll();
        this.registrationItem3.invalidateAll();
        this.registrationItem4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.registrationItem1.hasPendingBindings()) {
            return true;
        }
        if (this.registrationItem2.hasPendingBindings()) {
            return true;
        }
        if (this.registrationItem3.hasPendingBindings()) {
            return true;
        }
        if (this.registrationItem4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(QuickAccessItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        QuickAccessItem.RowItem row1;
        QuickAccessItem.RowItem row2;
        QuickAccessItem.RowItem row3;
        QuickAccessItem.RowItem row4;
        Visibility row1Visibility;
        Visibility row2Visibility;
        Visibility row3Visibility;
        Visibility row4Visibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuickAccessItem item = this.item;
        // With a null item every row and every visibility is null. A non-null item with a null row
        // also gives that row a null visibility.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                row4 = item.row4;
                row2 = item.row2;
                row1 = item.row1;
                row3 = item.row3;
            } else {
                row4 = null;
                row2 = null;
                row3 = null;
                row1 = null;
            }
            row4Visibility = row4 != null ? row4.visibility : null;
            row2Visibility = row2 != null ? row2.visibility : null;
            row1Visibility = row1 != null ? row1.visibility : null;
            row3Visibility = row3 != null ? row3.visibility : null;
        } else {
            row3Visibility = null;
            row2 = null;
            row3 = null;
            row4 = null;
            row4Visibility = null;
            row2Visibility = null;
            row1Visibility = null;
            row1 = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // Each nested binding gets its model and visibility in order: row1 goes to
            // registrationItem1, and so on through row4 to registrationItem4.
            this.registrationItem1.setViewModel(row1);
            ViewExtensionsKt.applyVisibility(this.registrationItem1.getRoot(), row1Visibility);
            this.registrationItem2.setViewModel(row2);
            ViewExtensionsKt.applyVisibility(this.registrationItem2.getRoot(), row2Visibility);
            this.registrationItem3.setViewModel(row3);
            ViewExtensionsKt.applyVisibility(this.registrationItem3.getRoot(), row3Visibility);
            this.registrationItem4.setViewModel(row4);
            ViewExtensionsKt.applyVisibility(this.registrationItem4.getRoot(), row4Visibility);
        }
        // Runs on every pass whether or not this binding's flags were set, so a nested binding
        // invalidated on its own still gets executed.
        executeBindingsOn(this.registrationItem1);
        executeBindingsOn(this.registrationItem2);
        executeBindingsOn(this.registrationItem3);
        executeBindingsOn(this.registrationItem4);
    }
}
