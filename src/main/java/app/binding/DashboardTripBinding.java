/*
 * Binds an unconfirmed-trip dashboard item to a card with a button and an included
 * trip-destination binding. The public constructor maps the view tree into six slots and delegates
 * to the private constructor, which wires the views and the click listener and then schedules a
 * full bind. setViewModel and changes to the included binding set bits in dirtyFlags under a lock.
 * executeBindings later consumes those bits to push the item's Trip into the included binding.
 * Clicks go through ClickHandler to onViewClicked, which runs the item's click handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.functions.Function0;
import app.binding.adapters.ClickBindingAdapter;
import app.dashboard.actions.DashboardItem;
import ui.listeners.ClickHandler;
import kotlin.Unit;
import app.transport.Trip;

public class DashboardTripBinding extends UnconfirmedTripsCardBinding implements ClickHandler.ClickTarget {

	/**
	 * The include table is sized 6 to match the six slots mapBindings fills. Slot 1 holds the
	 * layout_trip_destination include, whose binding is placed in slot 3.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEW_IDS;
	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(6);
		INCLUDES.setIncludes(1, new String[]{"layout_trip_destination"}, new int[]{3}, new int[]{R.layout.layout_trip_destination});
		// These views carry only ids, so they are listed here to land in slots 4 and 5.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.mostRecentTripTextView, 4);
		VIEW_IDS.put(R.id.dashboardOvalImageView, 5);
	}

	/**
	 * The listener is created once and bound to click source id 1. Every click reaches
	 * onViewClicked on this binding.
	 */
	public final View.OnClickListener clickListener;

	/**
	 * The field starts with all bits set. The constructor's invalidateAll then replaces it with
	 * the full-rebind bit.
	 */
	public long dirtyFlags = -1L;
	public DashboardTripBinding(DataBindingComponent bindingComponent, View root) {
		// The six-slot array from mapBindings feeds the casts in the private constructor. A slot
		// index that disagrees with the tables above would cast the wrong view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
	}

	private DashboardTripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 1 covers only the included binding, which is observed as field 0.
		// Slots 5, 4, 2 and 3 become the image, text, button and included CardBinding.
		super(bindingComponent, root, 1, (ImageView) bindings[5], (MaterialTextView) bindings[4], (AppCompatButton) bindings[2], (CardBinding) bindings[3]);
		((MaterialCardView) bindings[0]).setTag(null);
		((ConstraintLayout) bindings[1]).setTag(null);
		// These calls clear the layout tags that mapBindings used to locate the bound views.
		this.button.setTag(null);
		// The included binding is registered as contained in this binding. The null check skips
		// registration when no include was mapped.
		final ViewDataBinding includedBinding = (ViewDataBinding)this.inner;
		if (includedBinding != null) {
			setContainedBinding(includedBinding);
		}
		// The binding is stored on the root under R.id.dataBinding so it can be found again from
		// the view.
		root.setTag(R.id.dataBinding, this);
		this.clickListener = new ClickHandler(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Plain assignment replaces any pending bits with 4, the full-rebind bit. The included
			// binding is invalidated as well, so both redraw.
			dirtyFlags = 4;
		}
		this.inner.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (this.inner.hasPendingBindings()) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeDashboardRecentTripDestination((CardBinding) object, fieldId);
			}
		return false;
	}
	private boolean onChangeDashboardRecentTripDestination(CardBinding dashboardRecentTripDestination, int fieldId) {
		// Only fieldId 0, a whole-object change, marks bit 0x1. Any other property id is ignored.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(DashboardItem.UnconfirmedTripItem Item) {
		this.viewModel = Item;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(98);
		super.requestRebind();
	}


	@Override
	public final void onViewClicked(int sourceId, View view) {
		final DashboardItem.UnconfirmedTripItem item = this.viewModel;
		boolean viewModelNonNull2 = (item) != null;
		if (viewModelNonNull2) {
			final Function0<Unit> onClickHandler = item.getOnClickHandler();
			boolean callbackNonNull3 = (onClickHandler) != null;
			if (callbackNonNull3) {
				onClickHandler.invoke();
			}
		}
	}
	@Override
	public void executeBindings() {
		// The flags are copied and zeroed under the lock. Changes that arrive while binding then
		// set fresh bits for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		DashboardItem.UnconfirmedTripItem item = this.viewModel;
		Trip unconfirmedTripItemTrip = null;

		// Mask 0x6 covers a new item (0x2) and a full rebind (0x4). For example, after
		// invalidateAll the flags are 4, and 4 & 6 = 4, so the trip is read.
		if ((dirtyFlags & 0x6L) != 0) {

			if (item != null) {
				unconfirmedTripItemTrip = item.getTrip();
			}
		}
		// The click listener, status 16 and a disabled state are applied only on a full rebind,
		// because none of them depends on the item.
		if ((dirtyFlags & 0x4L) != 0) {
			ClickBindingAdapter.setClickListener(this.button, (View.OnClickListener) this.clickListener);
			this.inner.setStatus(16);
			this.inner.setEnabled(Boolean.FALSE);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			// A null item leaves the trip null, and that null is passed to the included binding.
			this.inner.setViewModel(unconfirmedTripItemTrip);
		}
		// The included binding's pending work runs now, in the same pass as this binding's.
		executeBindingsOn(this.inner);
	}
}
