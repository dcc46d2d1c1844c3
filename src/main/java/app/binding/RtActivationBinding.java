/*
 * Binds an activation code screen to ActivationViewModel. It shows a code input kept in sync both
 * ways with the view model's codeInput, an error area driven by showError and errorMessage, and
 * links for going back, asking for help, recovering a code and submitting. The three observable
 * fields are registered as local ids 0 to 2, so their changes arrive through onFieldChange and set
 * bits 0x1, 0x2 and 0x4; setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings reads
 * each field only when its own bit, the view-model bit or the full-bind bit is set, then writes
 * the matching views. Taps reach onViewClicked through ClickHandler ids, and the ThunkInvoker in
 * cancelAction routes to run, which clears the error.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.command.NavigateBack;
import app.command.NavigateWithAction;
import app.graphql.adapter2.AppUtils2;
import app.oblavik.ActivationViewModel;
import app.oblavik.SuccessState;
import app.tracking2.ActivationScreenButton;
import kotlin.jvm.functions.Function0;
import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;
import ui.listeners.ThunkInvoker;

public class RtActivationBinding extends TextFieldBinding implements ThunkInvoker.IntAction, ClickHandler.ClickTarget {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These three views are located by id and fill slots 9 to 11 of the twelve-slot array.
        viewIdMap.put(R.id.rtActivationScreen, 9);
        viewIdMap.put(R.id.rtActivationContainer, 10);
        viewIdMap.put(R.id.activationCodeTextInputLayout, 11);
    }

    /**
     * Created on first need in executeBindings and then reused; only its viewModel field is
     * re-pointed when a new view model is bound.
     */
    public NavigateBackAction backAction;
    /**
     * Inverse side of the two-way binding: it copies the input's text into codeInput when both the
     * view model and the field exist. That marks bit 0x2 through registration 1, and the next bind
     * writes the value back to the input.
     */
    public InverseBindingListener activationCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(input);
            ActivationViewModel viewModel_ = viewModel;
            if (((viewModel_) != null)) {
                ObservableField<String> codeInput = viewModel_.codeInput;
                if (((codeInput) != null)) {
                    codeInput.set(value);
                }
            }
        }
    };

    public long dirtyFlags = -1;
    public final FrameLayout frameLayout;
    public final Function0 cancelAction;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener recoverClickListener;
    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener questionClickListener;

    public RtActivationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, viewIdMap));
    }

    private RtActivationBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The 3 is the number of observable local fields, matching the three cases in
        // onFieldChange.
        super(bindingComponent, view, 3
                , (MaterialTextView) views[8]
                , (TextInputEditText) views[6]
                , (TextInputLayout) views[11]
                , (LinearLayout) views[3]
                , (MaterialTextView) views[4]
                , (AppCompatTextView) views[2]
                , (MaterialTextView) views[1]
                , (AppCompatButton) views[7]
                , (MaterialCardView) views[10]
                , (ConstraintLayout) views[9]);
        this.title.setTag(null);
        this.input.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.subtitle.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        this.frameLayout = (FrameLayout) views[5];
        this.frameLayout.setTag(null);
        this.message.setTag(null);
        this.submitButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Ids 1, 2, 4 and 5 select the branch in onViewClicked; 3 identifies the thunk, whose id
        // run does not look at.
        cancelAction = new ThunkInvoker(this, 3);
        this.backClickListener = new ClickHandler(this, 1);
        this.recoverClickListener = new ClickHandler(this, 5);
        this.submitClickListener = new ClickHandler(this, 4);
        this.questionClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-bind bit is the only one that wires the click listeners, the text watcher,
            // the editor-change thunk and the question-mark icon.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts follow the ids given to updateRegistration in executeBindings: 0 for
                // showError, 1 for codeInput, 2 for errorMessage.
                return onChangeViewModelShowError((ObservableField<Boolean>) observable, fieldId);
            case 1:
                return onChangeViewModelCodeInput((ObservableField<String>) observable, fieldId);
            case 2:
                return onChangeViewModelErrorMessage((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowError(ObservableField<Boolean> ViewModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeInput(ObservableField<String> ViewModelCodeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorMessage(ObservableField<String> errorMessage,
                                                  int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    /**
     * Clears the error state. Because errorMessage and showError are observed, the two sets mark
     * bits 0x4 and 0x1, and the next bind empties the label, hides the error container and
     * restores the normal background. Both fields must be set on the view model.
     */
    @Override
    public final Unit run(int sourceId) {
        ActivationViewModel viewModel = this.viewModel;
        if ((viewModel) != null) {
            ObservableField<String> str = viewModel.errorMessage;
            str.set("");
            viewModel.showError.set(false);
        }

        return null;
    }

    /**
     * Back and question-mark taps record an analytics click before posting their command, submit
     * defers to onContinueButton, and recover navigates with the recover action. Every branch does
     * nothing without a view model.
     */
    @Override
    public final void onViewClicked(int id, View view) {
        ActivationViewModel viewModel;
        switch (id) {
            case 1:
                // user onViewClicked message
                viewModel = this.viewModel;
                if (((viewModel) != null)) {
                    viewModel.trackClick(ActivationScreenButton.BACK_BUTTON);
                    viewModel.commands.setValue(NavigateBack.INSTANCE);
                }
                break;
            case 2:
                // user onViewClicked questionMarkButton
                viewModel = this.viewModel;
                if (((viewModel) != null)) {
                    viewModel.trackClick(ActivationScreenButton.QUESTION_MARK_BUTTON);
                    viewModel.commands.setValue(SuccessState.INSTANCE);
                }
                break;
            case 4:
                // user onViewClicked submitButton
                viewModel = this.viewModel;
                if (((viewModel) != null)) {
                    viewModel.onContinueButton();
                }
                break;
            case 5:
                // user onViewClicked alreadyActivated
                viewModel = this.viewModel;
                if (((viewModel) != null)) {
                    viewModel.trackClick(ActivationScreenButton.ALREADY_ACTIVATED_NEED_A_NEW_CODE_LINK);
                    viewModel.commands.setValue(new NavigateWithAction(
                            new ActionOnlyNavDirections(R.id.toRTActivationRecoverAction)));
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock keeps a field change reported meanwhile from losing
        // its bit.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String errorMessageGet = null;
        java.lang.String codeInputGet = null;
        android.graphics.drawable.Drawable containerGgetRootViewBackgroundDrawableContainernullnullOneIntContainergetContextDensityFactor0OneOneContainergetContextAndroidgetDrawableRootViewBackgroundDrawableField = null;
        int roleErrorView = 0;
        boolean showErrorGet = false;
        ObservableField<java.lang.Boolean> viewModelShowError = null;
        ObservableField<java.lang.String> viewModelErrorMessage = null;
        ObservableField<java.lang.String> viewModelCodeInput = null;
        java.lang.Boolean showErrorGetVersionId = null;
        NavigateBackAction viewModelBackAction = null;
        ActivationViewModel viewModel = this.viewModel;

        // 0x1f covers all five bits, so this block runs on any change.
        if (((dirtyFlags & 0x1fL) != 0)) {


            if (((dirtyFlags & 0x19L) != 0)) {

                    if (((viewModel) != null)) {
                        // read viewModel.showError
                        viewModelShowError = viewModel.showError;
                    }
                    // Registering on every read means a replaced field object is observed from
                    // then on; with no view model, null is registered for id 0.
                    updateRegistration(0, viewModelShowError);


                    // A null field or value leaves showErrorGetVersionId null, and safeUnbox turns
                    // that into false.
                    if (((viewModelShowError) != null)) {
                        // read viewModel.showError.get()
                        showErrorGetVersionId = viewModelShowError.get();
                    }


                    // read viewModel.showError.get()
                    showErrorGet = ViewDataBinding.safeUnbox(showErrorGetVersionId);
            if((dirtyFlags & 0x19L) != 0) {
                if(showErrorGet) {
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


            // For example, showError true gives VISIBLE for the error container and the error
            // background for the frame, while false or null gives GONE and the normal background.
            // Both results are applied only when 0x19 is set.
            if (showErrorGet) {
                    roleErrorView = android.view.View.VISIBLE;
            }
            else {
                    roleErrorView = android.view.View.GONE;
            }


                containerGgetRootViewBackgroundDrawableContainernullnullOneIntContainergetContextDensityFactor0OneOneContainergetContextAndroidgetDrawableRootViewBackgroundDrawableField = AppCompatResources.getDrawable(this.frameLayout.getContext(), (showErrorGet) ? R.drawable.rt_activation_background_error : R.drawable.rt_activation_background);
            }
            if (((dirtyFlags & 0x1aL) != 0)) {
                    if (((viewModel) != null)) {
                        // read viewModel.codeInput
                        viewModelCodeInput = viewModel.codeInput;
                    }
                    updateRegistration(1, viewModelCodeInput);

                    if (((viewModelCodeInput) != null)) {
                        // read viewModel.codeInput.get()
                        codeInputGet = (java.lang.String) viewModelCodeInput.get();
                    }
            }
            // The action is created or updated only when a view model is present; otherwise null
            // goes to setEditorActionHandler.
            if (((dirtyFlags & 0x18L) != 0) && ((viewModel) != null)) {
                viewModelBackAction = this.backAction;
                if (viewModelBackAction == null) {
                    viewModelBackAction = new NavigateBackAction();
                    this.backAction = viewModelBackAction;
                }
                viewModelBackAction.viewModel = viewModel;
            }

            if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModel != null) {
                            viewModelErrorMessage = viewModel.errorMessage;
                }
                updateRegistration(2, viewModelErrorMessage);

                if(viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.get()
                            errorMessageGet = (java.lang.String) viewModelErrorMessage.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // The recover link sits on title, the help link on subtitle and the back link on
            // message.
            ClickBindingAdapter.setOnClick(this.title, this.recoverClickListener);
            // cancelAction is attached to the input, and activationCodeListener is the watcher's
            // change hook that feeds codeInput.
            AppUtils2.addTextChangedHandler(input, this.cancelAction);
            TextViewBindingAdapter.setTextWatcher(this.input, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activationCodeListener);
            ClickBindingAdapter.setOnClick(this.subtitle, this.questionClickListener);
            AppCompatTextView contextResources = this.subtitle;
            Integer validQuestionMarkDrawable = R.drawable.ic_question_mark_small;
            // append the question mark icon as an image span after the label text
            if (validQuestionMarkDrawable != null) {
                // Three spaces are appended and the icon span covers only the last one, leaving
                // two spaces as a gap. For example, a 10-character label becomes 13 characters and
                // the span covers index 12 to 13.
                String text = contextResources.getText() + "   ";
                int length = text.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                builder.setSpan(new ImageSpan(contextResources.getContext(), validQuestionMarkDrawable.intValue()), length - 1, length, 33);
                contextResources.setText(builder);
            }
            ClickBindingAdapter.setOnClick(this.message, this.backClickListener);
            ClickBindingAdapter.setOnClick(this.submitButton, this.submitClickListener);
        }
        if (((dirtyFlags & 0x1aL) != 0)) {
            // Pushes codeInput into the input on a codeInput change, a new view model or a full
            // bind.
            TextViewBindingAdapter.setText(this.input, codeInputGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // backAction calls onContinueButton, so the keyboard's editor action submits the same
            // way the submit button does.
            AppUtils2.setEditorActionHandler(input, viewModelBackAction);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            container.setVisibility(roleErrorView);
            frameLayout.setBackground(containerGgetRootViewBackgroundDrawableContainernullnullOneIntContainergetContextDensityFactor0OneOneContainergetContextAndroidgetDrawableRootViewBackgroundDrawableField);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The label shows the error message, or no text when there is no view model or field.
            TextViewBindingAdapter.setText(this.label, errorMessageGet);
        }
    }

    /**
     * invoke calls onContinueButton on the view model that executeBindings last assigned, so
     * viewModel must be set before the action runs.
     */
    public static class NavigateBackAction implements Function0 {
        public ActivationViewModel viewModel;

        @Override
        public Object invoke() {
            viewModel.onContinueButton();
            return null;
        }
    }
}
