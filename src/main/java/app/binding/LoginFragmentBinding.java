/*
 * Binds a login form to a LoginViewModel. It shows an error group and a message, two text inputs
 * with their enabled state and text, a login button label and the visibility of a button that
 * switches login method, and it wires six click listeners and one keyboard action. A change in any
 * of nine observable fields (slots 0 to 8), a new item (0x200) or invalidateAll (0x400) sets a bit
 * in dirtyFlags. executeBindings takes and clears those bits, re-reads only the matching fields
 * and writes them to their views. Clicks come back through onViewClicked with an id per button,
 * and there the view model records the click and posts commands. The keyboard action goes through
 * run(int), and text edits go through the two inverse listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import kotlin.Unit;
import app.binding.adapters.ClickBindingAdapter;
import app.command.NavigateBack;
import kotlinx.coroutines.BuildersKt;
import app.binding.adapters.ViewBindingAdapters;
import ui.listeners.ClickHandler;
import ui.listeners.ThunkInvoker;
import login.LoginMode;
import login.LoginViewModel;
import login.TrackExternalBrowserHandler;
import androidx.lifecycle.ViewModelKt;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.tracking2.LoginElement;
import kotlin.jvm.functions.Function0;

public class LoginFragmentBinding extends FormButtonsBinding implements ClickHandler.ClickTarget, ThunkInvoker.IntAction {

    /**
     * Slots 10 to 16 of the bindings array, for views that have ids but no binding expressions;
     * the constructor casts them to the background view, logo, dividers, error image and the two
     * input layouts.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.topBackgroundView, 10);
        VIEWS_WITH_IDS.put(R.id.logoImageView, 11);
        VIEWS_WITH_IDS.put(R.id.errorInformationDividerViewTop, 12);
        VIEWS_WITH_IDS.put(R.id.loginErrorImageView, 13);
        VIEWS_WITH_IDS.put(R.id.errorInformationDividerViewBottom, 14);
        VIEWS_WITH_IDS.put(R.id.usernameTextInputLayout, 15);
        VIEWS_WITH_IDS.put(R.id.passwordTextInputLayout, 16);
    }

    /**
     * Attached to secondaryButton; id 1 leads to a back click being tracked and NavigateBack being
     * posted.
     */
    public final View.OnClickListener backButtonListener;
    /**
     * Attached to cancelButton; id 7 opens createAccountUrls when they are set.
     */
    public final View.OnClickListener createAccountListener;
    /**
     * Attached to primaryButton; id 6 opens forgotUsernameUrls when they are set.
     */
    public final View.OnClickListener forgotUsernameListener;
    /**
     * Attached to titleText; id 2 opens the multiple-accounts URL. The title only takes clicks
     * while multipleUsernameMatch is true.
     */
    public final View.OnClickListener multipleAccountsListener;
    /**
     * Attached to actionButton; id 5 calls onManualLoginAttempt.
     */
    public final View.OnClickListener refreshListener;
    /**
     * Attached to forgotPasswordButton; id 4 switches to password login and empties both fields.
     */
    public final View.OnClickListener useDifferentLoginListener;
    // Writes the text of the password field back to the view model
    public InverseBindingListener usernameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String usernameVal = TextViewBindingAdapter.getTextString(firstInput);
            LoginViewModel loginViewModel = item;
            // The write is skipped unless both the item and its password field exist, so text
            // typed before setItem is not stored.
            boolean loginViewModelPasswordJavaLangObjectNull = (loginViewModel) != (null);
            androidx.databinding.ObservableField<String> loginViewModelPassword = null;

            if (loginViewModelPasswordJavaLangObjectNull) {
                loginViewModelPassword = loginViewModel.password;

                loginViewModelPasswordJavaLangObjectNull = (loginViewModelPassword) != (null);
            }
            if (loginViewModelPasswordJavaLangObjectNull) {
                // The value goes through set, so observers of password see the change; that also
                // sets bit 0x8 here, and the next pass writes the same text back to firstInput.
                loginViewModelPassword.set(((String) (usernameVal)));
            }
        }
    };
    // Writes the text of the username field back to the view model
    public InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordViewModelPassword = TextViewBindingAdapter.getTextString(secondInput);
            LoginViewModel loginViewModel = item;
            // Text is stored only when the item and its username field both exist.
            boolean loginViewModelUsernameJavaLangObjectNull = (loginViewModel) != (null);
            androidx.databinding.ObservableField<String> loginViewModelUsername = null;

            if (loginViewModelUsernameJavaLangObjectNull) {
                loginViewModelUsername = loginViewModel.username;

                loginViewModelUsernameJavaLangObjectNull = (loginViewModelUsername) != (null);
            }
            if (loginViewModelUsernameJavaLangObjectNull) {
                // This set sets bit 0x20 through onFieldChange, so the next pass writes the same
                // text back to secondInput.
                loginViewModelUsername.set(((String) (passwordViewModelPassword)));
            }
        }
    };
    /**
     * Id 3 routes the call to run(int); it is bound as the keyboard action of firstInput.
     */
    public final Function0 usernameEditorListener;
    /**
     * Bits 0x1 to 0x100 follow slots 0 to 8 of onFieldChange, 0x200 marks a new item and 0x400 a
     * full rebind. It starts with every bit set until the constructor's invalidateAll sets it to
     * 0x400, and it is read and written only under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the number of view slots: 0 to 9 come from tagged views and 10 to 16 from
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
    }

    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots registered through updateRegistration, ids 0 to 8.
        super(bindingComponent, root, 9

                , (Button) bindings[8]
                , (MaterialButton) bindings[1]
                , (Button) bindings[9]
                , (View) bindings[14]
                , (View) bindings[12]
                , (AppCompatButton) bindings[7]
                , (Group) bindings[2]
                , (ImageView) bindings[13]
                , (MaterialTextView) bindings[3]
                , (ImageView) bindings[11]
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[16]
                , (View) bindings[10]
                , (Button) bindings[6]
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[15]

        );

        // Clears the tags mapBindings used to find each bound view.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.cancelButton.setTag(null);
        this.actionButton.setTag(null);
        this.group.setTag(null);
        this.titleText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.firstInput.setTag(null);
        this.forgotPasswordButton.setTag(null);
        this.secondInput.setTag(null);
        // Stores the binding on its root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);

        // Each ClickHandler passes its id back to onViewClicked, and the switch there picks the
        // action. Ids 1, 2 and 4 to 7 are used for clicks, and id 3 is taken by the keyboard
        // action.
        useDifferentLoginListener = new ClickHandler(this, 4);

        backButtonListener = new ClickHandler(this, 1);

        multipleAccountsListener = new ClickHandler(this, 2);

        forgotUsernameListener = new ClickHandler(this, 6);

        refreshListener = new ClickHandler(this, 5);

        createAccountListener = new ClickHandler(this, 7);

        usernameEditorListener = new ThunkInvoker(this, 3);

        // The first pass runs with only 0x400 set, which applies every listener and every value
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes
            // 0x400.
            dirtyFlags = 0x400L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean hasPendingBindings = false;

        synchronized (this) {
            // Returns true while any change, new item or full rebind has not been applied yet.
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
        // Each case casts object to the observable type registered in that slot by
        // executeBindings; the order must match the updateRegistration ids there. Unknown slots
        // return false, so no rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onChangeItemPasswordEditable((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeItemChangeUserVisibility((androidx.databinding.ObservableField<Visibility>) object, fieldId);
            }
            case 2: {
                return onChangeItemUsernameEditable((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeItemPasswordPassword((androidx.databinding.ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeItemMultipleUsernameMatch((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeItemPasswordUsername((androidx.databinding.ObservableField<String>) object, fieldId);
            }
            case 6: {
                return onChangeItemLoginButtonText((androidx.databinding.ObservableField<Integer>) object, fieldId);
            }
            case 7: {
                return onChangeItemErrorMessage((androidx.databinding.ObservableField<CharSequence>) object, fieldId);
            }
            case 8: {
                return onChangeItemErrorVisibility((androidx.databinding.ObservableField<Visibility>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemPasswordEditable(androidx.databinding.ObservableField<Boolean> ItemPasswordEditable,
                                                 int fieldId) {
        // fieldId 0 means the whole value changed. Only then is bit 0x1 set and true returned, and
        // the caller then schedules a rebind.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemChangeUserVisibility(androidx.databinding.ObservableField<Visibility> ItemChangeUserVisibility,
                                                     int fieldId) {
        // Sets bit 0x2, which limits the pass to the visibility of forgotPasswordButton.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemUsernameEditable(androidx.databinding.ObservableField<Boolean> ItemUsernameEditable,
                                                 int fieldId) {
        // Sets bit 0x4, which limits the pass to the enabled state of secondInput.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPasswordPassword(androidx.databinding.ObservableField<String> ItemPasswordPassword,
                                                 int fieldId) {
        // Sets bit 0x8, which limits the pass to the text of firstInput.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemMultipleUsernameMatch(androidx.databinding.ObservableField<Boolean> ItemMultipleUsernameMatch,
                                                      int fieldId) {
        // Sets bit 0x10, which limits the pass to the titleText click wiring.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPasswordUsername(androidx.databinding.ObservableField<String> ItemPasswordUsername,
                                                 int fieldId) {
        // Sets bit 0x20, which limits the pass to the text of secondInput.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemLoginButtonText(androidx.databinding.ObservableField<Integer> ItemLoginButtonText,
                                                int fieldId) {
        // Sets bit 0x40, which limits the pass to the label of actionButton.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemErrorMessage(androidx.databinding.ObservableField<CharSequence> ItemErrorMessage,
                                             int fieldId) {
        // Sets bit 0x80, which limits the pass to the text of titleText.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemErrorVisibility(androidx.databinding.ObservableField<Visibility> ItemErrorVisibility,
                                                int fieldId) {
        // Sets bit 0x100, which limits the pass to the visibility of the error group.
        if ((fieldId)
                == (0)) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(LoginViewModel item) {
        // Bit 0x200 is part of every field mask, so the next pass re-reads all nine fields and
        // moves each registration to the new item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    /**
     * arg is ignored; this runs when the keyboard action of firstInput fires, and does nothing
     * without an item.
     */
    @Override
    public final Unit run(int arg) {
        final LoginViewModel loginViewModel = item;
        if ((loginViewModel) != (null)) {
            loginViewModel.onManualLoginAttempt();
        }

        return null;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {

        // Every case reads item at click time and does nothing while it is null. Ids not listed,
        // such as 3, are ignored.
        switch (sourceId) {
            case 1: {
                final LoginViewModel loginViewModel = item;
                boolean loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
                if (loginViewModelJavaLangObjectNull) {
                    loginViewModel.trackClick(LoginElement.BACK_BUTTON);
                    loginViewModel.commands.setValue(NavigateBack.INSTANCE);
                }
                break;
            }
            case 2: {
                final LoginViewModel viewModel_1 = item;
                boolean viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel_1.trackClick(LoginElement.MULTIPLE_ACCOUNTS_SUPPORT_LINK);
                    // The URL tracking and the navigation command both happen only when
                    // multipleAccountsSupportUrls is set.
                    TargetedUrls urls = viewModel_1.multipleAccountsSupportUrls;
                    if (urls != null) {
                        String url = urls.getPattern();
                        // launch starts the tracking handler in the view model's scope and returns
                        // without waiting for it, so the command below does not depend on the
                        // handler finishing.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel_1), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (scope, continuation) -> new TrackExternalBrowserHandler(viewModel_1, url).invoke(continuation));
                        viewModel_1.commands.setValue(new app.command.NavigateTargetedAppUrl(urls));
                    }
                }
                break;
            }
            case 4: {
                final LoginViewModel viewModel = item;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.trackClick(LoginElement.USE_DIFFERENT_LOGIN_BUTTON);
                    // The mode is set before the fields are emptied; emptying them sets bits 0x20
                    // and 0x8, so the next pass blanks both inputs.
                    LoginMode loginMode = LoginMode.PASSWORD;
                    viewModel.setLoginMode(loginMode);
                    // Clear both fields, notifying observers only when the value changes
                    androidx.databinding.ObservableField<String> loginViewModelUsername = viewModel.username;
                    if ("" != loginViewModelUsername.get()) {
                        loginViewModelUsername.set("");
                    }
                    androidx.databinding.ObservableField<String> loginViewModelPassword = viewModel.password;
                    if ("" != loginViewModelPassword.get()) {
                        loginViewModelPassword.set("");
                    }
                }
                break;
            }
            case 5: {
                final LoginViewModel viewModel_3 = item;
                boolean viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {
                    // Same effect as the keyboard action in run(int).
                    viewModel_3.onManualLoginAttempt();
                }
                break;
            }
            case 6: {
                final LoginViewModel viewModel_2 = item;
                boolean viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {
                    viewModel_2.trackClick(LoginElement.FORGOT_USERNAME_LINK);
                    TargetedUrls forgotUsernameUrls = viewModel_2.forgotUsernameUrls;
                    if (forgotUsernameUrls != null) {
                        // Nothing is posted when forgotUsernameUrls is null.
                        viewModel_2.commands.setValue(new app.command.NavigateTargetedAppUrl(forgotUsernameUrls));
                    }
                }
                break;
            }
            case 7: {
                final LoginViewModel viewModel_4 = item;
                boolean viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
                if (viewModelJavaLangObjectNull_4) {
                    viewModel_4.trackClick(LoginElement.CREATE_ACCOUNT_LINK);
                    TargetedUrls createAccountUrls = viewModel_4.createAccountUrls;
                    if (createAccountUrls != null) {
                        // Nothing is posted when createAccountUrls is null.
                        viewModel_4.commands.setValue(new app.command.NavigateTargetedAppUrl(createAccountUrls));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so changes that arrive during the pass
        // set new bits and cause another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final LoginViewModel loginViewModel = item;
        boolean itemPasswordEditable;
        boolean itemUsernameEditable;
        boolean itemMultipleUsernameMatch;
        Visibility itemErrorVisibility;
        CharSequence itemErrorMessage;
        String itemPasswordPassword;
        String itemPasswordUsername;
        Visibility itemChangeUserVisibility;
        int itemLoginButtonText;

        // 0x7ff is all eleven bits. Each inner mask is 0x600 (item and full rebind) plus one field
        // bit. Example: 0x601 is 0x400, 0x200 and 0x1.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                androidx.databinding.ObservableField<Boolean> loginViewModelPasswordEditable;
                if (loginViewModel != null) {
                    loginViewModelPasswordEditable = loginViewModel.passwordEditable;
                } else {
                    loginViewModelPasswordEditable = null;
                }
                // Points slot 0's listener at the current item's passwordEditable field, or drops
                // it when null; later changes then arrive at onFieldChange case 0.
                updateRegistration(0, loginViewModelPasswordEditable);
                // safeUnbox turns a missing value into false, so firstInput is disabled without an
                // item.
                itemPasswordEditable = ViewDataBinding.safeUnbox(loginViewModelPasswordEditable != null ? loginViewModelPasswordEditable.get() : null);
            } else {
                itemPasswordEditable = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                androidx.databinding.ObservableField<Visibility> loginViewModelChangeUserVisibility;
                if (loginViewModel != null) {
                    loginViewModelChangeUserVisibility = loginViewModel.changeUserVisibility;
                } else {
                    loginViewModelChangeUserVisibility = null;
                }
                updateRegistration(1, loginViewModelChangeUserVisibility);
                if (loginViewModelChangeUserVisibility != null) {
                    itemChangeUserVisibility = loginViewModelChangeUserVisibility.get();
                } else {
                    itemChangeUserVisibility = null;
                }
            } else {
                itemChangeUserVisibility = null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                androidx.databinding.ObservableField<Boolean> loginViewModelUsernameEditable;
                if (loginViewModel != null) {
                    loginViewModelUsernameEditable = loginViewModel.usernameEditable;
                } else {
                    loginViewModelUsernameEditable = null;
                }
                updateRegistration(2, loginViewModelUsernameEditable);
                itemUsernameEditable = ViewDataBinding.safeUnbox(loginViewModelUsernameEditable != null ? loginViewModelUsernameEditable.get() : null);
            } else {
                itemUsernameEditable = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                androidx.databinding.ObservableField<String> loginViewModelPassword;
                if (loginViewModel != null) {
                    loginViewModelPassword = loginViewModel.password;
                } else {
                    loginViewModelPassword = null;
                }
                updateRegistration(3, loginViewModelPassword);
                if (loginViewModelPassword != null) {
                    itemPasswordPassword = loginViewModelPassword.get();
                } else {
                    itemPasswordPassword = null;
                }
            } else {
                itemPasswordPassword = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                androidx.databinding.ObservableField<Boolean> loginViewModelMultipleUsernameMatch;
                if (loginViewModel != null) {
                    loginViewModelMultipleUsernameMatch = loginViewModel.multipleUsernameMatch;
                } else {
                    loginViewModelMultipleUsernameMatch = null;
                }
                updateRegistration(4, loginViewModelMultipleUsernameMatch);
                // A missing value gives false, so the title is not clickable.
                itemMultipleUsernameMatch = ViewDataBinding.safeUnbox(loginViewModelMultipleUsernameMatch != null ? loginViewModelMultipleUsernameMatch.get() : null);
            } else {
                itemMultipleUsernameMatch = false;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                androidx.databinding.ObservableField<String> loginViewModelUsername;
                if (loginViewModel != null) {
                    loginViewModelUsername = loginViewModel.username;
                } else {
                    loginViewModelUsername = null;
                }
                updateRegistration(5, loginViewModelUsername);
                if (loginViewModelUsername != null) {
                    itemPasswordUsername = loginViewModelUsername.get();
                } else {
                    itemPasswordUsername = null;
                }
            } else {
                itemPasswordUsername = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                androidx.databinding.ObservableField<Integer> loginViewModelLoginButtonText;
                if (loginViewModel != null) {
                    loginViewModelLoginButtonText = loginViewModel.loginButtonText;
                } else {
                    loginViewModelLoginButtonText = null;
                }
                updateRegistration(6, loginViewModelLoginButtonText);
                // A missing value gives 0, which is then passed to setText as a resource id.
                itemLoginButtonText = ViewDataBinding.safeUnbox(loginViewModelLoginButtonText != null ? loginViewModelLoginButtonText.get() : null);
            } else {
                itemLoginButtonText = 0;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                androidx.databinding.ObservableField<CharSequence> loginViewModelErrorMessage;
                if (loginViewModel != null) {
                    loginViewModelErrorMessage = loginViewModel.errorMessage;
                } else {
                    loginViewModelErrorMessage = null;
                }
                updateRegistration(7, loginViewModelErrorMessage);
                if (loginViewModelErrorMessage != null) {
                    itemErrorMessage = loginViewModelErrorMessage.get();
                } else {
                    itemErrorMessage = null;
                }
            } else {
                itemErrorMessage = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                androidx.databinding.ObservableField<Visibility> loginViewModelErrorVisibility;
                if (loginViewModel != null) {
                    loginViewModelErrorVisibility = loginViewModel.errorVisibility;
                } else {
                    loginViewModelErrorVisibility = null;
                }
                updateRegistration(8, loginViewModelErrorVisibility);
                if (loginViewModelErrorVisibility != null) {
                    itemErrorVisibility = loginViewModelErrorVisibility.get();
                } else {
                    itemErrorVisibility = null;
                }
            } else {
                itemErrorVisibility = null;
            }
        } else {
            itemErrorVisibility = null;
            itemPasswordEditable = false;
            itemLoginButtonText = 0;
            itemChangeUserVisibility = null;
            itemUsernameEditable = false;
            itemPasswordUsername = null;
            itemPasswordPassword = null;
            itemErrorMessage = null;
            itemMultipleUsernameMatch = false;
        }
        // Runs only on a full rebind. Every listener reads item when it fires, so a new item needs
        // no rewiring.
        if ((dirtyFlags & 0x400L) != 0) {
            ClickBindingAdapter.setOnClickListener(this.primaryButton, this.forgotUsernameListener);
            ClickBindingAdapter.setOnClickListener(this.secondaryButton, this.backButtonListener);
            ClickBindingAdapter.setOnClickListener(this.cancelButton, this.createAccountListener);
            ClickBindingAdapter.setOnClickListener(this.actionButton, this.refreshListener);
            ViewBindingAdapters.setOnImeAction(firstInput,
                    usernameEditorListener);
            TextViewBindingAdapter.setTextWatcher(firstInput,
                    null,
                    null,
                    null,
                    usernameInverseListener);
            ClickBindingAdapter.setOnClickListener(this.forgotPasswordButton, this.useDifferentLoginListener);
            TextViewBindingAdapter.setTextWatcher(secondInput,
                    null,
                    null,
                    null,
                    passwordInverseListener);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.actionButton.setText(itemLoginButtonText);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // A null Visibility is passed on as is when there is no item; what that shows is up to
            // applyVisibility.
            ViewExtensionsKt.applyVisibility(this.group, itemErrorVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemErrorMessage);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The listener is set again whenever multipleUsernameMatch or the item changes, and
            // setClickable comes after it, so the bound flag decides last whether the title takes
            // clicks.
            View titleView = this.titleText;
            ClickBindingAdapter.setOnClickListener(titleView, this.multipleAccountsListener);
            titleView.setClickable(itemMultipleUsernameMatch);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.firstInput.setEnabled(itemPasswordEditable);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // firstInput shows the password field; passwordInverseListener is not the one bound to
            // it, usernameInverseListener is.
            TextViewBindingAdapter.setText(this.firstInput, itemPasswordPassword);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ViewExtensionsKt.applyVisibility(this.forgotPasswordButton, itemChangeUserVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.secondInput.setEnabled(itemUsernameEditable);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // secondInput shows the username field, and passwordInverseListener writes its edits
            // back to that same field.
            TextViewBindingAdapter.setText(this.secondInput, itemPasswordUsername);
        }
    }

}
