/*
 * Holds a ConstraintLayout root and a title text view for an InfoModalItem.SubtitleItem; a
 * concrete subclass implements setViewModel and sets the text from that item.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.infomodal.InfoModalItem;

public abstract class TitleLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final MaterialTextView titleText;

    public InfoModalItem.SubtitleItem viewModel;

    /**
     * The view argument goes to ViewDataBinding as the binding root, separate from the root field.
     */
    public TitleLayoutBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        super(obj, view, localFieldCount);
        this.root = constraintLayout;
        this.titleText = materialTextView;
    }

    public abstract void setViewModel(InfoModalItem.SubtitleItem subtitleItem);
}
