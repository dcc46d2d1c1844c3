/*
 * Binds an info screen to an InfoViewModel: a message, an optional subtitle, a primary and a
 * secondary button, all beneath an included header toolbar. Changes arrive through setViewModel,
 * the view model's observable content field and the header binding. Each ORs a bit into
 * mDirtyFlags, and executeBindings later reads and clears those bits to decide which views to
 * refresh. Button taps come back through two ClickHandler instances to onViewClicked, which
 * records an analytics click and posts a navigation command to the view model. The constructor
 * ends with invalidateAll so the first pass binds everything, including the click listeners.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import analytics.AnalyticsScreen;
import app.command.CommandLiveEvent;
import app.command.NavigateBack;
import app.command.NavigateWithAction;
import app.command.SimpleCommand;
import app.info.InfoViewModel;
import app.info.BrideTiaTripsAction;
import app.spans.Visibility;
import app.spans.ViewExtensionsKt;
import app.tracking2.TripReviewButton;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;
import ui.model.Header;
import app.binding.adapters.ClickBindingAdapter;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.info.InfoContent;
import com.calnoto.bridetia.presentation.trips.InitialTab;

import java.util.Objects;

public class InfoContentBinding extends ButtonsSectionBinding implements ClickHandler.ClickTarget {

    /**
     * Describes the one included layout: the header layout inflated under root index 0 and stored
     * in binding slot 5, which the constructor casts to ToolbarBinding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // bit 1: content, bit 2: header, bit 4: view model, bit 8: initial bind
    public long mDirtyFlags = -1L;
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener reviewClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_native_header"}, new int[]{5}, new int[]{R.layout.layout_native_header});
    }

    public InfoContentBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree into a six-slot array, using sIncludes to place the
        // included header binding.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, null));
    }

    private InfoContentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
                dataBindingComponent,
                view,
                2,
                (ToolbarBinding) bindings[5],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (AppCompatButton) bindings[3],
                (AppCompatButton) bindings[4]
        );
        // Registers the included header binding as a child of this one.
        setContainedBinding(this.includedLayout);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Tagging the root with this binding lets the data binding library return this instance
        // for the view later.
        view.setTag(R.id.dataBinding, this);
        // These ids are the ones onViewClicked switches on: 2 closes the screen, 1 opens trip
        // review.
        this.closeClickListener = new ClickHandler(this, 2);
        this.reviewClickListener = new ClickHandler(this, 1);
        // Sets the initial-bind bit so the first executeBindings pass fills every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone already satisfies every mask in executeBindings
            // (13, 12 and 8), so the other bits would add nothing.
            this.mDirtyFlags = 8L;
        }
        // The header is invalidated too, since it keeps its own dirty state.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the content field registered in executeBindings and id 1 is the header;
        // any other id is ignored and reported as unchanged.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeHeader((ToolbarBinding) object, fieldId);
        }
        return onChangeViewModelContent((ObservableField<InfoContent>) object, fieldId);
    }

    public final boolean onChangeViewModelContent(ObservableField<InfoContent> observableValue, int fieldId) {
        // Only field id 0, a change to the whole observable, marks content dirty; returning true
        // asks the library to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(ToolbarBinding toolbarBinding, int fieldId) {
        // A header change sets bit 2, which no mask in executeBindings tests, so that pass only
        // re-runs the header's own bindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InfoViewModel infoViewModel) {
        // Example: bit 4 passes masks 13 and 12, so texts, visibilities and the toolbar model
        // refresh, but not mask 8, so the listeners are not reattached.
        this.viewModel = infoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int n, View view) {
        // Id 1 comes from reviewClickListener and id 2 from closeClickListener; a tap while no
        // view model is set does nothing.
        if (n != 1) {
            if (n == 2) {
                InfoViewModel infoViewModel = viewModel;
                boolean hasViewModel;
                if (infoViewModel != null) {
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                }

                if (hasViewModel) {
                    Objects.requireNonNull(infoViewModel);
                    TripReviewButton button = TripReviewButton.CLOSE_BUTTON;
                    infoViewModel.analyticsRepo.trackClickEvent(button, AnalyticsScreen.INFO_CONTENT_SCREEN);
                    // Records the close tap before posting NavigateBack on the view model's
                    // command stream.
                    infoViewModel.commands.setValue(NavigateBack.INSTANCE);
                }
            }
        } else {
            InfoViewModel infoViewModel = viewModel;
            boolean hasViewModel;
            if (infoViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                InitialTab initialTab;
                // Opens trips on the unconfirmed tab when any unconfirmed drive exists, otherwise
                // on the confirmed tab.
                if (!infoViewModel.rtTelematicsRepo.getUnconfirmedDrives().isEmpty()) {
                    initialTab = InitialTab.UNCONFIRMED;
                } else {
                    initialTab = InitialTab.CONFIRMED;
                }

                TripReviewButton button = TripReviewButton.REVIEW_YOUR_TRIPS_BUTTON;
                infoViewModel.analyticsRepo.trackClickEvent(button, AnalyticsScreen.INFO_CONTENT_SCREEN);
                CommandLiveEvent<app.command.Command> navigationEvent = infoViewModel.commands;
                Intrinsics.checkNotNullParameter(initialTab, "initialTab");
                BrideTiaTripsAction action = new BrideTiaTripsAction(initialTab);
                navigationEvent.setValue(new NavigateWithAction(action));
            }
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        CharSequence message;
        String subTitle;
        String primaryButtonText;
        Header toolbarModel;
        Visibility subtitleVisibility;
        Visibility primaryButtonVisibility;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfoViewModel infoViewModel = this.viewModel;
        boolean noPrimaryButtonText;
        boolean hasSubTitle;
        if ((dirtyFlags & 13) != 0) {
            ObservableField<InfoContent> content = null;
            if (infoViewModel != null) {
                content = infoViewModel.content;
            }
            // Re-registers the content field under local id 0 on each pass, so a newly set view
            // model's field is the one observed; a null field drops the observation.
            updateRegistration(0, content);
            InfoContent infoContent = null;
            if (content != null) {
                infoContent = content.get();
            }
            // With no view model or no content, every text becomes null, which hides the subtitle
            // and the primary button.
            if (infoContent != null) {
                message = infoContent.getMessage();
                subTitle = infoContent.getSubTitle();
                primaryButtonText = infoContent.getPrimaryButtonText();
            } else {
                message = null;
                subTitle = null;
                primaryButtonText = null;
            }
            if (subTitle != null) {
                hasSubTitle = true;
            } else {
                hasSubTitle = false;
            }
            if (primaryButtonText == null) {
                noPrimaryButtonText = true;
            } else {
                noPrimaryButtonText = false;
            }
            if ((dirtyFlags & 13) != 0L) {
                if (hasSubTitle) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (noPrimaryButtonText) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Example: content whose subtitle is null gives GONE for the subtitle view; any
            // non-null subtitle makes it VISIBLE.
            if (hasSubTitle) {
                subtitleVisibility = Visibility.VISIBLE;
            } else {
                subtitleVisibility = Visibility.GONE;
            }
            if (noPrimaryButtonText) {
                primaryButtonVisibility = Visibility.GONE;
            } else {
                primaryButtonVisibility = Visibility.VISIBLE;
            }
            // The toolbar model is read only when the view model or initial bit changed; a
            // content-only change (bit 1) leaves it unapplied.
            if ((dirtyFlags & 12) != 0) {
                if (infoViewModel != null) {
                    toolbarModel = infoViewModel.toolbarState;
                } else {
                    toolbarModel = null;
                }
            } else {
                toolbarModel = null;
            }
        } else {
            primaryButtonText = null;
            subtitleVisibility = null;
            toolbarModel = null;
            primaryButtonVisibility = null;
            message = null;
            subTitle = null;
        }
        if ((dirtyFlags & 12) != 0) {
            this.includedLayout.setToolbarModel(toolbarModel);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleView, message);
            ViewExtensionsKt.applyVisibility(this.subtitleView, subtitleVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
            ViewExtensionsKt.applyVisibility(this.primaryButton, primaryButtonVisibility);
        }
        // The listeners never change, so they are attached only on the initial bind.
        if ((dirtyFlags & 8) != 0) {
            ClickBindingAdapter.setClickListener(this.primaryButton, this.reviewClickListener);
            ClickBindingAdapter.setClickListener(this.secondaryButton, this.closeClickListener);
        }
        // Runs the header's pending bindings after this binding's own.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if either this binding or the included header has unprocessed
            // changes.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedLayout.hasPendingBindings();
    }

}
