/*
 * Binds an IdCardDetailViewModel to a layout made of a scroll view, a container, a primary and a
 * secondary button and an included header toolbar. setViewModel and observable changes set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and refreshes only the views whose inputs changed. The primary button's text and
 * visibility come from the current card state, and the toolbar gets the view model's top bar. Both
 * buttons report clicks to onViewClicked by source id, and the toolbar's own invalidation, pending
 * state and execution are forwarded from here.
 */
package app.binding;

import kotlinx.coroutines.BuildersKt;

import app.binding.adapters.ClickBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import analytics.AnalyticsScreen;
import app.command.SimpleCommand;
import app.idcard.newyork.IdCardDetailViewModel;
import app.idcard.newyork.ViewDocumentsClickedLambda;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import app.tracking2.IdCardDetailButton;
import contracts.ScreenDataSource;
import ui.listeners.ClickHandler;
import ui.model.Header;

public class IdCardDetailBinding extends ActionButtonsBinding2 implements ClickHandler.ClickTarget {
    /**
     * Describes the one included layout: layout_native_header sits inside the container at slot 1
     * and its binding lands in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Bits: 0x1 toolbar binding, 0x2 card state, 0x4 view model, 0x8 full rebind. The starting -1
     * never reaches executeBindings, because the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1;
    public IdCardDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 the root scroll view, 1 the container, 2 the primary button, 3
        // the secondary button and 4 the included toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }
    private IdCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the toolbar binding and slot 1 for
        // the card state field.
        super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (ToolbarBinding) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        // Clearing the tag the layout used to mark this view for mapping leaves the view's tag
        // free once it is bound.
        this.primaryButton.setTag(null);
        // Makes this binding the toolbar's containing binding, so the toolbar's rebind requests go
        // through this one.
        setContainedBinding(this.toolbarInclude);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ui.listeners.ClickHandler(this, 2);
        mCallback2 = new ui.listeners.ClickHandler(this, 1);
        // Runs after the callbacks exist, so the first executeBindings sees the full-rebind bit
        // and attaches them.
        invalidateAll();
    }

    static {
        // The size 5 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_native_header"},
            new int[] {4},
            new int[] {R.layout.layout_native_header});
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x8 is inside every mask that
                // executeBindings tests.
                mDirtyFlags = 8L;
        }
        // The toolbar keeps its own dirty flags, so it must be invalidated separately to redraw
        // too.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the contained toolbar counts as pending for this binding as well.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a listener was registered under. Slot 1 is (re)registered in
        // executeBindings through updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCardState((androidx.databinding.ObservableField<contracts.ScreenDataSource>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(ToolbarBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks the binding dirty. Any other property id returns
            // false and triggers no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCardState(androidx.databinding.ObservableField<contracts.ScreenDataSource> ViewModelCardState, int fieldId) {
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

    @Override
    public void setViewModel(@Nullable app.idcard.newyork.IdCardDetailViewModel ViewModel) {
        // The field is stored before the bit is set, so the rebind that follows reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCardStateText = 0;
        IdCardDetailViewModel viewModel = this.viewModel;
        ScreenDataSource viewModelCardStateValue = null;
        ObservableField<ScreenDataSource> viewModelCardState = null;
        Visibility viewModelCardStateStyle = null;
        Header viewModelHeader = null;

        // 0xe is card state 0x2, view model 0x4 and full rebind 0x8. For example, setViewModel
        // sets 0x4, so the card state is re-read, but a toolbar-only change (0x1) skips this
        // block.
        if ((dirtyFlags & 0xeL) != 0) {

                // The top bar is re-read only on a view model or full rebind (0xc). A card state
                // change alone leaves the header as it is.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.topBar;
                }
                if (viewModel != null) {
                    // read viewModel.cardState
                    viewModelCardState = viewModel.cardState;
                }

                // Moves the slot 1 listener to the current cardState field, or drops it when that
                // is null, so a replaced view model's field no longer triggers rebinds.
                updateRegistration(1, viewModelCardState);


                if (viewModelCardState != null) {
                    // read viewModel.cardState.get()
                    viewModelCardStateValue = viewModelCardState.get();
                }


                // With no view model, no field or no value, the text stays 0 and the style stays
                // null, and both are still applied to the button below.
                if (viewModelCardStateValue != null) {
                    // read viewModel.cardState.get().text
                    viewModelCardStateText = viewModelCardStateValue.getText();
                    // read viewModel.cardState.get().style
                    viewModelCardStateStyle = viewModelCardStateValue.getStyle();
                }
        }
        // Listeners are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickBindingAdapter.setOnClick(this.primaryButton, mCallback2);
            ClickBindingAdapter.setOnClick(this.secondaryButton, mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The int overload of setText takes the value as a string resource id.
            this.primaryButton.setText(viewModelCardStateText);
            ViewExtensionsKt.applyVisibility(this.primaryButton, viewModelCardStateStyle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes null when there is no view model, so the toolbar is bound to an empty model.
            this.toolbarInclude.setToolbarModel(viewModelHeader);
        }
        // Runs the toolbar's pending bindings in the same pass, after its model has been set.
        executeBindingsOn(toolbarInclude);
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickHandler in the constructor: 1 for the primary
        // button and 2 for the secondary button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                IdCardDetailViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    // viewModel.cardState.get()
                    ScreenDataSource viewModelCardStateValue = viewModel.cardState.get();
                    // viewModel.cardState.get().action
                    IdCardDetailButton viewModelAction;
                    if (viewModelCardStateValue != null) {
                        viewModelAction = viewModelCardStateValue.getAction();
                    } else {
                        viewModelAction = null;
                    }
                    // The click is tracked only when the card state carries an action, but the
                    // command below is posted either way.
                    if (viewModelAction != null) {
                        viewModel.analyticsRepo.trackClickEvent(viewModelAction, AnalyticsScreen.ID_CARD_DETAIL_SCREEN);
                    }
                    // viewModel.cardState.get().model
                    SimpleCommand viewModelModel = viewModelCardStateValue != null ? viewModelCardStateValue.getModel() : null;
                    // Posts null when the card state has no value.
                    viewModel.commands.setValue(viewModelModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                IdCardDetailViewModel viewModel = this.viewModel;

                // Without a view model the click is ignored, because the coroutine needs the view
                // model's scope.
                if (viewModel != null) {
                    // launches the documents handling in the view model's scope
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ViewDocumentsClickedLambda(viewModel).invoke(continuation));
                }
                break;
            }
        }
    }
    // Listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
}
