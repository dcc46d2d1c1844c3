/*
 * Fills a card from a trip list summary item: its header text goes into subtitleText, its
 * description text into titleText and its icon id into thumbnailImage. Bit 0x1 marks a new item
 * and 0x2 a full rebind, and either one refreshes all three views. With no listeners and no
 * observable fields, changes to the same item appear only after setViewModel or invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.trips.TripListItem;

public class TextCardBinding extends MaterialCardBinding {

    public TextCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private TextCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // All four slots are tagged views; slot 0 is the card itself, kept as cardView.
        super(bindingComponent, view, 0, (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (ImageView) bindings[1], (MaterialCardView) bindings[0]);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit falls within the 0x3 mask used below, so it refreshes every
                // view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(TripListItem.NoTripsSummaryItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules executeBindings instead of
        // updating views right away.
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TripListItem.NoTripsSummaryItem viewModel = mViewModel;
        int viewModelIconId = 0;
        long viewModelFlags = dirtyFlags & 0x3L;
        String viewModelHeaderText = null;
        String viewModelDescriptionText;

        // Without an item both texts become null and the thumbnail gets resource id 0.
        if (viewModelFlags != 0L && viewModel != null) {
            viewModelIconId = viewModel.getIconId();
            viewModelDescriptionText = viewModel.getDescriptionText();
            viewModelHeaderText = viewModel.getHeaderText();
        } else {
            viewModelDescriptionText = null;
        }

        if (viewModelFlags != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelHeaderText);
            TextViewBindingAdapter.setText(this.titleText, viewModelDescriptionText);
            this.thumbnailImage.setImageResource(viewModelIconId);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

}
