/*
 * Binds a Switch menu item to a row holding a single SwitchMaterial. The item's text becomes the
 * switch label and its checked flag the switch state. A checked-change handler is attached on the
 * first or any full rebind, and user toggles are reported back through the CheckedChangeHost
 * interface.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.CheckedChangeHandler;
import app.menu.MenuItem2.Switch;

public class SwitchBindingImpl extends ListItemBinding implements CheckedChangeHandler.CheckedChangeHost {
    public final SwitchMaterial switchView;
    public final CompoundButton.OnCheckedChangeListener mCheckedListener;
    /**
     * Dirty bits: 1 item set, 2 full rebind from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SwitchBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private SwitchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ConstraintLayout)bindings[0]);
        this.rootLayout.setTag((Object)null);
        // The switch is kept in a field here rather than passed to the superclass, which receives
        // only the root layout.
        this.switchView = (SwitchMaterial)bindings[1];
        this.switchView.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.mCheckedListener = new CheckedChangeHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(Switch viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(87);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = null;
        Switch viewModel = this.viewModel;
        boolean checked = false;
        long changed = flags & 3L;
        // A null item leaves the switch unchecked with a null label.
        if (changed != 0L && viewModel != null) {
            text = viewModel.getText();
            checked = viewModel.getChecked();
        }

        if (changed != 0L) {
            // On the first pass the state is set before the listener exists, so the initial value
            // does not reach mCheckedListener. On later passes the listener is already attached,
            // and a state change coming from the item does reach it.
            CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
            TextViewBindingAdapter.setText(this.switchView, text);
        }

        if ((flags & 2L) != 0L) {
            // Passing null for the attribute-change listener means only mCheckedListener is
            // installed.
            CompoundButtonBindingAdapter.setListeners(this.switchView, this.mCheckedListener, null);
        }

    }
}
