package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;
import click.ClickBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import common.Unit;
import function.ActionCallback;
import ui.listeners.ClickHandler;
import app.registration.list.RegistrationItem;

public class LogoHeaderBinding extends GuidelineBinding implements ClickHandler.ClickTarget {

    /**
     * Maps the views that have ids but no binding expressions to their slots: the logo at 4 and
     * the guideline at 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View Listeners
    public final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.logoImageView, 4);
        // The guideline id comes from the com.zenrolix.widgets R class, not from this app's R.
        sViewsWithIds.put(com.zenrolix.widgets.R.id.guideline, 5);
    }

    public LogoHeaderBinding(androidx.databinding.f_2 bindingComponent, View root) {
        // There are 6 slots: the root, three bound views and the two entries in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.O(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LogoHeaderBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[1],
                (AppCompatButton) bindings[3],
                (Guideline) bindings[5],
                (ImageView) bindings[4]
        );
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        this.clickListener = new ClickHandler(this, 1);
        L();
    }

    @Override
    public void L() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        S();
    }

    @Override
    public void setGuidelineModel(RegistrationItem.LoginItem loginItem) {
        this.model = loginItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of the property with id 49 after the model is replaced.
        h(49);
        super.S();
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // The action is read at click time, so swapping the model changes which callback runs
        // without reattaching the listener.
        RegistrationItem.LoginItem loginItem = this.model;
        if (loginItem != null) {
            ActionCallback<Unit> unitActionCallback = loginItem.action;
            if (unitActionCallback != null) {
                unitActionCallback.invoke();
            }
        }
    }

    @Override
    public void j() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegistrationItem.LoginItem loginItem = this.model;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        String modelTitle = null;
        String modelDescription;
        String modelButtonText;
        // Any field missing because the model is null becomes null text, which clears old content.
        if (modelDirtyFlags != 0L && loginItem != null) {
            modelDescription = loginItem.description;
            modelTitle = loginItem.title;
            modelButtonText = loginItem.buttonText;
        } else {
            modelDescription = null;
            modelButtonText = null;
        }
        if (modelDirtyFlags != 0L) {
            TextBindingAdapter.setText(this.titleText, modelTitle);
            TextBindingAdapter.setText(this.descriptionText, modelDescription);
            TextBindingAdapter.setText(this.actionButton, modelButtonText);
        }
        // Listeners are attached only on a full rebind; model updates alone leave them in place.
        if ((dirtyFlags & 0x2L) != 0L) {
            ClickBindingAdapter.setOnClick(this.actionButton, clickListener);
        }
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean P(int localFieldId, Object obj, int j) {
        return false;
    }
}
