package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ClickBindingAdapter;
import app.transport.Trip;
import app.transport.TransportationMode;
import app.trips.TripListItem;
import app.trips.TripListListener;
import ui.listeners.ClickHandler;

/**
 * Binding of list_item_rt_trip_card (the mapper's TripDetailsBinding2; layout base
 * CardBaseBinding): the trip destination card, the travel-method row and the card's action button,
 * which reports the trip to the item's listener.
 */
public class TripDetailsBinding2 extends CardBaseBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final View.OnClickListener clickListener;
    public final View.OnClickListener tripSelectListener;
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[]{"layout_trip_destination", "layout_rt_trip_travel_method"}, new int[]{3, 7}, new int[]{R.layout.layout_trip_destination, R.layout.layout_rt_trip_travel_method});
    }

    public TripDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private TripDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (MaterialCardView) bindings[0], (CardBinding) bindings[3], (ConstraintLayout) bindings[2], (View) bindings[4], (ConstraintLayout) bindings[5], (MaterialTextView) bindings[6], (ButtonTextBinding2) bindings[7], (AppCompatButton) bindings[8]);
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.nativeHeader);
        this.footerLayout.setTag(null);
        setContainedBinding(this.headerPanel);
        this.actionButton.setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        // A tap on the trip's date and places opens its details (TripListListener.onTripSelected).
        this.tripSelectListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full rebind; 0x1 and 0x2 the included layouts, 0x4 the item.
            mDirtyFlags = 0x8L;
        }
        this.nativeHeader.invalidateAll();
        this.headerPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.nativeHeader.hasPendingBindings() || this.headerPanel.hasPendingBindings();
    }

    @Override
    public void setViewModel(TripListItem.TripSummaryItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripListItem.TripSummaryItem item = this.viewModel;
        Trip trip = null;
        TripListListener listener = null;
        TransportationMode transportationMode = null;
        String travelMethod = null;
        if ((dirtyFlags & 0xcL) != 0 && item != null) {
            trip = item.getTripSummary();
            listener = item.getClickListener();
            transportationMode = item.getTransportationMode();
            travelMethod = item.getTripTravelMethod();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ClickBindingAdapter.setOnClick(this.actionButton, this.clickListener);
            ClickBindingAdapter.setOnClick(this.nativeHeader.getRoot(), this.tripSelectListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.nativeHeader.setViewModel(trip);
            this.headerPanel.setViewModel(listener);
            this.headerPanel.setItem(transportationMode);
            // the travel-method row's edit button reports its text as the trip's id; its label is the hint
            this.headerPanel.setText(item != null ? item.getDriveId() : null);
            this.headerPanel.setHint(travelMethod);
            // the button's word says what a tap does: an unconfirmed trip's confirms it, a confirmed one's opens it
            this.actionButton.setText(item != null && item.getTripType() == app.trips.TripType.UNCONFIRMED ? R.string.button_confirm_trip : R.string.button_view_trip);
        }
        executeBindingsOn(this.nativeHeader);
        executeBindingsOn(this.headerPanel);
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // The item is read at click time; no item or no listener ignores the click.
        TripListItem.TripSummaryItem item = this.viewModel;
        if (sourceId == 2) {
            if (item != null && item.getClickListener() != null) item.getClickListener().onTripSelected(item.getDriveId());
            return;
        }
        if (item != null && item.getClickListener() != null) {
            item.getClickListener().onTripSummaryClicked(item.getDriveId(), item);
        }
    }
}
