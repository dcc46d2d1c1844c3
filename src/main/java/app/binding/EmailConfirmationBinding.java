/*
 * Binds a confirmation screen whose only wired behaviour is a click on the primary button. The
 * click logs a dismiss click event and a custom event carrying the model's selectedVote through
 * its analytics repository. It then sets a navigation command for the dashboard action on the
 * model's commands. No view reads the model during binding, so executeBindings only attaches the
 * listener on a full rebind, and the model is read when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import analytics.AnalyticsScreen;
import app.binding.adapters.ClickBindingAdapter;
import app.command.NavigateWithAction;
import app.emailconfirmation.EmailIdConfirmationViewModel;
import app.tracking2.EmailConfirmationElement;
import app.tracking2.IdCardExperience;
import ui.listeners.ClickHandler;

public class EmailConfirmationBinding extends ToggleGroupBinding implements ClickHandler.ClickTarget {
    /**
     * Ids for the ten plain views of the layout, slots 2 to 11. Slot 0, the scroll view root, and
     * slot 1, the primary button, are found by tag.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 records a new model and bit 2 a full rebind.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    public EmailConfirmationBinding(DataBindingComponent bindingComponent, View view) {
        // There are no includes, hence the null argument; the layout has twelve slots in all.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIdMap));
    }

    private EmailConfirmationBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0,
                (ImageView) objArr[3],
                (MaterialTextView) objArr[4],
                (MaterialButton) objArr[1],
                (MaterialButtonToggleGroup) objArr[8],
                (View) objArr[2],
                (MaterialButton) objArr[11],
                (MaterialTextView) objArr[6],
                (MaterialButton) objArr[10],
                (MaterialTextView) objArr[7],
                (MaterialButton) objArr[9],
                (MaterialTextView) objArr[5]);
        this.primaryButton.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings only tests bit 2, so this call is what attaches the listener.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered (the super call passes a count of 0), so every
        // change is ignored.
        return false;
    }

    @Override
    public void setViewModel(EmailIdConfirmationViewModel emailIdConfirmationViewModel) {
        this.viewModel = emailIdConfirmationViewModel;
        synchronized (this) {
            // executeBindings never tests bit 1, so the rebind requested here changes no view; the
            // click handler reads the new model directly.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        EmailIdConfirmationViewModel emailIdConfirmationViewModel = this.viewModel;
        // With a null model the click does nothing: no tracking and no navigation.
        if (emailIdConfirmationViewModel != null) {
            // Both events are logged before the navigation command is set.
            emailIdConfirmationViewModel.analyticsRepo.trackClickEvent(EmailConfirmationElement.DISMISS_BUTTON, AnalyticsScreen.EMAIL_ID_CONFIRMATION_SCREEN);
            emailIdConfirmationViewModel.analyticsRepo.trackCustomEvent(IdCardExperience.EMAIL_ID_EXPERIENCE, emailIdConfirmationViewModel.selectedVote);
            emailIdConfirmationViewModel.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.dashboardAction)));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs only for bit 2, that is, after invalidateAll, including the call in the
        // constructor.
        if ((j & 2) != 0) {
            ClickBindingAdapter.setOnClickListener(this.primaryButton, this.clickListener);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.greenBackgroundView, 2);
        sparseIntArray.put(R.id.allSetImageView, 3);
        sparseIntArray.put(R.id.allSetTextView, 4);
        sparseIntArray.put(R.id.successfullySentTextView, 5);
        sparseIntArray.put(R.id.letUsKnowTextView, 6);
        sparseIntArray.put(R.id.questionTextView, 7);
        sparseIntArray.put(R.id.faceButtonToggle, 8);
        sparseIntArray.put(R.id.sadFaceButton, 9);
        sparseIntArray.put(R.id.neutralFaceButton, 10);
        sparseIntArray.put(R.id.happyFaceButton, 11);
    }
}
