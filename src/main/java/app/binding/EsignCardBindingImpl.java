/*
 * Binds an ESignCard to a card with two text views, an action button and an icon. executeBindings
 * copies the model's body, title and button strings to the views, and a button tap runs the
 * model's onButtonClick through onViewClicked. There are no included layouts or observed fields,
 * so the only pending work is this binding's own dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import app.cards.CardContent.ESignCard;
import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EsignCardBindingImpl extends DetailBinding implements ClickHandler.ClickTarget {
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback;
    /**
     * Dirty bits: 1 view model set, 2 full rebind from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public EsignCardBindingImpl(DataBindingComponent component, View root) {
        // No included layouts. The five slots are the card, two text views, the button and the
        // icon, and only the icon needs an id lookup.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private EsignCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (MaterialTextView)bindings[2], (ImageView)bindings[4], (AppCompatButton)bindings[3], (MaterialTextView)bindings[1]);
        this.titleView.setTag((Object)null);
        ((MaterialCardView)bindings[0]).setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor registers zero observed fields, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    public void setViewModel(ESignCard viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // A null card or a null onButtonClick makes the tap a no-op; the returned Unit is ignored.
        ESignCard viewModel = this.viewModel;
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

        String body = null;
        String button = null;
        String title = null;
        ESignCard viewModel = this.viewModel;
        // After setViewModel, flags is 1 and 1 & 3 = 1, so all three texts are rewritten; with a
        // null model they are all set to null.
        long changed = flags & 3L;
        if (changed != 0L && viewModel != null) {
            body = viewModel.bodyText;
            title = viewModel.title;
            button = viewModel.buttonText;
        }

        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.titleView, body);
            TextViewBindingAdapter.setText(this.actionButton, button);
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }

        // The listener is attached only when bit 2 is set, that is on the first bind or after
        // invalidateAll.
        if ((flags & 2L) != 0L) {
            ClickBindingAdapter.setClickListener((View)this.actionButton, this.mCallback);
        }

    }

    static {
        SparseIntArray viewsWithIds;
        (viewsWithIds = new SparseIntArray()).put(R.id.eSignIconImageView, 4);
        sViewsWithIds = viewsWithIds;
    }
}
