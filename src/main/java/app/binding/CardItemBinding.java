/*
 * Binds a card layout to seven values: a caption title and text colour, drawables for the
 * background and the image, Visibility values for the badge and the container, and a click
 * callback for the badge. Each setter stores its value, sets one dirtyFlags bit under the lock and
 * requests a rebind. executeBindings() then takes and clears the bits and refreshes only the views
 * whose mask overlaps them. Bit 0x80, set by invalidateAll(), is in every mask, so the first pass
 * binds everything.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.listeners.ClickHandler;
import app.binding.adapters.ClickBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.jvm.functions.Function0;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;

public class CardItemBinding extends ImageCardBinding implements ClickHandler.ClickTarget {

    /**
     * Starts at -1 (every bit set), so hasPendingBindings() reports work until a pass clears it;
     * the constructor narrows it to 0x80 straight away.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout container;

    public CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 6 is the number of view slots, indices 0 to 5 as cast in the private constructor; there
        // are no includes or id-only views to map.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null));
    }

    // bindings holds the views of the layout, indexed as mapped by mapBindings(...)
    private CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[2], (ImageView) bindings[3], (MaterialTextView) bindings[4], (ImageView) bindings[5], (MaterialCardView) bindings[0]);
        this.background.setTag(null);
        this.image.setTag(null);
        this.caption.setTag(null);
        this.badge.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.card.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        view.setTag(R.id.dataBinding, this);
        // The listener is created with this binding and id 1 and attached to the badge in
        // executeBindings(); onViewClicked ignores the id because this is the only listener.
        clickListener = new ClickHandler(this, 1);
        // Runs last, after every view field and the listener are assigned, because the rebind it
        // requests uses them.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing them, since 0x80 alone already matches every
            // mask in executeBindings().
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each setter stores the value before marking its bit under the lock, then notifies observers
     * with its property id and requests a rebind, so any pass that sees the bit also sees the
     * value.
     */
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public void setPlaceholder(Drawable Placeholder) {
        this.placeholder = Placeholder;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }
    @Override
    public void setOnClick(Function0<kotlin.Unit> OnClick) {
        this.onClick = OnClick;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
    @Override
    public void setExtra(Visibility BadgeVisibility) {
        this.badgeVisibility = BadgeVisibility;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
    /**
     * Here item is a Visibility value, and executeBindings() applies it to the container.
     */
    @Override
    public void setItem(Visibility Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
    @Override
    public void setImageResId(int TextColor) {
        this.textColor = TextColor;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }
    @Override
    public final void onViewClicked(int id,View view) {
        // The callback is read when the click happens, so a new one takes effect without a rebind;
        // that is why bit 0x4 is in no mask of executeBindings().
        Function0<kotlin.Unit> onClick = this.onClick;
        // callback not null
        boolean onClickJavaLangObjectNull = false;
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {
            kotlin.Unit result = onClick.invoke();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // its bit on the cleared field, and its change is picked up on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        Drawable placeholder = this.placeholder;
        Visibility badgeVisibility = this.badgeVisibility;
        Drawable icon = this.icon;
        Visibility item = this.item;
        int textColor = this.textColor;

        boolean badgeVisibilityChanged = false;
        boolean itemChanged = false;
        // Example: after setExtra alone the flags are 0x8; 0x8 & 0x88 is nonzero, so badge
        // visibility is applied, while 0x8 & 0x90, 0x82, 0x81, 0xc0 and 0x80 are all zero, so no
        // other view is touched.
        badgeVisibilityChanged = ((dirtyFlags & 0x88L) != 0);
        itemChanged = ((dirtyFlags & 0xa0L) != 0);
        if ((dirtyFlags & 0x90L) != 0) {

            this.background.setBackground(icon);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.image.setImageDrawable(placeholder);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.caption, title);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.caption.setTextColor(textColor);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            ClickBindingAdapter.setOnClick(this.badge, this.clickListener);
        }
        if (badgeVisibilityChanged) {

            ViewExtensionsKt.applyVisibility(this.badge, badgeVisibility);
        }
        if (itemChanged) {

            ViewExtensionsKt.applyVisibility(this.container, item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    public final View.OnClickListener clickListener;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): placeholder
        flag 2 (0x4L): onClick
        flag 3 (0x8L): badgeVisibility
        flag 4 (0x10L): icon
        flag 5 (0x20L): item
        flag 6 (0x40L): textColor
        flag 7 (0x80L): all
    flag mapping end*/
}
