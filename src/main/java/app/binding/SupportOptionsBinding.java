/*
 * Binds an RTTerminationViewModel to a support options layout. It shows title, subtitle, phone,
 * email and footer texts, and a showAlternate flag switches the visibility of several views and
 * the title's padding. Six observable fields register in slots 0 to 5. Their changes, setViewModel
 * and invalidateAll set bits in mDirtyFlags, and executeBindings reads and clears those bits and
 * re-reads only the fields whose own bit, the view model bit or the full-rebind bit is set. The
 * action button sends a navigation command chosen from the termination's call to action, and the
 * subtitle text sends a back command.
 */
package app.binding;

import app.binding.adapters.ClickBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.ActionOnlyNavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

import app.command.NavigateBack;
import app.command.NavigateWithAction;
import app.graphql.type.Action;
import app.content.DisplayCardsQuery;
import termination.RTTerminationViewModel;
import ui.listeners.ClickHandler;

public class SupportOptionsBinding extends HeaderDetailsBinding implements ClickHandler.ClickTarget {
    /**
     * Views with ids but no expressions: the icon and two dividers in slots 9 to 11, passed to the
     * base class as plain references.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconImageView, 9);
        sViewsWithIds.put(R.id.firstDivider, 10);
        sViewsWithIds.put(R.id.secondDivider, 11);
    }
    // views
    @NonNull
    public final LinearLayout mBottomContainer;
    /**
     * Bits: 0x1 title, 0x2 showAlternate, 0x4 subtitle, 0x8 phone, 0x10 email, 0x20 footer, 0x40
     * view model and 0x80 full rebind. The constructor's invalidateAll replaces the starting -1
     * with 0x80.
     */
    public long mDirtyFlags = -1;
    public SupportOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are mapped: 0 the root scroll view, 1 the bottom container, 2 to 8 the text
        // views and button, and 9 to 11 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private SupportOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the six cases of onFieldChange.
        super(bindingComponent, root, 6
        , (android.view.View) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.view.View) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // The bottom container has no base-class field, so it is kept here for the showAlternate
        // visibility toggle.
        this.mBottomContainer = (android.widget.LinearLayout) bindings[1];
        this.mBottomContainer.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.detailText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ui.listeners.ClickHandler(this, 1);
        mCallback2 = new ui.listeners.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is inside every mask below, so it alone forces every field to be read and
                // every view to be set.
                mDirtyFlags = 0x80L;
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
        // The slot numbers follow the updateRegistration calls in executeBindings: 0 title, 1
        // showAlternate, 2 subtitle, 3 phone, 4 email, 5 footer.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowAlternate((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFooter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change sets the bit. Other property ids return false without a
            // rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowAlternate(androidx.databinding.ObservableBoolean ViewModelShowAlternate, int fieldId) {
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
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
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
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFooter(androidx.databinding.ObservableField<java.lang.String> ViewModelFooter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RTTerminationViewModel ViewModel) {
        // The field is stored before marking bit 0x40, so every block reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set by changes during this pass survive for the next rebind, because the
            // snapshot and reset happen under the same lock.
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelSubtitle = null;
        RTTerminationViewModel viewModel = this.mViewModel;
        ObservableBoolean viewModelShowAlternate = null;
        int viewModelShowAlternateViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelEmail = null;
        float titleTextAndroidDimenKeyline_all_0TitleTextAndroidDimenKeyline_all_16 = 0;
        String viewModelFooterValue = null;
        String viewModelTitleText = null;
        ObservableField<String> viewModelTitleText_ = null;
        int viewModelShowAlternateViewGONEViewVISIBLE = 0;
        String viewModelSubtitleValue = null;
        String viewModelEmailValue = null;
        ObservableField<String> viewModelFooter_ = null;
        ObservableField<String> viewModelPhone = null;
        boolean viewModelShowAlternateGet = false;
        String viewModelPhone_ = null;

        // 0xff covers all eight bits. Each inner mask is one field bit plus 0xc0 (view model and
        // full rebind).
        if ((dirtyFlags & 0xffL) != 0) {


                // Example: a footer change sets only 0x20. 0x20 & 0xc1, 0xc2, 0xc4, 0xc8 and 0xd0
                // are all 0, so only the footer block runs and only footerText is updated.
                if ((dirtyFlags & 0xc1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText_ = viewModel.titleText;
                    }
                    // Registers slot 0 on the current title field, or removes the listener when it
                    // is null.
                    updateRegistration(0, viewModelTitleText_);


                    if (viewModelTitleText_ != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleText = viewModelTitleText_.get();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showAlternate
                        viewModelShowAlternate = viewModel.showAlternate;
                    }
                    // Slot 1 follows the current showAlternate field, so a replaced model's flag
                    // no longer triggers rebinds.
                    updateRegistration(1, viewModelShowAlternate);


                    // With no view model or field, the flag stays false and the non-alternate
                    // arrangement is applied.
                    if (viewModelShowAlternate != null) {
                        // read viewModel.showAlternate.get()
                        viewModelShowAlternateGet = viewModelShowAlternate.get();
                    }

                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelShowAlternateGet) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    // read viewModel.showAlternate.get() ? View.GONE : View.VISIBLE
                    viewModelShowAlternateViewGONEViewVISIBLE = ((viewModelShowAlternateGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.showAlternate.get() ? View.VISIBLE : View.GONE
                    viewModelShowAlternateViewVISIBLEViewGONE = ((viewModelShowAlternateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showAlternate.get() ? @dimen/keyline_all_0 : @dimen/keyline_all_16
                    titleTextAndroidDimenKeyline_all_0TitleTextAndroidDimenKeyline_all_16 = ((viewModelShowAlternateGet) ? (titleText.getResources().getDimension(R.dimen.keyline_all_0)) : (titleText.getResources().getDimension(R.dimen.keyline_all_16)));
                }
                if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    // Slot 2 tracks the subtitle field, whose value ends up as the action button's
                    // label.
                    updateRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleValue = viewModelSubtitle.get();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    // Slot 3 tracks the phone field, whose value is shown in two views.
                    updateRegistration(3, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhone_ = viewModelPhone.get();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    // Slot 4 tracks the email field, shown in detailText.
                    updateRegistration(4, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailValue = viewModelEmail.get();
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.footer
                        viewModelFooter_ = viewModel.footer;
                    }
                    // Slot 5 tracks the footer field, shown in footerText.
                    updateRegistration(5, viewModelFooter_);


                    if (viewModelFooter_ != null) {
                        // read viewModel.footer.get()
                        viewModelFooterValue = viewModelFooter_.get();
                    }
                }
        }
        // When showAlternate is true, the bottom container and footer are visible, the subtitle
        // and value texts are gone, and the title's start padding is keyline_all_0. When it is
        // false, each is inverted and the padding is keyline_all_16.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mBottomContainer.setVisibility(viewModelShowAlternateViewVISIBLEViewGONE);
            // The padding value is a dimension read from the title's resources, in pixels.
            ViewBindingAdapter.setPaddingStart(this.titleText, titleTextAndroidDimenKeyline_all_0TitleTextAndroidDimenKeyline_all_16);
            this.subtitleText.setVisibility(viewModelShowAlternateViewGONEViewVISIBLE);
            this.footerText.setVisibility(viewModelShowAlternateViewVISIBLEViewGONE);
            this.valueText.setVisibility(viewModelShowAlternateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        // Click listeners are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            ClickBindingAdapter.setOnClick(this.actionButton, mCallback1);
            ClickBindingAdapter.setOnClick(this.subtitleText, mCallback2);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The subtitle value becomes the action button's text, not subtitleText's.
            // subtitleText only gets visibility and a click listener.
            TextViewBindingAdapter.setText(this.actionButton, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelFooterValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelEmailValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The same phone value goes to both valueText and labelText. valueText is hidden when
            // showAlternate is true.
            TextViewBindingAdapter.setText(this.valueText, viewModelPhone_);
            TextViewBindingAdapter.setText(this.labelText, viewModelPhone_);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id passed to ClickHandler: 1 for the action button and 2 for the
        // subtitle text.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                RTTerminationViewModel viewModel = this.mViewModel;

                if (viewModel != null) {
                    // A null termination, a null call to action or a null action all lead to the
                    // back command below.
                    DisplayCardsQuery.Termination viewModelTermination = viewModel.getTermination();
                    DisplayCardsQuery.TerminationCallToAction viewModelTerminationCallToAction;
                    Action viewModelTerminationCallToActionAction;
                    if (viewModelTermination != null && (viewModelTerminationCallToAction = viewModelTermination.callToAction) != null) {
                        viewModelTerminationCallToActionAction = viewModelTerminationCallToAction.action;
                    } else {
                        viewModelTerminationCallToActionAction = null;
                    }
                    // the termination's call to action decides where the primary button leads; anything else goes back
                    if (viewModelTerminationCallToActionAction == Action.LOGIN) {
                        // LOGIN posts navigation through R.id.loginAction to whatever observes the
                        // view model's commands.
                        viewModel.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.loginAction)));
                    } else if (viewModelTerminationCallToActionAction == Action.CALL) {
                        // CALL posts a targeted URL with the PHONE target, built from a fixed
                        // number string.
                        viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(new TargetedUrls("1-800-555-0100", URLTarget.PHONE)));
                    } else {
                        viewModel.commands.setValue(NavigateBack.INSTANCE);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                RTTerminationViewModel viewModel = this.mViewModel;

                if (viewModel != null) {
                    // The subtitle text always posts back, whatever the termination holds.
                    viewModel.commands.setValue(NavigateBack.INSTANCE);
                }
                break;
            }
        }
    }
    // Listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
}
