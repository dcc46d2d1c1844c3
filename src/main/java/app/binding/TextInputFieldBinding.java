/*
 * Binds a text field with a character counter to an InputTextWithCounterState, two-way for the
 * typed text. Three observable fields of the model (counterText, inputText and isOverLimit) are
 * registered in local slots 0 to 2, and a change to each sets its own dirty bit, 0x1, 0x2 or 0x4,
 * through onFieldChange; setViewModel sets 0x8 and invalidateAll sets the initial bit 0x10.
 * executeBindings clears the mask under the lock, reads only the values whose bits are set, then
 * updates each view by mask. User typing flows the other way: the text watcher attached on the
 * initial pass calls inverseBindingListener, which writes the edit text back into inputText.
 */
package app.binding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.ui.inputtext.InputTextWithCounterState;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

public class TextInputFieldBinding extends SearchInputBinding  {

    /**
     * Slots 5 and 6, the title layout and the counter layout, are found by view id; slots 1 to 4
     * come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.till_title, 5);
        sViewsWithIds.put(R.id.textViewCounterLayout, 6);
    }

    /**
     * Runs on each text change in inputEditText; writing inputText then marks bit 0x2 through slot
     * 1, and the rebind's TextViewBindingAdapter.setText skips text equal to what is shown, so the
     * loop stops there.
     */
    public InverseBindingListener
            inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read as a String before the model is checked; with a null model
            // or a null inputText the typed text is dropped.
            String callbackArg_1 = TextViewBindingAdapter.getTextString(TextInputFieldBinding.this.inputEditText);
            InputTextWithCounterState viewModel = TextInputFieldBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.databinding.ObservableField<String>
                        viewModelInputText = viewModel.inputText;

