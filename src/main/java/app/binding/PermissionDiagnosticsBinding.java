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
import textbinding.TextBindingAdapter;

/**
 * Binds a list screen with an included toolbar header, a title, a footer and a recycler view.
 * Flags 0x1 to 0x10 follow the flag mapping at the end of the class.
 */
public class PermissionDiagnosticsBinding extends RecyclerSectionBinding {

    public static final ViewDataBinding.e_2 INCLUDES2;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1 so every bit is set until the constructor's L() narrows it to the "all" flag.
     */
    public long dirtyFlags = -1;

    public PermissionDiagnosticsBinding(androidx.databinding.f_2 bindingComponent, View view) {
        this(bindingComponent, view, O(bindingComponent, view, 6, INCLUDES2, VIEW_IDS));
    }

    // bindings holds the views of the layout, indexed as mapped by O(...)
    private PermissionDiagnosticsBinding(androidx.databinding.f_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (MaterialTextView) bindings[3], (ToolbarBinding) bindings[4],
                (MaterialTextView) bindings[2], (RecyclerView) bindings[5]);
        this.titleText.setTag(null);
        if (this.header != null) {
            // Makes this binding the parent of the included header so header changes reach P with
            // local field id 0.
            this.header.k = this;
        }
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.footerText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        L();
    }


    @Override
    public void L() {
        synchronized(this) {
            // Marks only the "all" bit; j() treats 0x10 as part of every mask, so one rebind
            // refreshes every view.
            dirtyFlags = 0x10L;
        }
        // The included header keeps its own flags and has to be invalidated separately.
        this.header.L();
        S();
    }

    @Override
    public boolean P(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ToolbarBinding) object, fieldId);
            case 1 :
                // Local ids 1 and 2 are the observables registered through V(1, ...) and V(2, ...)
                // in j().
                return onChangeItemTitle((androidx.databinding.k_2) object, fieldId);
            case 2 :
                return onChangeItemDescription((androidx.databinding.k_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ToolbarBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.k_2 ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDescription(androidx.databinding.k_2 ItemDescription, int fieldId) {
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
        // Field id 100 is the id passed to h(...) for the item property.
        h(100);
        S();
    }

    @Override
    public void j() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitleGet = null;
        CharSequence itemDescriptionGet = null;
        Header headerGet = null;
        PermissionListViewModel item = this.item;
        androidx.databinding.k_2 itemTitle = null;
        androidx.databinding.k_2 itemDescription = null;

        // 0x1e covers title, description, item and all; a header-only change (0x1) skips reading
        // from the item.
        if ((dirtyFlags & 0x1eL) != 0) {



            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                    }
                    // Re-registers the title observable on every pass, so a new item replaces the
                    // old listener. A null title is passed when there is no item.
                    this.V(1, itemTitle);



                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = (String) itemTitle.b;
            }
        }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (item != null) {
                        // read item.description
                        itemDescription = item.description;
                    }
                    this.V(2, itemDescription);



                if (itemDescription != null) {
                    // read item.description.get()
                    itemDescriptionGet = (CharSequence) itemDescription.b;
            }
        }


            if (((dirtyFlags & 0x18L) != 0)) {



                    if (item != null) {
                        // read item.header
                        headerGet = item.header;
            }
        }
    }
        if ((dirtyFlags & 0x1cL) != 0) {

            // titleText shows the description and footerText shows the title. Each follows the
            // flag mask of the value it displays, not the view's name.
            TextBindingAdapter.setText(this.titleText, itemDescriptionGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.header.setToolbarModel(headerGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextBindingAdapter.setText(this.footerText, itemTitleGet);
        }
        // Runs any pending bindings of the included header after this binding has given it a new
        // model.
        this.header.n();
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending for this binding.
        if (this.header.w()) {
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
        INCLUDES2 = new ViewDataBinding.e_2(6);
        INCLUDES2.a(1, new String[]{"layout_native_header"},new int[]{4},new int[]{R.layout.layout_native_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.permissionDiagnosticsRecyclerView, 5);
    }
}
