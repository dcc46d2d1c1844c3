/*
 * Binds a TableSectionItem's optional header to a section layout with a header text, a divider and
 * a RecyclerView. Nothing is observed, so rebinding happens only through setViewModel or
 * invalidateAll. executeBindings reads the item's header, shows the text and its container when a
 * header exists, and shows the divider when it does not.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import table.TableSectionItem;

public class TableSectionBinding extends SectionBinding {

	/**
	 * Only the RecyclerView is mapped by id, into slot 4. The other bound views carry layout tags.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.tableSectionRecyclerView, 4);
	}

	/**
	 * The divider is held here rather than in the base class, and it is assigned from slot 3 in
	 * the private constructor.
	 */
	public final View divider;

	public long dirtyFlags = -1L;
	public TableSectionBinding(DataBindingComponent bindingComponent, View root) {
		// The layout uses five slots and no included layouts, hence the null include table.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
	}

	private TableSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 0 means no observable is registered. Slot 2 becomes root and slot 1
		// becomes emptyText, which displays the header.
		super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1], (RecyclerView) bindings[4]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.divider = (View) bindings[3];
		this.divider.setTag(null);
		this.root.setTag(null);
		this.emptyText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 2 is the full-rebind bit. Assignment drops any pending bits.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// This always returns false, since no local fields exist to change.
		return false;
	}

	@Override
	public void setViewModel(TableSectionItem Item) {
		this.item = Item;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(79);
		super.requestRebind();
	}


	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		TableSectionItem item = this.item;
		boolean itemHeaderNonNull = false;
		boolean itemHeaderNull = false;
		String itemHeader = null;
		int headerVisibility = 0;
		int dividerVisibility = 0;

		// Mask 0x3 passes for a new item (0x1) or a full rebind (0x2).
		if ((dirtyFlags & 0x3L) != 0) {

			// A null item leaves the header null, so it is shown the same way as an item without a
			// header.
			if (item != null) {

				itemHeader = item.header;
			}

			itemHeaderNull = (itemHeader) == null;
			itemHeaderNonNull = (itemHeader) != null;
			// Bits 0x4, 0x8, 0x10 and 0x20 are set only on the local copy and are discarded when
			// the method returns.
			if((dirtyFlags & 0x3L) != 0) {
				if(itemHeaderNull) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(itemHeaderNonNull) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}

			// The two visibilities are always opposite. For example, with header "Trips" the
			// divider is GONE while root and the header text are VISIBLE. With a null header, the
			// divider is VISIBLE and both header views are GONE.
			dividerVisibility = (itemHeaderNull)?
				android.view.View.VISIBLE
				: android.view.View.GONE;
			headerVisibility = (itemHeaderNonNull)?
				android.view.View.VISIBLE
				: android.view.View.GONE;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.divider.setVisibility(dividerVisibility);
			this.root.setVisibility(headerVisibility);
			// The header string is applied as text even when it is null, and in that case the text
			// view is also hidden.
			TextViewBindingAdapter.setText(this.emptyText, itemHeader);
			this.emptyText.setVisibility(headerVisibility);
		}
	}
}
