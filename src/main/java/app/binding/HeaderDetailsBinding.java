/*
 * Abstract binding that exposes a title, subtitle, detail, value, label and footer text view plus
 * one action button, and takes an RTTerminationViewModel through an abstract setter.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import termination.RTTerminationViewModel;

public abstract class HeaderDetailsBinding extends ViewDataBinding {

    public static final int NO_VIEW_ID = 0;
    public final MaterialTextView titleText;
    public final AppCompatButton actionButton;
    public final MaterialTextView subtitleText;
    public final MaterialTextView detailText;
    public final MaterialTextView valueText;
    public final MaterialTextView labelText;
    public final MaterialTextView footerText;

    public RTTerminationViewModel mViewModel;

    /**
     * The content, icon and center arguments come before the views that are stored. The text views
     * share a type, so their order must hold: titleText, then the button, then subtitleText,
     * detailText, valueText, labelText and footerText.
     */
    public HeaderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, View content, AppCompatImageView icon, View center, MaterialTextView titleText, AppCompatButton actionButton, MaterialTextView subtitleText, MaterialTextView detailText, MaterialTextView valueText, MaterialTextView labelText, MaterialTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(RTTerminationViewModel ViewModel);

}
