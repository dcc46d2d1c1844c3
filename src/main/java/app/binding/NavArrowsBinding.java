/*
 * Drives a back arrow and a forward arrow. Each side takes a click listener and a Boolean flag,
 * and the flag picks the enabled or disabled arrow drawable and whether the image is clickable,
 * not its visibility. The four setters set 0x1 for the back listener, 0x2 for the next flag, 0x4
 * for the next listener and 0x8 for the back flag, and 0x10 is a full rebind. executeBindings
 * unboxes a side's flag whenever either of that side's inputs changed, but reloads the drawable
 * only when that flag changed, so a new listener does not fetch the image again.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ClickBindingAdapter;

public class NavArrowsBinding extends TabsBinding {

    /**
     * Maps the untagged divider and progress indicator to slots 3 and 4. Slot 4 is handed to the
     * base class as a TabLayout, and neither view is updated here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.dividerView, 3);
        viewIds.put(R.id.progressIndicator, 4);
    }

    public NavArrowsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private NavArrowsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (View) bindings[3], (ImageView) bindings[2], (TabLayout) bindings[4]);
        this.backImage.setTag(null);
        this.nextImage.setTag(null);
        // bindings[0] is the layout root
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is 0x10, the full-rebind bit, which is part of every update mask in
                // executeBindings.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public void setBackListener(View.OnClickListener BackListener) {
        this.mBackListener = BackListener;
        synchronized(this) {
            // Marks 0x1, which refreshes the back listener and clickability but not the back
            // drawable, whose mask is 0x18.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public void setNextListener(View.OnClickListener NextListener) {
        this.mNextListener = NextListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }
    @Override
    public void setBackVisible(Boolean BackVisible) {
        this.mBackVisible = BackVisible;
        synchronized(this) {
            // Marks 0x8, which covers the back drawable as well as the listener and clickability.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }
    @Override
    public void setNextVisible(Boolean NextVisible) {
        this.mNextVisible = NextVisible;
        synchronized(this) {
            // Marks 0x2, which covers the forward drawable, listener and clickability; the next
            // listener's bit 0x4 covers only the listener and clickability.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener backListener = mBackListener;
        Boolean nextVisible = mNextVisible;
        View.OnClickListener nextListener = mNextListener;
        Boolean backVisible = mBackVisible;
        long backFlags = dirtyFlags & 0x19L;
        Drawable nextImageJavaLangObjectAppCompatResourcesGetDrawableNextImageGetContextR2DrawableIcEnabledForwardArrowJavaLangObjectAppCompatResourcesGetDrawableNextImageGetContextR2DrawableIcDisabledForwardArrow = null;
        boolean backVisibleBoolean;
        Drawable backImageJavaLangObjectAppCompatResourcesGetDrawableBackImageGetContextR2DrawableIcEnabledBackArrowJavaLangObjectAppCompatResourcesGetDrawableBackImageGetContextR2DrawableIcDisabledBackArrow;

        if (backFlags != 0L) {
            // safeUnbox maps a null Boolean to false, so an unset flag shows the disabled back
            // arrow and leaves the image unclickable.
            backVisibleBoolean = ViewDataBinding.safeUnbox(backVisible);
            if (backFlags != 0L) {
                dirtyFlags |= backVisibleBoolean ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= backVisibleBoolean ? 0x1000L : 0x800L;
            }
            // Example: setBackVisible(true) alone leaves bit 0x8. 0x18 then matches, so
            // ic_enabled_back_arrow is loaded, and 0x19 matches, so the listener is reattached
            // with clickable true.
            backImageJavaLangObjectAppCompatResourcesGetDrawableBackImageGetContextR2DrawableIcEnabledBackArrowJavaLangObjectAppCompatResourcesGetDrawableBackImageGetContextR2DrawableIcDisabledBackArrow = (dirtyFlags & 0x18L) != 0L
                    ? AppCompatResources.getDrawable(this.backImage.getContext(),
                    backVisibleBoolean ? R.drawable.ic_enabled_back_arrow : R.drawable.ic_disabled_back_arrow) : null;
        } else {
            backImageJavaLangObjectAppCompatResourcesGetDrawableBackImageGetContextR2DrawableIcEnabledBackArrowJavaLangObjectAppCompatResourcesGetDrawableBackImageGetContextR2DrawableIcDisabledBackArrow = null;
            backVisibleBoolean = false;
        }
        boolean nextVisibleBoolean;
        if ((dirtyFlags & 0x16L) != 0L) {
            // Unboxed under the wider 0x16 mask so that a new next listener alone still sets
            // clickability from the current flag.
            nextVisibleBoolean = ViewDataBinding.safeUnbox(nextVisible);
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= nextVisibleBoolean ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                dirtyFlags |= nextVisibleBoolean ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                // The forward drawable is fetched only on 0x12, a flag change or a full rebind.
                nextImageJavaLangObjectAppCompatResourcesGetDrawableNextImageGetContextR2DrawableIcEnabledForwardArrowJavaLangObjectAppCompatResourcesGetDrawableNextImageGetContextR2DrawableIcDisabledForwardArrow = AppCompatResources.getDrawable(this.nextImage.getContext(),
                        nextVisibleBoolean ? R.drawable.ic_enabled_forward_arrow : R.drawable.ic_disabled_forward_arrow);
            }
        } else {
            nextVisibleBoolean = false;
        }

        if ((dirtyFlags & 0x18L) != 0L) {
            this.backImage.setImageDrawable(backImageJavaLangObjectAppCompatResourcesGetDrawableBackImageGetContextR2DrawableIcEnabledBackArrowJavaLangObjectAppCompatResourcesGetDrawableBackImageGetContextR2DrawableIcDisabledBackArrow);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            ClickBindingAdapter.setClickListener(this.backImage, backListener);
            // setClickable runs after the listener is attached, so the flag decides the final
            // clickable state.
            this.backImage.setClickable(backVisibleBoolean);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.nextImage.setImageDrawable(nextImageJavaLangObjectAppCompatResourcesGetDrawableNextImageGetContextR2DrawableIcEnabledForwardArrowJavaLangObjectAppCompatResourcesGetDrawableNextImageGetContextR2DrawableIcDisabledForwardArrow);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            ClickBindingAdapter.setClickListener(this.nextImage, nextListener);
            // Same order on the forward side: listener first, then clickability from the unboxed
            // flag.
            this.nextImage.setClickable(nextVisibleBoolean);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

}
