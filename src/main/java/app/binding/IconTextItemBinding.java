/*
 * Binds an ImageTextModel item to a row of an icon and a label, and sends taps on the row's layout
 * to the item's onClick. setViewModel and invalidateAll set bits 1 and 2 in dirtyFlags and request
 * a rebind. executeBindings takes and clears those bits and copies the item's id, label and
 * content description into the views. A tap reads the item when it happens.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import achievements.AchievementsListItem.ImageTextModel;
import ui.listeners.ClickHandler;
import app.binding.adapters.ClickBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

public class IconTextItemBinding extends ImageTextBaseBinding implements ClickHandler.ClickTarget {
    public final android.view.View.OnClickListener clickCallback;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidate. Either bit rebinds the item's values,
     * but only bit 2 attaches the click listener.
     */
    public long dirtyFlags;

    /**
     * Instantiates a new Icon text item binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public IconTextItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three slots are mapped: the layout in slot 0, the icon in slot 1 and the label in slot
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are mapped before the base constructor runs, so they arrive here as an array.
    private IconTextItemBinding(final DataBindingComponent bindingComponent, final View root, final java.lang.Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ConstraintLayout)bindings[0], (MaterialTextView)bindings[2]);
        dirtyFlags = -1;
        iconImage.setTag(null);
        contentLayout.setTag(null);
        labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1. onViewClicked ignores the id, so every tap takes the same path.
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, yet the rebind still rereads the whole item because mask
            // 3 covers bit 2.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final java.lang.Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                break;

        }
        // No field is observed, so no change notice dirties this binding.
        return false;
    }



    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(final ImageTextModel viewModel) {
        this.item = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void onViewClicked(final int sourceId, final android.view.View view) {
        // A null item or a null onClick makes the tap do nothing.
        final ImageTextModel itemModel=this.item;
        boolean androidDatabindingLibraryDataBinderMmAItemModelNull=(itemModel!=null? true:false);
        if (androidDatabindingLibraryDataBinderMmAItemModelNull) {
            final kotlin.jvm.functions.Function0<kotlin.Unit> itemModelOnClick=itemModel.onClick;
            boolean androidDatabindingLibraryDataBinderMmAItemModelOnClickNull=(itemModelOnClick!=null? true:false);
            if (androidDatabindingLibraryDataBinderMmAItemModelOnClickNull) {
                final kotlin.Unit itemModelOnClickInvoke=itemModelOnClick.invoke();

            }

        }

        return;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int itemModelId = 0;
        java.lang.String itemModelContentDescription = null;
        java.lang.String itemModelLabel = null;

        ImageTextModel itemModel = this.item;

        if ((dirtyFlags & 3) != 0) {



                // With no item, the id stays 0 and the label and content description stay null.
                if (itemModel != null) {
                    // read item.id
                    itemModelId = itemModel.id;
                    // read item.contentDescription
                    itemModelContentDescription = itemModel.contentDescription;
                    // read item.label
                    itemModelLabel = itemModel.label;
                }
        }
        if ((dirtyFlags & 3) != 0) {
            // The item id goes both to setScope and to the icon's tag, so after each bind the tag
            // holds the id. With no item, both get 0.
            ViewBindingAdapters.setScope(this.iconImage,((int) (itemModelId)));
            this.iconImage.setTag(((int) (itemModelId)));
            TextViewBindingAdapter.setText(this.labelText, itemModelLabel);
            // The content description is set only when getBuildSdkInt() reports level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(itemModelContentDescription);
            }
        }
        // The row's listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 2) != 0) {
            ClickBindingAdapter.setClickListener(this.contentLayout,clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is left unbound.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
