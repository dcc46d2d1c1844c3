/*
 * Binds an alert row view model to a screen made of an illustration card, an action-button bar,
 * text views and a container that gets one inflated row per driver item. Field-change callbacks
 * and setViewModel each set one bit in mDirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits under the lock and rereads only the view-model values whose bits are
 * set. It pushes those values into the two included bindings and the views, and finally runs the
 * included bindings' own pending work. The constructor ends in invalidateAll, so the first pass
 * binds every value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dialog.row.RowItem;
import app.spans.Visibility;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import belnotor.DriverRowListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BelnoTorBinding extends IllustrationBinding {

    @NonNull
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @NonNull
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // Layouts included inside the view at slot 0 are placed in slots 4 and 5, which the
        // private constructor casts to ImageCardBinding and ActionButtonsBinding, so these indices
        // must stay in step with those casts.
        INCLUDES.setIncludes(0, 
            new String[] {"layout_screen_alert_message", "layout_cta_buttons"},
            new int[] {4, 5},
            new int[] {R.layout.layout_screen_alert_message, R.layout.layout_cta_buttons});
        // Views that have an id but no binding expression are found by id and stored at these
        // slots: slot 6 feeds the subheading text view argument of the superclass constructor and
        // slot 7 its plain View argument.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.belnoTorSubHeadingTextView, 6);
        VIEWS_WITH_IDS.put(R.id.driversOnPolicyDividerView, 7);
    }

    public BelnoTorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the eight-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private BelnoTorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable slots, matching the ids 0 to 8 that
        // onFieldChange switches on.
        super(bindingComponent, root, 9
            , (LinearLayout) bindings[3]
            , (View) bindings[7]
            , (ImageCardBinding) bindings[4]
            , (ActionButtonsBinding) bindings[5]
            , (MaterialTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[1]
            );
        // Bound views get their tags reset to null once mapped, and the root is then tagged with
        // this binding by setRootTag.
        this.rootLayout.setTag(null);
        // Registering both included bindings as contained routes their rebind requests through
        // this binding, whose pass ends by executing them.
        setContainedBinding(illustrationBinding);
        setContainedBinding(actionBinding);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set until this call replaces it with 0x400 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, yet every mask tested in executeBindings
                // includes 0x400. All values are therefore reread and all setters run, including
                // the constant colour, icon and placeholder that no other bit triggers.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated too, so a full refresh also redoes their own bindings when
        // executeBindingsOn runs them.
        illustrationBinding.invalidateAll();
        actionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means own dirty bits or pending work in either included binding, checked in
        // that order and stopping at the first found.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (illustrationBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to
        // 0x10, 5 to 0x20, 6 to 0x40, 7 to 0x80 and 8 to 0x100. Any other id returns false, so no
        // rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlertTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryItem((ObservableField<Visibility>) object, fieldId);
            case 2 :
                return onChangeIllustrationBinding((ImageCardBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPrimaryEnabled((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAlertExtra((ObservableField<Visibility>) object, fieldId);
            case 5 :
                return onChangeViewModelMessage((ObservableField<CharSequence>) object, fieldId);
            case 6 :
                return onChangeViewModelSecondaryItem((ObservableField<Visibility>) object, fieldId);
            case 7 :
                return onChangeActionBinding((ActionButtonsBinding) object, fieldId);
            case 8 :
                return onChangeViewModelPrimaryLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, this reacts only to fieldId 0, the data binding id for a change of
     * the whole object. Any other fieldId returns false, so no bit is set.
     */
    private boolean onChangeViewModelAlertTitle(ObservableField<String> alertTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryItem(ObservableField<Visibility> primaryItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of no mask in executeBindings, so a change reported by the illustration
     * binding only marks this binding pending. The pass it leads to applies the child's own work
     * through executeBindingsOn at the end.
     */
    private boolean onChangeIllustrationBinding(ImageCardBinding IllustrationBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryEnabled(ObservableField<Boolean> primaryEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlertExtra(ObservableField<Visibility> alertExtra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(ObservableField<CharSequence> message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryItem(ObservableField<Visibility> secondaryItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is likewise tested by no mask; it only keeps hasPendingBindings true until the next
     * pass clears it.
     */
    private boolean onChangeActionBinding(ActionButtonsBinding ActionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryLabel(ObservableField<String> primaryLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RowItem.AlertRow ViewModel) {
        // A new view model sets 0x200, which is part of every 0x6xx mask, so the next pass rereads
        // each field from the new object and moves every registration to its observables. The
        // number passed to notifyPropertyChanged is the property id sent to observers of this
        // binding.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock so that a change arriving while this
            // pass runs sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RowItem.AlertRow viewModel = this.viewModel;
        boolean viewModelPrimaryEnabled = false;
        String viewModelAlertTitle;
        Visibility viewModelAlertExtra;
        String viewModelSecondaryLabel;
        Function0<Unit> viewModelPrimaryClickListener;
        Iterable<DriverRowListItem> viewModelAlertItems;
        String viewModelFootnote;
        Function0<Unit> viewModelSecondaryClickListener;
        CharSequence viewModelMessage;
        String viewModelPrimaryLabel;
        Visibility viewModelPrimaryItem;
        Visibility viewModelSecondaryItem;

        // 0x77b is the union of the view-model bits 0x1, 0x2, 0x8, 0x10, 0x20, 0x40, 0x100, 0x200
        // and 0x400. It leaves out the child bits 0x4 and 0x80, so a change in a child alone skips
        // every read.
        if ((dirtyFlags & 0x77bL) != 0) {
            // Each mask pairs one field bit with 0x200 and 0x400. For example, a change to
            // alertTitle alone gives dirtyFlags 0x1, which passes 0x601 but fails 0x602, 0x608 and
            // the others, so only the title is reread and only setTitle runs.
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel.alertTitle
                ObservableField<String> alertTitleField;
                if (viewModel != null) {
                    alertTitleField = viewModel.alertTitle;
                } else {
                    alertTitleField = null;
                }
                // updateRegistration moves observation of slot 0 to the current field, dropping
                // the previous one; with a null field nothing is observed in that slot.
                updateRegistration(0, alertTitleField);
                if (alertTitleField != null) {
                    viewModelAlertTitle = alertTitleField.get();
                } else {
                    viewModelAlertTitle = null;
                }
            } else {
                viewModelAlertTitle = null;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // read viewModel.primaryItem
                ObservableField<Visibility> primaryItemField;
                if (viewModel != null) {
                    primaryItemField = viewModel.primaryItem;
                } else {
                    primaryItemField = null;
                }
                updateRegistration(1, primaryItemField);
                if (primaryItemField != null) {
                    viewModelPrimaryItem = primaryItemField.get();
                } else {
                    viewModelPrimaryItem = null;
                }
            } else {
                viewModelPrimaryItem = null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel.primaryEnabled
                ObservableField<Boolean> primaryEnabledField;
                if (viewModel != null) {
                    primaryEnabledField = viewModel.primaryEnabled;
                } else {
                    primaryEnabledField = null;
                }
                updateRegistration(3, primaryEnabledField);
                // safeUnbox turns a missing field or a null value into false, so setEnabled then
                // receives false.
                viewModelPrimaryEnabled = safeUnbox(primaryEnabledField != null ? primaryEnabledField.get() : null);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel.alertExtra
                ObservableField<Visibility> alertExtraField;
                if (viewModel != null) {
                    alertExtraField = viewModel.alertExtra;
                } else {
                    alertExtraField = null;
                }
                updateRegistration(4, alertExtraField);
                if (alertExtraField != null) {
                    viewModelAlertExtra = alertExtraField.get();
                } else {
                    viewModelAlertExtra = null;
                }
            } else {
                viewModelAlertExtra = null;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // read viewModel.message
                ObservableField<CharSequence> messageField;
                if (viewModel != null) {
                    messageField = viewModel.message;
                } else {
                    messageField = null;
                }
                updateRegistration(5, messageField);
                if (messageField != null) {
                    viewModelMessage = messageField.get();
                } else {
                    viewModelMessage = null;
                }
            } else {
                viewModelMessage = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // read viewModel.secondaryItem
                ObservableField<Visibility> secondaryItemField;
                if (viewModel != null) {
                    secondaryItemField = viewModel.secondaryItem;
                } else {
                    secondaryItemField = null;
                }
                updateRegistration(6, secondaryItemField);
                if (secondaryItemField != null) {
                    viewModelSecondaryItem = secondaryItemField.get();
                } else {
                    viewModelSecondaryItem = null;
                }
            } else {
                viewModelSecondaryItem = null;
            }
            // These values are plain properties and getters, not observables, so nothing reports
            // their changes. They are reread only when the view model is replaced or everything is
            // invalidated, and a null view model leaves all five null.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                viewModelSecondaryLabel = viewModel.secondaryLabel;
                viewModelPrimaryClickListener = viewModel.getPrimaryClickListener();
                viewModelAlertItems = viewModel.getAlertItems();
                viewModelFootnote = viewModel.getFootnote();
                viewModelSecondaryClickListener = viewModel.getSecondaryClickListener();
            } else {
                viewModelSecondaryClickListener = null;
                viewModelAlertItems = null;
                viewModelFootnote = null;
                viewModelSecondaryLabel = null;
                viewModelPrimaryClickListener = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // read viewModel.primaryLabel
                ObservableField<String> primaryLabelField;
                if (viewModel != null) {
                    primaryLabelField = viewModel.primaryLabel;
                } else {
                    primaryLabelField = null;
                }
                updateRegistration(8, primaryLabelField);
                if (primaryLabelField != null) {
                    viewModelPrimaryLabel = primaryLabelField.get();
                } else {
                    viewModelPrimaryLabel = null;
                }
            } else {
                viewModelPrimaryLabel = null;
            }
        } else {
            // With no view-model bit set, every local is null; each later use is guarded by a mask
            // that this branch cannot satisfy, so none of these nulls reaches a view.
            viewModelPrimaryLabel = null;
            viewModelSecondaryClickListener = null;
            viewModelAlertTitle = null;
            viewModelAlertItems = null;
            viewModelPrimaryItem = null;
            viewModelFootnote = null;
            viewModelSecondaryItem = null;
            viewModelSecondaryLabel = null;
            viewModelAlertExtra = null;
            viewModelMessage = null;
            viewModelPrimaryClickListener = null;
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // one inflated row per driver item
            ViewGroup rowsContainer = this.rootLayout;
            LayoutInflater inflater = LayoutInflater.from(rowsContainer.getContext());
            // Old rows are removed before new ones are added, so a rebind replaces the list rather
            // than appending to it; a null list leaves the container empty.
            rowsContainer.removeAllViewsInLayout();
            if (viewModelAlertItems != null) {
                // Each item gets a fresh row attached to the container and bound through its own
                // binding, so three items end as exactly three rows.
                for (DriverRowListItem item : viewModelAlertItems) {
                    ((CardTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_invite_driver_row, rowsContainer, true, null)).setViewModel(item);
                }
            }
            // Click listeners, the secondary label and the footnote change only with the view
            // model, so they share the 0x600 guard with the rows.
            this.actionBinding.setOnPrimaryClick(viewModelPrimaryClickListener);
            this.actionBinding.setSecondaryLabel(viewModelSecondaryLabel);
            this.actionBinding.setOnSecondaryClick(viewModelSecondaryClickListener);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelFootnote);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.illustrationBinding.setExtra(viewModelAlertExtra);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.illustrationBinding.setTitle(viewModelAlertTitle);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // These values depend on no view-model data, so they are set only on a full refresh
            // and not each time the view model changes.
            this.illustrationBinding.setImageResId(getColorFromResource(getRoot(), R.color.green));
            this.illustrationBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_success_alert));
            this.illustrationBinding.setPlaceholder(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.notification_success_start_shape));
            // the alert's card, which holds the page's title, always shows here
            this.illustrationBinding.setItem(Visibility.VISIBLE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.actionBinding.setEnabled(viewModelPrimaryEnabled);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.actionBinding.setLabel(viewModelPrimaryLabel);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.actionBinding.setSecondaryItem(viewModelSecondaryItem);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.actionBinding.setItem(viewModelPrimaryItem);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelMessage);
        }
        // The included bindings run last, after all their setters have been called, so the values
        // set above reach their views in this same pass.
        executeBindingsOn(illustrationBinding);
        executeBindingsOn(actionBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
