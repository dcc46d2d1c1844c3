/*
 * Binds a permission detail view model to a screen with header, heading, title, body text, an
 * included toolbar header and an action button that leads to system settings. The toolbar is an
 * included layout with its own binding, held in icon. invalidateAll and hasPendingBindings pass
 * through to it, and each executeBindings hands it the view model's header model and then runs it.
 * Dirty bits are 0x1 for a change reported by the included binding, 0x2 for a new view model and
 * 0x4 for a full bind. Tapping the action button records an analytics click and posts a command on
 * the view model's commands.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import analytics.AnalyticsScreen;
import app.tracking2.PermissionElement;
import kotlin.jvm.internal.Intrinsics;
import app.binding.adapters.ClickBindingAdapter;
import ui.permissiondetails.OpenAppDetailsEvent;
import ui.permissiondetails.OpenSettingsEvent;
import ui.permissiondetails.PermissionDetailViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;
import ui.model.Header;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;

public class PermissionDetailBinding extends ScrollCardBinding implements ClickHandler.ClickTarget {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray viewIdMap;

    static {
        // The view in slot 1 includes layout_native_header, whose binding is stored in slot 8 of
        // the 13-slot array.
        includedLayouts.setIncludes(1, new String[]{"layout_native_header"}, new int[]{8}, new int[]{R.layout.layout_native_header});
        viewIdMap = new SparseIntArray();
        // These four views are located by id and fill slots 9 to 12.
        viewIdMap.put(R.id.permissionDetailScrollView, 9);
        viewIdMap.put(R.id.permissionAlertHeader, 10);
        viewIdMap.put(R.id.alertHeaderBorderColorView, 11);
        viewIdMap.put(R.id.alertHeaderIconImageView, 12);
    }

    public long dirtyFlags = -1;
    public final ConstraintLayout container;
    public final MaterialTextView titleView;
    public final View.OnClickListener detailsClickListener;

    public PermissionDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, includedLayouts, viewIdMap));
    }

    private PermissionDetailBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The 1 is the number of observed local fields; the only one is the included header
        // binding, handled as id 0 in onFieldChange.
        super(bindingComponent, view, 1
                , (View) views[11]
                , (ImageView) views[12]
                , (View) views[6]
                , (MaterialTextView) views[5]
                , (ToolbarBinding) views[8]
                , (AppCompatButton) views[7]
                , (MaterialCardView) views[10]
                , (ConstraintLayout) views[0]
                , (NestedScrollView) views[9]
                , (MaterialTextView) views[4]);
        this.header.setTag(null);
        this.heading.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.icon);
        ((ConstraintLayout) views[1]).setTag(null);
        this.container = (ConstraintLayout) views[2];
        this.container.setTag(null);
        this.titleView = (MaterialTextView) views[3];
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.content.setTag(null);
        this.footer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.detailsClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so that a full bind also redraws the toolbar.
        icon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (icon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ToolbarBinding) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(ToolbarBinding header, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id is reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PermissionDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int id, View view) {
        PermissionDetailViewModel viewModel = this.viewModel;
        if (((viewModel) != null)) {
            PermissionElement element = PermissionElement.OPEN_SETTINGS_BUTTON;
            // The click is tracked only when the view model has an analytics screen; the command
            // below is posted either way.
            AnalyticsScreen screen = viewModel.getAnalyticsScreen();
            if (screen != null) {
                viewModel.tracker.trackClickEvent(element, screen);
            }
            // The app-details settings action is passed on by name, to open this app's details page;
            // any other action opens settingsIntent as it is. settingsIntent must not be null here.
            if (Intrinsics.areEqual(viewModel.settingsIntent.getAction(), "android.settings.APPLICATION_DETAILS_SETTINGS")) {
                viewModel.commands.setValue(new OpenAppDetailsEvent(viewModel.settingsIntent.getAction()));
            } else {
                viewModel.commands.setValue(OpenSettingsEvent.INSTANCE);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PermissionDetailViewModel viewModel = this.viewModel;
        // 0x6 is true for a new view model or a full bind. With no view model, every text is
        // cleared and a null visibility and a null header model are passed on.
        long viewModelDirty = dirtyFlags & 0x6L;
        Visibility visibleBinding = null;
        java.lang.String title;
        Header headerModel;
        java.lang.CharSequence detailsText;
        java.lang.String bodyText;
        if (viewModelDirty != 0 && ((viewModel) != null)) {
            bodyText = viewModel.bodyText;
            title = viewModel.title;
            headerModel = viewModel.headerModel;
            visibleBinding = viewModel.visibility;
            detailsText = viewModel.detailsText;
        } else {
            detailsText = null;
            title = null;
            headerModel = null;
            bodyText = null;
        }


        // batch finished
        if (viewModelDirty != 0) {
            // One visibility value drives the header, the container and the action button
            // together.
            ViewExtensionsKt.applyVisibility(this.header, visibleBinding);
            TextViewBindingAdapter.setText(this.heading, detailsText);
            this.icon.setToolbarModel(headerModel);
            ViewExtensionsKt.applyVisibility(this.container, visibleBinding);
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewExtensionsKt.applyVisibility(this.actionButton, visibleBinding);
            TextViewBindingAdapter.setText(this.footer, bodyText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener is attached only on a full bind; later view-model changes keep
            // it.
            ClickBindingAdapter.setOnClick(this.actionButton, this.detailsClickListener);
        }
        // Runs the included binding's pending updates on every pass, after its model has been set
        // above.
        executeBindingsOn(icon);
    }
}
