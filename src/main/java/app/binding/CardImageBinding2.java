/*
 * Binds a quick-access row card to a RegistrationItem.QuickAccessItem.RowItem. The card holds an
 * image, a ConstraintLayout, a MaterialCardView and a description text. The subclass implements
 * setViewModel to move the row's values into these stored views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.registration.list.RegistrationItem;

public abstract class CardImageBinding2 extends ViewDataBinding {

    public final ImageView image;
    public final ConstraintLayout container;
    public final MaterialCardView card;
    public final MaterialTextView description;

    public RegistrationItem.QuickAccessItem.RowItem viewModel;

    public CardImageBinding2(
            Object bindingComponent,
            View view,
            int localFieldCount,
            ImageView image,
            ImageView icon,
            ConstraintLayout container,
            MaterialCardView card,
            MaterialTextView description) {
        super(bindingComponent, view, localFieldCount);

        // The field image is filled from the icon argument, and the first ImageView argument is
        // not stored.
        this.image = icon;
        this.container = container;
        this.card = card;
        this.description = description;
    }

    public abstract void setViewModel(RegistrationItem.QuickAccessItem.RowItem rowItem);
}
