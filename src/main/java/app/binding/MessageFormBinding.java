/*
 * Binds an email form screen with an included toolbar, a message text, a consent checkbox, and an
 * address input with an error label. The view model is observed through three registered
 * observables (address, checkbox and error resource), each with its own dirty bit; the model
 * itself uses 0x10 and a full invalidate uses 0x20. executeBindings reads only the parts whose
 * bits are set. Two inverse listeners copy checkbox and input edits back into the view model, and
 * the submit click launches the send work as a coroutine. The included toolbar binding gets its
 * header model here and is rebound and checked for pending work along with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.binding.adapters.ClickBindingAdapter;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlinx.coroutines.BuildersKt;
import app.email.navigation.EmailFormViewModel;
import app.email.navigation.SendEmailClickedContinuation;
import ui.model.Header;
import ui.listeners.ClickHandler;
import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

public class MessageFormBinding extends FormBinding implements ClickHandler.ClickTarget {

    /**
     * Sized for all eleven binding slots; only slot 1 holds an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;

    // Pushes the checkbox state back into the view model.
    public androidx.databinding.InverseBindingListener emailCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = MessageFormBinding.this.consentCheckBox.isChecked();
            EmailFormViewModel emailFormViewModel = MessageFormBinding.this.model;
            // A null model or a null checkbox observable drops the toggle without effect.
            if (emailFormViewModel != null) {
                EmailFormViewModel.CheckboxChangeListener checkboxState = emailFormViewModel.checkboxState;
                if (checkboxState != null) {
                    checkboxState.set(isChecked);
                }
            }
        }
    };

    // Pushes the typed address back into the view model.
    public androidx.databinding.InverseBindingListener messageTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's current text as a String; setting it on the observable fires
            // onFieldChange with local id 0, which marks 0x1 so the next rebind sees the new
            // value.
            String messageText = TextViewBindingAdapter.getTextString(MessageFormBinding.this.inputField);
            EmailFormViewModel emailFormViewModel = MessageFormBinding.this.model;
            if (emailFormViewModel != null) {
                androidx.databinding.ObservableField<String> emailAddressField = emailFormViewModel.emailAddressField;
                if (emailAddressField != null) {
                    emailAddressField.set(messageText);
                }
            }
        }
    };

    /**
     * Bits: 0x1 address, 0x2 checkbox, 0x4 toolbar, 0x8 error resource, 0x10 model, 0x20 full
     * invalidate.
     */
    public long dirtyFlags = -1L;

    // views
    public final TextInputEditText mboundView2;
    public final AppCompatButton submitButton;

    // View Listeners
    public final View.OnClickListener submitClickListener;

    static {
        // The constraint layout in slot 1 includes the header layout, and that layout's binding
        // fills slot 7.
        sIncludes.setIncludes(1
                , new String[] {"layout_native_header"}
                , new int[] {7}
                , new int[] {R.layout.layout_native_header});
        // Slots 8 to 10 hold views that have no bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screenDescriptionTextView, 8);
        sViewsWithIds.put(R.id.fromTextInputLayout, 9);
        sViewsWithIds.put(R.id.messageTextInputLayout, 10);
    }

    public MessageFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the tagged views, the included toolbar binding at 7, and the three
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MessageFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
                , (TextInputLayout) bindings[9],
                (ToolbarBinding) bindings[7],
                (TextInputLayout) bindings[10],
                (MaterialTextView) bindings[8],
                (MaterialCheckBox) bindings[5],
                (TextInputEditText) bindings[3],
                (TextInputLayout) bindings[2]
        );
        // Makes the toolbar binding a child of this one, so its rebinds are driven from this
        // binding.
        ViewDataBinding includedBinding = this.toolbarBinding;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[4];
        this.mboundView2.setTag(null);
        this.submitButton = (AppCompatButton) bindings[6];
        this.submitButton.setTag(null);
        this.consentCheckBox.setTag(null);
        this.inputField.setTag(null);
        this.inputLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Only one click source exists, so sourceId is not checked.
        this.submitClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is inside every mask that executeBindings tests, so a full invalidate refreshes
            // all views and wires the listeners.
            dirtyFlags = 0x20L;
        }
        // The included toolbar keeps its own flags, so it must be invalidated separately.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // Each local id maps to one bit. Only fieldId 0, the whole-object change, marks that bit;
        // any other fieldId returns false. Example: a checkbox toggle arrives as localFieldId 1
        // and sets 0x2.
        switch (localFieldId) {
            case 0: {
                androidx.databinding.ObservableField emailAddressField = (androidx.databinding.ObservableField) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                EmailFormViewModel.CheckboxChangeListener checkboxState = (EmailFormViewModel.CheckboxChangeListener) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                ToolbarBinding toolbar = (ToolbarBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                androidx.databinding.ObservableInt errorMessageRes = (androidx.databinding.ObservableInt) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public void setFormModel(EmailFormViewModel emailFormViewModel) {
        this.model = emailFormViewModel;
        synchronized (this) {
            // Uses 0x10 rather than 0x1 because the low four bits belong to the observed fields.
            dirtyFlags |= 0x10L;
        }
        // Tells property observers that the model changed.
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // With a null model nothing is launched.
        EmailFormViewModel emailFormViewModel = this.model;
        if (emailFormViewModel != null) {
            Objects.requireNonNull(emailFormViewModel);
            // Runs the send work in the view model's scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(emailFormViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new SendEmailClickedContinuation(emailFormViewModel, null));
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the flags atomically, so bits set meanwhile are kept for the next
            // pass.
            this.dirtyFlags = 0L;
        }
        EmailFormViewModel emailFormViewModel = this.model;
        String vGet;
        String modelCardMessage;
        Header modelHeader;
        boolean xFieldGet;
        int xPrimitiveGet;

        // 0x3b covers every bit except the toolbar's 0x4, so a toolbar-only change skips all reads
        // and leaves the locals at their defaults.
        if ((dirtyFlags & 0x3bL) != 0L) {
            // 0x31 is the address, the model or a full invalidate: the address is read when any of
            // these changed.
            if ((dirtyFlags & 0x31L) != 0L) {
                androidx.databinding.ObservableField vField;
                if (emailFormViewModel != null) {
                    vField = emailFormViewModel.emailAddressField;
                } else {
                    vField = null;
                }
                // Registers the current address observable as local id 0, replacing any earlier
                // one; with a null model nothing stays registered.
                updateRegistration(0, vField);
                if (vField != null) {
                    vGet = (String) vField.get();
                } else {
                    vGet = null;
                }
            } else {
                vGet = null;
            }
            // The card message and header are plain model fields, so only a model change or a full
            // invalidate refreshes them.
            if ((dirtyFlags & 0x30L) != 0L && emailFormViewModel != null) {
                modelCardMessage = emailFormViewModel.cardMessage;
                modelHeader = emailFormViewModel.pdfVersionItem;
            } else {
                modelCardMessage = null;
                modelHeader = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                androidx.databinding.ObservableBoolean modelCheckboxState;
                if (emailFormViewModel != null) {
                    modelCheckboxState = emailFormViewModel.checkboxState;
                } else {
                    modelCheckboxState = null;
                }
                // Registers the checkbox observable as local id 1, so toggles mark 0x2.
                updateRegistration(1, modelCheckboxState);
                if (modelCheckboxState != null) {
                    xFieldGet = modelCheckboxState.get();
                } else {
                    xFieldGet = false;
                }
            } else {
                xFieldGet = false;
            }
            // 0x38 is the error resource (0x8), the model (0x10) or a full invalidate (0x20).
            if ((dirtyFlags & 0x38L) != 0L) {
                androidx.databinding.ObservableInt modelErrorMessageRes;
                if (emailFormViewModel != null) {
                    modelErrorMessageRes = emailFormViewModel.allBlankLabel;
                } else {
                    modelErrorMessageRes = null;
                }
                // Registers the error observable as local id 3, so its changes mark 0x8.
                updateRegistration(3, modelErrorMessageRes);
                if (modelErrorMessageRes != null) {
                    xPrimitiveGet = modelErrorMessageRes.get();
                } else {
                    xPrimitiveGet = 0;
                }
            } else {
                xPrimitiveGet = 0;
            }
        } else {
            xPrimitiveGet = 0;
            vGet = null;
            xFieldGet = false;
            modelCardMessage = null;
            modelHeader = null;
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // Setting the header marks the toolbar dirty, and executeBindingsOn at the end applies
            // it in this same pass.
            this.toolbarBinding.setToolbarModel(modelHeader);
            TextViewBindingAdapter.setText(this.mboundView2, modelCardMessage);
        }
        // Click and inverse listeners are attached only on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0L) {
            ClickBindingAdapter.setOnClick(this.submitButton, submitClickListener);
            // Null is passed as the plain change listener, so only the inverse listener reports
            // checkbox toggles.
            CompoundButtonBindingAdapter.setListeners(this.consentCheckBox, null, emailCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, messageTextListener);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.consentCheckBox, xFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, vGet);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            TextInputLayout layout = this.inputLayout;
            Intrinsics.checkNotNullParameter(layout, "<this>");
            // Resolves the int as a string resource id and shows that text as the layout's error.
            String string = layout.getContext().getString(xPrimitiveGet);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(errorMessageRes)");
            layout.setError(string);
        }
        // Runs the toolbar's pending bindings after its model was set above.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work when only the included toolbar is dirty.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
