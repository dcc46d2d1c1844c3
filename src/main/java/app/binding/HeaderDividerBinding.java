/*
 * Binds a card header model to a title view: the header's title becomes the text, and its icon
 * value is passed to setTint for that same view. setViewModel records bit 0x1 and invalidateAll
 * records bit 0x2. executeBindings applies both values whenever either bit is set. The divider
 * view is located by id and takes no data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.model.CardHeader;

public class HeaderDividerBinding extends CardHeaderBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The divider has an id but no bound data, and fills slot 2 of the three-slot array.
        viewIdMap.put(R.id.headerDividerView, 2);
    }

    public long dirtyFlags = -1;

    public HeaderDividerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private HeaderDividerBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0
                , (View) views[2]
                , (MaterialTextView) views[1]);
        this.titleView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(CardHeader item) {
        // A null item is accepted; the next executeBindings then clears the title.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer itemIcon = null;
        java.lang.String itemTitle = null;
        CardHeader item = this.item;

        // With a null item both values stay null, so the title text is cleared and setTint gets
        // null for the icon as well as for its last argument.
        if ((((dirtyFlags & 0x3L) != 0)) && ((item) != null)) {


                    // read item.icon
                    itemIcon = item.icon;

                    // read item.title
                    itemTitle = item.title;
            }
        // batch finished
        if (((dirtyFlags & 0x3L) != 0)) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            ViewBindingAdapters.setTint(this.titleView, (java.lang.Integer) itemIcon, (java.lang.Integer)null);
        }
    }
}
