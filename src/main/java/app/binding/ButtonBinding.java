/*
 * Holds the action button reference and the RegistrationItem.CardState variable for a card layout.
 * The constructor also accepts title, body, icon and arrow views, but it keeps only the action
 * button.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.registration.list.RegistrationItem;

import com.google.android.material.textview.MaterialTextView;

public abstract class ButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public static final int sNoId = 0;
    public final AppCompatButton actionButton;
    public RegistrationItem.CardState mItem;

    public ButtonBinding(Object bindingComponent, View view, int localFieldCount, MaterialTextView titleText, AppCompatButton actionButton, MaterialTextView bodyText, ImageView iconImage, ImageView arrowImage) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setItem(RegistrationItem.CardState cardState);
}
