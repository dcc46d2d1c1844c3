/*
 * Binds a BillingNumberCard to a card made of a button, a bottom divider and two included layouts,
 * a card header and a billing-amount block. setViewModel stores the card and sets a dirty bit.
 * executeBindings later copies the button text, hands the header to the header include and the
 * whole card to the amount include, then runs their pending bindings. A button tap reaches
 * onViewClicked, which runs the card's onButtonClick. dirtyFlags is shared by the setters and
 * executeBindings and is only touched under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import app.cards.CardContent.BillingNumberCard;
import app.binding.adapters.ClickBindingAdapter;
import ui.model.CardHeader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.graphql.adapter2.AppUtils2;

public class BillingCardBindingImpl extends ButtonGroupBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback;
    /**
     * Dirty bits: 1 amount include changed, 2 header include changed, 4 view model set, 8 full
     * rebind requested by invalidateAll.
     */
    public long dirtyFlags = -1L;

    public BillingCardBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private BillingCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots come from the static tables: 0 card, 1 inner ConstraintLayout, 2 button, 3 header
        // include, 4 amount include, 5 divider. The literal 2 is the observed-field count,
        // matching the two include ids handled in onFieldChange.
        super(component, root, 2, (AppCompatButton)bindings[2], (LeftItemBinding)bindings[4], (View)bindings[5], (CardHeaderBinding)bindings[3]);
        this.primaryButton.setTag((Object)null);
        if (this.firstInclude != null) {
            setContainedBinding(this.firstInclude);
        }

        if (this.secondInclude != null) {
            setContainedBinding(this.secondInclude);
        }

        ((MaterialCardView)bindings[0]).setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.secondInclude.invalidateAll();
        this.firstInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.secondInclude.hasPendingBindings()) {
            return true;
        } else {
            return this.firstInclude.hasPendingBindings() ? true : false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeFirstInclude((LeftItemBinding)object, fieldId);
            case 1:
                return this.onChangeSecondInclude((CardHeaderBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFirstInclude(LeftItemBinding firstInclude, int fieldId) {
        // Only fieldId 0 counts as a change of the include; it just marks bit 1, and the include's
        // own rebind runs at the end of the next executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSecondInclude(CardHeaderBinding secondInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(BillingNumberCard viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // The view model is read once into a local; a null card or a null onButtonClick makes the
        // tap do nothing, and the returned Unit is ignored.
        BillingNumberCard viewModel = this.viewModel;
        boolean hasCallback = viewModel != null;
        if (hasCallback) {
            hasCallback = false;
            Function0<Unit> onButtonClick;
            if ((onButtonClick = viewModel.onButtonClick) != null) {
                hasCallback = true;
            }

            if (hasCallback) {
                Unit result = onButtonClick.invoke();
            }
        }

    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String buttonText = null;
        CardHeader header = null;
        BillingNumberCard viewModel = this.viewModel;
        // Bits 4 and 8 both mean the card content must be re-pushed. For example, after
        // setViewModel flags is 4, so 4 & 12 = 4: the texts and includes update but the listener
        // is not set again.
        long changed = flags & 12L;
        if (changed != 0L && viewModel != null) {
            header = viewModel.header;
            buttonText = viewModel.buttonText;
        }

        // The listener object never changes, so it is attached only on a full rebind.
        if ((flags & 8L) != 0L) {
            ClickBindingAdapter.setClickListener((View)this.primaryButton, this.mCallback);
        }

        // With a null view model, buttonText and header stay null and are still passed on as null.
        if (changed != 0L) {
            AppUtils2.setButtonText(this.primaryButton, buttonText);
            this.firstInclude.setViewModel(viewModel);
            this.secondInclude.setViewModel(header);
        }

        // Runs the includes' pending bindings in this same pass so they apply the values just set,
        // and also picks up changes they signalled themselves.
        executeBindingsOn(this.secondInclude);
        executeBindingsOn(this.firstInclude);
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1, new String[]{"layout_card_header", "layout_card_billing_amount"}, new int[]{3, 4}, new int[]{R.layout.layout_card_header, R.layout.layout_card_billing_amount});
        sIncludes = includes;
        SparseIntArray viewsWithIds;
        (viewsWithIds = new SparseIntArray()).put(R.id.bottomDividerView, 5);
        sViewsWithIds = viewsWithIds;
    }
}