                boolean viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {
                    viewModelInputText.set(callbackArg_1);
                }
            }
        }
    };
    public long mDirtyFlags = -1L;

    public TextInputFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 1 to 4 are tagged views, and 5 and 6 are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TextInputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 3, is the number of observable slots, matching the three fields
        // registered in executeBindings.
        super(bindingComponent, root, 3, (MaterialTextView) bindings[4], (TextInputEditText) bindings[2],
                (ImageView) bindings[3], (LinearLayout) bindings[6], (TextInputLayout) bindings[5],
                (MaterialTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        this.inputEditText.setTag(null);
        this.clearIcon.setTag(null);
        this.counterText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every mask test in executeBindings (0x1f, 0x18, 0x19, 0x1a, 0x1c
            // and 0x10), so the first pass binds every view and attaches the watcher.
            mDirtyFlags = 0x10L;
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
            int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: 0 is counterText, 1
        // is inputText and 2 is isOverLimit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCounterText(((androidx.databinding.ObservableField) object), fieldId);
            case 1 :
                return onChangeViewModelInputText(((androidx.databinding.ObservableField) object), fieldId);
            case 2 :
                return onChangeViewModelIsOverLimit(((androidx.databinding.ObservableField) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsOverLimit(androidx.databinding.ObservableField ViewModelIsOverLimit, int fieldId) {
        // Only fieldId 0, a change of the field's value, marks the bit; other ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.databinding.ObservableField ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCounterText(androidx.databinding.ObservableField ViewModelCounterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InputTextWithCounterState ViewModel) {
        // Replacing the model sets 0x8, which every read block includes, so all values are reread
        // and the three slots are re-registered against the new model's observables.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMaxCharacterCount = 0;
        String viewModelCounterText = null;
        String viewModelInputText = null;
        int viewModelIsOverLimitTextColor = 0;
        boolean viewModelIsOverLimit = false;
        int viewModelIsOverLimitViewVISIBLEViewGONE = 0;
        String viewModelHeaderText = null;
        String viewModelPlaceholder = null;
        InputTextWithCounterState viewModel = this.viewModel;

        // With an empty mask nothing is read, and every later test also fails, so no view is
        // touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // maxCharacterCount, placeholder and headerText are plain fields, so they are reread
            // only on a new model (0x8) or the initial pass (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.maxCharacterCount
                    viewModelMaxCharacterCount = viewModel.maxCharacterCount;
                    // read viewModel.placeholder
                    viewModelPlaceholder = viewModel.placeholder;
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.headerText;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    // read viewModel.counterText
                    androidx.databinding.ObservableField
                            viewModelCounterText1 = null;
                    if (viewModel != null) {
                        viewModelCounterText1 = viewModel.counterText;
                    }
                    // updateRegistration moves slot 0's subscription to the current observable, or
                    // clears it when that is null, so a replaced model's old fields stop causing
                    // rebinds.
                    updateRegistration(0, viewModelCounterText1);


                    if (viewModelCounterText1 != null) {
                        // read the value of viewModel.counterText
                        viewModelCounterText = (String) viewModelCounterText1.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.inputText
                    androidx.databinding.ObservableField
                            viewModelInputText1 = null;
                    if (viewModel != null) {
                        viewModelInputText1 = viewModel.inputText;
                    }
                    // Slot 1 is the slot whose changes the inverse listener's writes also trigger.
                    updateRegistration(1, viewModelInputText1);


                    if (viewModelInputText1 != null) {
                        // read the value of viewModel.inputText
                        viewModelInputText = (String) viewModelInputText1.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.isOverLimit
                    androidx.databinding.ObservableField
                            viewModelIsOverLimit1 = null;
                    if (viewModel != null) {
                        viewModelIsOverLimit1 = viewModel.isOverLimit;
                    }
                    updateRegistration(2, viewModelIsOverLimit1);


                    // safeUnbox turns a null observable or a null value into false, so a missing
                    // flag shows the normal, not the over-limit, state.
                    viewModelIsOverLimit = ViewDataBinding.safeUnbox(viewModelIsOverLimit1 != null ? (Boolean) viewModelIsOverLimit1.get() : null);


                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelIsOverLimit) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelIsOverLimit) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Example: isOverLimit true gives the semanticRed80 color and a visible clearIcon;
                // false gives gray44 and hides clearIcon with GONE.
                viewModelIsOverLimitTextColor = ViewDataBinding.getColorFromResource(this.labelText, viewModelIsOverLimit ? R.color.semanticRed80 : R.color.gray44);
                viewModelIsOverLimitViewVISIBLEViewGONE = viewModelIsOverLimit ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // Mask 0x19 covers a counterText change, a new model or the initial pass.
            TextViewBindingAdapter.setText(this.labelText, viewModelCounterText);
        }
        // Color, error state and clearIcon visibility are applied together, so all three reflect
        // the same isOverLimit value.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.labelText.setTextColor(viewModelIsOverLimitTextColor);
            ViewBindingAdapters.setErrorState(this.labelText, viewModelIsOverLimit);
            this.clearIcon.setVisibility(viewModelIsOverLimitViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs only on a new model or the initial pass, because these values are not
            // observable.
            this.inputEditText.setHint(viewModelPlaceholder);
            // replace an existing length filter or append a new one
            TextView maxLengthView = this.inputEditText;
            // Other filters keep their positions; only the first LengthFilter found is replaced
            // or, failing that, one is appended.
            InputFilter[] filters = maxLengthView.getFilters();
            if (filters != null) {
                boolean foundLengthFilter = false;
                for (int index = 0; index < filters.length; index++) {
                    InputFilter filter = filters[index];
                    if (filter instanceof InputFilter.LengthFilter) {
                        // An existing filter is replaced only when its limit differs; example: a
                        // limit of 100 with a new count of 100 keeps the same filter object.
                        if (((InputFilter.LengthFilter) filter).getMax() != viewModelMaxCharacterCount) {
                            filters[index] = new InputFilter.LengthFilter(viewModelMaxCharacterCount);
                        }
                        foundLengthFilter = true;
                        break;
                    }
                }
                // Without a LengthFilter a new one is appended at the end; example: two filters
                // become three, with the limit in slot 2.
                if (!foundLengthFilter) {
                    int newLength = filters.length + 1;
                    InputFilter[] newFilters = new InputFilter[newLength];
                    System.arraycopy(filters, 0, newFilters, 0, filters.length);
                    newFilters[newLength - 1] = new InputFilter.LengthFilter(viewModelMaxCharacterCount);
                    filters = newFilters;
                }
            } else {
                // A null filter array becomes a single-element array holding only the length
                // limit.
                filters = new InputFilter[]{new InputFilter.LengthFilter(viewModelMaxCharacterCount)};
            }
            maxLengthView.setFilters(filters);
            TextViewBindingAdapter.setText(this.counterText, viewModelHeaderText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Mask 0x1a covers inputText changes, including those the watcher itself caused, plus
            // a new model or the initial pass.
            TextViewBindingAdapter.setText(this.inputEditText, viewModelInputText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The three nulls attach no before, on or after text listeners, only the inverse
            // listener; it is installed only on the initial or invalidateAll pass.
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, inverseBindingListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.counterText
        flag 1 (0x2L): viewModel.inputText
        flag 2 (0x4L): viewModel.isOverLimit
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
        flag 5 (0x20L): viewModel.isOverLimit is false
        flag 6 (0x40L): viewModel.isOverLimit is true
        flag 7 (0x80L): viewModel.isOverLimit is false
        flag 8 (0x100L): viewModel.isOverLimit is true
    flag mapping end*/
}
