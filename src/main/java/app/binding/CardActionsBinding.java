/*
 * Binds a card with an icon, a multi-font title, a body text, and primary and secondary buttons
 * whose texts, visibility and callbacks come from separate setters. Every setter stores one value,
 * ORs its own bit into mDirtyFlags and requests a rebind. executeBindings snapshots and clears the
 * mask and rewrites only the views whose bits are set. Bit 1024 from invalidateAll is included in
 * every test, so a full rebind writes all of them. The two buttons share this binding as click
 * target through handlers with ids 1 and 2, and onViewClicked dispatches to the primary or
 * secondary callback by that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.spans.MultipleFontString;
import app.binding.adapters.ClickBindingAdapter;
import app.binding.adapters.FontTextBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;

public class CardActionsBinding extends ActionBinding implements ClickHandler.ClickTarget {
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    /**
     * Bits: 1 setOnSecondary, 2 setSubtitle, 4 setVisible, 8 setStatus, 16 setLoading, 32
     * setModel, 64 setLabel, 128 setOnPrimary, 256 setTitle, 512 setHint, 1024 full rebind; bits
     * 0x800 and above appear only in the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    public CardActionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6,
                null, null));
    }

    private CardActionsBinding(DataBindingComponent bindingComponent, View view,
                               Object[] bindings) {
        super(bindingComponent, view, 0
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[5]
                , (ImageView) bindings[1]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.iconImage.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        view.setTag(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.dataBinding, this);
        // Handler id 2 is attached to the secondary button and id 1 to the primary; onViewClicked
        // branches on these same ids.
        this.mCallback2 = new ClickHandler(this
                , 2);
        this.mCallback1 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is part of every mask tested in executeBindings, so this bit alone forces every
            // view and both listeners to be rewritten.
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setStatus(int status) {
        this.mStatus = status;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public void setModel(MultipleFontString model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(50);
        this.requestRebind();
    }

    /**
     * No view write tests bit 128; the callback takes effect because onViewClicked reads
     * mOnPrimary at click time.
     */
    @Override
    public void setOnPrimary(kotlin.jvm.functions.Function0<kotlin.Unit> onPrimary) {
        this.mOnPrimary = onPrimary;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(54);
        this.requestRebind();
    }

    /**
     * Bit 1 is likewise never tested when binding; mOnSecondary is read when the secondary button
     * is clicked.
     */
    @Override
    public void setOnSecondary(kotlin.jvm.functions.Function0<kotlin.Unit> onSecondary) {
        this.mOnSecondary = onSecondary;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    /**
     * Stores into mLabel, which executeBindings writes as the primary button's text under mask
     * 0x500.
     */
    @Override
    public void setTitle(String str) {
        this.mLabel = str;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(61);
        this.requestRebind();
    }

    /**
     * Stores into mHint, which becomes the secondary button's text under mask 0x402.
     */
    @Override
    public void setSubtitle(String str) {
        this.mHint = str;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(75);
        this.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(82);
        this.requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(83);
        this.requestRebind();
    }

    /**
     * Stores into mSubtitle, which is passed with the model to the multi-font text of titleText.
     */
    @Override
    public void setLabel(String str) {
        this.mSubtitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(86);
        this.requestRebind();
    }

    /**
     * Stores into mTitle, which is shown in bodyText under mask 0x600.
     */
    @Override
    public void setHint(String str) {
        this.mTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(89);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String hint = this.mHint;
        Boolean vis = this.mVisible;
        int status = this.mStatus;
        Boolean loading = this.mLoading;
        MultipleFontString model = this.mModel;
        String subtitle = this.mSubtitle;
        String label = this.mLabel;
        String title = this.mTitle;

        // Bit 4 or 1024: the primary button is VISIBLE only for Boolean.TRUE; false, or null that
        // safeUnbox turns into false, gives GONE.
        long visFlags = dirtyFlags & 0x404L;
        int primaryVisibility;
        if (visFlags != 0L) {
            boolean isVis = ViewDataBinding.safeUnbox(vis);
            if (visFlags != 0L) {
                if (isVis) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            primaryVisibility = isVis ? View.VISIBLE : View.GONE;
        } else {
            primaryVisibility = 0;
        }
        // The secondary button's visibility follows mLoading, not mVisible: setLoading(true) sets
        // bit 16, so on the next pass only this block and the matching visibility write run,
        // making the secondary button VISIBLE.
        long loadingFlags = dirtyFlags & 0x410L;
        int secondaryVisibility;
        if (loadingFlags != 0L) {
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            secondaryVisibility = isLoading ? View.VISIBLE : View.GONE;
        } else {
            secondaryVisibility = 0;
        }
        // titleText depends on both the model (32) and mSubtitle (64), so changing either one
        // re-renders it together with the current value of the other.
        long modelFlags = 0x460L & dirtyFlags;
        long labelFlags = dirtyFlags & 0x500L;
        long titleFlags = dirtyFlags & 0x600L;

        // Listeners are attached only on a full rebind; later callback changes need no
        // reattachment because the handlers resolve the callbacks on each click.
        if ((dirtyFlags & 0x400L) != 0L) {
            ClickBindingAdapter.setOnClickListener(this.primaryButton, this.mCallback1);
            ClickBindingAdapter.setOnClickListener(this.secondaryButton, this.mCallback2);
        }
        if (labelFlags != 0L) {
            TextViewBindingAdapter.setText(this.primaryButton, label);
        }
        if ((dirtyFlags & 0x404L) != 0L) {
            this.primaryButton.setVisibility(primaryVisibility);
        }
        if ((0x402L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryButton, hint);
        }

        if ((dirtyFlags & 0x410L) != 0L) {
            this.secondaryButton.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 0x408L) != 0L) {
            // status is applied directly as a drawable resource id for the icon.
            this.iconImage.setImageResource(status);
        }
        if (modelFlags != 0L) {
            FontTextBindingAdapter.setMultipleFontText(this.titleText, model, subtitle);
        }
        if (titleFlags != 0L) {
            TextViewBindingAdapter.setText(this.bodyText, title);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // Any id other than 1 or 2 is ignored, and a null callback also makes the click do
        // nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                kotlin.jvm.functions.Function0<kotlin.Unit> onSecondary = this.mOnSecondary;
                if (onSecondary != null) {
                    kotlin.Unit result = onSecondary.invoke();
                }
            }
        } else {
            kotlin.jvm.functions.Function0<kotlin.Unit> onPrimary = this.mOnPrimary;
            if (onPrimary != null) {
                kotlin.Unit result = onPrimary.invoke();
            }
        }
    }

}
