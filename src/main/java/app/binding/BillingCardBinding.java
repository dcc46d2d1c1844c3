/*
 * Binds a billing card model to a card that holds a button and two included layouts, a header and
 * an amount. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then pushes values into the
 * button and the two child bindings. The constructor's invalidateAll is needed because its bit is
 * the only one that attaches the button's click listener. Clicks come back through onViewClicked,
 * which runs the model's callback.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ClickBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cards.CardContent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.listeners.ClickHandler;
import ui.model.CardHeader;

public class BillingCardBinding extends ActionButtonLayoutBinding implements ClickHandler.ClickTarget {

    /**
     * There are five mapped views. The layout at index 1 includes the header layout as view 3 and
     * the amount layout as view 4, which the private constructor casts into the two child
     * bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);

        sIncludes.setIncludes(
            1,
            new String[]{"layout_card_header", "layout_card_billing_amount"},
            new int[]{3, 4},
            new int[]{R.layout.layout_card_header, R.layout.layout_card_billing_amount}
        );
    }

    public final View.OnClickListener expandClickListener;
    /**
     * Bits 1 and 2 mark child changes, bit 4 a new model and bit 8 a full refresh; the initial -1
     * is replaced by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    public BillingCardBinding(DataBindingComponent data, View view) {
        this(data, view, mapBindings(data, view, 5, sIncludes, null));
    }

    private BillingCardBinding(DataBindingComponent data, View view, Object[] argv) {
        super(data, view, 2,
            (AppCompatButton) argv[2],
            (LeftItemBinding) argv[4],
            (CardHeaderBinding) argv[3]);

        this.button.setTag(null);

        ViewDataBinding binding = this.leftItem;

        if (binding != null) {
            // Marks each child as contained by this binding so that its rebind requests go through
            // this parent.
            setContainedBinding(binding);
        }

        binding = this.rightItem;

        if (binding != null) {
            setContainedBinding(binding);
        }

        ((MaterialCardView) argv[0]).setTag(null);
        ((ConstraintLayout) argv[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // onViewClicked does not read the id 1 given here, so any click routed through this
        // listener runs the model's button callback.
        this.expandClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onViewClicked(int view, View value) {
        // The model is read at click time, so a click before any model is set does nothing, and a
        // null callback is skipped.
        CardContent.BillingNumberCard val = this.mViewModel;

        if (val != null) {
            Function0<Unit> callback = val.onButtonClick;

            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        CardHeader cardHeader = null;
        String buttonText = null;

        CardContent.BillingNumberCard viewModel = this.mViewModel;

        // Mask 12 is bits 4 and 8, a new model or a full refresh. With a null model both values
        // stay null, so the button text is cleared.
        if ((dirtyFlags & 12) != 0 && viewModel != null) {
            cardHeader = viewModel.header;
            buttonText = viewModel.buttonText;
        }

        // Only invalidateAll sets bit 8, so the listener is attached after construction and not
        // again on each model change.
        if ((dirtyFlags & 8) != 0) {
            ClickBindingAdapter.setClickListener(this.button, this.expandClickListener);
        }

        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
            // leftItem gets the whole card model and rightItem only its header; both are handed
            // over even when null.
            this.leftItem.setViewModel(viewModel);
            this.rightItem.setViewModel(cardHeader);
        }

        // These calls run on every pass, so child changes flagged through onFieldChange bits 1 or
        // 2 still reach the child views even though no mask here tests those bits.
        this.rightItem.executePendingBindings();
        this.leftItem.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in either child counts as pending for this card even when its own flags are
        // clear.
        if (this.rightItem.hasPendingBindings()) {
            return true;
        }

        if (this.leftItem.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops earlier bits. Bit 8 alone already passes both
            // masks in executeBindings.
            this.mDirtyFlags = 8;
        }

        this.rightItem.invalidateAll();
        this.leftItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int type, Object object, int fieldId) {
        boolean ret = false;

        // Local field 0 is the amount binding and 1 the header binding. Only field id 0 from a
        // child sets a bit; any other id returns false.
        switch (type) {
            case 0:
                LeftItemBinding titleSubtitleBinding = (LeftItemBinding) object;

                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                        ret = true;
                    }
                }

                break;
            case 1:
                CardHeaderBinding cardHeaderBinding = (CardHeaderBinding) object;

                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                        ret = true;
                    }
                }

                break;
        }

        return ret;
    }

    @Override
    public void setViewModel(CardContent.BillingNumberCard card) {
        this.mViewModel = card;

        synchronized (this) {
            // Bit 4 makes the next executeBindings reread the header and button text. 9 is the
            // property id reported to observers of this binding.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(9);
        this.requestRebind();
    }
}
