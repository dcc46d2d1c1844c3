/*
 * Binds a login header card. setGuidelineModel stores a login item and marks 0x1, and
 * executeBindings copies its title, description and button text into the three text views. The
 * action button's single click listener is wired on a full invalidate (0x2) and runs the item's
 * action callback through onViewClicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ClickBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.listeners.ClickHandler;
import app.registration.list.RegistrationItem;

public class LogoHeaderBinding extends GuidelineBinding implements ClickHandler.ClickTarget {

    /**
     * Supplies slots 4 and 5 for the logo image and the guideline, which carry no bound
     * expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View Listeners
    public final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.logoImageView, 4);
        // The guideline id is the app R's: the widget library's ids are merged into it.
        sViewsWithIds.put(R.id.guideline, 5);
    }

    public LogoHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: four tagged views plus the two from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LogoHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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

        // Only one source id exists, so onViewClicked ignores sourceId.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits; 0x2 still falls inside the 0x3 mask, so the model texts
            // refresh too.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setGuidelineModel(RegistrationItem.LoginItem loginItem) {
        this.model = loginItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property observers that the model changed.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // A null model or a null action makes the click do nothing.
        RegistrationItem.LoginItem loginItem = this.model;
        if (loginItem != null) {
            Function0<Unit> unitActionCallback = loginItem.action;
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
        RegistrationItem.LoginItem loginItem = this.model;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        String modelTitle = null;
        String modelDescription;
        String modelButtonText;
        // With a null model all three texts stay null, so the views are blanked rather than left
        // with old text.
        if (modelDirtyFlags != 0L && loginItem != null) {
            modelDescription = loginItem.description;
            modelTitle = loginItem.title;
            modelButtonText = loginItem.buttonText;
        } else {
            modelDescription = null;
            modelButtonText = null;
        }
        if (modelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            TextViewBindingAdapter.setText(this.descriptionText, modelDescription);
            TextViewBindingAdapter.setText(this.actionButton, modelButtonText);
        }
        // The listener does not depend on the model, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0L) {
            ClickBindingAdapter.setOnClick(this.actionButton, clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still due.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int j) {
        // No observable fields are registered here.
        return false;
    }
}
