/*
 * Binds a BrideTiaCard to a card with a button, a subtitle and an included badge binding.
 * Construction maps six view slots, registers the badge binding, creates the click listener and
 * schedules a full bind. setViewModel and badge changes only set dirty bits. executeBindings turns
 * the card's badge number into button and subtitle string resources and passes the badge info
 * down. Button clicks run the card's onButtonClick callback through onViewClicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.functions.Function0;
import app.cards.CardContent;
import app.binding.adapters.ClickBindingAdapter;
import ui.listeners.ClickHandler;
import ui.model.BadgeInfo;
import kotlin.Unit;

/**
 * Binds a BrideTiaCard to its button, subtitle and included badge layout. Dirty bits: 0x1 is a
 * badge field change, 0x2 is a new item, 0x4 is a full rebind.
 */
public class HomeBrideTiaBinding extends ButtonCardBinding2 implements ClickHandler.ClickTarget {

	/**
	 * Slot 1 holds the layout_all_button_badge include, and its binding lands in slot 4. The table
	 * size of 6 matches the six slots mapBindings fills.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEW_IDS;
	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(6);
		INCLUDES.setIncludes(1, new String[]{"layout_all_button_badge"}, new int[]{4}, new int[]{R.layout.layout_all_button_badge});
		VIEW_IDS = new SparseIntArray();
		// The title view has only an id, so it is mapped by id into slot 5.
		VIEW_IDS.put(R.id.homeBrideTiaTitleTextView, 5);
	}

	/**
	 * The listener uses click source id 1. Every click on the button reaches onViewClicked.
	 */
	public final View.OnClickListener clickListener;

	/**
	 * Every bit starts set, so the first executeBindings() pass treats all bindings as stale.
	 */
	public long dirtyFlags = -1L;
	/**
	 * The public constructor maps the view tree into six slots, which the private constructor then
	 * casts.
	 */
	public HomeBrideTiaBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
	}

	private HomeBrideTiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 1 covers only the badge binding. Slots 3, 1, 4, 2 and 5 become the
		// button, container, badge binding, subtitle and title.
		super(bindingComponent, root, 1, (AppCompatButton) bindings[3], (ConstraintLayout) bindings[1], (ItemBinding) bindings[4], (MaterialTextView) bindings[2], (MaterialTextView) bindings[5]);
		this.button.setTag(null);
		this.container.setTag(null);
		// The badge binding is registered as contained in this binding. The null check skips
		// registration when no include was mapped.
		final ViewDataBinding includedBinding = (ViewDataBinding)this.inner;
		if (includedBinding != null) {
			setContainedBinding(includedBinding);
		}
		this.subtitleText.setTag(null);
		((MaterialCardView) bindings[0]).setTag(null);
		// The binding is stored on the root so it can be retrieved from the view under
		// R.id.dataBinding.
		root.setTag(R.id.dataBinding, this);
		this.clickListener = new ClickHandler(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assignment replaces any pending bits with the full-rebind bit, and the badge binding
			// is invalidated as well.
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
				return onChangeBadgeBinding((ItemBinding) object, fieldId);
			}
		return false;
	}
	private boolean onChangeBadgeBinding(ItemBinding badgeBinding, int fieldId) {
		// Only fieldId 0 marks the badge bit. Property-specific ids are ignored.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(CardContent.BrideTiaCard Item) {
		this.viewModel = Item;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(73);
		super.requestRebind();
	}


	@Override
	public final void onViewClicked(int sourceId, View view) {
		final CardContent.BrideTiaCard item = this.viewModel;
		boolean viewModelNonNull2 = (item) != null;
		if (viewModelNonNull2) {

			final Function0<Unit> onButtonClick = item.onButtonClick;
			boolean callbackNonNull3 = (onButtonClick) != null;
			if (callbackNonNull3) {

				onButtonClick.invoke();
			}
		}
	}
	@Override
	public void executeBindings() {
		// The flags are copied and zeroed under the lock, so updates that arrive while binding are
		// kept for the next pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		CardContent.BrideTiaCard item = this.viewModel;
		BadgeInfo brideTiaCardBadgeInfo = null;
		int integerBadgeInfoNumber1 = 0;
		int ternaryResult3Integer = 0;
		int ternaryResult4Integer = 0;
		boolean viewModelNonNull1 = false;
		boolean integerBadgeInfoNumber = false;

		boolean integerBadgeInfoNumber4 = false;
		// Bit test 0x6 passes for a new item or a full rebind. When only the badge bit 0x1 is set,
		// no texts are recomputed or reapplied.
		integerBadgeInfoNumber4 = ((dirtyFlags & 0x6L) != 0);


		if (integerBadgeInfoNumber4) {

			viewModelNonNull1 = (item) != null;

			if (viewModelNonNull1) {

				brideTiaCardBadgeInfo = item.badgeInfo;

				// badgeInfo is dereferenced without a check, so the item must carry a non-null
				// badgeInfo. A null badgeInfo throws NullPointerException here.
				integerBadgeInfoNumber1 = brideTiaCardBadgeInfo.number;

				// Only a number of exactly 0 picks the generic button and subtitle strings. Any
				// other value, such as 3 or -1, picks the confirm strings.
				integerBadgeInfoNumber = (integerBadgeInfoNumber1) == (0);

				ternaryResult3Integer = integerBadgeInfoNumber ?
					R.string.home_bridetia_generic_button : R.string.home_bridetia_confirm_button;
				ternaryResult4Integer = integerBadgeInfoNumber ?
					R.string.home_bridetia_generic_subtitle : R.string.home_bridetia_confirm_subtitle;
			}
		}
		// The click listener is attached only on a full rebind, because it never depends on the
		// item.
		if ((dirtyFlags & 0x4L) != 0) {
			ClickBindingAdapter.setClickListener(this.button, (View.OnClickListener) this.clickListener);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			// The button and subtitle take the resource ids chosen above, and the same badge info
			// goes to the included binding.
			this.button.setText(ternaryResult3Integer);

			this.inner.setViewModel(brideTiaCardBadgeInfo);
			this.subtitleText.setText(ternaryResult4Integer);
		}
		// The badge binding's pending work runs in the same pass.
		executeBindingsOn(this.inner);
	}
}
