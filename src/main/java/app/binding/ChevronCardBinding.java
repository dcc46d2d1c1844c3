/*
 * Binds a quick-access row item to a card that shows an icon and a label, and passes taps on the
 * card's container to the item's click callback. setViewModel sets bit 0x1 of dirtyFlags and
 * invalidateAll sets bit 0x2, which stands for a full bind; each then requests a rebind.
 * executeBindings takes and clears the flags under the object's lock, reads icon and labelRes from
 * the model, and writes them to the image and description views. The click listener is attached
 * only on a full bind, and onViewClicked reads whichever model is current at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.registration.list.RegistrationItem;
import kotlin.jvm.functions.Function0;
import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import app.binding.adapters.ViewBindingAdapters;
import ui.listeners.ClickHandler;

public class ChevronCardBinding extends CardImageBinding2 implements ClickHandler.ClickTarget {

    /**
     * The chevron image is located by its id and lands in slot 4 of the five-slot array that
     * mapBindings fills.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.chevronImageView, 4);
    }

    public long dirtyFlags = -1;
    public final View.OnClickListener clickListener;

    public ChevronCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private ChevronCardBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0
                , (ImageView) views[4]
                , (ImageView) views[2]
                , (ConstraintLayout) views[1]
                , (MaterialCardView) views[0]
                , (MaterialTextView) views[3]);
        // The tags used to locate the views are cleared, and the root is tagged with this binding
        // so the binding can be found from the view.
        this.image.setTag(null);
        this.container.setTag(null);
        this.card.setTag(null);
        this.description.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The 1 is the id handed back to onViewClicked, which has a single target here and does
        // not look at it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops bit 0x1, but executeBindings treats 0x2 as
            // covering every update, so the model is still applied.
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
    public void setViewModel(RegistrationItem.QuickAccessItem.RowItem rowItem) {
        this.viewModel = rowItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int id, View view) {
        RegistrationItem.QuickAccessItem.RowItem rowItem = this.viewModel;

        if (((rowItem) != null)) {
            // read model.clicked
            Function0<Unit> mModelClicked = rowItem.onClick;
            if (((mModelClicked) != null)) {
                mModelClicked.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        // Copying and resetting the flags in one locked step means a setter running meanwhile sets
        // its bit on the fresh value and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer itemIcon = null;
        int mModelLabelResObj = 0;
        RegistrationItem.QuickAccessItem.RowItem rowItem = this.viewModel;

        // Mask 0x3 is true for a new model or a full bind. For example, right after the
        // constructor the flags are 0x2, so both the click listener and the model's icon and label
        // are applied; with no model, itemIcon stays null.
        if ((((dirtyFlags & 0x3L) != 0)) && ((rowItem) != null)) {


                    // read model.icon
                    itemIcon = rowItem.icon;

                    // read model.labelRes
                    mModelLabelResObj = rowItem.labelRes;
            }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            ClickBindingAdapter.setOnClick(this.container, this.clickListener);
        }
        if (((dirtyFlags & 0x3L) != 0)) {
            ViewBindingAdapters.setImageRes(this.image, (java.lang.Integer) itemIcon);
            // An absent row (hidden by QuickAccessBinding) has no label resource to show.
            if (rowItem != null) this.description.setText(mModelLabelResObj);
        }
    }
}
