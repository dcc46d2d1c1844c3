/*
 * Abstract binding base for a claim card row. It stores an included CardHeaderBinding, a claim
 * button, a claim id text and a title. The bound variable is a CardContent.ClaimCard set through
 * the abstract setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

public abstract class TextRowBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // variables
    public CardContent.ClaimCard item;

    /**
     * This holds an included binding, not a view, so the header's views are reached through its
     * fields.
     */
    @NonNull
    public final CardHeaderBinding card;
    @NonNull
    public final AppCompatButton claimButton;
    @NonNull
    public final MaterialTextView claimId;
    @NonNull
    public final MaterialTextView title;

    /**
     * Only four of the arguments are kept: the card binding, the claim button, the claim id and
     * the title. The divider, disclosure icon, received date, status image and description are
     * passed in but not stored.
     */
    public TextRowBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider,
                             CardHeaderBinding card, androidx.appcompat.widget.AppCompatButton claimButton, android.widget.ImageView disclosureIcon,
                             MaterialTextView claimId, MaterialTextView receivedDate, ImageView status,
                             MaterialTextView title, MaterialTextView description) {

        super(_bindingComponent, _root, _localFieldCount);

        this.card = card;
        this.claimButton = claimButton;
        this.claimId = claimId;
        this.title = title;
    }
    /**
     * This setter is abstract, so how a null claim card is shown depends on the subclass.
     */
    public abstract void setItem(@Nullable CardContent.ClaimCard item);

}
