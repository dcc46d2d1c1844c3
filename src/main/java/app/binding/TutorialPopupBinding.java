/*
 * Fills a tutorial popup from a TutorialPopupModal: title text, body text, icon and the labels of
 * both buttons are all int resource ids, plus a typeface style for the title. setViewModel sets
 * bit 0x1 and invalidateAll sets the initial bit 0x2. executeBindings takes the mask under the
 * lock and, when either bit is set, rereads every value and applies them all together. Nothing is
 * observed, so later changes inside the model only show after setViewModel or invalidateAll.
 */
package app.binding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.model.TutorialPopupModal;

public class TutorialPopupBinding extends TwoButtonBinding  {

    /**
     * Only the inner modal layout is found by id, in slot 6; slots 0 to 5 come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorialPopupModalLayout, 6);
    }

    public long mDirtyFlags = -1L;
    @SuppressWarnings("deprecation")
    public TutorialPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TutorialPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, means no observable slots, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[4], (AppCompatButton) bindings[5],
                (ImageView) bindings[1], (ConstraintLayout) bindings[6], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2]);
        this.secondaryButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.iconView.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with the initial bit, which the 0x3 tests in executeBindings
            // include.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable TutorialPopupModal ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNegativeButtonText = 0;
        int viewModelBodyText = 0;
        int viewModelTypefaceStyle = 0;
        int viewModelAffirmativeButtonText = 0;
        int viewModelTitleText = 0;
        int viewModelIcon = 0;
        Typeface viewModelTypefaceStyleJavaLangObjectNullNullViewModelTypefaceStyle1 = null;
        TutorialPopupModal viewModel = this.viewModel;

        // Mask 0x3 matches either a new model or the initial pass.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every id and the style stay 0.
                if (viewModel != null) {
                    // read viewModel.negativeButtonText
                    viewModelNegativeButtonText = viewModel.negativeButtonText;
                    // read viewModel.bodyText
                    viewModelBodyText = viewModel.bodyText;
                    // read viewModel.typefaceStyle
                    viewModelTypefaceStyle = viewModel.typefaceStyle;
                    // read viewModel.affirmativeButtonText
                    viewModelAffirmativeButtonText = viewModel.affirmativeButtonText;
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                }


                // Computed even with a null model; style 0 is Typeface.NORMAL, which gives the
                // default normal typeface.
                viewModelTypefaceStyleJavaLangObjectNullNullViewModelTypefaceStyle1 = Typeface.defaultFromStyle(viewModelTypefaceStyle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The negative label goes to the secondary button and the affirmative label to the
            // primary button.
            this.secondaryButton.setText(viewModelNegativeButtonText);
            this.primaryButton.setText(viewModelAffirmativeButtonText);
            // setImageResource and setText(int) resolve these ints as drawable and string resource
            // ids.
            this.iconView.setImageResource(viewModelIcon);
            this.descriptionText.setText(viewModelBodyText);
            this.titleText.setText(viewModelTitleText);
            // The typeface is set after the title text, and both come from the same model
            // snapshot.
            this.titleText.setTypeface(viewModelTypefaceStyleJavaLangObjectNullNullViewModelTypefaceStyle1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
