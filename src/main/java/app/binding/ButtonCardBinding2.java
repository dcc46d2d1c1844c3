/*
 * Binds a card layout to a CardContent.BrideTiaCard model. The layout holds a button, a caption, a
 * subtitle text and a nested ItemBinding. Fields only hold the view references handed in by the
 * constructor, and a concrete subclass implements setViewModel to push the model's values into
 * them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

public abstract class ButtonCardBinding2 extends ViewDataBinding {
    public static final int INDEX = 0;

    public final AppCompatButton button;
    public final ConstraintLayout container;
    public final ItemBinding inner;
    public final MaterialTextView caption;
    public final MaterialTextView subtitleText;

    public CardContent.BrideTiaCard viewModel;

    public ButtonCardBinding2(
            Object bindingComponent,
            View view,
            int localFieldCount,
            AppCompatButton button,
            ConstraintLayout contentContainer,
            ItemBinding container,
            MaterialTextView caption,
            MaterialTextView subtitle) {
        super(bindingComponent, view, localFieldCount);

        this.button = button;
        // The parameter names do not match the fields they fill: the ConstraintLayout argument
        // becomes container, and the ItemBinding argument named container becomes inner.
        this.container = contentContainer;
        this.inner = container;
        this.caption = caption;
        this.subtitleText = subtitle;
    }

    public abstract void setViewModel(CardContent.BrideTiaCard brideTiaCard);
}
