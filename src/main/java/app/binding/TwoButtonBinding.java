/*
 * Abstract binding for a popup with a close icon, a title, a description and two buttons; it is
 * bound to a TutorialPopupModal and has getters that return the stored views under other names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import ui.model.TutorialPopupModal;

public abstract class TwoButtonBinding extends ViewDataBinding {
    public TutorialPopupModal viewModel;


    public static final int NO_VIEW_ID = 0;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final ImageView iconView;
    public final MaterialTextView titleText;
    public final MaterialTextView descriptionText;

    /** The names the tutorial's popup gives the close icon and the two buttons. */
    public final ImageView getCloseButton() { return iconView; }
    public final AppCompatButton getAffirmativeButton() { return primaryButton; }
    public final AppCompatButton getNegativeButton() { return secondaryButton; }

    public TutorialPopupModal mViewModel;

    /**
     * Arguments arrive in layout order: contentLayout sits between iconView and titleText, and the
     * last text view, messageText, becomes descriptionText.
     */
    public TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton primaryButton, AppCompatButton secondaryButton, ImageView iconView, ConstraintLayout contentLayout, MaterialTextView titleText, MaterialTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.descriptionText = messageText;
    }

    public abstract void setViewModel(TutorialPopupModal ViewModel);

}
