/*
 * Drives a deep-link error screen made of a message text, a try-again button whose visibility
 * follows the view model, and a close button. The model's title ObservableInt and
 * tryAgainButtonVisibility ObservableField are registered as local fields 0 and 1, so their
 * changes set dirty bits 1 and 2. setViewModel sets bit 4 and invalidateAll sets bit 8.
 * executeBindings reads these bits to update only the affected views. Clicks come back through
 * onViewClicked, which records an analytics event and posts a navigation command on the view
 * model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.google.android.material.textview.MaterialTextView;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.data.logging.LOG;

import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import app.tracking2.DeepLinkErrorElement;
import analytics.AnalyticsScreen;
import app.command.NavigateBack;
import app.command.NavigateWithAction;
import app.binding.adapters.ClickBindingAdapter;
import deeplink.DeepLinkErrorViewModel;
import deeplink.ToDeepLinkLoadingAction;
import ui.listeners.ClickHandler;

public class ErrorScreenBindingImpl extends DetailButtonBinding implements ClickHandler.ClickTarget {
    public static final SparseIntArray VIEW_IDS;
    public final View.OnClickListener dismissListener;
    public long dirtyFlags = -1L;
    public final View.OnClickListener tryAgainListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();

        VIEW_IDS = sparseIntArray;
        // The guideline has no binding expressions and is located by id at index 4.
        sparseIntArray.put(R.id.guideline, 4);
    }

    public ErrorScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are no included layouts, so null is passed; the 5 slots hold the scroll view,
        // message text, try-again button, close button and guideline.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ErrorScreenBindingImpl.VIEW_IDS));
    }

    private ErrorScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 2, (AppCompatButton) bindings[3], (MaterialTextView) bindings[1], (Guideline) bindings[4], (AppCompatButton) bindings[2]);
        // Clears the tags that were needed only to locate views during mapping.
        this.closeButton.setTag((Object) null);
        this.messageText.setTag((Object) null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        this.tryAgainButton.setTag((Object) null);
        root.setTag(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.dataBinding, this);
        // The ids 2 and 1 match the sourceId cases in onViewClicked that tell dismiss and
        // try-again apart.
        this.dismissListener = new ClickHandler(this, 2);
        this.tryAgainListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full invalidation and is the only bit that wires the click listeners.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag;
        ObservableInt titleField;
        ObservableField<?> visibilityField;

        switch (localFieldId) {
            case 0:
                titleField = (ObservableInt) object;
                flag = false;
                // Field id 0 means the whole observable changed; bit 1 later limits the rebind to
                // the message text.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        flag = true;
                    }
                }

                return flag;
            case 1:
                visibilityField = (ObservableField<?>) object;
                flag = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Bit 2 later limits the rebind to the try-again button's visibility.
                        this.dirtyFlags |= 2L;
                        flag = true;
                    }
                }

                return flag;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(DeepLinkErrorViewModel viewmodel) {
        this.viewModel = viewmodel;
        synchronized (this) {
            // Bit 4 rebinds both the title and the visibility, since both come from the new model.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(100);
        this.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        boolean flag = false;
        DeepLinkErrorViewModel deeplinkerrorviewmodel;

        switch (sourceId) {
            case 1:
                deeplinkerrorviewmodel = this.viewModel;
                // With no view model the click does nothing.
                if ((deeplinkerrorviewmodel == null ? 0 : 1) != 0) {
                    deeplinkerrorviewmodel.analyticsRepo.trackClickEvent(DeepLinkErrorElement.TRY_AGAIN, AnalyticsScreen.DEEP_LINK_ERROR_SCREEN);
                    DeepLink deeplink = deeplinkerrorviewmodel.deepLink;

                    // Without a deep link there is nothing to retry, so a log line is written and
                    // no command is posted.
                    if (deeplink != null) {
                        // Wraps the same link in a loading action so the retry navigates with it.
                        deeplinkerrorviewmodel.commands.setValue(new NavigateWithAction(new ToDeepLinkLoadingAction(deeplink)));
                    } else {
                        LOG.INSTANCE.getUi().i("Try Again was clicked when there is no deep link.");
                    }
                }
                break;
            case 2:
                deeplinkerrorviewmodel = this.viewModel;
                if ((deeplinkerrorviewmodel != null ? true : flag) != false) {
                    deeplinkerrorviewmodel.analyticsRepo.trackClickEvent(DeepLinkErrorElement.DISMISS_BUTTON, AnalyticsScreen.DEEP_LINK_ERROR_SCREEN);
                    // Dismiss records its own analytics element, then posts a back-navigation
                    // command.
                    deeplinkerrorviewmodel.commands.setValue(NavigateBack.INSTANCE);
                }
        }
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            // Flags are copied and reset under the lock so changes made during the pass are kept
            // for the next one.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DeepLinkErrorViewModel deeplinkerrorviewmodel = this.viewModel;
        int titleRes = 0;
        Visibility visibility = null;

        // Mask 15 is any bit. Mask 13 is bits 1, 4 and 8 (title), and mask 14 is bits 2, 4 and 8
        // (visibility). Example: when only the title observable changed, the flags are 1, so 1 &
        // 13 = 1 updates the text while 1 & 14 = 0 leaves the button alone.
        if ((l & 15L) != 0L) {
            if ((l & 13L) != 0L) {
                ObservableInt titleField = null;

                if (deeplinkerrorviewmodel != null) {
                    titleField = deeplinkerrorviewmodel.title;
                }

                // Re-registers local field 0 on the current model's observable, so the listener
                // follows a replaced model and is dropped when the observable is null.
                this.updateRegistration(0, titleField);
                if (titleField != null) {
                    // Without a model or observable the resource id stays 0.
                    titleRes = titleField.get();
                }
            }

            if ((l & 14L) != 0L) {
                ObservableField<?> visibilityField = null;

                if (deeplinkerrorviewmodel != null) {
                    visibilityField = deeplinkerrorviewmodel.tryAgainButtonVisibility;
                }

                this.updateRegistration(1, visibilityField);
                if (visibilityField != null) {
                    visibility = (Visibility) visibilityField.get();
                }

            }
        }


        // The listeners are attached only on a full invalidation; later model changes keep them.
        if ((l & 8L) != 0L) {
            ClickBindingAdapter.setOnClickListener(this.closeButton, dismissListener);
            ClickBindingAdapter.setOnClickListener(this.tryAgainButton, tryAgainListener);
        }

        if ((l & 13L) != 0L) {
            this.messageText.setText(titleRes);
        }

        if ((l & 14L) != 0L) {
            ViewExtensionsKt.applyVisibility(this.tryAgainButton, visibility);
        }


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own flags count.
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

}
