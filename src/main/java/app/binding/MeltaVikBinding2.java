/*
 * Binds the incompatible-device roadblock screen to a MeltaVikRoadblockViewModel: a toolbar
 * include, two selectable device cards with matching checkboxes, and a submit button. The view
 * model's isLoading and isButtonEnabled fields act as a yes/no pair. Taps on the yes card or
 * checkBoxSecond set isLoading true and isButtonEnabled false, and taps on the no card or
 * checkBoxFirst do the reverse. executeBindings mirrors the pair into card backgrounds, checkbox
 * states and the submit button's enabled state. Submit records the choice, may move the user state
 * to INCOMPATIBLE_DEVICE, and navigates on.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.logging.LOG;

import app.auth.state.RtUserState;
import app.command.NavigateWithAction;
import app.meltavik.MeltaVikRoadblockViewModel;
import app.tracking2.DeviceOption;
import app.tracking2.PrimaryDeviceStatus;
import app.binding.adapters.ClickBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import ui.listeners.ClickHandler;
import ui.model.Header;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for the incompatible device roadblock. Bits 1, 2, 4 and 8 are observed field slots 0 to
 * 3, 32 is a new item, 64 is a full rebind; bits from 128 up are set only inside executeBindings() to choose
 * branches.
 */
public class MeltaVikBinding2 extends CardFormBinding implements ClickHandler.ClickTarget {
    /**
     * Places the layout_native_header include inside binding slot 1 (the container) and stores its
     * binding at slot 7.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps views that carry ids but no binding tag to slots 8 to 11.
     */
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout primaryNoCard;
    public final ConstraintLayout primaryYesCard;
    /**
     * Each listener wraps this ClickTarget with its own source id: One 5, Two 4, Three 2, Four 3,
     * Five 1. As attached in executeBindings, the submit button gets 5, the yes card 1, the no
     * card 3, checkBoxFirst 4 and checkBoxSecond 2.
     */
    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerTwo;
    public final View.OnClickListener clickListenerThree;
    public final View.OnClickListener clickListenerFour;
    public final View.OnClickListener clickListenerFive;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_native_header"}, new int[]{7}, new int[]{R.layout.layout_native_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.meltaVikRBTitleAltTextView, 8);
        viewsWithIds.put(R.id.meltaVikRBBodyTextView, 9);
        viewsWithIds.put(R.id.yes_primary_device_item, 10);
        viewsWithIds.put(R.id.no_primary_device_item, 11);
    }

    public MeltaVikBinding2(DataBindingComponent bindingComponent, View view) {
        // Twelve slots: 0 is the ScrollView root and 1 the container. 2 and 4 are the clickable
        // ConstraintLayouts of the two cards, and 3 and 5 the checkboxes. 6 is the submit button,
        // 7 the included toolbar binding, and 8 to 11 the id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, INCLUDES, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private MeltaVikBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the number of observable field slots this binding may register, numbered 0 to 4.
        super(bindingComponent, view, 5, (ToolbarBinding) bindings[7], (MaterialTextView) bindings[9], (MaterialTextView) bindings[8], (AppCompatButton) bindings[6], (CardView) bindings[11], (ConstraintLayout) bindings[1], (AppCompatCheckBox) bindings[5], (AppCompatCheckBox) bindings[3], (CardView) bindings[10]);
        // -1 marks everything dirty until invalidateAll() at the end of the constructor sets 64.
        this.mDirtyFlags = -1;
        ViewDataBinding viewDataBinding = this.includedLayout;
        if (viewDataBinding != null) {
            // Registers the toolbar include as a child binding of this one.
            setContainedBinding(viewDataBinding);
        }
        // Clears the binding tags that mapBindings used to locate each tagged view.
        this.submitButton.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        this.primaryYesCard = (ConstraintLayout) bindings[2];
        this.primaryYesCard.setTag(null);
        this.primaryNoCard = (ConstraintLayout) bindings[4];
        this.primaryNoCard.setTag(null);
        this.container.setTag(null);
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond.setTag(null);
        // Lets DataBindingUtil.getBinding(view) find this binding.
        view.setTag(R.id.dataBinding, this);
        this.clickListenerOne = new ClickHandler(this, 5);
        this.clickListenerTwo = new ClickHandler(this, 4);
        this.clickListenerThree = new ClickHandler(this, 2);
        this.clickListenerFour = new ClickHandler(this, 3);
        this.clickListenerFive = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        // The included toolbar is invalidated too, so a full rebind also redraws it.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        // Each slot reacts only to fieldId 0 and maps slot n to bit 1 << n, so slot 3 gives 8; a
        // false return means the change is ignored.
        switch (index) {
            case 0:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
            case 1:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
            case 2:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
            case 3:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
            case 4:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void setItem(MeltaVikRoadblockViewModel newItem) {
        this.item = newItem;
        synchronized (this) {
            // 32 marks a new item; every mask tested in executeBindings() includes 32 or 64.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        boolean hasItem;
        switch (sourceId) {
            // Source 1 (the yes card) and source 2 (checkBoxSecond) both select yes by setting
            // isLoading and clearing isButtonEnabled; the views follow through the registered
            // field listeners.
            case 1: {
                MeltaVikRoadblockViewModel currentItem = this.item;
                hasItem = currentItem != null;
                if (hasItem) {
                    currentItem.isLoading.set(true);
                    currentItem.isButtonEnabled.set(false);
                }
                return;
            }
            case 2: {
                MeltaVikRoadblockViewModel currentItem = this.item;
                hasItem = currentItem != null;
                if (hasItem) {
                    currentItem.isLoading.set(true);
                    currentItem.isButtonEnabled.set(false);
                }
                return;
            }
            // Sources 3 (the no card) and 4 (checkBoxFirst) select no, the same way in reverse.
            case 3: {
                MeltaVikRoadblockViewModel currentItem = this.item;
                hasItem = currentItem != null;
                if (hasItem) {
                    currentItem.isLoading.set(false);
                    currentItem.isButtonEnabled.set(true);
                    return;
                }
                return;
            }
            case 4: {
                MeltaVikRoadblockViewModel currentItem = this.item;
                hasItem = currentItem != null;
                if (hasItem) {
                    currentItem.isLoading.set(false);
                    currentItem.isButtonEnabled.set(true);
                }
                return;
            }
            // Source 5 is the submit button.
            case 5: {
                MeltaVikRoadblockViewModel currentItem = this.item;
                hasItem = currentItem != null;
                // isBusy is set before any work, so a second tap is ignored while it stays true;
                // without an item nothing happens.
                if (hasItem && !currentItem.isBusy) {
                    currentItem.isBusy = true;
                    // The choice is read from isLoading: true means this device was chosen as the
                    // primary one.
                    boolean isPrimary = currentItem.isLoading.get();
                    // The state change and the sensor log line happen only when the user is not
                    // already in INCOMPATIBLE_DEVICE.
                    if (RtUserState.INCOMPATIBLE_DEVICE != currentItem.rtUserStateRepo.getState()) {
                        currentItem.rtUserStateRepo.setState(RtUserState.INCOMPATIBLE_DEVICE);
                        String missingSensors = currentItem.cmtRepository.missingSensors();
                        String policyNumber = currentItem.rtTelematicsRepo.getPolicyNumber();
                        String operatorId = currentItem.rtUserStateRepo.getDeviceId();
                        LOG.INSTANCE.getTelematics().i(new StringBuilder().append("Incompatible device missing sensors:").append(missingSensors).append(" policyNumber:").append(policyNumber).append(" operatorId:").append(operatorId).toString());
                    }
                    // The choice is stored whether or not the state changed;
                    // onPrimaryDeviceSelected runs only for a yes.
                    currentItem.rtSharedPreferencesRepo.setIncompatiblePrimaryDevice(isPrimary);
                    if (isPrimary) {
                        currentItem.rtTelematicsRepo.onPrimaryDeviceSelected();
                    }
                    // Example: with the yes card selected the event carries IS_PRIMARY_DEVICE,
                    // otherwise IS_NOT_PRIMARY_DEVICE.
                    PrimaryDeviceStatus analyticsEnum = isPrimary ? PrimaryDeviceStatus.IS_PRIMARY_DEVICE : PrimaryDeviceStatus.IS_NOT_PRIMARY_DEVICE;
                    currentItem.analyticsRepo.trackCustomEvent(DeviceOption.IS_PRIMARY_DEVICE_OPTION_SELECTED, analyticsEnum);
                    // Navigation is posted as a command on the item rather than performed here,
                    // after the state, preference and analytics calls.
                    currentItem.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.toRTMeltaVikAction)));
                    return;
                }
                return;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change that arrives during this pass
            // marks a fresh rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MeltaVikRoadblockViewModel currentItem = this.item;
        Header header;
        boolean isLoadingValue;
        Drawable drawable;
        boolean isButtonEnabledValue;
        Drawable drawable2;
        boolean isButtonEnabledForSubmit;
        // 111 is 64|32|8|4|2|1: a full rebind, a new item or a change in slots 0 to 3 enters this
        // block.
        if ((dirtyFlags & 111) != 0) {
            // 96 is 64|32; the toolbar header depends only on the item itself, not on observed
            // fields.
            if ((dirtyFlags & 96) != 0 && currentItem != null) {
                header = currentItem.toolbarState;
            } else {
                header = null;
            }
            // 97 adds bit 1 (slot 0, isLoading) to 96; it drives the yes card and checkBoxSecond.
            if ((dirtyFlags & 97) != 0) {
                ObservableBoolean isLoading;
                // Without an item every field reads as false, so both cards show the default
                // background and submit is disabled.
                if (currentItem != null) {
                    isLoading = currentItem.isLoading;
                } else {
                    isLoading = null;
                }
                // Registers isLoading in slot 0 so its set() calls arrive through onFieldChange as
                // bit 1; passing null drops the old registration.
                updateRegistration(0, isLoading);
                if (isLoading != null) {
                    isLoadingValue = isLoading.get();
                } else {
                    isLoadingValue = false;
                }
                if ((dirtyFlags & 97) != 0) {
                    if (isLoadingValue) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // The yes card gets the selected background when isLoading is true and the default
                // one otherwise.
                Context context2 = this.primaryYesCard.getContext();
                if (isLoadingValue) {
                    drawable = AppCompatResources.getDrawable(context2, R.drawable.rt_activation_insured_selected_background);
                } else {
                    drawable = AppCompatResources.getDrawable(context2, R.drawable.rt_activation_insured_default_background);
                }
            } else {
                drawable = null;
                isLoadingValue = false;
            }
            // 98 is 96 plus bit 2 (slot 1, isButtonEnabled), which drives the no card and
            // checkBoxFirst.
            if ((dirtyFlags & 98) != 0) {
                ObservableBoolean isButtonEnabled;
                if (currentItem != null) {
                    isButtonEnabled = currentItem.isButtonEnabled;
                } else {
                    isButtonEnabled = null;
                }
                updateRegistration(1, isButtonEnabled);
                if (isButtonEnabled != null) {
                    isButtonEnabledValue = isButtonEnabled.get();
                } else {
                    isButtonEnabledValue = false;
                }
                if ((dirtyFlags & 98) != 0) {
                    if (isButtonEnabledValue) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                Context context3 = this.primaryNoCard.getContext();
                if (isButtonEnabledValue) {
                    drawable2 = AppCompatResources.getDrawable(context3, R.drawable.rt_activation_insured_selected_background);
                } else {
                    drawable2 = AppCompatResources.getDrawable(context3, R.drawable.rt_activation_insured_default_background);
                }
            } else {
                drawable2 = null;
                isButtonEnabledValue = false;
            }
            // 108 is 96|8|4: slot 2 holds isButtonEnabled again and slot 3 holds isLoading, and
            // both feed the submit button.
            if ((dirtyFlags & 108) != 0) {
                ObservableBoolean isButtonEnabled;
                if (currentItem != null) {
                    isButtonEnabled = currentItem.isButtonEnabled;
                } else {
                    isButtonEnabled = null;
                }
                // The same field registered in slots 1 and 2 means one change sets both bit 2 and
                // bit 4, refreshing the no card and the submit button.
                updateRegistration(2, isButtonEnabled);
                if (isButtonEnabled != null) {
                    isButtonEnabledForSubmit = isButtonEnabled.get();
                } else {
                    isButtonEnabledForSubmit = false;
                }
                if ((dirtyFlags & 108) != 0) {
                    if (isButtonEnabledForSubmit) {
                        dirtyFlags |= 1024;
                    } else {
                        // 512 records that isButtonEnabled is false, so isLoading must be checked
                        // below.
                        dirtyFlags |= 512;
                    }
                }
            } else {
                isButtonEnabledForSubmit = false;
            }
        } else {
            header = null;
            isLoadingValue = false;
            drawable = null;
            drawable2 = null;
            isButtonEnabledValue = false;
            isButtonEnabledForSubmit = false;
        }
        boolean submitEnabled;
        // submitEnabled is isButtonEnabled OR isLoading, evaluated short-circuit: isLoading is
        // read and registered in slot 3 only when isButtonEnabled is false. Example: no selected
        // gives true at once; yes selected gives false, then true from isLoading; neither selected
        // gives false.
        if ((dirtyFlags & 512) != 0) {
            ObservableBoolean isLoading;
            if (currentItem != null) {
                isLoading = currentItem.isLoading;
            } else {
                isLoading = null;
            }
            // Slot 3 makes a later isLoading change set bit 8, which falls inside mask 108.
            updateRegistration(3, isLoading);
            if (isLoading != null) {
                submitEnabled = isLoading.get();
            } else {
                submitEnabled = false;
            }
        } else {
            submitEnabled = false;
        }
        // Outside mask 108 the value is reset to false, but the button is written only under the
        // same mask, so it is left unchanged.
        if ((dirtyFlags & 108) != 0) {
            if (isButtonEnabledForSubmit) {
                submitEnabled = true;
            }
        } else {
            submitEnabled = false;
        }
        if ((dirtyFlags & 96) != 0) {
            // Set before executeBindingsOn below, so the toolbar renders the header in this same
            // pass.
            this.includedLayout.setToolbarModel(header);
        }
        if ((dirtyFlags & 108) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        // Listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 64) != 0) {
            ClickBindingAdapter.setClickListener(this.submitButton, this.clickListenerOne);
            ClickBindingAdapter.setClickListener(this.primaryYesCard, this.clickListenerFive);
            ClickBindingAdapter.setClickListener(this.primaryNoCard, this.clickListenerFour);
            ClickBindingAdapter.setClickListener(this.checkBoxFirst, this.clickListenerTwo);
            ClickBindingAdapter.setClickListener(this.checkBoxSecond, this.clickListenerThree);
        }
        if ((dirtyFlags & 97) != 0) {
            this.primaryYesCard.setBackground(drawable);
            // checkBoxSecond mirrors the yes choice (isLoading), just as checkBoxFirst below
            // mirrors the no choice (isButtonEnabled).
            CompoundButtonBindingAdapter.setChecked(this.checkBoxSecond, isLoadingValue);
        }
        if ((dirtyFlags & 98) != 0) {
            this.primaryNoCard.setBackground(drawable2);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst, isButtonEnabledValue);
        }
        // Runs any pending bindings of the included toolbar after this layout's own updates.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar include also counts as pending for this binding.
        return this.includedLayout.hasPendingBindings();
    }
}
