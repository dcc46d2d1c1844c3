/*
 * Binds an IdCardDetailViewModel to the ID card detail screen. It observes seven view-model values
 * and records which one changed as a bit in mDirtyFlags; when the rebind runs, executeBindings
 * copies only the affected values into the text, visibility and click state of the views. Four
 * ClickHandler listeners route taps back through onViewClicked, which posts commands, tracks
 * analytics or launches coroutines on the view model. The included header layout is a child
 * binding that is invalidated, bound and checked for pending work together with this one. Callers
 * create it with the public constructor and then call setViewModel.
 */
package app.binding;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import java.util.Objects;

import analytics.AnalyticsScreen;
import app.binding.adapters.ClickBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.command.SimpleCommand;
import kotlinx.coroutines.BuildersKt;
import app.idcard2.IdCardDetailState;
import app.idcard2.IdCardDetailViewModel;
import app.idcard2.RefreshButtonClickHandler;
import app.idcard2.ViewDocumentsClickHandler;
import androidx.lifecycle.ViewModelKt;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import app.tracking2.IdCardDetailButton;
import contracts.ScreenDataSource;
import ui.listeners.ClickHandler;
import ui.model.Header;

/**
 * It extends ScreenContentBinding, whose constructor receives the views. It implements
 * ClickHandler.ClickTarget so that the four ClickHandler listeners call back into onViewClicked
 * with their own id.
 */
