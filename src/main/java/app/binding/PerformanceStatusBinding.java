/*
 * Binds a driving-rating card with three rating ovals, a status-bar icon, title, subtitle and
 * footer texts, and a clickable arrow. Each setter stores its value, sets one bit in a shared
 * dirty mask under the instance lock, and requests a rebind. executeBindings snapshots that mask
 * and works out visibilities and drawables only for the groups whose bits are set. It then pushes
 * them to the views, using bit 256 as the full-invalidation bit present in every mask it tests.
 * Clicks on the footer and on the arrow both end in the same clickAction callback, read when the
 * click happens.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;

import app.binding.adapters.ClickBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import app.bridetia.telematics.RTTelematicsRepoImpl.RatingLevel;

public class PerformanceStatusBinding extends TipItemBinding implements ClickHandler.ClickTarget {
    /**
     * Slots 10 and 11 hold layout views with no binding expression, a title row and a progress-bar
     * layout, found by id so they can be passed to the superclass.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.performanceTitleLinearLayout, 10);
        VIEW_IDS.put(R.id.progressBarLayout, 11);
    }

    /**
     * Id 1, attached to footerView; onViewClicked gets position 1.
     */
    public final View.OnClickListener firstClickListener;
    /**
     * Id 2, attached to arrowIconView; onViewClicked gets position 2.
     */
    public final View.OnClickListener secondClickListener;
    /**
     * Bits: 1 visible, 2 view model, 4 setLabel, 8 footer, 16 enabled, 32 subtitle, 64 setTitle,
     * 128 click action, 256 full invalidation; executeBindings also ORs higher bits into its local
     * copy to record which branch was taken.
     */
    public long dirtyFlags;
    /**
     * The three oval images are kept as fields here, not in the superclass, and only get a
     * drawable when the rating and the enabled flag select them.
     */
    public final ImageView excellentOval;
    public final ImageView fairOval;
    public final ImageView goodOval;

    public PerformanceStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private PerformanceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[1],
                (ImageView) bindings[5],
                (FlexboxLayout) bindings[10],
                (LinearLayout) bindings[11],
                (AppCompatImageView) bindings[2],
                (MaterialTextView) bindings[9]);
        // Starts with every bit set until invalidateAll narrows it to bit 256.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.fairOval = (ImageView) bindings[6];
        this.fairOval.setTag(null);
        this.goodOval = (ImageView) bindings[7];
        this.goodOval.setTag(null);
        this.excellentOval = (ImageView) bindings[8];
        this.excellentOval.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        this.iconView.setTag(null);
        this.arrowIconView.setTag(null);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.secondClickListener = new ClickHandler(this, 2);
        this.firstClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 is part of every mask executeBindings tests, so one pass rebinds all views.
            this.dirtyFlags = 256L;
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
    public void setClickAction(kotlin.jvm.functions.Function0<kotlin.Unit> clickAction) {
        this.clickAction = clickAction;
        synchronized (this) {
            // No mask in executeBindings tests bit 128 alone, because both listeners read
            // clickAction when clicked; setting the callback needs no view update.
            this.dirtyFlags |= 128L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // setTitle stores into the label field, which ends up as the arrow's content description
        // under bit 64.
        this.label = title;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.isVisible = visible;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.isEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setViewModel(RatingLevel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int position, View view) {
        // Positions 1 (footer) and 2 (arrow) both call clickAction if it is non-null; any other
        // position does nothing.
        if (position != 1) {
            if (position == 2) {
                kotlin.jvm.functions.Function0<kotlin.Unit> actionCallback = this.clickAction;
                boolean hasAction = actionCallback != null;
                if (hasAction) {
                    kotlin.Unit result = actionCallback.invoke();
                }
            }
        } else {
            kotlin.jvm.functions.Function0<kotlin.Unit> actionCallback2 = this.clickAction;
            boolean hasAction2 = actionCallback2 != null;
            if (hasAction2) {
                kotlin.Unit result2 = actionCallback2.invoke();
            }
        }
    }

    @Override
    public void setFooter(String footer) {
        this.footer = footer;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        // setLabel stores into the title field, which ends up as footerView's text under bit 4.
        this.title = label;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so setters called during this pass schedule
            // another rebind.
            this.dirtyFlags = 0L;
        }
        Boolean isVisible = this.isVisible;
        RatingLevel viewModel = this.viewModel;
        String title = this.title;
        String footer = this.footer;
        Boolean isEnabled = this.isEnabled;
        String subtitle = this.subtitle;
        String label = this.label;
        int arrowVisibility = 0;
        // 257 = full invalidation or visible changed; a null Boolean unboxes to false, so the
        // arrow gets 8 (View.GONE) unless visible is true.
        if ((257 & dirtyFlags) != 0) {
            boolean visible = ViewDataBinding.safeUnbox(isVisible);
            if ((257 & dirtyFlags) != 0) {
                dirtyFlags |= visible ? 16777216L : 8388608L;
            }
            if (!visible) {
                arrowVisibility = 8;
            }
        }
        boolean enabled = false;
        int enabledVisibility = 0;
        Drawable statusBarDrawable = null;
        // 274 covers full invalidation, enabled (16) and view model (2). Enabled sets 1024, 4096
        // and 4194304 in the local mask, and those bits gate the fair, good and excellent checks
        // below; disabled sets other bits, so all three ratings come out false.
        if ((274 & dirtyFlags) != 0) {
            enabled = ViewDataBinding.safeUnbox(isEnabled);
            if ((274 & dirtyFlags) != 0) {
                if (enabled) {
                    dirtyFlags = dirtyFlags | 1024 | 4096 | 4194304;
                } else {
                    dirtyFlags = dirtyFlags | 512 | 2048 | 2097152;
                }
            }
            if ((dirtyFlags & 272) != 0) {
                if (enabled) {
                    dirtyFlags = 262144 | dirtyFlags | 1048576;
                } else {
                    dirtyFlags = 131072 | dirtyFlags | 524288;
                }
            }
            // With enabled, title and subtitle stay visible (0) and the icon gets the filled
            // status bar; with disabled or a null Boolean, they get 8 and the empty bar.
            if ((dirtyFlags & 272) != 0) {
                enabledVisibility = enabled ? 0 : 8;
                statusBarDrawable = enabled ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.rt_performance_status_bar) : AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.rt_performance_status_bar_empty);
            }
        }
        int subtitleVisibility = 0;
        // 288 = full invalidation or subtitle changed; a null subtitle hides labelView with 8, any
        // non-null one, even empty, shows it.
        if ((288 & dirtyFlags) != 0) {
            boolean subtitleMissing = subtitle == null;
            if ((288 & dirtyFlags) != 0) {
                dirtyFlags |= subtitleMissing ? 268435456L : 134217728L;
            }
            subtitleVisibility = subtitleMissing ? 8 : 0;
        }
        boolean isGood;
        boolean isFair;
        boolean isExcellent;
        // 4199424 is 4194304 + 4096 + 1024, so rating checks run only if the enabled branch above
        // set at least one of those bits. For example, enabled true with the model GOOD gives
        // isGood true, and the two others false.
        if ((4199424L & dirtyFlags) != 0) {
            if ((4096 & dirtyFlags) == 0 || viewModel != RatingLevel.GOOD) {
                isGood = false;
            } else {
                isGood = true;
            }
            if ((1024 & dirtyFlags) == 0 || viewModel != RatingLevel.FAIR) {
                isFair = false;
            } else {
                isFair = true;
            }
            if ((4194304 & dirtyFlags) == 0 || viewModel != RatingLevel.EXCELLENT) {
                isExcellent = false;
            } else {
                isExcellent = true;
            }
        } else {
            isGood = false;
            isFair = false;
            isExcellent = false;
        }
        Drawable fairDrawable = null;
        Drawable goodDrawable = null;
        Drawable excellentDrawable = null;
        // A second enabled check clears all three flags when disabled, so no oval gets a drawable;
        // each remaining flag picks its own oval drawable, and the others stay null, which clears
        // their image.
        if ((274 & dirtyFlags) != 0) {
            if (!enabled) {
                isFair = false;
            }
            if (!enabled) {
                isGood = false;
            }
            if (!enabled) {
                isExcellent = false;
            }
            if ((274 & dirtyFlags) != 0) {
                dirtyFlags |= isFair ? 65536L : 32768L;
            }
            if ((274 & dirtyFlags) != 0) {
                dirtyFlags |= isGood ? 67108864L : 33554432L;
            }
            if ((274 & dirtyFlags) != 0) {
                dirtyFlags |= isExcellent ? 16384L : 8192L;
            }
            if (isFair) {
                fairDrawable = AppCompatResources.getDrawable(this.fairOval.getContext(), R.drawable.rt_performance_oval_fair);
            }
            if (isGood) {
                goodDrawable = AppCompatResources.getDrawable(this.goodOval.getContext(), R.drawable.rt_performance_oval_good);
            }
            if (isExcellent) {
                excellentDrawable = AppCompatResources.getDrawable(this.excellentOval.getContext(), R.drawable.rt_performance_oval_excellent);
            }
        }
        // 272 = full invalidation or enabled changed; the view model alone does not touch these
        // views.
        if ((272 & dirtyFlags) != 0) {
            this.titleView.setVisibility(enabledVisibility);
            this.subtitleView.setVisibility(enabledVisibility);
            this.iconView.setBackground(statusBarDrawable);
        }
        if ((dirtyFlags & 274) != 0) {
            this.fairOval.setImageDrawable(fairDrawable);
            this.goodOval.setImageDrawable(goodDrawable);
            this.excellentOval.setImageDrawable(excellentDrawable);
        }
        // 264 = full invalidation or footer changed; the footer string is written into
        // subtitleView.
        if ((dirtyFlags & 264) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, footer);
        }
        // 260 = full invalidation or setLabel; the value is written into footerView.
        if ((dirtyFlags & 260) != 0) {
            TextViewBindingAdapter.setText(this.footerView, title);
        }
        // Listeners are fixed after construction, so only a full invalidation attaches them.
        if ((dirtyFlags & 256) != 0) {
            ClickBindingAdapter.setOnClick(this.footerView, this.firstClickListener);
            ClickBindingAdapter.setOnClick(this.arrowIconView, this.secondClickListener);
        }
        if ((dirtyFlags & 257) != 0) {
            this.arrowIconView.setVisibility(arrowVisibility);
        }
        // 320 = full invalidation or setTitle; the description is set only when the build SDK
        // value is at least 4.
        if ((dirtyFlags & 320) != 0 && getBuildSdkInt() >= 4) {
            this.arrowIconView.setContentDescription(label);
        }
        if ((dirtyFlags & 288) != 0) {
            // The subtitle string goes to labelView, together with the visibility worked out from
            // its nullness above.
            TextViewBindingAdapter.setText(this.labelView, subtitle);
            this.labelView.setVisibility(subtitleVisibility);
        }
    }
}
