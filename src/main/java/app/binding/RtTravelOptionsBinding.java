/*
 * Binds a PopupModal to a scrolling panel with an image, three texts and two buttons. Each model
 * value is an int resource id set straight onto its view, and the footer's typeface is built from
 * the model's style value. There are no click callbacks. setViewModel and invalidateAll set bits 1
 * and 2 and request a rebind, and executeBindings applies every value whenever either bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import ui.model.PopupModal;

public class RtTravelOptionsBinding extends ProfileCardBaseBinding {
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate; mask 3 covers both.
     */
    public long dirtyFlags;

    /**
     * Instantiates a new Rt travel options binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public RtTravelOptionsBinding(final DataBindingComponent bindingComponent, final View root) {
        // Seven slots: the scroll view root in slot 0, then an image, three text views and two
        // buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    // The views are mapped before the base constructor runs, so they arrive here as an array.
    private RtTravelOptionsBinding(final DataBindingComponent bindingComponent, final View root, final java.lang.Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton)bindings[5], (AppCompatButton)bindings[6], (TextView)bindings[3], (TextView)bindings[4], (ImageView)bindings[1], (TextView)bindings[2]);
        dirtyFlags = -1;
        actionButton.setTag(null);
        ((NestedScrollView)bindings[0]).setTag(null);
        secondaryButton.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        iconImage.setTag(null);
        footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment clears bit 1, but mask 3 still rereads the whole model.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final java.lang.Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                break;

        }
        // No field is observed, so change notices never dirty this binding.
        return false;
    }



    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(final PopupModal viewModel) {
        // Stored before flagging, so the rebind reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelTitle = 0;
        int viewModelNeutralText = 0;
        int viewModelIcon = 0;
        int viewModelSubtitle = 0;
        int viewModelNegativeText = 0;
        int viewModelPositiveText = 0;
        android.graphics.Typeface viewModelDrawTextFont = null;
        int viewModelDrawTextGravity = 0;

        PopupModal viewModel = this.viewModel;

        // The mapping follows what is read: affirmativeButtonText goes to actionButton,
        // negativeButtonText to secondaryButton, titleText to titleText, bodyText to subtitleText,
        // icon to iconImage, disclaimer to footerText, and typefaceStyle to the footer's typeface.
        if ((dirtyFlags & 3) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.disclaimer;
                    // read viewModel.neutralText
                    viewModelNeutralText = viewModel.negativeButtonText;
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.titleText;
                    // read viewModel.negativeText
                    viewModelNegativeText = viewModel.bodyText;
                    // read viewModel.positiveText
                    viewModelPositiveText = viewModel.affirmativeButtonText;
                    // read viewModel.gravity
                    viewModelDrawTextGravity = viewModel.typefaceStyle;
                }


                // read android.graphics.Typeface.defaultFromStyle(viewModelDrawTextGravity)
                viewModelDrawTextFont = android.graphics.Typeface.defaultFromStyle(viewModelDrawTextGravity);
        }
        // Each int goes to the int overload of setText or setImageResource, so it is read as a
        // resource id. The typeface is built even with no model, from style 0, the normal style.
        if ((dirtyFlags & 3) != 0) {
            this.actionButton.setText(((int) (viewModelPositiveText)));
            this.secondaryButton.setText(((int) (viewModelNeutralText)));
            this.titleText.setText(((int) (viewModelSubtitle)));
            this.subtitleText.setText(((int) (viewModelNegativeText)));
            this.iconImage.setImageResource(((int) (viewModelIcon)));
            this.footerText.setText(((int) (viewModelTitle)));
            this.footerText.setTypeface(viewModelDrawTextFont);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
