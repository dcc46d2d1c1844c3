/*
 * Fills a scrolling modal with a driving badge's info title, info text and icon. setViewModel
 * marks bit 0x1 and invalidateAll marks 0x2. executeBindings clears both under the lock and
 * rewrites all three views when either bit is set. The close button is only located by id and gets
 * no binding in this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeState;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class ModalBinding extends ActionCardBinding2 {

    /**
     * Maps the close button's id to slot 4, so mapBindings places it at views[4] even though it
     * has no binding expression.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.closeModalButton, 4);
    }
    public long mDirtyFlags = -1L;

    public ModalBinding(DataBindingComponent bindingComponent, View root) {
        // The view count of 5 must exceed the highest slot used, here 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                VIEWS_WITH_IDS));
    }
    /**
     * views[3] is the title, views[2] the icon, views[1] the description and views[4] the close
     * button. views[0], the ScrollView root, is only untagged.
     */
    private ModalBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (MaterialTextView) views[3]
                , (ImageView) views[2]
                , (MaterialTextView) views[1]
                , (AppCompatButton) views[4]
        );
        this.cardTitle.setTag(null);
        this.cardIcon.setTag(null);
        this.cardDescription.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Mask 0x3 in executeBindings contains 0x2, so this single bit rewrites every bound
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
        // Nothing is registered (local field count 0), so there are never field changes to handle.
        return false;
    }

    @Override
    public void setViewModel(BadgeState.DrivingBadge ViewModel) {
        // Only stores the model and marks bit 0x1. The views update on the next rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the library-assigned property id for the viewModel variable.
        notifyPropertyChanged(7);
        requestRebind();
    }


    @Override
    public void executeBindings() {
        // Copies and clears the flags atomically, so changes arriving during this pass stay
        // pending for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // field viewModel.infoTitle
        CharSequence viewModelInfoTitle = null;
        // field viewModel.infoText
        CharSequence viewModelInfoText = null;
        // field viewModel.iconId
        int viewModelIconId = 0;
        // field viewModel
        BadgeState.DrivingBadge viewModel = this.viewModel;


        // A null model yields null texts and an icon id of 0.
        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel.infoTitle
                viewModelInfoTitle = ((viewModel != null) ? viewModel.getInfoTitle() : null);
                // read viewModel.infoText
                viewModelInfoText = ((viewModel != null) ? viewModel.getInfoText() : null);
                // read viewModel.iconId
                viewModelIconId = ((viewModel != null) ? viewModel.getIconId() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {


                // read viewModel.infoTitle
            TextViewBindingAdapter.setText(this.cardTitle, viewModelInfoTitle);
            // read viewModel.iconId
            this.cardIcon.setImageResource(viewModelIconId);
            // Keeps the current icon resource id as the view's tag, so it can be read back from
            // the view.
            this.cardIcon.setTag((((viewModelIconId))));
            // read viewModel.infoText
            TextViewBindingAdapter.setText(this.cardDescription, viewModelInfoText);
        }
    }
}
