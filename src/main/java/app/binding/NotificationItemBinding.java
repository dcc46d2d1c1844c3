/*
 * Binds a notification card to a NotificationData model and sends its two click targets to the
 * model's callbacks. A new model sets bit 1 and a full rebind sets bit 2. Under mask 3,
 * executeBindings reads every model value, derives the close button's visibility from the
 * notification type, and writes text, fonts, colours, icon and visibility into the views. The
 * close button carries the handler with id 1, which calls onDismiss, and the primary button the
 * handler with id 2, which calls onClick; both read the model at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import app.notification.NotificationData;
import app.notification.NotificationType;
import app.spans.MultipleFontString;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.FontTextBindingAdapter;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import ui.listeners.ClickHandler;

public class NotificationItemBinding extends HeaderActionBinding implements ClickHandler.ClickTarget {
    /**
     * Only the inner layout is looked up by id, at slot 7; slots 0 to 6 are tagged views.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;
    public final View.OnClickListener primaryActionListener;
    public final View.OnClickListener secondaryActionListener;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots and no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0,
                (MaterialButton) objArr[6],
                (MaterialTextView) objArr[5],
                (View) objArr[1],
                (ImageButton) objArr[3],
                (ImageView) objArr[2],
                (ConstraintLayout) objArr[7],
                (MaterialTextView) objArr[4]);
        ((MaterialCardView) objArr[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.closeButton.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.primaryActionListener = new ClickHandler(this, 1);
        this.secondaryActionListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes both mask 2 (listeners) and mask 3 (values).
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so changes to the model only show after setViewModel.
        return false;
    }

    @Override
    public void setViewModel(NotificationData notificationData) {
        this.viewModel = notificationData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // Ids other than 1 and 2 do nothing, and so does a null model or callback.
        if (sourceId != 1) {
            if (sourceId == 2) {
                NotificationData notificationData = this.viewModel;
                if (notificationData != null) {
                    Function0<Unit> onClick = notificationData.getOnClick();
                    if (onClick != null) {
                        Unit result = onClick.invoke();
                    }
                }
            }
        } else {
            NotificationData notificationData = this.viewModel;
            if (notificationData != null) {
                Function0<Unit> onDismiss = notificationData.getOnDismiss();
                if (onDismiss != null) {
                    Unit result = onDismiss.invoke();
                }
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NotificationData notificationData = this.viewModel;
        // Mask 3 means bit 1 or bit 2. With a null model the type stays null, so the notification
        // is not treated as an alert and the close button is shown.
        long j2 = 3 & j;
        CharSequence body = null;
        NotificationType notificationType = null;
        MultipleFontString buttonText;
        Visibility visibility;
        String title;
        String tag;
        int color;
        int icon;
        int closeVisibility;
        if (j2 != 0) {
            if (notificationData != null) {
                title = notificationData.getTitle();
                tag = notificationData.getTag();
                buttonText = notificationData.getButtonText();
                notificationType = notificationData.getType();
                visibility = notificationData.getVisibility();
                color = notificationData.getColor();
                body = notificationData.getBody();
                icon = notificationData.getIcon();
            } else {
                title = null;
                tag = null;
                buttonText = null;
                visibility = null;
                color = 0;
                icon = 0;
            }
            // ALERT gives the close button 8, View.GONE; every other type, and a null type, gives
            // 0, View.VISIBLE.
            boolean isAlert = notificationType == NotificationType.ALERT;
            if (j2 != 0) {
                if (isAlert) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            // Alerts cannot be dismissed, so the close button is hidden for them.
            closeVisibility = isAlert ? 8 : 0;
        } else {
            title = null;
            tag = null;
            buttonText = null;
            visibility = null;
            color = 0;
            icon = 0;
            closeVisibility = 0;
        }
        // Listeners are attached only on a full rebind; setViewModel alone does not attach them
        // again.
        if ((j & 2) != 0) {
            ClickBindingAdapter.setOnClickListener(this.primaryButton, this.secondaryActionListener);
            ClickBindingAdapter.setOnClickListener(this.closeButton, this.primaryActionListener);
        }
        if (j2 != 0) {
            TextView textView = this.primaryButton;
            // Kotlin null check on the button view before the text is applied.
            Intrinsics.checkNotNull(textView, "<this>");
            // A null body leaves the button's current text and paint flags unchanged.
            if (body != null) {
                textView.setText(body);
                // Underline the button text.
                textView.setPaintFlags(textView.getPaintFlags() | 8);
            }
            ViewExtensionsKt.applyVisibility(this.primaryButton, visibility);
            // The title view shows the model's buttonText, styled with its tag by the font
            // adapter.
            FontTextBindingAdapter.setMultipleFontText(this.titleText, buttonText, tag);
            // The colour id is also stored as the divider's tag, and the icon id as the icon
            // view's tag below.
            this.divider.setTag(Integer.valueOf(color));
            View view = this.divider;
            Intrinsics.checkNotNull(view, "<this>");
            // The colour is a resource id resolved against the view's context; a null model passes
            // 0 here and to setImageResource.
            // An id of 0 names no colour, so the divider then keeps its own background.
            if (color != 0) {
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
            }
            this.closeButton.setVisibility(closeVisibility);
            this.iconView.setTag(Integer.valueOf(icon));
            this.iconView.setImageResource(icon);
            // The subtitle view gets the model's title and is coloured with the same colour id as
            // the divider.
            TextViewBindingAdapter.setText(this.subtitleText, title);
            ViewBindingAdapters.setTextColorRes(this.subtitleText, color);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.notificationItemRoot, 7);
    }
}
