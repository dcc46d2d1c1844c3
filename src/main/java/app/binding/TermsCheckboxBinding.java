/*
 * Binds a start-tutorial screen. A terms checkbox is two-way bound to the model's tutorialVisible
 * flag, and a confirm button's enabled state and typeface follow isLoading and tutorialVisible. A
 * row's visibility follows loadingVisibility. executeBindings registers the three observable
 * fields in slots 0 to 2; their changes set bits 0x1, 0x2 and 0x4, a new model sets 0x8 and
 * invalidateAll sets 0x10. Two ClickHandlers, with ids 1 and 2, route taps into onViewClicked,
 * which either opens the terms link or starts the tutorial. The inverse listener writes the
 * checkbox back into the model, which in turn schedules a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.auth.state.RtUserState;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.binding.adapters.ClickBindingAdapter;
import app.oblavik.RTStartTutorialViewModel;
import app.oblavik.StartTutorialCoroutine;
import app.spans.Visibility;
import app.spans.ViewExtensionsKt;
import app.tracking2.TutorialButton;
import ui.listeners.ClickHandler;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

public class TermsCheckboxBinding extends CheckBoxRowBinding implements ClickHandler.ClickTarget {

    /**
     * Maps the logo and text views' ids to slots 5 and 6 so mapBindings can place them.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.oblaVikTcLogoView, 5);
        VIEWS_WITH_IDS.put(R.id.oblaVikTcTextView, 6);
    }
    // listeners
    public final View.OnClickListener viewVisibilityListenerRect;
    /**
     * Handler id 1 is attached to the row title and handler id 2 to the confirm button.
     * onViewClicked tells them apart by this id.
     */
    public final View.OnClickListener viewVisibilityLintener;
    // Inverse Binding Event Handlers
    public InverseBindingListener viewVisibility = new InverseBindingListener() {
        // Invoked through CompoundButtonBindingAdapter when the checked state changes. It copies
        // isChecked into tutorialVisible and does nothing without a model or field. Setting the
        // ObservableBoolean fires the slot 0 registration, which marks 0x1 and re-applies the same
        // checked value on the next pass.
        @Override
        public void onChange() {
            // Writes the checkbox state back to viewModel.tutorialVisible
            boolean checked = agreeCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tutorialVisible
            ObservableBoolean viewModelTutorialVisible = null;
            // viewModel.tutorialVisible != null
            boolean viewModelTutorialVisibleJavaLangObjectNull = false;
            // viewModel
            RTStartTutorialViewModel viewModel = TermsCheckboxBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTutorialVisible = viewModel.tutorialVisible;

                viewModelTutorialVisibleJavaLangObjectNull = (viewModelTutorialVisible) != (null);
                if (viewModelTutorialVisibleJavaLangObjectNull) {




                    viewModelTutorialVisible.set(checked);
                }
            }
        }
    };
    /**
     * Starts fully set, so pending work is reported before the first invalidateAll. Afterwards it
     * holds only change bits, under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public TermsCheckboxBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 7 covers slots 0 to 6, including the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null,
                VIEWS_WITH_IDS));
    }
    private TermsCheckboxBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Local field count 3 provides one registration slot per observable field. Slots: 4
        // confirm button, 2 checkbox, 1 row layout, 3 row title, 0 root, 5 logo, 6 text.
        super(bindingComponent, root, 3
                , (AppCompatButton) views[4]
                , (MaterialCheckBox) views[2]
                , (LinearLayout) views[1]
                , (MaterialTextView) views[3]
                , (ConstraintLayout) views[0]
                , (AppCompatImageView) views[5]
                , (MaterialTextView) views[6]
        );
        this.confirmButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.rowLayout.setTag(null);
        this.rowTitle.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        viewVisibilityListenerRect = new ClickHandler(this, 2);
        viewVisibilityLintener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is in every mask that executeBindings tests, so this forces
            // re-registration, all view writes and the listener wiring.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which observable changed. Each handler reacts only to fieldId 0,
        // the whole-object change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTutorialVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisibility((ObservableField<Visibility>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTutorialVisible(ObservableBoolean ViewModelTutorialVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(ObservableField<Visibility> ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RTStartTutorialViewModel ViewModel) {
        // Marks bit 0x8, which is in masks 0x19, 0x1b and 0x1c, so the next pass re-registers all
        // three fields on the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses the library-assigned property id for the viewModel variable.
        notifyPropertyChanged(100);
        requestRebind();
    }


    /**
     * eventTapType is the id given to the ClickHandler: 1 for the row title and 2 for the confirm
     * button.
     */
    @Override
    public final void onViewClicked(int eventTapType, View view) {
        switch(eventTapType) {
            case 1: {
                // viewModel
                RTStartTutorialViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Records the terms-link tap first, then posts an external-target navigation
                // command only when termsUrl is non-null. With a null URL only the tracking
                // happens.
                if (viewModelJavaLangObjectNull) {


                    // opens the terms and conditions link
                    ((viewModel)).trackClick(TutorialButton.TERMS_AND_CONDITION_LINK);

                    String url = ((viewModel)).termsUrl;
                    if (url != null) {
                        viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(new TargetedUrls(url, URLTarget.EXTERNAL)));
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                RTStartTutorialViewModel viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;



                viewModelJavaLangObjectNull_1 = (viewModel1) != (null);
                // Ignores the tap when there is no model or while navigationLocked is true.
                if (viewModelJavaLangObjectNull_1 && !viewModel1.navigationLocked) {


                    // starts the tutorial
                    {
                        ((viewModel1)).trackClick(TutorialButton.START_TUTORIAL_BUTTON);

                        // A NEEDS_TUTORIAL state is handed to handleUserState. Otherwise the
                        // tutorial coroutine launches only while tutorialVisible is true. Both
                        // paths set tutorialStartRequested first. Any other state with
                        // tutorialVisible false only records the tap.
                        RtUserState userState = viewModel1.rtUserState.getState();
                        if (userState == RtUserState.NEEDS_TUTORIAL) {
                            viewModel1.tutorialStartRequested = true;
                            viewModel1.handleUserState(userState);
                        }
                        else if (viewModel1.tutorialVisible.get()) {
                            viewModel1.tutorialStartRequested = true;
                            viewModel1.launch(new StartTutorialCoroutine(viewModel1, null));
                        }
                    }
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        // Copies and clears the flags atomically, so field changes arriving mid-pass are kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // field viewModel
        RTStartTutorialViewModel viewModel = this.viewModel;
        // field viewModel.tutorialVisible
        ObservableBoolean viewModelTutorialVisible = null;
        // field viewModel.isLoading
        ObservableBoolean viewModelIsLoading = null;
        // field viewModel.loadingVisibility
        ObservableField<Visibility> viewModelLoadingVisibility = null;
        // field viewModel.tutorialVisible.value
        boolean viewModelTutorialVisibleValue = false;
        // field viewModel.isLoading.value
        boolean viewModelIsLoadingValue = false;
        // field viewModel.loadingVisibility.value
        Visibility viewModelLoadingVisibilityValue = null;


        // Mask 0x1f matches any of the five change bits.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.tutorialVisible
                    viewModelTutorialVisible = ((viewModel != null) ? viewModel.tutorialVisible : null);


                    // updateRegistration moves slot 0's listener to the current ObservableBoolean,
                    // so a replaced model's old field no longer marks this binding dirty.
                    updateRegistration(0, viewModelTutorialVisible);


                if (viewModelTutorialVisible != null) {
                    // read viewModel.tutorialVisible.value
                    viewModelTutorialVisibleValue = viewModelTutorialVisible.get();
                }
            }
            // Mask 0x1b is 0x1, 0x2, 0x8 and 0x10, so a tutorialVisible change also re-reads
            // isLoading. The result sets helper bit 0x40 when loading and 0x20 otherwise.
            if ((dirtyFlags & 0x1bL) != 0) {
                    // read viewModel.isLoading
                    viewModelIsLoading = ((viewModel != null) ? viewModel.isLoading : null);

                    updateRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.value
                    viewModelIsLoadingValue = viewModelIsLoading.get();
                }

                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelIsLoadingValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // Mask 0x1c is 0x4, 0x8 and 0x10, so the row's visibility is re-read only for its own
            // field, a new model or an invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = ((viewModel != null) ? viewModel.loadingVisibility : null);

                    updateRegistration(2, viewModelLoadingVisibility);


                if (viewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility.value
                    viewModelLoadingVisibilityValue = viewModelLoadingVisibility.get();
                }
            }
        }
        // Bit 0x40 ensures tutorialVisible is read even when only isLoading changed. Example:
        // flags 0x2 skip the 0x19 block, isLoading true adds 0x40, this block reads
        // tutorialVisible, and the button's enabled state then equals that value.
        if ((dirtyFlags & 0x40L) != 0) {

                // read viewModel.tutorialVisible
                if (viewModel != null) {
                    viewModelTutorialVisible = viewModel.tutorialVisible;
                }

                updateRegistration(0, viewModelTutorialVisible);


            if (viewModelTutorialVisible != null) {
                // read viewModel.tutorialVisible.value
                viewModelTutorialVisibleValue = viewModelTutorialVisible.get();
            }
        }
        // viewModel.isLoading.value ? viewModel.tutorialVisible.value : false
        boolean confirmButtonEnabled = ((dirtyFlags & 0x1bL) != 0 && viewModelIsLoadingValue) ? viewModelTutorialVisibleValue : false;
        // Worked values: isLoading false gives a disabled button; isLoading true with
        // tutorialVisible true gives an enabled one.
        if ((dirtyFlags & 0x1bL) != 0) {


            this.confirmButton.setEnabled(confirmButtonEnabled);
        }
        // Listeners are wired only on a full invalidate. The checkbox gets no checked-change
        // callback, only the inverse listener.
        if ((dirtyFlags & 0x10L) != 0) {


            ClickBindingAdapter.setOnClickListener(this.confirmButton, viewVisibilityListenerRect);
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, viewVisibility);
            ClickBindingAdapter.setOnClickListener(this.rowTitle, viewVisibilityLintener);
        }
        // Mask 0x1a is isLoading, a new model or an invalidate. Style 1 is bold and style 0
        // normal, applied to the default typeface because null is passed.
        if ((dirtyFlags & 0x1aL) != 0) {

                // bold text while viewModel.isLoading is set
                Button button = this.confirmButton;
                if (viewModelIsLoadingValue) {
                    button.setTypeface(null, 1);
                } else {
                    button.setTypeface(null, 0);
                }
        }
        // Mask 0x19 pushes tutorialVisible into the checkbox. A null model unchecks it.
        if ((dirtyFlags & 0x19L) != 0) {

                // read viewModel.tutorialVisible.value
                CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelTutorialVisibleValue);

        }
        // A null model or field passes null to applyVisibility.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read viewModel.loadingVisibility.value
                ViewExtensionsKt.applyVisibility(this.rowLayout, viewModelLoadingVisibilityValue);
        }
    }
}
