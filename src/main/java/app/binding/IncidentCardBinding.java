package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.graphql.adapter2.AppUtils2;
import ui.listeners.ClickHandler;
import ui.model.CardHeader;
import app.cards.CardContent;
import app.binding.adapters.ClickBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.jvm.functions.Function0;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds an incident card with an included card card, date and loss-cause text, and an action
 * button.
 */
public class IncidentCardBinding extends TextRowBinding implements ClickHandler.ClickTarget {

    public static final ViewDataBinding.IncludedLayouts INCLUDES3;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    public IncidentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, INCLUDES3, VIEW_IDS));
    }

    // bindings holds the views of the layout, indexed as mapped by mapBindings(...)
    private IncidentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (View) bindings[10], (CardHeaderBinding) bindings[5], (AppCompatButton) bindings[4], (ImageView) bindings[6], (MaterialTextView) bindings[2], (MaterialTextView) bindings[7], (ImageView) bindings[8], (MaterialTextView) bindings[3], (MaterialTextView) bindings[9]);
        if (this.card != null) {
            // Makes this binding the parent of the included card so its changes arrive as local
            // field id 0.
            setContainedBinding(this.card);
        }
        this.claimButton.setTag(null);
        this.claimId.setTag(null);
        this.title.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 stands for "all". The card flag 0x1 is not in any mask in executeBindings(), so card
            // changes only trigger a rebind of the card itself.
            dirtyFlags = 0x4L;
        }
        this.card.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((CardHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(CardHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(CardContent.ClaimCard Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
    @Override
    public final void onViewClicked(int id,View view) {
        // The callback is read from the current item at click time, so swapping items needs no new
        // listener. A null item or callback does nothing.
        CardContent.ClaimCard item = this.item;
        boolean hasCallback = false;
        hasCallback = (item) != (null);
        if (hasCallback) {
            Function0<kotlin.Unit> onButtonClick = item.onButtonClick;
            // callback not null
            if (onButtonClick != null) {
                kotlin.Unit result = onButtonClick.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardContent.ClaimCard item = this.item;
        String itemDateOfIncidentGet = null;
        CardHeader headerGet = null;
        String itemLossCauseGet = null;
        String itemButtonTextGet = null;

        // All four values are read together when the item changes or on a full rebind. A null item
        // leaves them all null, which clears the views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.dateOfIncident
                    itemDateOfIncidentGet = item.dateOfIncident;
                    // read item.lossCause
                    itemLossCauseGet = item.lossCause;
                    // read item.buttonText
                    itemButtonTextGet = item.buttonText;
                    // read item.header
                    headerGet = item.header;
        }
    }
        if ((dirtyFlags & 0x6L) != 0) {

            this.card.setViewModel(headerGet);
            // Button text comes from item.buttonText through AppUtils2, not through
            // TextViewBindingAdapter.
            AppUtils2.setButtonText(this.claimButton, itemButtonTextGet);
            TextViewBindingAdapter.setText(this.claimId, itemDateOfIncidentGet);
            TextViewBindingAdapter.setText(this.title, itemLossCauseGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full rebind.
            ClickBindingAdapter.setOnClick(this.claimButton, this.clickListener);
        }
        // Runs the card's pending bindings after it was given the new CardHeader.
        executeBindingsOn(this.card);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.card.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public final View.OnClickListener clickListener;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): item
        flag 2 (0x4L): all
    flag mapping end*/

    static {
        INCLUDES3 = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES3.setIncludes(1, new String[]{"layout_card_header"},new int[]{5},new int[]{R.layout.layout_card_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.incidentDateImageView, 6);
        VIEW_IDS.put(R.id.incidentDateTitleTextView, 7);
        VIEW_IDS.put(R.id.incidentTypeImageView, 8);
        VIEW_IDS.put(R.id.incidentTypeTitleTextView, 9);
        VIEW_IDS.put(R.id.bottomDividerView, 10);
    }
}
