/*
 * Binds a UiItem.Alert to a card with an icon, an action button and three text views. setItem
 * stores the alert and marks bit 1, and invalidateAll marks bit 2. executeBindings snapshots and
 * clears the mask, then derives button visibility, icon and subtitle colour from the alert's
 * showButton flag and category before writing all views together. The button's listener is
 * attached only on a full rebind, and a click invokes the alert's onButtonPressed callback as read
 * at click time.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.leaderboard.ui.AlertLevel;
import app.leaderboard.ui.UiItem;
import app.binding.adapters.ClickBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;

public class AlertCardBinding extends HeaderBinding implements ClickHandler.ClickTarget {
    public final View.OnClickListener mCallback;
    public long mDirtyFlags;

    public AlertCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6,
                null, null));
    }

    private AlertCardBinding(DataBindingComponent bindingComponent, View view,
                             Object[] bindings) {
        super(bindingComponent, view, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatButton) bindings[5]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[3]
        );
        // All ones marks everything dirty; invalidateAll below then resets the mask to exactly 2.
        this.mDirtyFlags = -1L;
        this.backImage.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.counterText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        // Stores the binding on the root view so it can be retrieved from that view later.
        view.setTag(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.dataBinding, this);
        this.mCallback = new ClickHandler(this
                , 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
    public void setItem(UiItem.Alert alert) {
        this.mItem = alert;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UiItem.Alert item = this.mItem;
        // Bits 1 (item set) and 2 (full rebind) both require recomputing every value derived from
        // the item.
        long itemFlags = dirtyFlags & 3L;
        int buttonVisibility = 0;
        Drawable drawable = null;
        String buttonText;
        String description;
        String name;
        String title;
        int color;
        if (itemFlags != 0L) {
            boolean isAlert;
            AlertLevel category;
            // A null item leaves all texts null, hides the button and falls back to the non-alert
            // blue styling.
            if (item != null) {
                isAlert = item.getShowButton();
                buttonText = item.getButtonText();
                description = item.getDescription();
                name = item.getName();
                title = item.getTitle();
                category = item.getCategory();
            } else {
                category = null;
                buttonText = null;
                description = null;
                name = null;
                title = null;
                isAlert = false;
            }

            // The bits OR-ed in here and in the category check below only record the branch taken;
            // the view writes later test bits 1 and 2 alone.
            if (itemFlags != 0L) {
                if (isAlert) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            buttonVisibility = isAlert ? View.VISIBLE : View.GONE;
            boolean alertCategory = false;
            // Only AlertLevel.ALERT counts as an alert; any other category, or null, gets blue.
            // Example: category ALERT gives colour errorAlertBorder and icon ic_error_alert,
            // anything else gives blue and ic_error_alert_blue.
            if (category == AlertLevel.ALERT) {
                alertCategory = true;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (alertCategory) {
                    dirtyFlags |= 8L | 32L;
                } else {
                    dirtyFlags |= 4L | 16L;
                }
            }
            // The colour resource is resolved through the subtitle view's context.
            color = ViewDataBinding.getColorFromResource(this.subtitleText,
                    alertCategory ? R.color.errorAlertBorder : R.color.blue);
            Context context;
            int drawableRes;
            if (alertCategory) {
                context = this.backImage.getContext();
                drawableRes = R.drawable.ic_error_alert;
            } else {
                context = this.backImage.getContext();
                drawableRes = R.drawable.ic_error_alert_blue;
            }
            drawable = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            // These defaults never reach the views, because the writes below are guarded by the
            // same bits 1 and 2.
            color = 0;
            buttonText = null;
            description = null;
            name = null;
            title = null;
        }
        // Texts are routed by position: description to titleText, title to subtitleText, name to
        // counterText; the button text, button visibility, icon and subtitle colour also come from
        // the alert.
        if ((3L & dirtyFlags) != 0L) {
            this.backImage.setImageDrawable(drawable);
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            this.actionButton.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.titleText, description);
            TextViewBindingAdapter.setText(this.subtitleText, title);
            this.subtitleText.setTextColor(color);
            TextViewBindingAdapter.setText(this.counterText, name);
        }
        // The listener is set only on a full rebind; replacing the alert through setItem does not
        // reattach it.
        if ((dirtyFlags & 2L) != 0L) {
            ClickBindingAdapter.setOnClickListener(this.actionButton, this.mCallback);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // Reads the current alert at click time, so a click after setItem uses the new callback
        // even before a rebind has run.
        UiItem.Alert item = this.mItem;
        if (item != null) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onButtonPressed = item.getOnButtonPressed();
            if (onButtonPressed != null) {
                kotlin.Unit result = onButtonPressed.invoke();
            }
        }
    }

}
