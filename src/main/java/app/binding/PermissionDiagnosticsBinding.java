/*
 * Binds a screen with a toolbar header include and two text views to a PermissionListViewModel
 * whose title and description are ObservableFields. Three local fields are observed: 0 is the
 * included ToolbarBinding, 1 the item's title and 2 its description, and each change handler marks
 * its own dirtyFlags bit; setItem marks 0x8 and invalidateAll() marks 0x10. executeBindings()
 * re-registers the observables on the current item, reads only the values whose masks match the
 * dirty bits and then runs the header's own pending bindings. The RecyclerView in slot 5 is
 * exposed but not bound here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.model.Header;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import app.permission.fragment.PermissionListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PermissionDiagnosticsBinding extends RecyclerSectionBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES2;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll() narrows it to the "all" flag.
     */
    public long dirtyFlags = -1;

    public PermissionDiagnosticsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 6 slots: the include fills index 4, and the RecyclerView, mapped by id, fills index 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES2, VIEW_IDS));
    }

    // bindings holds the views of the layout, indexed as mapped by mapBindings(...)
    private PermissionDiagnosticsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is the number of observed local fields, ids 0 to 2 as dispatched in onFieldChange.
        super(bindingComponent, view, 3, (MaterialTextView) bindings[3], (ToolbarBinding) bindings[4],
                (MaterialTextView) bindings[2], (RecyclerView) bindings[5]);
        this.titleText.setTag(null);
        if (this.header != null) {
            // Registers the toolbar include as a child so that its changes are reported as local
            // field 0.
            setContainedBinding(this.header);
        }
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.footerText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks only the "all" bit; executeBindings() treats 0x10 as part of every mask, so one rebind
            // refreshes every view.
            dirtyFlags = 0x10L;
        }
        // The header is invalidated as well, so its next pass binds all of its views.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ToolbarBinding) object, fieldId);
            case 1 :
                // Local ids 1 and 2 are the observables registered through updateRegistration(1, ...) and updateRegistration(2, ...)
                // in executeBindings().
                return onChangeItemTitle((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeItemDescription((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ToolbarBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 is tested by no mask in executeBindings(), so a header change only
                // triggers a pass that ends in executeBindingsOn(header).
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDescription(androidx.databinding.ObservableField ItemDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(PermissionListViewModel Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitleGet = null;
        CharSequence itemDescriptionGet = null;
        Header headerGet = null;
        PermissionListViewModel item = this.item;
        androidx.databinding.ObservableField itemTitle = null;
        androidx.databinding.ObservableField itemDescription = null;

        // 0x1e covers the title, description, item and "all" bits, so a header-only change (0x1)
        // skips every read below.
        if ((dirtyFlags & 0x1eL) != 0) {



            // Example: item.title.set(x) marks 0x2; 0x2 & 0x1a is nonzero, so the title is
            // re-read, while 0x2 & 0x1c and 0x2 & 0x18 are zero, so the description and header are
            // not.
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                    }
                    // Runs even when item is null, so the registration follows whichever field the
                    // current item holds, and later set() calls on that field arrive as local id
                    // 1.
                    this.updateRegistration(1, itemTitle);



                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = (String) itemTitle.get();
            }
        }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (item != null) {
                        // read item.description
                        itemDescription = item.description;
                    }
                    // Same for the description, observed as local id 2.
                    this.updateRegistration(2, itemDescription);



                if (itemDescription != null) {
                    // read item.description.get()
                    itemDescriptionGet = (CharSequence) itemDescription.get();
            }
        }


            // The header model is not observed; it is re-read only when the item is replaced or
            // everything is invalidated.
            if (((dirtyFlags & 0x18L) != 0)) {



                    if (item != null) {
                        // read item.header
                        headerGet = item.header;
            }
        }
    }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemDescriptionGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.header.setToolbarModel(headerGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.footerText, itemTitleGet);
        }
        // Runs after setToolbarModel so that the header shows the new model in this same pass.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included header counts as pending work for this binding.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.description
        flag 3 (0x8L): item
        flag 4 (0x10L): all
    flag mapping end*/

    static {
        INCLUDES2 = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES2.setIncludes(1, new String[]{"layout_native_header"},new int[]{4},new int[]{R.layout.layout_native_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.permissionDiagnosticsRecyclerView, 5);
    }
}
