/*
 * Concrete binding for the remote-config error screen. It shows the view model's description as a
 * string resource in messageView and turns clicks on the two buttons into analytics events and
 * navigation commands. The constructor maps five slots, builds one ClickHandler per button with
 * ids 1 and 2, and calls invalidateAll. executeBindings re-reads description for any bit in 0x7
 * and re-registers it as local field 0, so later changes set bit 0x1; it attaches the click
 * listeners only on a full rebind (0x4). onViewClicked dispatches on the handler id and ignores
 * clicks while the view model is null.
 */
package app.binding;

import android.view.View;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

import analytics.AnalyticsScreen;
import app.garrevel.ToRemoteConfigLoadingAction;
import app.tracking2.GarreVelElement;
import app.command.NavigateWithAction;
import ui.listeners.ClickHandler;

/**
 * Binds a GarreVelViewModel; flag 0x1 is description, 0x2 view model, 0x4 full rebind.
 */
public class ErrorScreenBindingImpl2 extends ErrorScreenBinding implements  ClickHandler.ClickTarget {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // titleTextView has no binding expression; slot 4 exists only so mapBindings can pass it
        // to the superclass.
        sViewsWithIds.put(R.id.titleTextView, 4);
    }
    // listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public ErrorScreenBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ErrorScreenBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single watched local field, viewModel.description, which is registered as
        // id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.confirmButton.setTag(null);
        this.messageView.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.retryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is set only here, and it is the only bit that makes executeBindings attach the
            // click listeners.
            mDirtyFlags = 0x4L;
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
    public void setViewModel(app.garrevel.GarreVelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in the 0x7 mask, so a new model refreshes the description registration
            // and text but not the listeners, which read this.viewModel when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the description ObservableInt registered in executeBindings; any other
                // id returns false.
                return onChangeViewModelDescription((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableInt ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelDescription = null;
        app.garrevel.GarreVelViewModel viewModel = this.viewModel;
        int viewModelDescriptionGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                // This call also runs when viewModelDescription is null, so moving to a null model
                // drops the listener on the old observable.
                updateRegistration(0, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            app.binding.adapters.ClickBindingAdapter.setClickListener(this.confirmButton, mCallback2);
            app.binding.adapters.ClickBindingAdapter.setClickListener(this.retryButton, mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int is taken as a string resource id, not as literal text.
            this.messageView.setText(viewModelDescriptionGet);
        }
    }
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.garrevel.GarreVelViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // sourceId is the ClickHandler id: 1 for retryButton and 2 for confirmButton; any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Try again: records the click for the remote-config error screen, then posts
                    // a command that carries ToRemoteConfigLoadingAction built with true.
                    viewModel.analyticsRepo.trackClickEvent(GarreVelElement.TRY_AGAIN, AnalyticsScreen.REMOTE_CONFIG_ERROR_SCREEN);
                    viewModel.commands.setValue(new NavigateWithAction(new ToRemoteConfigLoadingAction(true)));
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {




                    viewModel.analyticsRepo.trackClickEvent(GarreVelElement.CALL_ROADSIDE_ASSISTANCE, AnalyticsScreen.REMOTE_CONFIG_ERROR_SCREEN);
                    // The phone number comes from a string resource through resourceClient and is
                    // posted as a PHONE-targeted URL command.
                    String phoneNumber = viewModel.resourceClient.getString(R.string.remote_config_error_roadside_phone_number);
                    viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(new TargetedUrls(phoneNumber, URLTarget.PHONE)));
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
