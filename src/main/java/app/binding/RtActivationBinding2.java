/*
 * Binds an ActivationRecoverViewModel to the activation recovery layout. The layout has an email
 * field with two-way text binding, a submit button, a clickable title and error text, and an error
 * state that toggles the content layout and swaps the background drawable. Three observable fields
 * of the view model register in slots 0 to 2. Their changes, setViewModel and invalidateAll set
 * bits in mDirtyFlags, and executeBindings reads and clears those bits and refreshes only the
 * dependent views. Clicks reach onViewClicked by source id, edits reach run and the inverse
 * watcher, and the keyboard action reaches RetryAction, which calls the view model's continue
 * handler.
 */
package app.binding;

import app.binding.adapters.ClickBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.ActionOnlyNavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.command.NavigateWithAction;
import app.graphql.adapter2.AppUtils2;
import app.oblavik.ActivationRecoverViewModel;
import app.tracking2.SupportElement;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.listeners.ClickHandler;
import ui.listeners.ThunkInvoker;

/**
 * Data binding class for the activation recovery screen. Dirty bits: 0x1 emailEditText, 0x2 hasError,
 * 0x4 messageId, 0x8 viewModel, 0x10 full rebind.
 */
public class RtActivationBinding2 extends ContactFormBinding implements ClickHandler.ClickTarget, ThunkInvoker.IntAction {
    /**
     * Views that have ids but no binding expressions, mapped to slots 8 to 12 so that the base
     * class receives references to them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rtActivationRecoverContainer, 8);
        sViewsWithIds.put(R.id.rtActivationRecoverTitleTextView, 9);
        sViewsWithIds.put(R.id.rtActivationRecoverTextView, 10);
        sViewsWithIds.put(R.id.rtActivationEmailContainer, 11);
        sViewsWithIds.put(R.id.rtActivationRecoverEmailTextInputLayout, 12);
    }
    // views
    @NonNull
    public final FrameLayout mBackgroundView;
    // variables
    @Nullable
    public RetryAction mRetryAction;
    /**
     * Two-way binding. Text typed into emailEditText is written back to viewModel.emailEditText. When
     * there is no view model or no field, the text is dropped.
     */
    public InverseBindingListener mEmailTextWatcher = new InverseBindingListener() {
        // Called after the user edits the field. It reads the current text with getTextString and
        // pushes it into the view model.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEditText.get()
            String emailInputGetViewModel = TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel
            ActivationRecoverViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // viewModel.emailEditText
                ObservableField<String> viewModelEmailInput = viewModel.emailEditText;
                if (viewModelEmailInput != null) {
                    viewModelEmailInput.set(emailInputGetViewModel);
                }
            }
        }
    };
    /**
     * The starting -1 is replaced by 0x10 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;
    public RtActivationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots are mapped: 0 the root scroll view, 1 to 7 the views that take bindings,
        // and 8 to 12 the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private RtActivationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots that onFieldChange dispatches on.
        super(bindingComponent, root, 3
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        );
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.messageText.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // The background frame has no base-class field, so it is kept here for the error
        // background swap.
        this.mBackgroundView = (android.widget.FrameLayout) bindings[4];
        this.mBackgroundView.setTag(null);
        this.errorText.setTag(null);
        this.submitButton.setTag(null);
        this.emailEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ui.listeners.ClickHandler(this, 3);
        mCallback2 = new ui.listeners.ClickHandler(this, 1);
        mCallback3 = new ui.listeners.ClickHandler(this, 4);
        mErrorAction = new ThunkInvoker(this, 2);
        // Runs last, so the full-rebind pass can attach the listeners created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so this single bit forces every
                // block to run.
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
        // The slots match the updateRegistration calls: 0 is emailEditText, 1 is hasError, 2 is
        // messageId.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasError((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMessageId((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailInput(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailInput, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasError(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasError, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMessageId(androidx.databinding.ObservableInt ViewModelMessageId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.oblavik.ActivationRecoverViewModel ViewModel) {
        // The field is set before the bit, so the rebind reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits together lets changes made during this pass queue
            // another rebind.
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelHasError = null;
        String viewModelEmailInputGet = null;
        int viewModelMessageIdGet = 0;
        Drawable viewModelHasErrorBackground = null;
        ActivationRecoverViewModel viewModel = this.mViewModel;
        RetryAction retryAction = null;
        int viewModelHasErrorViewVISIBLEViewGONE = 0;
        ObservableInt viewModelMessageId = null;
        ObservableField<String> viewModelEmailInput = null;

        // 0x1f is any of the five bits. With none set, nothing is read and only the blocks below
        // that test their own bits can run.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is emailEditText, viewModel or full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailEditText
                    viewModelEmailInput = viewModel.emailEditText;
                }
                // Points slot 0 at the current email field, or unregisters it when that is null,
                // so only the live model's edits mark the binding dirty.
                updateRegistration(0, viewModelEmailInput);


                if (viewModelEmailInput != null) {
                    // read viewModel.emailEditText.get()
                    viewModelEmailInputGet = viewModelEmailInput.get();
                }
            }
            // 0x1a is hasError, view model or full rebind. A message change alone does not redo
            // the visibility or background.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasError
                    viewModelHasError = viewModel.hasError;
                }
                updateRegistration(1, viewModelHasError);


                // read viewModel.hasError.get()
                boolean viewModelHasErrorGet = ViewDataBinding.safeUnbox(viewModelHasError != null ? viewModelHasError.get() : null);

                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelHasErrorGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.hasError.get() ? View.VISIBLE : View.GONE
                viewModelHasErrorViewVISIBLEViewGONE = ((viewModelHasErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.hasError.get() ? @drawable/rt_activation_background_error : @drawable/rt_activation_background
                viewModelHasErrorBackground = ((viewModelHasErrorGet) ? (AppCompatResources.getDrawable(mBackgroundView.getContext(), R.drawable.rt_activation_background_error)) : (AppCompatResources.getDrawable(mBackgroundView.getContext(), R.drawable.rt_activation_background)));
            }
            // One RetryAction is reused across rebinds and only its target is replaced. With no
            // view model, retryAction stays null and a null handler is installed at the step
            // below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                retryAction = this.mRetryAction;
                if (retryAction == null) {
                    retryAction = new RetryAction();
                    this.mRetryAction = retryAction;
                }
                retryAction.value = viewModel;
            }
            // 0x1c is messageId, view model or full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.messageId
                    viewModelMessageId = viewModel.messageId;
                }
                updateRegistration(2, viewModelMessageId);


                // A missing field leaves the id at 0, which is then passed to setText.
                if (viewModelMessageId != null) {
                    // read viewModel.messageId.get()
                    viewModelMessageIdGet = viewModelMessageId.get();
                }
            }
        }
        // Only a full rebind attaches the click listeners, the text-change handler and the
        // watcher, so each is installed once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            ClickBindingAdapter.setOnClick(this.titleText, mCallback3);
            ClickBindingAdapter.setOnClick(this.errorText, mCallback2);
            ClickBindingAdapter.setOnClick(this.submitButton, mCallback1);
            // mErrorAction is handed to AppUtils2.addTextChangedHandler, which is how run is
            // reached with id 2.
            AppUtils2.addTextChangedHandler(this.emailEditText, mErrorAction);
            // Only the after-text-changed slot is filled. mEmailTextWatcher is the inverse
            // listener that pushes the field's text back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mEmailTextWatcher
            );
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.contentLayout.setVisibility(viewModelHasErrorViewVISIBLEViewGONE);
            this.mBackgroundView.setBackground(viewModelHasErrorBackground);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // messageId holds a string resource id, so the int overload of setText resolves it.
            this.messageText.setText(viewModelMessageIdGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter's setText returns early when the text already matches, so the text
            // written back by the watcher does not trigger an endless set-and-notify loop.
            TextViewBindingAdapter.setText(this.emailEditText, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Keeps the editor action pointing at the current view model's RetryAction, or clears
            // it when there is none.
            AppUtils2.setEditorActionHandler(this.emailEditText, retryAction);
        }
    }
    // callback impls
    @Override
    public final Unit run(int sourceId) {
        // localize variables for thread safety
        // viewModel
        ActivationRecoverViewModel viewModel = mViewModel;

        // sourceId is ignored. Setting the message to all_blank and hasError to false marks slots
        // 2 and 1 dirty, so the next pass hides the content layout and restores the normal
        // background.
        if (viewModel != null) {
            viewModel.messageId.set(R.string.all_blank);
            viewModel.hasError.set(Boolean.FALSE);
        }
        return null;
    }
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the constructor: 1 for the error text, 3 for the submit button and 4
        // for the title text.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ActivationRecoverViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onBackButton();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ActivationRecoverViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onContinueButton();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ActivationRecoverViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.trackClick(SupportElement.NEED_HELP_LINK);
                    // Tracks the help link first, then posts navigation through
                    // R.id.toPrineTecAction as a command for an observer of the view model's
                    // commands.
                    viewModel.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.toPrineTecAction)));
                }
                break;
            }
        }
    }
    /**
     * Holder that lets the editor action call onContinueButton on whichever view model
     * executeBindings last stored in value. value is assigned before the handler is installed.
     */
    public static class RetryAction implements Function0 {
        public ActivationRecoverViewModel value;
        @Override
        public Object invoke() {
        this.value.onContinueButton();
        return null;
        }
    }
    // Listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    /**
     * Invoked through AppUtils2's text-change hook and forwards to run with id 2.
     */
    public final Function0 mErrorAction;
}
