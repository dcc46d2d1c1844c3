/*
 * Binds a roadside-assistance view model onto a screen made of three included layouts, each with
 * its own child binding. The model fans out: the header gets its title state, the closeButton
 * child gets the description card, and the footer gets the whole model. Bit 0x8 marks a new model
 * and 0x10 a full invalidate, while 0x1, 0x2 and 0x4 record a change in a child binding.
 * invalidateAll, hasPendingBindings and executeBindings each also reach all three children, so a
 * parent refresh propagates down.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cards.CardContent;
import roadside.RoadsideViewModel;
import ui.model.Header;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class ServiceHeaderBinding extends HeaderBaseBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Declares 5 slots. For the container at index 1, three included layouts fill slots 2, 3
        // and 4, matched by name to their layout resource ids.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[]{"layout_native_header", "list_item_roadside_assistance", "list_item_live_content_home"},
                new int[]{2, 3, 4},
                new int[]{R.layout.layout_native_header,
                        R.layout.list_item_roadside_assistance,
                         R.layout.list_item_live_content_home});

    }

    public long mDirtyFlags = -1L;

    public ServiceHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Passing INCLUDES makes slots 2 to 4 hold child bindings rather than plain views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES,
                null));
    }

    private ServiceHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives one registration per child, matching cases 0 to 2 in
        // onFieldChange. Slot 2 is the header, slot 4 the closeButton child and slot 3 the footer.
        super(bindingComponent, root, 3
                , (ToolbarBinding) bindings[2]
                , (ButtonPanelBaseBinding) bindings[4]
                , (MultiViewBinding) bindings[3]
        );
        // Registers each child as contained, tying it to this binding's lifecycle and rebind
        // scheduling.
        setContainedBinding(this.headerView);
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setContainedBinding(this.closeButton);
        setContainedBinding(this.footerView);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 falls inside mask 0x18, so this forces the model to be redistributed to the
            // children.
            mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so each rebinds in full rather than only its own dirty
        // parts.
        headerView.invalidateAll();
        footerView.invalidateAll();
        closeButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while any child still has unapplied changes.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        if (closeButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. A fieldId of 0 is the library's id for a change
        // to the whole object.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderView((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeFooterView((MultiViewBinding) object, fieldId);
            case 2 :
                return onChangeCloseButton((ButtonPanelBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderView(ToolbarBinding HeaderView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterView(MultiViewBinding FooterView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloseButton(ButtonPanelBaseBinding CloseButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RoadsideViewModel ViewModel) {
        // Only stores the model and marks bit 0x8. The children receive values on the next
        // executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }


    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock, so later changes stay pending for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field ViewModel.descriptionState
        CardContent.LiveContentCard closeViewModel = null;
        // field ViewModel
        RoadsideViewModel viewModel = this.viewModel;
        // field ViewModel.titleState
        Header headerViewToolbarModel = null;

        // Mask 0x18 means a new model or a full invalidate. With a null model both derived values
        // stay null, and the footer also receives null.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.titleState
                    headerViewToolbarModel = viewModel.getTitleState();
                    // read ViewModel.descriptionState
                    closeViewModel = viewModel.getDescriptionState();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerView.setToolbarModel(headerViewToolbarModel);
            this.closeButton.setViewModel(closeViewModel);
            this.footerView.setViewModel(viewModel);
        }
        // Runs each child's pending bindings right after it received new values, in the same pass.
        executeBindingsOn(headerView);
        executeBindingsOn(footerView);
        executeBindingsOn(closeButton);
    }
}
