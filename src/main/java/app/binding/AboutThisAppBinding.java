/*
 * Binds a screen made of a scroll view, a recycler view and an action button to a dashboard view
 * model. Three dirty bits drive it: a change in the observed backgroundColor field arrives through
 * onFieldChange as bit 1, setViewModel sets bit 2, and invalidateAll sets bit 4. executeBindings
 * takes and clears these bits under the object lock. It tints the recycler view when any of the
 * three bits is set and attaches the click listener only on bit 4. A button tap reaches
 * onViewClicked, which tracks the tap and posts a navigation command to the view model.
 */
package app.binding;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.command.NavigateWithAction;
import app.dashboard.BaseRegistrationViewModel;
import app.dashboard.BrideTiaDashboardViewModel;
import app.tracking2.RegistrationElement;
import app.binding.adapters.ClickBindingAdapter;
import androidx.core.content.ContextCompat;
import ui.listeners.ClickHandler;

public class AboutThisAppBinding extends RecyclerButtonBinding implements ClickHandler.ClickTarget {
    public long pendingFlags;
    public final View.OnClickListener aboutClickListener;

    public AboutThisAppBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills three slots from the inflated view: 0 is the NestedScrollView root, 1
        // the RecyclerView and 2 the MaterialButton.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views mapped once by the public constructor
    private AboutThisAppBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 passed up is the number of observable field slots; slot 0 is the one used, for the
        // view model's backgroundColor.
        super(bindingComponent, view, 1, (MaterialButton) bindings[2], (RecyclerView) bindings[1]);
        // -1 keeps every bit dirty until invalidateAll() at the end of the constructor narrows it
        // to 4.
        this.pendingFlags = -1;
        // Clears the binding tags that mapBindings used to locate these views.
        this.actionButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding.
        view.setTag(R.id.dataBinding, this);
        this.aboutClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, the full rebind bit; executeBindings() treats it as covering every condition
            // because both checks test mask 7.
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        // Only slot 0 (backgroundColor) with fieldId 0 marks bit 1; anything else returns false,
        // so no rebind follows.
        if (index != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(BrideTiaDashboardViewModel newViewModel) {
        this.viewModel = newViewModel;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        BrideTiaDashboardViewModel currentViewModel = this.viewModel;
        boolean hasViewModel = currentViewModel != null;
        // With no view model set, taps are ignored; sourceId is not checked because only one
        // listener exists.
        if (hasViewModel) {
            currentViewModel.trackRegistrationClick(RegistrationElement.ABOUT_THIS_APP_BUTTON);
            currentViewModel.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.aboutAction)));
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ObservableInt backgroundColor = null;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        BaseRegistrationViewModel baseRegistrationViewModel = this.viewModel;
        int colorRes;
        // Mask 7 covers a color change, a new view model and a full rebind, so the color is
        // re-read and re-registered on each of them.
        if ((dirtyFlags & 7) != 0) {
            if (baseRegistrationViewModel != null) {
                backgroundColor = baseRegistrationViewModel.backgroundColor;
            }
            // Registering the field, or null, in slot 0 moves the listener to the current view
            // model's color, so later set() calls on it reach onFieldChange.
            updateRegistration(0, backgroundColor);
            // The int is used as a color resource id; without a view model or field it stays 0.
            colorRes = backgroundColor != null ? backgroundColor.get() : 0;
        } else {
            colorRes = 0;
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            ClickBindingAdapter.setClickListener(this.actionButton, this.aboutClickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            Context context = this.recyclerView.getContext();
            this.recyclerView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit has not yet been consumed by executeBindings().
            return this.pendingFlags != 0;
        }
    }
}
