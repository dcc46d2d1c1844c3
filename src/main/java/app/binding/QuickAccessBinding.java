package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.registration.list.RegistrationItem.QuickAccessItem;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;

public class QuickAccessBinding extends BaseTextBinding {
    public static final ViewDataBinding.e_2 sIncludes = new ViewDataBinding.e_2(7);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final ListItemButtonRegistrationBinding registrationItem1;
    public final ListItemButtonRegistrationBinding registrationItem2;
    public final ListItemButtonRegistrationBinding registrationItem3;
    public final ListItemButtonRegistrationBinding registrationItem4;

    static {
        // Four copies of the same row layout are included under slot 1 and fill slots 2 to 5; the
        // 7 slots match the count passed to O.
        sIncludes.a(1, new String[]{"list_item_button_registration", "list_item_button_registration", "list_item_button_registration", "list_item_button_registration"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.list_item_button_registration, R.layout.list_item_button_registration, R.layout.list_item_button_registration, R.layout.list_item_button_registration});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quickAccessHeaderTextView, 6);
    }

    public QuickAccessBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.O(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QuickAccessBinding(f_2 bindingComponent, View root, Object[] objArr) {
        // Only the header text (slot 6) goes to the base class; the included rows are kept as
        // fields here.
        super(bindingComponent, root, 0, (MaterialTextView) objArr[6]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        this.registrationItem1 = (ListItemButtonRegistrationBinding) objArr[2];
        if (this.registrationItem1 != null) {
            // Each row links back to this binding so its changes mark this one as pending.
            this.registrationItem1.k = this;
        }
        this.registrationItem2 = (ListItemButtonRegistrationBinding) objArr[3];
        if (this.registrationItem2 != null) {
            this.registrationItem2.k = this;
        }
        this.registrationItem3 = (ListItemButtonRegistrationBinding) objArr[4];
        if (this.registrationItem3 != null) {
            this.registrationItem3.k = this;
        }
        this.registrationItem4 = (ListItemButtonRegistrationBinding) objArr[5];
        if (this.registrationItem4 != null) {
            this.registrationItem4.k = this;
        }
        root.setTag(R.id.dataBinding, this);
        L();
    }

    @Override
    public void L() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Every included row must be invalidated as well, or its views would keep stale content
        // after a full rebind.
        this.registrationItem1.L();
        this.registrationItem2.L();
        this.registrationItem3.L();
        this.registrationItem4.L();
        S();
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts as pending here.
        if (this.registrationItem1.w()) {
            return true;
        }
        if (this.registrationItem2.w()) {
            return true;
        }
        if (this.registrationItem3.w()) {
            return true;
        }
        if (this.registrationItem4.w()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean P(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(QuickAccessItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Raises a change for binding id 65.
        h(65);
        S();
    }

    @Override
    public void j() {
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
        // Mask 3 covers a new item (1) or a full rebind (2).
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
            // A missing row yields null visibility, which applyVisibility receives as is.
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
            // All four rows are always assigned, including null, so an absent row clears the old
            // content instead of keeping it.
            this.registrationItem1.setItem(row1);
            ViewExtensionsKt.applyVisibility(this.registrationItem1.e_4, row1Visibility);
            this.registrationItem2.setItem(row2);
            ViewExtensionsKt.applyVisibility(this.registrationItem2.e_4, row2Visibility);
            this.registrationItem3.setItem(row3);
            ViewExtensionsKt.applyVisibility(this.registrationItem3.e_4, row3Visibility);
            this.registrationItem4.setItem(row4);
            ViewExtensionsKt.applyVisibility(this.registrationItem4.e_4, row4Visibility);
        }
        // Row bindings are flushed every pass, even when this binding had nothing dirty.
        this.registrationItem1.n();
        this.registrationItem2.n();
        this.registrationItem3.n();
        this.registrationItem4.n();
    }
}
