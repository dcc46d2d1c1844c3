/*
 * Abstract data-binding base for a popup-style card with two buttons, a title, subtitle and footer
 * text view and an icon image, all stored from the constructor as final fields. The popup modal
 * model to show is supplied through the abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import ui.model.PopupModal;

public abstract class ProfileCardBaseBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final AppCompatButton secondaryButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final TextView footerText;

    /**
     * Mutable, and of the type setViewModel accepts; it stays null until something assigns it.
     */
    public PopupModal viewModel;

    public ProfileCardBaseBinding(Object obj, View view, int i, AppCompatButton actionButton, AppCompatButton secondaryButton, TextView titleText, TextView subtitleText, ImageView iconImage, TextView footerText) {
        super(obj, view, i);
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }

    public abstract void setViewModel(PopupModal viewModel);
}
