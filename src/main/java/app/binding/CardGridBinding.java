/*
 * Abstract binding base for a header card holding two cards side by side. It stores close and menu
 * buttons, the first card's icon and label, the second card and a footer text. The bound variable
 * is a CardContent.Header set through the abstract setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.cards.CardContent;

public abstract class CardGridBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * This field is filled from the constructor's last argument, footerText.
     */
    @NonNull
    public final MaterialTextView footerText;
    // variables
    public CardContent.Header item;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final CardView secondCard;

    @NonNull
    public final ImageButton menuButton;

    /**
     * The argument order fixes which view lands in which field. Guidelines, the second card's
     * image and label, and both plain ImageView arguments are accepted but not stored here. Only
     * the first card's icon and label get fields.
     */
    public CardGridBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount,
                              ImageButton closeButton, CardView firstCard, ImageView firstIcon,
                              TextView firstLabel, Guideline guideline, ImageView imageView,
                              CardView secondCard, ImageView imageView1, TextView secondLabel,
                              ImageButton menuButton, Guideline guideline1, MaterialTextView footerText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.firstCard = firstCard;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondCard = secondCard;
        this.menuButton = menuButton;
        this.footerText = footerText;
    }
    /**
     * This setter is abstract, so rebinding on a new header depends on the subclass.
     */
    public abstract void setItem(@Nullable CardContent.Header item);

}
