/*
 * Binds a cross-sell product card. setImageModel stores the card and marks 0x1, and
 * executeBindings sets the button text, the header icon and the styled title from it. The action
 * button's click listener is wired on a full invalidate (0x2) and runs the card's onButtonClick
 * callback through onViewClicked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cards.CardContent;
import app.binding.adapters.ClickBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.listeners.ClickHandler;
import app.spans.MultipleFontString;
import app.binding.adapters.FontTextBindingAdapter;

public class ProductCardBinding extends CardImageBinding implements ClickHandler.ClickTarget {

    /**
     * Bit 0x1 marks the model as changed; bit 0x2 is the full rebind set by invalidateAll().
     */
    public long dirtyFlags = -1L;

    // View Listeners
    public final View.OnClickListener clickListener;

    public ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, all filled from tagged views, so no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3],
                (ImageView) bindings[1],
                (MaterialTextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Only one source id exists, so onViewClicked ignores it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits; 0x2 lies inside the 0x3 mask, so model values refresh as
            // well.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setImageModel(CardContent.CrossSellCard crossSellCard) {
        this.model = crossSellCard;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property observers that the model changed.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // A null card or a null callback makes the click do nothing.
        CardContent.CrossSellCard crossSellCard = this.model;
        if (crossSellCard != null) {
            Function0<Unit> unitActionCallback = crossSellCard.onButtonClick;
            if (unitActionCallback != null) {
                unitActionCallback.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Stays 0 when there is no model or only unrelated bits are set, and that 0 is what
        // setImageResource receives.
        int modelHeaderIcon = 0;
        CardContent.CrossSellCard productCard = this.model;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        MultipleFontString modelText;
        String modelButtonText;
        if (modelDirtyFlags != 0L && productCard != null) {
            modelHeaderIcon = productCard.headerIcon;
            modelText = productCard.text;
            modelButtonText = productCard.buttonText;
        } else {
            modelButtonText = null;
            modelText = null;
        }
        // The listener is set before the model values, and only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0L) {
            ClickBindingAdapter.setOnClick(this.actionButton, clickListener);
        }
        if (modelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, modelButtonText);
            this.imageView.setImageResource(modelHeaderIcon);
            // The styled title goes through FontTextBindingAdapter, which takes the
            // MultipleFontString as is; null is passed as its third argument.
            FontTextBindingAdapter.bindText(this.titleText, modelText, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int j) {
        return false;
    }
}
