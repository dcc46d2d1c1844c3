package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import menu.MenuItem;

public class SubtitleBinding extends SingleTextBinding {

    /**
     * Starts at all bits set so the binding counts as dirty before its first rebind.
     */
    public long dirtyFlags = -1L;

    public SubtitleBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.O(bindingComponent, root, 2, null, null));
    }

    private SubtitleBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[1]
        );
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Requests the first rebind when the binding is created.
        L();
    }

    @Override
    public void L() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        S();
    }

    @Override
    public void setTextModel(MenuItem.AppVersionText appVersionText) {
        this.model = appVersionText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of the property with id 3 after the model is replaced.
        h(3);
        super.S();
    }

    @Override
    public void j() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MenuItem.AppVersionText appVersionText = this.model;
        String modelTextLetBlock = null;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        // A null model writes null into the text view, which clears the previous version text.
        if (modelDirtyFlags != 0L && appVersionText != null) {
            modelTextLetBlock = appVersionText.versionNumber;
        }
        if (modelDirtyFlags != 0L) {
            TextBindingAdapter.setText(this.textView, modelTextLetBlock);
        }
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean P(int localFieldId, Object obj, int j) {
        return false;
    }
}
