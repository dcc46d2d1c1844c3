/*
 * Binds a card model's title and body text to two text views inside a card; an icon view in the
 * card carries only an id. Bit 1 marks a new model and bit 2 a full refresh. executeBindings takes
 * and clears those bits under the lock and, when either is set, writes both texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cards.CardContent;

public class DocusignCardBinding extends TextPairLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 3 is the icon. It has no expression, so it is only looked up and passed to the
        // superclass.
        sViewsWithIds.put(R.id.docusignIconImageView, 3);
    }

    public long mDirtyFlags = -1L;

    public DocusignCardBinding(DataBindingComponent data, View view) {
        this(data, view, mapBindings(data, view, 4, null, sViewsWithIds));
    }

    private DocusignCardBinding(DataBindingComponent data, View view, Object[] argv) {
        super(data, view, 0, (MaterialTextView) argv[2], (ImageView) argv[3], (MaterialTextView) argv[1]);

        this.primaryText.setTag(null);
        ((MaterialCardView) argv[0]).setTag(null);
        this.secondaryText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String secondaryText = null;
        String primaryText = null;

        CardContent.DocusignCard viewModel = this.mViewModel;

        // With no model both strings stay null, so a full refresh clears both text views.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            secondaryText = viewModel.bodyText;
            primaryText = viewModel.title;
        }

        if ((dirtyFlags & 3) != 0) {
            // primaryText receives the model's body text and secondaryText receives its title.
            TextViewBindingAdapter.setText(this.primaryText, secondaryText);
            TextViewBindingAdapter.setText(this.secondaryText, primaryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // With no child bindings or observables, this binding's own flags are the only pending
        // state.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes mask 3, so the constructor's call writes both texts even before a model
            // is set.
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field, so there is no change to react to.
        return false;
    }

    @Override
    public void setViewModel(CardContent.DocusignCard value) {
        this.mViewModel = value;

        synchronized (this) {
            // Bit 1 triggers the text update on the next pass. 27 is the property id reported to
            // observers.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(27);
        this.requestRebind();
    }
}
