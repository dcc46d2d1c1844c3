/*
 * Binds an email form to an RTActivationEmailViewModel. The email text field is two-way. The error
 * flag shows or hides an error row and picks the field's background, and the label shows a string
 * resource id. A change in one of three observable fields, a new item or invalidateAll sets a bit
 * in dirtyFlags. executeBindings takes and clears those bits, re-reads only the values whose bits
 * are set and writes them to their views. Typing flows back through emailInverseListener and
 * run(int), and clicks and the keyboard action reach the view model through onViewClicked and
 * ResendAction; the handlers that read item check it for null first.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import analytics.AnalyticsScreen;
import kotlin.Unit;
import app.binding.adapters.ClickBindingAdapter;
import app.command.NavigateBack;
import app.binding.adapters.ViewBindingAdapters;
import ui.listeners.ClickHandler;
import ui.listeners.ThunkInvoker;
import androidx.appcompat.content.res.AppCompatResources;
import app.oblavik.RTActivationEmailViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.tracking2.NavigationButton;
import kotlin.jvm.functions.Function0;

public class ActivationEmailBinding extends InputFormBinding implements ClickHandler.ClickTarget, ThunkInvoker.IntAction {

    /**
     * Gives views that have ids but no binding expressions their slot in the bindings array that
     * mapBindings fills. Here those are slots 7 to 10, which the constructor casts to the
     * container, text view, text container and input layout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.rtActivationEmailContainer, 7);
        VIEWS_WITH_IDS.put(R.id.rtActivationEmailTextView, 8);
        VIEWS_WITH_IDS.put(R.id.rtActivationEmailTextContainer, 9);
        VIEWS_WITH_IDS.put(R.id.rtActivationEmailTextInputLayout, 10);
    }

    /**
     * Created once by executeBindings and then reused; only its value is replaced when the item
     * changes, so the keyboard action keeps the same object.
     */
    public ResendAction resendActionHolder;
    // Writes the text of the email field back to the view model
    public InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailViewModelEmail = TextViewBindingAdapter.getTextString(inputField);
            RTActivationEmailViewModel rtActivationEmailViewModel = item;
            // One flag serves two checks: first that item is set, then that its email field is
            // set. The field is written only when both hold, so text typed before setItem is not
            // stored.
            boolean rtActivationEmailViewModelEmailJavaLangObjectNull = (rtActivationEmailViewModel) != (null);
            androidx.databinding.ObservableField<String> rtActivationEmailViewModelEmail = null;

            if (rtActivationEmailViewModelEmailJavaLangObjectNull) {
                rtActivationEmailViewModelEmail = rtActivationEmailViewModel.email;

                rtActivationEmailViewModelEmailJavaLangObjectNull = (rtActivationEmailViewModelEmail) != (null);
            }
            if (rtActivationEmailViewModelEmailJavaLangObjectNull) {
                rtActivationEmailViewModelEmail.set(((String) (emailViewModelEmail)));
            }
        }
    };
    /**
     * Bits: 0x1 email, 0x2 errorVisible, 0x4 errorMessageId, 0x8 item, 0x10 full rebind. It starts
     * with every bit set, but the constructor's invalidateAll narrows it to 0x10. It is read and
     * written only under synchronized(this).
     */
    public long dirtyFlags = -1L;
    public final FrameLayout emailContainer;
    /**
     * Wired to submitButton with id 3, which onViewClicked turns into onContinueButton.
     */
    public final View.OnClickListener resendClickListener;
    public final View.OnClickListener backButtonListener;
    /**
     * Called on each text change of inputField. Its id 2 routes the call to run(int), not to
     * onViewClicked.
     */
    public final Function0 emailEditorListener;

    public ActivationEmailBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of view slots: 0 to 6 come from tagged views and 7 to 10 from
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private ActivationEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding registers through updateRegistration
        // (ids 0, 1 and 2), the same ids onFieldChange switches on.
        super(bindingComponent, root, 3

                , (LinearLayout) bindings[2]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[1]
                , (AppCompatButton) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (TextInputLayout) bindings[10]
                , (MaterialTextView) bindings[8]
                , (TextInputEditText) bindings[5]

        );

        // Clears the tags mapBindings used to find the bound views.
        this.container.setTag(null);
        this.labelText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);

        this.emailContainer = (FrameLayout) bindings[4];

        this.emailContainer.setTag(null);

        this.valueText.setTag(null);
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        // Stores the binding on its root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);

        resendClickListener = new ClickHandler(this, 3);

        backButtonListener = new ClickHandler(this, 1);

        emailEditorListener = new ThunkInvoker(this, 2);

        // Schedules the first pass with only bit 0x10 set, so every listener and every value is
        // applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone reaches every branch: each mask tested
            // in executeBindings includes that bit.
            dirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean hasPendingBindings = false;

        synchronized (this) {
            // Returns true while any bit is still set, for example after setItem or an observable
            // change whose pass has not run yet.
            if ((dirtyFlags) != (0L)) {
                return true;
            }
        }

        return hasPendingBindings;
    }

    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 email, 1 errorVisible, 2
        // errorMessageId. Returning true makes the framework schedule a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0: {
                return onChangeItemEmail((androidx.databinding.ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeItemErrorVisible((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeItemErrorMessageId((androidx.databinding.ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemEmail(androidx.databinding.ObservableField<String> ItemEmail,
                                      int fieldId) {
        // fieldId 0 means the whole observable value changed; any other id sets no bit and
        // requests no rebind.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemErrorVisible(androidx.databinding.ObservableField<Boolean> ItemErrorVisible,
                                             int fieldId) {
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemErrorMessageId(androidx.databinding.ObservableInt ItemErrorMessageId,
                                               int fieldId) {
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(RTActivationEmailViewModel item) {
        // Bit 0x8 makes every item-dependent value be recomputed. The next executeBindings moves
        // the three observable registrations from the old item's fields to the new item's.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    /**
     * arg is ignored. Example: while errorVisible is true, one typed character sets it to false,
     * onFieldChange sets bit 0x2, and the next pass hides the error row and restores the normal
     * background.
     */
    @Override
    public final Unit run(int arg) {
        final RTActivationEmailViewModel rtActivationEmailViewModel = item;
        boolean rtActivationEmailViewModelJavaLangObjectNull = (rtActivationEmailViewModel) != (null);
        if (rtActivationEmailViewModelJavaLangObjectNull) {
            // Hide the error while the user edits the email
            rtActivationEmailViewModel.errorMessageId.set(R.string.all_blank);
            rtActivationEmailViewModel.errorVisible.set(Boolean.FALSE);
        }

        return null;
    }

    /**
     * sourceId is the id given to each ClickHandler. 1 (valueText) records a back click for
     * RT_EMAIL_ADDRESS_SCREEN and then posts NavigateBack. 3 (submitButton) calls
     * onContinueButton. Any other id does nothing.
     */
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {

        switch (sourceId) {
            case 1: {
                final RTActivationEmailViewModel rtActivationEmailViewModel = item;
                boolean rtActivationEmailViewModelJavaLangObjectNull = (rtActivationEmailViewModel) != (null);
                if (rtActivationEmailViewModelJavaLangObjectNull) {
                    NavigationButton navigationButton = NavigationButton.BACK_BUTTON;
                    rtActivationEmailViewModel.analytics.trackClickEvent(navigationButton, AnalyticsScreen.RT_EMAIL_ADDRESS_SCREEN);
                    rtActivationEmailViewModel.eventChannel.setValue(NavigateBack.INSTANCE);
                }
                break;
            }
            case 3: {
                final RTActivationEmailViewModel rtActivationEmailViewModel_1 = item;
                boolean rtActivationEmailViewModelJavaLangObjectNull_1 = (rtActivationEmailViewModel_1) != (null);
                if (rtActivationEmailViewModelJavaLangObjectNull_1) {
                    rtActivationEmailViewModel_1.onContinueButton();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets new bits and causes another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final RTActivationEmailViewModel rtActivationEmailViewModel = item;
        String itemEmail;
        ResendAction resendAction;
        int itemErrorMessageId;
        Drawable itemErrorVisibleEmailContainerAndroidDrawableDrawableRtActivationBackgroundErrorEmailContainerAndroidDrawableDrawableRtActivationBackground;
        int itemErrorVisibleViewVISIBLEViewGone;

        // 0x1f covers all five source bits; when none is set, nothing is read and the defaults
        // below apply.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is email, item and full rebind. Example: after a keystroke only 0x1 is set; 0x1
            // & 0x19 is not zero, so the email is re-read, while 0x1 & 0x1a is zero, so the error
            // views are left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableField<String> rtActivationEmailViewModelEmail;
                if (rtActivationEmailViewModel != null) {
                    rtActivationEmailViewModelEmail = rtActivationEmailViewModel.email;
                } else {
                    rtActivationEmailViewModelEmail = null;
                }
                // Points the listener in slot 0 at the current item's email field, or drops it
                // when there is no field, so later changes in that field reach onFieldChange.
                updateRegistration(0, rtActivationEmailViewModelEmail);
                if (rtActivationEmailViewModelEmail != null) {
                    itemEmail = rtActivationEmailViewModelEmail.get();
                } else {
                    itemEmail = null;
                }
            } else {
                itemEmail = null;
            }
            long errorVisibleDirtyFlags = dirtyFlags & 0x1aL;
            if (errorVisibleDirtyFlags != 0) {
                androidx.databinding.ObservableField<Boolean> rtActivationEmailViewModelErrorVisible;
                if (rtActivationEmailViewModel != null) {
                    rtActivationEmailViewModelErrorVisible = rtActivationEmailViewModel.errorVisible;
                } else {
                    rtActivationEmailViewModelErrorVisible = null;
                }
                updateRegistration(1, rtActivationEmailViewModelErrorVisible);
                // safeUnbox turns a null value into false, so with no item or no field the error
                // row is gone and the normal background is used.
                boolean itemErrorVisible = ViewDataBinding.safeUnbox(rtActivationEmailViewModelErrorVisible != null ? rtActivationEmailViewModelErrorVisible.get() : null);
                if (errorVisibleDirtyFlags != 0) {
                    // Records which branch of the error-dependent expressions was taken
                    if (itemErrorVisible) {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                    }
                }
                if (itemErrorVisible) {
                    itemErrorVisibleViewVISIBLEViewGone = View.VISIBLE;
                } else {
                    itemErrorVisibleViewVISIBLEViewGone = View.GONE;
                }
                Context context;
                int backgroundId;
                if (itemErrorVisible) {
                    context = emailContainer.getContext();
                    backgroundId = R.drawable.rt_activation_background_error;
                } else {
                    context = emailContainer.getContext();
                    backgroundId = R.drawable.rt_activation_background;
                }
                // The drawable is loaded through the container's own context; true picks the error
                // background and false the plain one.
                itemErrorVisibleEmailContainerAndroidDrawableDrawableRtActivationBackgroundErrorEmailContainerAndroidDrawableDrawableRtActivationBackground = AppCompatResources.getDrawable(context, backgroundId);
            } else {
                itemErrorVisibleEmailContainerAndroidDrawableDrawableRtActivationBackgroundErrorEmailContainerAndroidDrawableDrawableRtActivationBackground = null;
                itemErrorVisibleViewVISIBLEViewGone = 0;
            }
            // 0x18 is item or full rebind. Without an item resendAction stays null, so the
            // keyboard action is bound to nothing.
            if ((dirtyFlags & 0x18L) != 0 && rtActivationEmailViewModel != null) {
                resendAction = resendActionHolder;
                if (resendAction == null) {
                    resendAction = new ResendAction();
                    resendActionHolder = resendAction;
                }
                resendAction.value = rtActivationEmailViewModel;
            } else {
                resendAction = null;
            }
            // 0x1c is errorMessageId, item and full rebind; a missing item or field gives resource
            // id 0.
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableInt rtActivationEmailViewModelErrorMessageId;
                if (rtActivationEmailViewModel != null) {
                    rtActivationEmailViewModelErrorMessageId = rtActivationEmailViewModel.errorMessageId;
                } else {
                    rtActivationEmailViewModelErrorMessageId = null;
                }
                updateRegistration(2, rtActivationEmailViewModelErrorMessageId);
                if (rtActivationEmailViewModelErrorMessageId != null) {
                    itemErrorMessageId = rtActivationEmailViewModelErrorMessageId.get();
                } else {
                    itemErrorMessageId = 0;
                }
            } else {
                itemErrorMessageId = 0;
            }
        } else {
            itemErrorVisibleEmailContainerAndroidDrawableDrawableRtActivationBackgroundErrorEmailContainerAndroidDrawableDrawableRtActivationBackground = null;
            itemEmail = null;
            itemErrorMessageId = 0;
            itemErrorVisibleViewVISIBLEViewGone = 0;
            resendAction = null;
        }
        // Visibility and background are written together, since both come from the same
        // errorVisible value.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.container.setVisibility(itemErrorVisibleViewVISIBLEViewGone);
            this.emailContainer.setBackground(itemErrorVisibleEmailContainerAndroidDrawableDrawableRtActivationBackgroundErrorEmailContainerAndroidDrawableDrawableRtActivationBackground);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.labelText.setText(itemErrorMessageId);
        }
        // Runs only on a full rebind. These listeners read item only when they fire, so a new item
        // needs no rewiring.
        if ((dirtyFlags & 0x10L) != 0) {
            ClickBindingAdapter.setOnClickListener(this.valueText, this.backButtonListener);
            ClickBindingAdapter.setOnClickListener(this.submitButton, this.resendClickListener);
            ViewBindingAdapters.setOnTextChanged(inputField,
                    emailEditorListener);
            TextViewBindingAdapter.setTextWatcher(inputField,
                    null,
                    null,
                    null,
                    emailInverseListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, itemEmail);
        }
        // Rebound whenever the item changes, so the keyboard action always calls the current view
        // model.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.setOnImeAction(inputField,
                    resendAction);
        }
    }

    /**
     * Wraps the view model as a Function0 for the keyboard action. value is set by executeBindings
     * before the object is passed on, and only ever to a non-null item.
     */
    public static class ResendAction implements Function0 {
        public RTActivationEmailViewModel value;

        @Override
        public Object invoke() {
            value.onContinueButton();
            return null;
        }
    }
}
