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
import clickbinding.ClickBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import functions.ActionCallback;
import textbinding.TextBindingAdapter;

/**
 * Binds an incident card with an included card header, date and loss-cause text, and an action
 * button.
 */
public class IncidentCardBinding extends TextRowBinding implements ClickHandler.ClickTarget {

    public static final ViewDataBinding.e_2 INCLUDES3;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    public IncidentCardBinding(androidx.databinding.f_2 bindingComponent, View view) {
        this(bindingComponent, view, O(bindingComponent, view, 11, INCLUDES3, VIEW_IDS));
    }

    // bindings holds the views of the layout, indexed as mapped by O(...)
    private IncidentCardBinding(androidx.databinding.f_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (View) bindings[10], (CardHeaderBinding) bindings[5], (AppCompatButton) bindings[4], (ImageView) bindings[6], (MaterialTextView) bindings[2], (MaterialTextView) bindings[7], (ImageView) bindings[8], (MaterialTextView) bindings[3], (MaterialTextView) bindings[9]);
        if (this.header != null) {
            // Makes this binding the parent of the included header so its changes arrive as local
            // field id 0.
            this.header.k = this;
        }
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        L();
    }


    @Override
    public void L() {
        synchronized(this) {
            // 0x4 stands for "all". The header flag 0x1 is not in any mask in j(), so header
            // changes only trigger a rebind of the header itself.
            dirtyFlags = 0x4L;
        }
        this.header.L();
        S();
    }

    @Override
    public boolean P(int localFieldId, Object object, int fieldId) {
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
        h(14);
        S();
    }
    @Override
    public final void onViewClicked(int id,View view) {
        // The callback is read from the current item at click time, so swapping items needs no new
        // listener. A null item or callback does nothing.
        CardContent.ClaimCard item = this.item;
        boolean hasCallback = false;
        hasCallback = (item) != (null);
        if (hasCallback) {
            ActionCallback<mi.r_2> onButtonClick = item.onButtonClick;
            // callback not null
            if (onButtonClick != null) {
                mi.r_2 result = onButtonClick.invoke();
            }
        }
    }

    @Override
    public void j() {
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

            this.header.setCardHeader(headerGet);
            // Button text comes from item.buttonText through AppUtils2, not through
            // TextBindingAdapter.
            AppUtils2.setButtonText(this.actionButton, itemButtonTextGet);
            TextBindingAdapter.setText(this.titleText, itemDateOfIncidentGet);
            TextBindingAdapter.setText(this.subtitleText, itemLossCauseGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full rebind.
            ClickBindingAdapter.setOnClick(this.actionButton, this.clickListener);
        }
        // Runs the header's pending bindings after it was given the new CardHeader.
        this.header.n();
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.w()) {
            return true;
        }
        return false;
    }
    public final View.OnClickListener clickListener;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): item
        flag 2 (0x4L): all
    flag mapping end*/

    static {
        INCLUDES3 = new ViewDataBinding.e_2(11);
        INCLUDES3.a(1, new String[]{"layout_card_header"},new int[]{5},new int[]{R.layout.layout_card_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.incidentDateImageView, 6);
        VIEW_IDS.put(R.id.incidentDateTitleTextView, 7);
        VIEW_IDS.put(R.id.incidentTypeImageView, 8);
        VIEW_IDS.put(R.id.incidentTypeTitleTextView, 9);
        VIEW_IDS.put(R.id.bottomDividerView, 10);
    }
}