public class IdCardDetailBinding2 extends ScreenContentBinding implements ClickHandler.ClickTarget {
    /**
     * Shared by all instances and built once in the static block. The public constructor passes
     * both tables to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the ids of views that have no binding expressions to their slots (26 to 29) in the
     * bindings array, so mapBindings can find them by id.
     */
    public static final SparseIntArray VIEW_ID_SPARSE_ARRAY;
    public final View.OnClickListener callClaimsClickListener;
    public final View.OnClickListener claimsClickListener;
    public final View.OnClickListener fileClaimClickListener;
    public final View.OnClickListener inCaseOfAccidentClickListener;
    /**
     * Bits 1 to 128 each mark one observed view-model value (bit = 1 << local field id). 256 marks
     * a new view model and 512 a full rebind. Starting at -1 sets every bit. Every read and write
     * happens under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        // 30 is the size of the bindings array, slots 0 to 29, which mapBindings fills from the
        // view tree.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        INCLUDES = includedLayouts;
        // The view at binding index 1 contains layout_native_header, and that header's binding is
        // placed at index 25 of the array.
        includedLayouts.setIncludes(1, new String[]{"layout_native_header"}, new int[]{25}, new int[]{R.layout.layout_native_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_SPARSE_ARRAY = sparseIntArray;
        sparseIntArray.put(R.id.idCardDetailRecyclerView, 26);
        sparseIntArray.put(R.id.fileAClaimTitleTextView, 27);
        sparseIntArray.put(R.id.inCaseOfAccidentTitleTextView, 28);
        sparseIntArray.put(R.id.inCaseOfAccidentDescriptionTextView, 29);
    }

    public IdCardDetailBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and returns the views and the included
        // header binding in index order. The private constructor then casts each slot to its type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 30, INCLUDES, VIEW_ID_SPARSE_ARRAY));
    }

    private IdCardDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 8 is the number of local fields this binding can observe, matching ids 0 to 7 in
        // onFieldChange. Each cast must agree with the layout, or a ClassCastException is thrown
        // here.
        super(bindingComponent, view, 8, (MaterialTextView)bindings[20], (MaterialTextView)bindings[2], (AppCompatButton)bindings[4], (MaterialTextView)bindings[16], (MaterialTextView)bindings[15], (MaterialTextView)bindings[19], (MaterialTextView)bindings[27], (ToolbarBinding)bindings[25], (RecyclerView)bindings[26], (MaterialTextView)bindings[3], (MaterialTextView)bindings[29], (MaterialTextView)bindings[28], (MaterialTextView)bindings[12], (MaterialTextView)bindings[11], (MaterialTextView)bindings[10], (MaterialTextView)bindings[8], (MaterialTextView)bindings[7], (MaterialTextView)bindings[9], (MaterialTextView)bindings[6], (MaterialTextView)bindings[21], (ProgressBar)bindings[24], (MaterialTextView)bindings[14], (MaterialTextView)bindings[13], (MaterialTextView)bindings[18], (MaterialTextView)bindings[17], (MaterialTextView)bindings[23], (MaterialTextView)bindings[22], (AppCompatButton)bindings[5]);
        // Clearing each tag removes the marker the layout used so that mapBindings could locate
        // the view. This happens once, after the array is built.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        // link the included header back to this binding
        ViewDataBinding binding = this.headerBinding;
        if (binding != null) {
            // Registering the header as a contained binding makes it share this binding's
            // lifecycle owner and rebind scheduling.
            setContainedBinding(binding);
        }
        this.emptyText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        this.progressBar.setTag(null);
        this.ninthText.setTag(null);
        this.tenthText.setTag(null);
        this.eleventhText.setTag(null);
        this.twelfthText.setTag(null);
        this.thirteenthText.setTag(null);
        this.fourteenthText.setTag(null);
        this.footerButton.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        view.setTag(R.id.dataBinding, this);
        // Each listener carries an id that onViewClicked switches on: 1 refresh, 2 the screen
        // action, 3 view documents, 4 call claims. The ids, not the field names, decide what a tap
        // does.
        this.claimsClickListener = new ClickHandler(this, 1);
        this.callClaimsClickListener = new ClickHandler(this, 4);
        this.fileClaimClickListener = new ClickHandler(this, 2);
        this.inCaseOfAccidentClickListener = new ClickHandler(this, 3);
        // Runs last so that every view, listener and the header exist before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override 
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. 512 is part of every mask in
            // executeBindings, so the next pass rebinds all views and attaches the listeners,
            // whatever bits were set before.
            this.mDirtyFlags = 512;
        }
        // The header keeps its own dirty flags, so it is invalidated separately before the rebind
        // is requested.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override 
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                if (localFieldId == 3) {
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                if (localFieldId == 4) {
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
                if (localFieldId == 5) {
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                    return true;
                }
                if (localFieldId == 6) {
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                    return true;
                } else if (localFieldId != 7) {
                    return false;
                } else {
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                    return true;
                }
            } else if (fieldId != 0) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(IdCardDetailViewModel idCardDetailViewModel) {
        // Bit 256 is in every mask from 768 upward. A new model therefore makes the next pass
        // reread all of its fields and move each observer registration onto it.
        this.viewModel = idCardDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override 
    public final void onViewClicked(int i, View view) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        // Id 4: the click is tracked even when no targeted URLs are loaded.
                        // Navigation is posted only when the field holds a value.
                        IdCardDetailViewModel viewModel = this.viewModel;
                        boolean z = viewModel != null;
                        if (z) {
                            Objects.requireNonNull(viewModel);
                            viewModel.trackClick(IdCardDetailButton.CALL_CLAIMS_BUTTON);
                            TargetedUrls targetedUrls = (TargetedUrls)viewModel.targetedUrls.get();
                            if (targetedUrls != null) {
                                viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(targetedUrls));
                            }
                        }
                    }
                } else {
                    // Id 3: the view-documents handler runs as a coroutine in the view model's
                    // scope, so it is cancelled if the view model is cleared before it finishes.
                    IdCardDetailViewModel viewModel2 = this.viewModel;
                    if (viewModel2 != null) {
                        Objects.requireNonNull(viewModel2);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ViewDocumentsClickHandler(viewModel2).onViewDocumentsClicked(continuation));
                    }
                }
            } else {
                IdCardDetailViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    // Id 2: the action and the command come from the current idCardState value.
                    // Analytics is skipped when there is no action, but the command is still
                    // posted, even when it is null.
                    ScreenDataSource screenDataSource = (ScreenDataSource)viewModel3.idCardState.get();
                    IdCardDetailButton action = screenDataSource != null ? screenDataSource.getAction() : null;
                    if (action != null) {
                        viewModel3.analyticsRepo.trackClickEvent(action, AnalyticsScreen.ID_CARD_DETAIL_SCREEN);
                    }
                    SimpleCommand model = screenDataSource != null ? screenDataSource.getModel() : null;
                    viewModel3.commands.setValue(model);
                }
            }
        } else {
            // Id 1: starts the refresh handler in the view model's scope. Each tap launches a
            // separate coroutine.
            IdCardDetailViewModel viewModel4 = this.viewModel;
            if (viewModel4 != null) {
                Objects.requireNonNull(viewModel4);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RefreshButtonClickHandler(viewModel4).onRefreshButtonClicked(continuation));
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed under the lock. A change that arrives while views are
            // being set then raises a new bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // When the view model or a field is missing, the locals keep their defaults (null, 0,
        // false), and those defaults are what the views receive.
        IdCardDetailViewModel viewModel = this.viewModel;
        CharSequence disclaimer = null;
        Header header = null;
        boolean authenticated = false;
        String timestamp = null;
        Visibility progressVisibility = null;
        String linkText = null;
        int actionText = 0;
        Visibility actionVisibility = null;
        Visibility footerButtonVisibility = null;
        String firstLineText = null;
        Visibility firstLineVisibility = null;
        String secondLineText = null;
        Visibility secondLineVisibility = null;
        String thirdLineText = null;
        Visibility thirdLineVisibility = null;
        String fourthLineText = null;
        Visibility fourthLineVisibility = null;
        String fifthLineText = null;
        Visibility fifthLineVisibility = null;
        String sixthLineText = null;
        Visibility sixthLineVisibility = null;
        String seventhLineText = null;
        Visibility seventhLineVisibility = null;
        String eighthLineText = null;
        Visibility eighthLineVisibility = null;
        String ninthLineText = null;
        Visibility ninthLineVisibility = null;
        String tenthLineText = null;
        Visibility tenthLineVisibility = null;
        String eleventhLineText = null;
        Visibility eleventhLineVisibility = null;
        // 1019 is every bit from 1 to 512 except 4. Values are read only when one of those bits is
        // set.
        if ((1019 & dirtyFlags) != 0) {
            if ((dirtyFlags & 769) != 0) {
                ObservableField disclaimerField = viewModel != null ? viewModel.disclaimerText : null;
                // updateRegistration moves the observer for local id 0 onto the current field. A
                // later change then reaches onFieldChange as id 0 and sets bit 1. The mask 769 is
                // that bit plus 256 and 512.
                updateRegistration(0, disclaimerField);
                disclaimer = disclaimerField != null ? (CharSequence)disclaimerField.get() : null;
            }
            if ((dirtyFlags & 768) != 0) {
                // toolbarState is read but not observed. The header model therefore changes only
                // with a new view model or a full invalidation (mask 768).
                header = viewModel != null ? viewModel.toolbarState : null;
            }
            if ((dirtyFlags & 770) != 0) {
                ObservableField authenticatedField = viewModel != null ? viewModel.isAuthenticated : null;
                updateRegistration(1, authenticatedField);
                // safeUnbox turns a null Boolean into false, so the subtitle stays unclickable
                // until the value is known.
                authenticated = ViewDataBinding.safeUnbox(authenticatedField != null ? (Boolean)authenticatedField.get() : null);
            }
            if ((dirtyFlags & 776) != 0) {
                // Ids 3, 4, 6 and 7 follow the same pattern: local id n, dirty bit 1 << n, and a
                // mask of that bit plus 768. For example, id 3 gives bit 8 and mask 776.
                ObservableField timestampField = viewModel != null ? viewModel.timestampText : null;
                updateRegistration(3, timestampField);
                timestamp = timestampField != null ? (String)timestampField.get() : null;
            }
            if ((dirtyFlags & 784) != 0) {
                ObservableField progressField = viewModel != null ? viewModel.footerVisibility : null;
                updateRegistration(4, progressField);
                progressVisibility = progressField != null ? (Visibility)progressField.get() : null;
            }
            if ((dirtyFlags & 800) != 0) {
                // The LiveData is observed as local id 5 (bit 32, mask 800). One change to its
                // value rereads all eleven line properties and the footer visibility together.
                LiveData<IdCardDetailState> liveData = viewModel != null ? viewModel.idCard : null;
                // flag is raised only while the live data field is being registered
                updateLiveDataRegistration(5, liveData);
                IdCardDetailState state = liveData != null ? liveData.getValue() : null;
                // A null state or a null property yields null text and visibility for that line.
                IdCardDetailState.IdCardProperty firstLine = state != null ? state.firstLine : null;
                IdCardDetailState.IdCardProperty secondLine = state != null ? state.secondLine : null;
                IdCardDetailState.IdCardProperty thirdLine = state != null ? state.thirdLine : null;
                IdCardDetailState.IdCardProperty fourthLine = state != null ? state.fourthLine : null;
                IdCardDetailState.IdCardProperty fifthLine = state != null ? state.fifthLine : null;
                IdCardDetailState.IdCardProperty sixthLine = state != null ? state.sixthLine : null;
                IdCardDetailState.IdCardProperty seventhLine = state != null ? state.seventhLine : null;
                IdCardDetailState.IdCardProperty eighthLine = state != null ? state.eighthLine : null;
                IdCardDetailState.IdCardProperty ninthLine = state != null ? state.ninthLine : null;
                IdCardDetailState.IdCardProperty tenthLine = state != null ? state.tenthLine : null;
                IdCardDetailState.IdCardProperty eleventhLine = state != null ? state.eleventhLine : null;
                footerButtonVisibility = state != null ? state.footerButtonVisibility : null;
                eleventhLineText = eleventhLine != null ? eleventhLine.text : null;
                eleventhLineVisibility = eleventhLine != null ? eleventhLine.visibility : null;
                ninthLineText = ninthLine != null ? ninthLine.text : null;
                ninthLineVisibility = ninthLine != null ? ninthLine.visibility : null;
                eighthLineText = eighthLine != null ? eighthLine.text : null;
                eighthLineVisibility = eighthLine != null ? eighthLine.visibility : null;
                sixthLineText = sixthLine != null ? sixthLine.text : null;
                sixthLineVisibility = sixthLine != null ? sixthLine.visibility : null;
                firstLineText = firstLine != null ? firstLine.text : null;
                firstLineVisibility = firstLine != null ? firstLine.visibility : null;
                thirdLineText = thirdLine != null ? thirdLine.text : null;
                thirdLineVisibility = thirdLine != null ? thirdLine.visibility : null;
                fourthLineText = fourthLine != null ? fourthLine.text : null;
                fourthLineVisibility = fourthLine != null ? fourthLine.visibility : null;
                tenthLineText = tenthLine != null ? tenthLine.text : null;
                tenthLineVisibility = tenthLine != null ? tenthLine.visibility : null;
                seventhLineText = seventhLine != null ? seventhLine.text : null;
                seventhLineVisibility = seventhLine != null ? seventhLine.visibility : null;
                fifthLineText = fifthLine != null ? fifthLine.text : null;
                fifthLineVisibility = fifthLine != null ? fifthLine.visibility : null;
                secondLineText = secondLine != null ? secondLine.text : null;
                secondLineVisibility = secondLine != null ? secondLine.visibility : null;
            }
            if ((dirtyFlags & 832) != 0) {
                ObservableField targetedUrlsField = viewModel != null ? viewModel.targetedUrls : null;
                updateRegistration(6, targetedUrlsField);
                TargetedUrls targetedUrls = targetedUrlsField != null ? (TargetedUrls)targetedUrlsField.get() : null;
                // Only the pattern of the targeted URLs is shown here. The id 4 click reads the
                // whole object again from the field.
                linkText = targetedUrls != null ? targetedUrls.getPattern() : null;
            }
            if ((dirtyFlags & 896) != 0) {
                ObservableField idCardStateField = viewModel != null ? viewModel.idCardState : null;
                updateRegistration(7, idCardStateField);
                ScreenDataSource screenDataSource = idCardStateField != null ? (ScreenDataSource)idCardStateField.get() : null;
                if (screenDataSource != null) {
                    // getText supplies the button text as an int and getStyle supplies its
                    // visibility. Both stay at 0 and null when no state is set.
                    actionText = screenDataSource.getText();
                    actionVisibility = screenDataSource.getStyle();
                }
            }
        }
        if ((896 & dirtyFlags) != 0) {
            // The int overload of setText treats actionText as a string resource id.
            this.actionButton.setText(actionText);
            ViewExtensionsKt.applyVisibility(this.actionButton, actionVisibility);
        }
        if ((dirtyFlags & 512) != 0) {
            // The listeners never change, so they are attached only on a full invalidation (bit
            // 512).
            ClickBindingAdapter.setOnClick(this.actionButton, this.fileClaimClickListener);
            ClickBindingAdapter.setOnClick(this.detailText, this.callClaimsClickListener);
            ClickBindingAdapter.setOnClick(this.footerButton, this.inCaseOfAccidentClickListener);
        }
        if ((768 & dirtyFlags) != 0) {
            // The header applies this model when executeBindingsOn runs at the end of the pass.
            this.headerBinding.setToolbarModel(header);
        }
        if ((770 & dirtyFlags) != 0) {
            // The listener is reattached whenever the authenticated flag changes, and then
            // setClickable applies the flag. This later call wins over any clickable state the
            // adapter set.
            ClickBindingAdapter.setOnClick(this.subtitleText, this.claimsClickListener);
            this.subtitleText.setClickable(authenticated);
        }
        if ((769 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, disclaimer);
        }
        // Line properties do not map to views in order: for example, the ninth line fills
        // titleText and the fifth fills firstText. Some views take only the visibility of a line:
        // labelText (seventh), thirdText (fourth), seventhText (first), tenthText (sixth),
        // twelfthText (eighth) and fourteenthText (eleventh). They show and hide together with
        // that line.
        if ((800 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ninthLineText);
            ViewExtensionsKt.applyVisibility(this.titleText, ninthLineVisibility);
            TextViewBindingAdapter.setText(this.valueText, seventhLineText);
            ViewExtensionsKt.applyVisibility(this.valueText, seventhLineVisibility);
            ViewExtensionsKt.applyVisibility(this.labelText, seventhLineVisibility);
            TextViewBindingAdapter.setText(this.firstText, fifthLineText);
            ViewExtensionsKt.applyVisibility(this.firstText, fifthLineVisibility);
            TextViewBindingAdapter.setText(this.secondText, fourthLineText);
            ViewExtensionsKt.applyVisibility(this.secondText, fourthLineVisibility);
            ViewExtensionsKt.applyVisibility(this.thirdText, fourthLineVisibility);
            TextViewBindingAdapter.setText(this.fourthText, secondLineText);
            ViewExtensionsKt.applyVisibility(this.fourthText, secondLineVisibility);
            TextViewBindingAdapter.setText(this.fifthText, firstLineText);
            ViewExtensionsKt.applyVisibility(this.fifthText, firstLineVisibility);
            TextViewBindingAdapter.setText(this.sixthText, thirdLineText);
            ViewExtensionsKt.applyVisibility(this.sixthText, thirdLineVisibility);
            ViewExtensionsKt.applyVisibility(this.seventhText, firstLineVisibility);
            TextViewBindingAdapter.setText(this.eighthText, tenthLineText);
            ViewExtensionsKt.applyVisibility(this.eighthText, tenthLineVisibility);
            TextViewBindingAdapter.setText(this.ninthText, sixthLineText);
            ViewExtensionsKt.applyVisibility(this.ninthText, sixthLineVisibility);
            ViewExtensionsKt.applyVisibility(this.tenthText, sixthLineVisibility);
            TextViewBindingAdapter.setText(this.eleventhText, eighthLineText);
            ViewExtensionsKt.applyVisibility(this.eleventhText, eighthLineVisibility);
            ViewExtensionsKt.applyVisibility(this.twelfthText, eighthLineVisibility);
            TextViewBindingAdapter.setText(this.thirteenthText, eleventhLineText);
            ViewExtensionsKt.applyVisibility(this.thirteenthText, eleventhLineVisibility);
            ViewExtensionsKt.applyVisibility(this.fourteenthText, eleventhLineVisibility);
            // The footer button's visibility comes from the LiveData state, so it changes with bit
            // 32, not with the footerVisibility field.
            ViewExtensionsKt.applyVisibility(this.footerButton, footerButtonVisibility);
        }
        if ((776 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, timestamp);
        }
        if ((784 & dirtyFlags) != 0) {
            // The progress bar follows the footerVisibility field (local id 4, bit 16).
            ViewExtensionsKt.applyVisibility(this.progressBar, progressVisibility);
        }
        if ((dirtyFlags & 832) != 0) {
            TextView textView = this.detailText;
            // Throws if the view is null. The field is assigned once, in the constructor.
            Intrinsics.checkNotNullParameter(textView, "<this>");
            // A null pattern leaves the previous text and paint flags on the view rather than
            // clearing them. ORing the flag keeps any existing paint flags, so binding the same
            // link twice changes nothing.
            if (linkText != null) {
                textView.setText(linkText);
                // underline the link text
                textView.setPaintFlags(textView.getPaintFlags() | 8);
            }
        }
        // Runs the header's pending bindings after its toolbar model was set above, so the header
        // is up to date when this pass ends.
        executeBindingsOn(this.headerBinding);
    }

    @Override 
    public boolean hasPendingBindings() {
        // Pending work in the header counts too, because its flags are kept apart from this
        // binding's flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }
}
