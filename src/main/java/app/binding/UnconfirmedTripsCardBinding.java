/*
 * Binds a dashboard card for trips awaiting confirmation to a DashboardItem.UnconfirmedTripItem.
 * It keeps the action button and an included CardBinding, while the icon and description arguments
 * are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.dashboard.actions.DashboardItem;

public abstract class UnconfirmedTripsCardBinding extends ViewDataBinding {
    public static final int INDEX = 0;

    public final AppCompatButton button;
    public final CardBinding inner;

    public DashboardItem.UnconfirmedTripItem viewModel;

    public UnconfirmedTripsCardBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            ImageView icon,
            MaterialTextView description,
            AppCompatButton button,
            CardBinding inner) {
        super(bindingComponent, view, localFieldCount);

        this.button = button;
        // inner exposes the included card's own binding and views.
        this.inner = inner;
    }

    public abstract void setViewModel(DashboardItem.UnconfirmedTripItem unconfirmedTripItem);
}
