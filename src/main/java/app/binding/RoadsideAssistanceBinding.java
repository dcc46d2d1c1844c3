/*
 * Drives the action button of a roadside-assistance card from a RoadsideViewModel: the button text
 * follows the model's observable buttonText resource id, and a click becomes a command posted on
 * the model's commands holder. The other nineteen id-mapped views are only handed to the
 * superclass constructor. buttonText is observed through local slot 0: updateRegistration
 * subscribes to whichever ObservableInt the current model holds, and a change in it sets bit 0x1
 * through onFieldChange, which schedules a rebind. Clicks go through a ClickHandler to
 * onViewClicked, which tracks the click and then either asks for confirmation or navigates,
 * depending on the model's button type.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.binding.adapters.ClickBindingAdapter;
import ui.listeners.ClickHandler;
import roadside.ActionType;
import roadside.ConfirmationDialogState;
import roadside.OnDismissClick;
import roadside.OnRequestClick;
import roadside.RoadsideViewModel;

/**
 * Roadside assistance card. Only actionButton is bound. Bits: 0x1 viewModel.buttonText, 0x2
 * viewModel, 0x4 initial binding.
 */
public class RoadsideAssistanceBinding extends MultiViewBinding implements ClickHandler.ClickTarget {

    /**
     * View-id-to-slot table for the nineteen views found by id; slots 0 and 1, the card and the
     * button, come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roadsideIconImageView, 2);
        sViewsWithIds.put(R.id.roadsideTitleTextView, 3);
        sViewsWithIds.put(R.id.roadsideDescriptionTextView, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.towingImageView, 6);
        sViewsWithIds.put(R.id.towingTextView, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.flatTireImageView, 9);
        sViewsWithIds.put(R.id.flatTireTextView, 10);
        sViewsWithIds.put(R.id.divider3, 11);
        sViewsWithIds.put(R.id.batteryImageView, 12);
        sViewsWithIds.put(R.id.batteryTextView, 13);
        sViewsWithIds.put(R.id.divider4, 14);
        sViewsWithIds.put(R.id.fuelAndFluidsImageView, 15);
        sViewsWithIds.put(R.id.fuelAndFluidsTextView, 16);
        sViewsWithIds.put(R.id.divider5, 17);
        sViewsWithIds.put(R.id.lockoutImageView, 18);
        sViewsWithIds.put(R.id.lockoutTextView, 19);
        sViewsWithIds.put(R.id.divider6, 20);
    }

    public long mDirtyFlags = -1L;

    public RoadsideAssistanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 21 covers slots 0 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private RoadsideAssistanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of local observable slots, matching the single slot
        // 0 used for buttonText.
        super(bindingComponent, root, 1, (ImageView) bindings[12], (MaterialTextView) bindings[13],
                (AppCompatButton) bindings[1], (View) bindings[5], (View) bindings[8], (View) bindings[11],
                (View) bindings[14], (View) bindings[17], (View) bindings[20], (ImageView) bindings[9],
                (MaterialTextView) bindings[10], (ImageView) bindings[15], (MaterialTextView) bindings[16],
                (ImageView) bindings[18], (MaterialTextView) bindings[19], (MaterialTextView) bindings[4],
                (ImageView) bindings[2], (MaterialTextView) bindings[3], (ImageView) bindings[6],
                (MaterialTextView) bindings[7]);
        this.actionButton.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the first executeBindings attaches a non-null listener.
        mCallback = new ClickHandler(this, 1);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Initial bit only; the 0x7 mask includes it, so the first pass both attaches the
            // listener and sets the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(
            int _localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that updateRegistration assigns to viewModel.buttonText; no other slot
        // exists here.
        switch (_localFieldId) {
            case 0 :
                return onChangeViewModelButtonText(((androidx.databinding.ObservableInt) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.databinding.ObservableInt ViewModelButtonText, int fieldId) {
        // Only fieldId 0, a change of the observable's value, marks bit 0x1; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RoadsideViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners for this property id are told that the model was replaced, before the rebind
        // is requested.
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelButtonText = 0;
        RoadsideViewModel viewModel = this.viewModel;

        // Any of the three bits reloads the text: a new model, a new buttonText value or the
        // initial pass.
        if ((dirtyFlags & 0x7L) != 0) {


                    // read viewModel.buttonText
                    androidx.databinding.ObservableInt
                            viewModelButtonText1 = null;
                    if (viewModel != null) {
                        viewModelButtonText1 = viewModel.buttonText;
                    }
                    // Re-registers slot 0 on every such pass, moving the subscription to the new
                    // model's observable, or dropping it when the model or its buttonText is null.
                    updateRegistration(0, viewModelButtonText1);


                    // With no observable the id stays 0.
                    if (viewModelButtonText1 != null) {
                        // read the value of viewModel.buttonText
                        viewModelButtonText = viewModelButtonText1.get();
                    }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ClickBindingAdapter.setOnClickListener(this.actionButton, mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int goes to TextView.setText(int), which resolves it as a string resource id.
            this.actionButton.setText(viewModelButtonText);
        }
    }

    public final View.OnClickListener mCallback;

    @Override
    public final void onViewClicked(int ClickTarget, View view) {
        // localize variables for thread safety
        // viewModel
        RoadsideViewModel viewModel = this.viewModel;


        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // buttonConfig comes from the view model's observable button action. A null config
            // means the click is neither tracked nor acted on.
            RoadsideViewModel.RoadsideAssistanceAction buttonConfig = viewModel.getRoadsideAssistanceButtonAction();
            if (buttonConfig != null) {
                // Tracking happens before either branch, so the click is tracked even when no
                // command follows, such as a non-prompt config whose target URL is null.
                viewModel.trackClick(buttonConfig.getAnalyticsElementId());
                // For the prompt type only a dialog state is posted, holding request and dismiss
                // actions over the same model; no navigation is posted from here in that case.
                if (viewModel.getButtonType() == ActionType.URL_WITH_PROMPT) {
                    // ask for confirmation before opening the link
                    viewModel.commands.setValue(new ConfirmationDialogState(new OnRequestClick(viewModel), new OnDismissClick(viewModel)));
                } else {
                    // Any other button type navigates straight to the config's targeted URLs; a
                    // null value posts nothing.
                    TargetedUrls targetedUrls = buttonConfig.getTargetUrl();
                    if (targetedUrls != null) {
                        viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(targetedUrls));
                    }
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
