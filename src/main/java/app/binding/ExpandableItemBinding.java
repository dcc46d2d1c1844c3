/*
 * Binds one row of an info modal that can expand to show a description under its title. The item's
 * expanded flag chooses the chevron drawable, the chevron's content description, the start padding
 * of the title text and whether the description is shown. A tap on the left layout passes the
 * item, together with the opposite of its current expanded value, to the item's onToggle function.
 * Because no observable field is tracked, the row changes only when a new item is set or
 * everything is invalidated.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;

import app.binding.adapters.ClickBindingAdapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import app.infomodal.InfoModalItem.ExpandableItem;

public class ExpandableItemBinding extends BaseIconBinding implements ClickHandler.ClickTarget {
    /**
     * Created once in the constructor with id 1, and attached to leftLayout on each full refresh.
     */
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1;

    public ExpandableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ExpandableItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (ImageView) objArr[3], (MaterialTextView) objArr[4], (ConstraintLayout) objArr[1], (ConstraintLayout) objArr[0], (MaterialTextView) objArr[2]);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(ExpandableItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Start padding later given to subtitleView. It stays 0 when neither dirty bit is set, but
        // in that case it is not applied.
        float titleViewDimensionTitleViewAndroidDimenKeylineAll18 = 0.0f;
        int subtitleVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExpandableItem item = this.item;
        String itemTitle = null;
        String iconViewResourcesStringIconViewAndroidStringContentDescriptionCollapse = null;
        CharSequence itemDescription = null;
        Drawable iconViewDrawableIconViewContextToIconViewContextDrawableMenuChevronIconUpIconViewDrawableMenuChevronIconDown = null;
        boolean expanded = false;
        long extraFlags;
        // Either bit (1 from setItem, 2 from invalidateAll) recomputes every value that depends on
        // expanded. With a null item, expanded stays false, so the row renders collapsed with null
        // texts.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemTitle = item.title;
                expanded = item.expanded;
                itemDescription = item.description;
            }
            if ((dirtyFlags & 3) != 0) {
                if (expanded) {
                    // These extra bits go only into the local copy. The checks below test just
                    // bits 1 and 2, so the extra bits do not change which branches run.
                    dirtyFlags |= 8 | 32 | 128;
                    extraFlags = 512;
                } else {
                    dirtyFlags |= 4 | 16 | 64;
                    extraFlags = 256;
                }
                dirtyFlags = dirtyFlags | extraFlags;
            }
            if (expanded) {
                iconViewResourcesStringIconViewAndroidStringContentDescriptionCollapse = this.iconView.getResources().getString(R.string.content_description_collapse);
            } else {
                iconViewResourcesStringIconViewAndroidStringContentDescriptionCollapse = this.iconView.getResources().getString(R.string.content_description_expand);
            }
            if (expanded) {
                // Expanded uses keyline_all_18 and collapsed uses keyline_all_24; both dimensions
                // are read through subtitleView's resources.
                titleViewDimensionTitleViewAndroidDimenKeylineAll18 = this.subtitleView.getResources().getDimension(R.dimen.keyline_all_18);
            } else {
                titleViewDimensionTitleViewAndroidDimenKeylineAll18 = this.subtitleView.getResources().getDimension(R.dimen.keyline_all_24);
            }
            if (!expanded) {
                // 8 is View.GONE, while the default 0 is View.VISIBLE, so the description shows
                // only when the row is expanded.
                subtitleVisibility = 8;
            }
            if (expanded) {
                iconViewDrawableIconViewContextToIconViewContextDrawableMenuChevronIconUpIconViewDrawableMenuChevronIconDown = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.menu_chevron_icon_up);
            } else {
                iconViewDrawableIconViewContextToIconViewContextDrawableMenuChevronIconUpIconViewDrawableMenuChevronIconDown = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.menu_chevron_icon_down);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The content description is set only when getBuildSdkInt() reports 4 or higher; the
            // drawable and texts are set regardless.
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(iconViewResourcesStringIconViewAndroidStringContentDescriptionCollapse);
            }
            this.iconView.setImageDrawable(iconViewDrawableIconViewContextToIconViewContextDrawableMenuChevronIconUpIconViewDrawableMenuChevronIconDown);
            // The names cross over here: titleView receives the description and its visibility,
            // while subtitleView receives the item's title and the padding.
            TextViewBindingAdapter.setText(this.titleView, itemDescription);
            this.titleView.setVisibility(subtitleVisibility);
            ViewBindingAdapter.setPaddingStart(this.subtitleView, titleViewDimensionTitleViewAndroidDimenKeylineAll18);
            TextViewBindingAdapter.setText(this.subtitleView, itemTitle);
        }
        if ((dirtyFlags & 2) != 0) {
            ClickBindingAdapter.setOnClick(this.leftLayout, this.clickListener);
        }
    }

    @Override
    public final void onViewClicked(int arg0, View argView) {
        ExpandableItem items = this.item;
        if (items != null) {
            kotlin.jvm.functions.Function2<ExpandableItem, Boolean, kotlin.Unit> click = items.onToggle;
            if (click != null) {
                // Example: a collapsed item (expanded false) is passed on with true. arg0 and
                // argView are ignored, and nothing happens when there is no item or it has no
                // onToggle.
                click.invoke(items, !items.expanded);
            }
        }
    }
}
