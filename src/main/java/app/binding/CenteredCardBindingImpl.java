/*
 * Binds a PolicyMismatchCard to a card with an icon, a description text, an action button and an
 * included card header. setViewModel stores the card and marks it dirty. executeBindings then sets
 * the button and description text, passes the header to the include and runs the include's pending
 * bindings. A button tap reaches onViewClicked, which runs the card's onButtonClick when both the
 * card and that callback are present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import app.cards.CardContent.PolicyMismatchCard;
import app.binding.adapters.ClickBindingAdapter;
import ui.model.CardHeader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CenteredCardBindingImpl extends CardBinding3  implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback;
    /**
     * Dirty bits: 1 header include changed, 2 view model set, 4 full rebind from invalidateAll.
     * The initial -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public CenteredCardBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private CenteredCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots: 0 card, 1 inner layout, 2 description text, 3 button, 4 header include, 5 icon.
        // The icon is only located by id and never bound.
        super(component, root, 1, (AppCompatButton)bindings[3], (CardHeaderBinding)bindings[4], (ImageView)bindings[5], (AppCompatTextView)bindings[2]);
        this.actionButton.setTag((Object)null);
        if (this.headerInclude != null) {
            setContainedBinding(this.headerInclude);
        }

        this.bodyView.setTag((Object)null);
        ((MaterialCardView)bindings[0]).setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        // The include is invalidated too, so a full rebind also refreshes the header views.
        this.headerInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header include counts as pending here too.
        return this.headerInclude.hasPendingBindings() ? true : false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeHeaderInclude((CardHeaderBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderInclude(CardHeaderBinding headerInclude, int fieldId) {
        // Only fieldId 0 marks the include dirty; other ids are reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(PolicyMismatchCard viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(59);
        this.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        PolicyMismatchCard viewModel = this.viewModel;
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

        String text = null;
        String body = null;
        CardHeader header = null;
        PolicyMismatchCard viewModel = this.viewModel;
        // Bits 2 and 4 mean the content must be re-pushed. After setViewModel, flags is 2 and 2 &
        // 6 = 2. A header-only change (bit 1) gives 0 and skips the texts, leaving only the
        // include's own rebind below.
        long changed = flags & 6L;
        if (changed != 0L && viewModel != null) {
            body = viewModel.description;
            header = viewModel.header;
            text = viewModel.buttonText;
        }

        // The click listener is attached only on a full rebind because mCallback is created once
        // in the constructor.
        if ((flags & 4L) != 0L) {
            ClickBindingAdapter.setClickListener((View)this.actionButton, this.mCallback);
        }

        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, text);
            this.headerInclude.setViewModel(header);
            TextViewBindingAdapter.setText(this.bodyView, body);
        }

        // Runs on every pass, so changes signalled by the header include are applied even when
        // this card's own content is unchanged.
        executeBindingsOn(this.headerInclude);
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        // The header layout at slot 4 sits inside the view at slot 1.
        includes.setIncludes(1, new String[]{"layout_card_header"}, new int[]{4}, new int[]{R.layout.layout_card_header});
        sIncludes = includes;
        SparseIntArray viewsWithIds;
        (viewsWithIds = new SparseIntArray()).put(R.id.centeredIconImageView, 5);
        sViewsWithIds = viewsWithIds;
    }
}
