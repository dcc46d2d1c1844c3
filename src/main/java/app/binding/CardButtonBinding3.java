/*
 * Binds a card with an included header, a body text and an action button to a BillingIconCard
 * model. Setting the model or invalidating records bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, copies description, header and
 * buttonText into the views, and passes the header model to the included header binding. A click
 * on the action button comes back through onViewClicked to the model's onButtonClick callback. The
 * included header binding is invalidated, checked for pending work and executed together with this
 * one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cards.CardContent;
import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import app.graphql.adapter2.AppUtils2;
import kotlin.jvm.functions.Function0;
import ui.listeners.ClickHandler;
import ui.model.CardHeader;

public class CardButtonBinding3 extends ItemActionBinding implements ClickHandler.ClickTarget {
    /**
     * Seven view slots: 0 is the root card, 1 the inner layout, 2 the body text, 3 the button, 4
     * the included header, and 5 and 6 the plain views from viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks a change reported by the header binding, bit 2 a new model, and bit 4 a full
     * rebind that also attaches the click listener. The field starts with all bits set, but the
     * constructor's invalidateAll narrows it to 4.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    static {
        // The header layout is included inside slot 1, and its binding is stored at slot 4.
        includes.setIncludes(1, new String[]{"layout_card_header"}, new int[]{4}, new int[]{R.layout.layout_card_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.centeredIconImageView, 5);
        sparseIntArray.put(R.id.bottomDividerView, 6);
    }

    public CardButtonBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIdMap));
    }

    private CardButtonBinding3(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1,
                (View) objArr[6],
                (CardHeaderBinding) objArr[4],
                (ImageView) objArr[5],
                (MaterialTextView) objArr[2],
                (MaterialButton) objArr[3]);
        // Makes the header a child of this binding, so its rebind requests go through this one.
        setContainedBinding(this.headerBinding);
        // Clearing the tags removes the binding tags that mapBindings used to find these views.
        this.bodyText.setTag(null);
        ((MaterialCardView) objArr[0]).setTag(null);
        ((ConstraintLayout) objArr[1]).setTag(null);
        this.actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This is the only click source, and onViewClicked handles any id it receives the same
        // way.
        this.clickListener = new ClickHandler(this, 1);
        // Schedules the first bind; if no model is set yet, that pass clears the body and button
        // text.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone still passes the 6 mask in executeBindings, so
            // every value is rebound.
            this.dirtyFlags = 4L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, since executeBindings runs it.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 0 is the only observed field: the included header, matching the count of 1
        // in the super call.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeader((CardHeaderBinding) obj, fieldId);
    }

    private boolean onChangeHeader(CardHeaderBinding viewModel, int fieldId) {
        // Only field id 0 on the header sets bit 1; returning false for the rest keeps the
        // framework from scheduling a rebind. Bit 1 alone passes neither mask in executeBindings,
        // so such a pass only reruns the header binding.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setViewModel(CardContent.BillingIconCard billingIconCard) {
        this.viewModel = billingIconCard;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // The model is read at click time, so a model set after binding is used without rebinding.
        // A null model or a null callback makes the click do nothing.
        CardContent.BillingIconCard billingIconCard = this.viewModel;
        if (billingIconCard != null) {
            Function0<Unit> actionCallback = billingIconCard.onButtonClick;
            if (actionCallback != null) {
                Unit result = actionCallback.invoke();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        CardHeader cardHeader;
        String str2;
        String str3;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means changes made during this pass set
            // fresh bits for the next one.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CardContent.BillingIconCard billingIconCard = this.viewModel;
        // Mask 6 means bit 2 (new model) or bit 4 (full rebind). For example, after setViewModel
        // on a bound card j is 2, so the texts and header update but the listener is not attached
        // again.
        long j2 = j & 6;
        if (j2 != 0) {
            if (billingIconCard != null) {
                str2 = billingIconCard.description;
                cardHeader = billingIconCard.header;
                str3 = billingIconCard.buttonText;
            } else {
                cardHeader = null;
                str2 = null;
                str3 = null;
            }
        } else {
            cardHeader = null;
            str2 = null;
            str3 = null;
        }
        if ((j & 4) != 0) {
            // Attached only on a full rebind; the listener itself reads the current model on each
            // click.
            ClickBindingAdapter.setOnClickListener(this.actionButton, this.clickListener);
        }
        if (j2 != 0) {
            this.headerBinding.setViewModel(cardHeader);
            TextViewBindingAdapter.setText(this.bodyText, str2);
            AppUtils2.setButtonText(this.actionButton, str3);
        }
        // Runs the header's pending bindings in step with this pass, including the model set just
        // above.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
}
