/*
 * Binds a soft-braking dashboard item to a card with a progress ring, percentage and body texts,
 * an optional graphic group, a close button and a call-to-action button. setViewModel sets a dirty
 * bit under the instance lock and requests a rebind. executeBindings then reads all display values
 * from the item in one step and pushes them together. Two click listeners are attached on full
 * invalidation and route back through onViewClicked. That method picks the item's info or CTA
 * callback by position and reads the item again at click time.
 */
package app.binding;

import app.binding.adapters.ClickBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.dashboard.actions.DashboardItem.SoftBrakingItem;
import ui.listeners.ClickHandler;

public class SoftBrakingBinding extends ProgressCardBinding implements ClickHandler.ClickTarget {
    /**
     * Slots 8 to 11 hold layout views with no binding expression (card layout, title row, title
     * text, percent sign), found by id so they can be passed to the superclass.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.softBrakingCardLayout, 8);
        VIEW_IDS.put(R.id.softBrakingTitleLayout, 9);
        VIEW_IDS.put(R.id.softBrakingTitleView, 10);
        VIEW_IDS.put(R.id.percentageSymbol, 11);
    }

    /**
     * Id 1, attached to the close button; onViewClicked maps it to the item's info callback.
     */
    public final View.OnClickListener firstClickListener;
    /**
     * Pending-change bits: 1 after setViewModel, 2 after invalidateAll; executeBindings also ORs
     * branch bits into its local copy.
     */
    public long dirtyFlags;
    /**
     * Id 2, attached to the action button; onViewClicked maps it to the item's CTA callback.
     */
    public final View.OnClickListener secondClickListener;

    public SoftBrakingBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 is the card root, 1 to 7 are bound views, and 8 to 11 come from
        // VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private SoftBrakingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Group) bindings[2],
                (ImageButton) bindings[1],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[6],
                (ConstraintLayout) bindings[8],
                (CircularProgressIndicator) bindings[3],
                (AppCompatTextView) bindings[5],
                (FlexboxLayout) bindings[9],
                (MaterialTextView) bindings[10],
                (AppCompatButton) bindings[7]);
        // Starts with every bit set until invalidateAll narrows it to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.group.setTag(null);
        this.closeButton.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.progressIndicator.setTag(null);
        this.countView.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(SoftBrakingItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Observers are told the property id changed before a rebind is scheduled.
        notifyPropertyChanged(84);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int position, View view) {
        // The item is read when the click happens, so a later setViewModel takes effect without
        // rewiring; a null item or a null callback makes the click do nothing, and other positions
        // are ignored.
        if (position != 1) {
            if (position == 2) {
                SoftBrakingItem softBrakingItem = this.viewModel;
                boolean hasItem = softBrakingItem != null;
                if (hasItem) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> ctaButtonCallback = softBrakingItem.getCtaButtonCallback();
                    if (ctaButtonCallback != null) {
                        ctaButtonCallback.invoke();
                    }
                }
            }
        } else {
            SoftBrakingItem softBrakingItem2 = this.viewModel;
            boolean hasItem2 = softBrakingItem2 != null;
            if (hasItem2) {
                kotlin.jvm.functions.Function0<kotlin.Unit> infoButton = softBrakingItem2.getInfoButton();
                if (infoButton != null) {
                    infoButton.invoke();
                }
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int ctaVisibility;
        CharSequence body;
        int percentage;
        String subtitle;
        String percentageString;
        int graphicVisibility;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setter called during this pass schedule another
            // rebind rather than lose its bit.
            this.dirtyFlags = 0L;
        }
        SoftBrakingItem viewModel2 = this.viewModel;
        if ((dirtyFlags & 3) != 0) {
            kotlin.jvm.functions.Function0<kotlin.Unit> ctaButtonCallback;
            boolean showGraphic;
            // A null item clears every text, sets progress to 0, hides the graphic group, and
            // hides the CTA because its callback counts as missing.
            if (viewModel2 != null) {
                body = viewModel2.getBody();
                subtitle = viewModel2.getSubtitle();
                ctaButtonCallback = viewModel2.getCtaButtonCallback();
                percentage = viewModel2.getPercentage();
                showGraphic = viewModel2.getShowGraphic();
                percentageString = viewModel2.getPercentageString();
            } else {
                body = null;
                subtitle = null;
                ctaButtonCallback = null;
                percentage = 0;
                showGraphic = false;
                percentageString = null;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= showGraphic ? 8L : 4L;
            }
            boolean ctaMissing = ctaButtonCallback == null;
            // The graphic group is shown (0) only when the item asks for it; otherwise it gets 8,
            // View.GONE.
            if (showGraphic) {
                graphicVisibility = 0;
            } else {
                graphicVisibility = 8;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= ctaMissing ? 32L : 16L;
            }
            // The action button is visible only when the item has a CTA callback, so a visible
            // button always has something to call.
            if (ctaMissing) {
                ctaVisibility = 8;
            } else {
                ctaVisibility = 0;
            }
        } else {
            // These defaults are never pushed, because the view update below runs under the same
            // mask.
            body = null;
            subtitle = null;
            percentageString = null;
            ctaVisibility = 0;
            percentage = 0;
            graphicVisibility = 0;
        }
        if ((3 & dirtyFlags) != 0) {
            this.group.setVisibility(graphicVisibility);
            // The title view shows the percentage string, the subtitle view shows the body and the
            // count view shows the item's subtitle, while the progress ring gets the numeric
            // percentage.
            TextViewBindingAdapter.setText(this.titleView, percentageString);
            TextViewBindingAdapter.setText(this.subtitleView, body);
            this.progressIndicator.setProgress(percentage);
            TextViewBindingAdapter.setText(this.countView, subtitle);
            this.actionButton.setVisibility(ctaVisibility);
        }
        // Listeners do not change after construction, so only the full-invalidation bit attaches
        // them.
        if ((dirtyFlags & 2) != 0) {
            ClickBindingAdapter.setOnClick(this.closeButton, this.firstClickListener);
            ClickBindingAdapter.setOnClick(this.actionButton, this.secondClickListener);
        }
    }
}
