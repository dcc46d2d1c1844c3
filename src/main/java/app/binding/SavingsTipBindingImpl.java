/*
 * Binds a DashboardItem.SavingsTip to a card with an icon and three text views, two of which show
 * the tip's text. setViewModel and invalidateAll raise dirty bits and request a rebind.
 * executeBindings clears the bits under the lock and writes both strings whenever either bit is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.dashboard.actions.DashboardItem;

public class SavingsTipBindingImpl extends TitleSubtitleBinding {

    /**
     * The icon and header text have ids but no bound expressions; they take slots 3 and 4 of the
     * five-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iconImageView, 3);
        sViewsWithIds.put(R.id.savingsTipHeaderTextView, 4);
    }

    public long dirtyFlags = -1L;

    public SavingsTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are no includes here, so only the id table is passed to mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SavingsTipBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[1]
        );
        ((MaterialCardView) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (2) marks a full invalidation and bit 0 (1) a new view model.
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public void setViewModel(DashboardItem.SavingsTip viewModel) {
        // The model is kept in the parent's listItem field, and ORing the bit keeps any pending
        // invalidation.
        this.listItem = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Listeners for property id 74 are informed before the rebind is requested.
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DashboardItem.SavingsTip viewModel = this.listItem;
        java.lang.String viewModelDescription1 = null;
        java.lang.String viewModelTitle0 = null;

        // Mask 3 reacts to either bit. With a null model both strings stay null, and both texts
        // are set to null.
        if ((dirtyFlags & 3) != 0) {



            if (viewModel != null) {
                // read viewModel.description
                viewModelDescription1 = viewModel.getDescription();
                // read viewModel.title
                viewModelTitle0 = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // titleView shows the description and subtitleView the title.
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleView, viewModelDescription1);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitle0);
        }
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

}
