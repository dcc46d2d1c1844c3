/*
 * Binds an info modal content item's text to a single text view. setViewModel marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the lock and, if
 * either bit is set, writes content.text, or null when no content is set.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.infomodal.InfoModalItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SimpleTextBinding extends FootnoteItemBinding {

    public long dirtyFlags = -1;

    public SimpleTextBinding(DataBindingComponent bindingComponent, View view) {
        // The two views fill a two-slot array; no view is located by id, so no id map is passed.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private SimpleTextBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) views[0]
                , (MaterialTextView) views[1]);
        this.root.setTag(null);
        this.text.setTag(null);
        // Tagging the root with this binding lets the binding be found later from the view.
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
    public void setViewModel(InfoModalItem.ContentItem content) {
        this.content = content;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String contentText = null;
        InfoModalItem.ContentItem content = this.content;

        // For example, a new binding has flags 0x2 from invalidateAll and no content, so the first
        // bind sets the text to null. After setViewModel the flags include 0x1 and the content's
        // text is shown.
        if ((((dirtyFlags & 0x3L) != 0)) && ((content) != null)) {


                    // read content.text
                    contentText = content.text;
            }
        // batch finished
        if (((dirtyFlags & 0x3L) != 0)) {
            TextViewBindingAdapter.setText(this.text, contentText);
        }
    }
}
