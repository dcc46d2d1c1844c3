/*
 * Concrete binding for a scrolling tutorial page with an included icon header, title and body
 * text, and an included pair of call-to-action buttons, all fed by one ButtonRow item. Six
 * observer slots watch the item's observable fields and both includes, and each sets one bit in
 * mDirtyFlags from 0x1 to 0x20; a new item sets 0x40 and a full invalidation 0x80. executeBindings
 * takes the bits and, group by group, re-reads only the values those bits cover, moves observers
 * onto the fields it reads and pushes the results to the views and the footer include. Plain
 * properties such as click handlers, title, icon and footnote refresh only with a new item or full
 * invalidation, while each observable field also refreshes on its own change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dialog.row.RowItem.ButtonRow;
import app.spans.Visibility;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.Unit;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;

public class TutorialScreenBinding extends ScrollBinding {

    /**
     * The view at index 1 holds two includes, the illustration image layout and the call-to-action
     * buttons layout, whose roots fill slots 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the scroll view's id to slot 6, so mapBindings finds that view by its id rather than by
     * a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces this value with 0x80.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_illustration_image_view", "layout_cta_buttons"}, new int[]{4, 5}, new int[]{R.layout.layout_illustration_image_view, R.layout.layout_cta_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorialScrollView, 6);
    }

    /**
     * Seven slots: 0 is the root LinearLayout, 1 the ConstraintLayout holding the includes, 2 and
     * 3 the text views, 4 and 5 the includes, and 6 the scroll view.
     */
    public TutorialScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,
                sIncludes, sViewsWithIds));
    }

    private TutorialScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 6 gives one observer slot for each onFieldChange case.
        super(bindingComponent, view, 6, (IconBinding) bindings[4], (ActionButtonsBinding) bindings[5],
                (MaterialTextView) bindings[3], (ScrollView) bindings[6], (MaterialTextView) bindings[2]);

        if (headerInclude != null) {
            setContainedBinding(headerInclude);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (footerInclude != null) {
            setContainedBinding(footerInclude);
        }
        titleText.setTag(null);
        bodyText.setTag(null);
        // The layouts and text views lost their binding tags above so they are not matched again;
        // tagging the root lets DataBindingUtil.getBinding return this object.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 appears in every mask in executeBindings, so this one
            // bit makes the next pass bind everything.
            mDirtyFlags = 128L;
        }
        headerInclude.invalidateAll();
        footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2 and 4 hold the item's observable fields, and slots 3 and 5 the includes;
        // each handler sets one bit and returns true so the runtime schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItemSecondaryTitleText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemPrimaryVisibility((ObservableField<Visibility>) object, fieldId);
            case 2:
                return onChangeItemSecondaryVisibility((ObservableField<Visibility>) object, fieldId);
            case 3:
                return onChangeHeaderInclude((IconBinding) object, fieldId);
            case 4:
                return onChangeItemTitleText((ObservableField<CharSequence>) object, fieldId);
            case 5:
                return onChangeFooterInclude((ActionButtonsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemSecondaryTitleText(ObservableField<String> ItemSecondaryTitleText, int fieldId) {
        // ObservableField.set reports field id 0, the whole-object id, so only that id marks the
        // bit; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPrimaryVisibility(ObservableField<Visibility> ItemPrimaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSecondaryVisibility(ObservableField<Visibility> ItemSecondaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderInclude(IconBinding HeaderInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitleText(ObservableField<CharSequence> ItemTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterInclude(ActionButtonsBinding FooterInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ButtonRow Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String itemSecondaryTextItemSecondaryTitleText = null;
        CharSequence itemPrimaryTextItemTitleText = null;
        Function0<Unit> itemSecondaryClickHandlerItemSecondaryClickHandler = null;
        Function0<Unit> itemPrimaryClickHandlerItemPrimaryClickHandler = null;
        int itemIconItemIconResId = 0;
        String itemTitleTextItemTitleText = null;
        String itemSecondaryTextItemSecondaryTitleText1 = null;
        Visibility itemSecondaryVisibilityItemSecondaryVisibility = null;
        Visibility itemPrimaryVisibilityItemPrimaryVisibility = null;
        ObservableField<String> ItemSecondaryTitleText = null;
        ObservableField<Visibility> ItemPrimaryVisibility = null;
        ObservableField<Visibility> ItemSecondaryVisibility = null;
        ObservableField<CharSequence> ItemTitleText = null;
        // Takes and clears the bits together, so bits set by a change during this pass remain for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonRow Item = mItem;
        boolean javaLangObjectRawTypeItemSecondaryText = false;
        boolean javaLangObjectRawTypeItemPrimaryText = false;

        // 0xd7 is the union of the item-reading masks 0xc1, 0xc0, 0xc2, 0xc4 and 0xd0; the include
        // bits 0x8 and 0x20 need no item reads and skip this block.
        if ((dirtyFlags & 0xd7L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                if (Item != null) {
                    // read item.secondaryText
                    ItemSecondaryTitleText = Item.getSecondaryText();
                }
                // updateRegistration moves slot 0 onto the field just read and drops the old one,
                // or clears the slot when the field is null. A later change there goes to case 0,
                // sets 0x1 and re-runs only this block and the setLabel call.
                updateRegistration(0, ItemSecondaryTitleText);
                // When the field is null, the label stays null and is passed on as null.
                javaLangObjectRawTypeItemSecondaryText = (ItemSecondaryTitleText) != (null);
                if (javaLangObjectRawTypeItemSecondaryText) {
                    itemSecondaryTextItemSecondaryTitleText = ItemSecondaryTitleText.get();
                }
            }
            // These are plain getters, not observables, so they refresh only with a new item or a
            // full invalidation; with a null item they keep their defaults, 0 for the icon and
            // null for the rest.
            if ((dirtyFlags & 0xc0L) != 0) {

                if (Item != null) {
                    // read item.secondaryClickHandler
                    itemSecondaryClickHandlerItemSecondaryClickHandler = Item.getSecondaryClickListener();
                    // read item.primaryClickHandler
                    itemPrimaryClickHandlerItemPrimaryClickHandler = Item.getPrimaryClickListener();
                    // read item.titleText
                    itemTitleTextItemTitleText = Item.getTitleText();
                    // read item.iconResId
                    itemIconItemIconResId = Item.getIconResId();
                    // read item.footnote
                    itemSecondaryTextItemSecondaryTitleText1 = Item.getFootnote();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (Item != null) {
                    // read item.secondaryButtonVisibility
                    ItemSecondaryVisibility = Item.getSecondaryButtonVisibility();
                }
                // Slot 1 goes through case 1, which sets 0x2, the bit this block tests, so a later
                // change to this field re-reads only this value.
                updateRegistration(1, ItemSecondaryVisibility);
                if (ItemSecondaryVisibility != null) {
                    // read the value of item.secondaryButtonVisibility
                    itemSecondaryVisibilityItemSecondaryVisibility = ItemSecondaryVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (Item != null) {
                    // read item.primaryButtonVisibility
                    ItemPrimaryVisibility = Item.getPrimaryButtonVisibility();
                }
                // In the same way, slot 2 sets 0x4 and re-runs only this block.
                updateRegistration(2, ItemPrimaryVisibility);
                if (ItemPrimaryVisibility != null) {
                    // read the value of item.primaryButtonVisibility
                    itemPrimaryVisibilityItemPrimaryVisibility = ItemPrimaryVisibility.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (Item != null) {
                    // read item.messageText
                    ItemTitleText = Item.getMessageText();
                }
                // Slot 4 sets 0x10, which only this block and the body text setter test.
                updateRegistration(4, ItemTitleText);
                javaLangObjectRawTypeItemPrimaryText = (ItemTitleText) != (null);
                if (javaLangObjectRawTypeItemPrimaryText) {
                    itemPrimaryTextItemTitleText = ItemTitleText.get();
                }
            }
        }
        // Each setter group below tests the same mask as the block that read its values, so locals
        // that a skipped block left at their defaults are never pushed.
        if ((dirtyFlags & 0xc0L) != 0) {

            headerInclude.setIconRes(itemIconItemIconResId);


            footerInclude.setOnPrimaryClick(itemPrimaryClickHandlerItemPrimaryClickHandler);
            footerInclude.setOnSecondaryClick(itemSecondaryClickHandlerItemSecondaryClickHandler);
            footerInclude.setSecondaryLabel(itemSecondaryTextItemSecondaryTitleText1);
            TextViewBindingAdapter.setText(this.titleText, itemTitleTextItemTitleText);
        }
        // Only a full invalidation enables the footer; a new item does not change this.
        if ((dirtyFlags & 0x80L) != 0) {

            footerInclude.setEnabled(true);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The primary button's visibility goes to the footer's setItem, and the secondary's
            // goes to setSecondaryItem below.
            footerInclude.setItem(itemPrimaryVisibilityItemPrimaryVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            footerInclude.setLabel(itemSecondaryTextItemSecondaryTitleText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            footerInclude.setSecondaryItem(itemSecondaryVisibilityItemSecondaryVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.bodyText, itemPrimaryTextItemTitleText);
        }
        // Includes bind last, after receiving this pass's values; a full invalidation already
        // marked them dirty in invalidateAll.
        this.headerInclude.executePendingBindings();
        footerInclude.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
