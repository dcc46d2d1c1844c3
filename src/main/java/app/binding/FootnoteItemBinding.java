/*
 * Binds a footnote row, a ConstraintLayout root with one text view, to an
 * InfoModalItem.ContentItem. Only viewModel has a setter; content is a separate public field of
 * the same type that nothing here writes.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.infomodal.InfoModalItem;

public abstract class FootnoteItemBinding extends ViewDataBinding {
    public InfoModalItem.ContentItem content;

    public static final int INDEX = 0;

    public final ConstraintLayout root;
    public final MaterialTextView text;

    public InfoModalItem.ContentItem viewModel;

    public FootnoteItemBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            ConstraintLayout root,
            MaterialTextView text) {
        super(bindingComponent, view, localFieldCount);

        this.root = root;
        this.text = text;
    }

    public abstract void setViewModel(InfoModalItem.ContentItem contentItem);
}
