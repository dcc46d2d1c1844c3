/*
 * Rebuilds a RadioGroup from a radio-group view model each time the binding is invalidated or
 * given a new model. Each item becomes a new full-width RadioButton with a generated id. Only
 * buttons whose text equals the model's initial checked item start checked. The model's
 * onCheckedChanged callback is wrapped in a RadioGroupCheckListener after the buttons are in
 * place. The dirty mask is shared between setViewModel and executeBindings and is only touched
 * under the instance lock.
 */
package app.binding;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.spans.RadioGroupCheckListener;
import app.menu.MenuItem2;

public class RadioGroupBinding extends SimpleBinding {
    /**
     * Pending-change bits: 1 after setViewModel, 2 after invalidateAll.
     */
    public long dirtyFlags;
    public final RadioGroup radioGroup;

    public RadioGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RadioGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with every bit set until invalidateAll narrows it to the full-rebind bit.
        this.dirtyFlags = -1L;
        RadioGroup radioGroup2 = (RadioGroup) bindings[0];
        this.radioGroup = radioGroup2;
        radioGroup2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(MenuItem2.RadioGroup viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Observers are told the property id changed before a rebind is scheduled.
        notifyPropertyChanged(66);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        kotlin.jvm.functions.Function1<String, kotlin.Unit> onCheckedChanged = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setter called during this pass schedule another
            // rebind.
            this.dirtyFlags = 0L;
        }
        MenuItem2.RadioGroup viewModel = this.viewModel;
        // The callback is read only when a rebind is due and a model exists; otherwise it stays
        // null.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            onCheckedChanged = viewModel.getOnCheckedChanged();
        }
        if ((dirtyFlags & 3) != 0) {
            RadioGroup group = this.radioGroup;
            Intrinsics.checkNotNullParameter(group, "<this>");
            // Whenever bit 1 or 2 is set, the model and its callback must be non-null, or these
            // Kotlin parameter checks throw before any view is changed.
            Intrinsics.checkNotNullParameter(viewModel, "radioGroup");
            // Existing buttons are removed first, so each rebind shows every item once.
            group.removeAllViews();
            for (String item : viewModel.getItems()) {
                RadioButton button = new RadioButton(group.getContext());
                // A generated id is needed because RadioGroup tracks its checked button by view
                // id.
                button.setId(View.generateViewId());
                button.setText(item);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                button.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                // areEqual also treats two nulls as equal; for items [A, B] with initial B, only
                // the second button starts checked.
                button.setChecked(Intrinsics.areEqual(viewModel.getInitialCheckedItem(), item));
                group.addView(button);
            }
            RadioGroup listenerGroup = this.radioGroup;
            Intrinsics.checkNotNullParameter(listenerGroup, "<this>");
            Intrinsics.checkNotNullParameter(onCheckedChanged, "callback");
            // Each rebind installs a new listener that replaces the previous one, so only the
            // latest model's callback gets check changes.
            listenerGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(onCheckedChanged));
        }
    }
}
