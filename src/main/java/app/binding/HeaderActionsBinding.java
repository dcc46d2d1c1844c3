/*
 * Binds a toolbar header. setToolbarModel stores the header and marks 0x1. executeBindings then
 * sets the title text and shows the next and close buttons only when the header carries a settings
 * button or an up button. Three ClickHandler ids route clicks back to onViewClicked, which runs
 * the up button's or the settings button's onClick; the header button's id invokes no callback.
 * invalidateAll sets 0x2, which both wires the listeners and refreshes every view that depends on
 * the model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import app.binding.adapters.ClickBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.model.Header;
import ui.model.UpButton;
import ui.listeners.ClickHandler;
import app.menu.SettingsButton;

import java.util.Objects;

public class HeaderActionsBinding extends ToolbarBinding implements ClickHandler.ClickTarget {

    /**
     * Bit 0x1 marks the model as changed and bit 0x2 forces a full rebind; executeBindings() sets 0x4/0x8 and
     * 0x10 and 0x40/0x80 only on its local copy of the flags.
     */
    public long dirtyFlags = -1L;

    // View Listeners
    public final View.OnClickListener headerClickListener;
    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener secondaryClickListener;

    public HeaderActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, all filled from tagged views, so no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private HeaderActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4],
                (MaterialTextView) bindings[2],
                (ImageButton) bindings[3],
                (ImageButton) bindings[1]
        );
        // Clears the tags used to locate the views once they are held in fields.
        this.headerButton.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nextButton.setTag(null);
        this.closeButton.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);

        // Id 3 goes to the header button, 1 to the close button and 2 to the next button, matching
        // the wiring in executeBindings.
        this.headerClickListener = new ClickHandler(this, 3);
        this.primaryClickListener = new ClickHandler(this, 1);
        this.secondaryClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 here replaces all pending flags, so the next executeBindings() wires the listeners
            // once and also refreshes everything that depends on the model.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setToolbarModel(Header header) {
        this.model = header;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property observers the model changed before a rebind is scheduled.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Close button path: runs the up button's onClick only when the header, its up button
            // and the callback are all non-null.
            case 1: {
                Header header = this.model;
                if (header != null) {
                    UpButton upButton = header.upButton;
                    if (upButton != null) {
                        Function0<Unit> unitActionCallback = upButton.onClick;
                        if (unitActionCallback != null) {
                            unitActionCallback.invoke();
                        }
                    }
                }
                break;
            }
            // Next button path: the same null-checked chain, through the settings button.
            case 2: {
                Header header1 = this.model;
                if (header1 != null) {
                    SettingsButton settingsButton = header1.settingsButton;
                    if (settingsButton != null) {
                        Function0<Unit> unitActionCallback1 = settingsButton.onClick;
                        if (unitActionCallback1 != null) {
                            unitActionCallback1.invoke();
                        }
                    }
                }
                break;
            }
            case 3: {
                // Header button path: no callback is invoked.
                Header header2 = this.model;
                if (header2 != null) {
                    Objects.requireNonNull(header2);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags atomically, so bits set during the rebind wait for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Header header = this.model;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        // The header button is hidden whenever the model views refresh; the VISIBLE defaults in
        // the else branch are never applied, because that branch means no 0x3 bit is set.
        int headerButtonVisibility = View.GONE;
        int settingsButtonVisibility = View.VISIBLE;
        int upButtonVisibility;
        if (modelDirtyFlags != 0L) {
            SettingsButton settingsButton = null;
            UpButton upButton;
            if (header != null) {
                settingsButton = header.settingsButton;
                upButton = header.upButton;
            } else {
                upButton = null;
            }
            // Example: a header with an up button but no settings button leaves the next button
            // GONE and the close button VISIBLE.
            boolean hasSettingsButton = settingsButton != null;
            boolean hasUpButton = upButton != null;
            if (modelDirtyFlags != 0L) {
                dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasSettingsButton ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasUpButton ? 0x80L : 0x40L;
            }
            settingsButtonVisibility = hasSettingsButton ? View.VISIBLE : View.GONE;
            upButtonVisibility = hasUpButton ? View.VISIBLE : View.GONE;
        } else {
            upButtonVisibility = View.VISIBLE;
            headerButtonVisibility = View.VISIBLE;
        }
        // Listeners depend on nothing in the model, so they are set only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0L) {
            ClickBindingAdapter.setOnClick(this.headerButton, headerClickListener);
            ClickBindingAdapter.setOnClick(this.nextButton, secondaryClickListener);
            ClickBindingAdapter.setOnClick(this.closeButton, primaryClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.headerButton.setVisibility(headerButtonVisibility);
            MaterialTextView view = this.titleText;
            Intrinsics.checkNotNullParameter(view, "<this>");
            // Precondition: a rebind with model bits set needs a non-null header, or this check
            // throws after the header button's visibility is already set.
            Intrinsics.checkNotNullParameter(header, "header");
            // The override text wins over the plain title when present.
            String titleOverride = header.titleOverrideString;
            if (titleOverride != null) {
                view.setText(titleOverride);
            } else {
                view.setText(header.titleText);
            }
            // The next button follows the settings button and the close button follows the up
            // button.
            this.nextButton.setVisibility(settingsButtonVisibility);
            this.closeButton.setVisibility(upButtonVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int j) {
        // Nothing observable is registered, so field changes never mark bits.
        return false;
    }
}
