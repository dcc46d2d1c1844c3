/*
 * Binds a SplashViewModel to an upgrade screen: two ObservableField<String> values fill two text
 * views, and an image button records a click and posts NullViewModel.INSTANCE to the view model's
 * commands. Title and subtitle are watched as local fields 0 and 1, so a change to either sets
 * only its own dirty bit and only that text is re-read. setViewModel sets 0x4 and invalidateAll
 * sets 0x8; both refresh both texts, and only 0x8 attaches the click listener again.
 */
package app.binding;

import android.view.View;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import analytics.AnalyticsScreen;
import app.tracking2.ForceUpgradeButton;
import app.forceupgrade.NullViewModel;
import ui.listeners.ClickHandler;

public class UpgradeScreenBindingImpl extends SimpleLayoutBinding implements ClickHandler.ClickTarget {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views carry no binding expressions; slots 4 to 6 let mapBindings hand them
        // to the superclass.
        sViewsWithIds.put(R.id.logoImageView, 4);
        sViewsWithIds.put(R.id.topDividerView, 5);
        sViewsWithIds.put(R.id.bottomDividerView, 6);
    }
    // views
    public final android.widget.ImageButton upgradeButton;
    // listeners
    public final View.OnClickListener mCallback1;

    public UpgradeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private UpgradeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the watched local fields: 0 for title and 1 for subtitle.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // upgradeButton is not a superclass field, so it is kept here for the click listener to
        // attach to.
        this.upgradeButton = (android.widget.ImageButton) bindings[3];
        this.upgradeButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Only handler id 1 is created, and onViewClicked does not check sourceId.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning drops pending bits; 0x8 lies inside both text masks (0xd and 0xe) and is
            // the only bit that sets the click listener.
            mDirtyFlags = 0x8L;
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
    public void setViewModel(app.forceupgrade.SplashViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 is the all-properties id that ObservableField raises on set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelTitleGet = null;
        app.forceupgrade.SplashViewModel viewModel = this.viewModel;
        java.lang.String viewModelSubtitleGet = null;

        // 0xf covers every bit, so any change enters, and the inner masks split the work. Example:
        // a new title sets 0x1, which hits 0xd (0x1|0x4|0x8) but not 0xe (0x2|0x4|0x8), so only
        // the title is read and only secondaryText is updated.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering under id 0 makes later title changes set bit 0x1 through
                // onChangeViewModelTitle; a null field here removes the old listener.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                }
                // Registering under id 1 makes later subtitle changes set bit 0x2 through
                // onChangeViewModelSubtitle.
                updateRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
        }
        // The subtitle branch (0xe) writes primaryText and the title branch (0xd) writes
        // secondaryText.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            app.binding.adapters.ClickBindingAdapter.setClickListener(this.upgradeButton, mCallback1);
        }
    }
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.forceupgrade.SplashViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the click is ignored; otherwise the click is tracked first and then
        // NullViewModel.INSTANCE is posted to commands.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.analyticsRepo.trackClickEvent(ForceUpgradeButton.BUTTON, AnalyticsScreen.FORCE_UPGRADE_SCREEN);
            viewModel.commands.setValue(NullViewModel.INSTANCE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
