/*
 * Binds a card whose button text and message text are chosen from the item's badge count, and
 * passes the item's badge info to an included ItemBinding. The included binding is observed as
 * local field 0; its changes mark bit 0x1, which no mask tests, so they only lead to a pass that
 * runs the included binding's own pending work. setItem marks 0x2 and invalidateAll() marks 0x4,
 * and either one causes the item to be re-read and the button, the message and the included view
 * model to be updated. A button click calls the current item's onButtonClick when both are
 * non-null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.graphql.adapter2.AppUtils2;
import ui.listeners.ClickHandler;
import ui.model.BadgeInfo;
import app.cards.CardContent;
import app.binding.adapters.ClickBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.jvm.functions.Function0;

public class HomeBrideTiaBinding2 extends ButtonPanelBinding implements ClickHandler.ClickTarget {

    public static final ViewDataBinding.IncludedLayouts INCLUDES4;
    public static final SparseIntArray VIEW_IDS;
    /**
     * -1 until the constructor's invalidateAll() sets 0x4.
     */
    public long dirtyFlags = -1;

    public HomeBrideTiaBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 7 view slots: indices 0 to 3 are cast directly, 4 is the included binding and 5 and 6
        // come from VIEW_IDS.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, INCLUDES4, VIEW_IDS));
    }

    // bindings holds the views of the layout, indexed as mapped by mapBindings(...)
    private HomeBrideTiaBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The third argument reserves one observed local field, the included binding at id 0,
        // which onFieldChange handles.
        super(bindingComponent, view, 1, (View) bindings[6], (Button) bindings[3], (ConstraintLayout) bindings[1], (ItemBinding) bindings[4], (MaterialTextView) bindings[2], (MaterialTextView) bindings[5]);
        this.button.setTag(null);
        this.dashboardCard.setTag(null);
        if (this.dashboardRecentTripDestination != null) {
            // Registers the included binding as a child so that its changes reach onFieldChange as
            // local id 0.
            setContainedBinding(this.dashboardRecentTripDestination);
        }
        this.messageText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 stands for "all" and is part of every mask in executeBindings(), so the first pass binds every
            // view.
            dirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so its views are fully rebound when
        // executeBindingsOn runs it.
        this.dashboardRecentTripDestination.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNestedLayout((ItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNestedLayout(ItemBinding NestedLayout, int fieldId) {
        // Only field id 0 marks the flag and returns true; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(CardContent.BrideTiaCard Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }
    @Override
    public final void onViewClicked(int id,View view) {
        CardContent.BrideTiaCard item = this.item;
        boolean hasCallback = false;
        // A null item means the click does nothing; the callback is read per click, so changing it
        // needs no rebind.
        hasCallback = (item) != (null);
        if (hasCallback) {
            Function0<kotlin.Unit> onButtonClick = item.onButtonClick;
            // callback not null
            if (onButtonClick != null) {
                kotlin.Unit result = onButtonClick.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardContent.BrideTiaCard item = this.item;
        int buttonTextInt = 0;
        BadgeInfo badgeInfoGet = null;
        int messageTextInt = 0;

        // Example: an item whose badgeInfo.number is 0 gets the generic button and subtitle
        // strings; a number of 2 gets the confirm ones.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.badgeInfo
                    badgeInfoGet = item.badgeInfo;

                        // read item.badgeInfo.number
                        int badgeInfoNumber = badgeInfoGet.number;

                    // read (0) == (item.badgeInfo.number)
                    boolean badgeInfoNumberEq0 = (0) == (badgeInfoNumber);
                    // read ((0) == (item.badgeInfo.number)) ? (@string/home_bridetia_generic_button) : (@string/home_bridetia_confirm_button)
                    buttonTextInt = ((badgeInfoNumberEq0) ? (R.string.home_bridetia_generic_button) : (R.string.home_bridetia_confirm_button));
                    // read ((0) == (item.badgeInfo.number)) ? (@string/home_bridetia_generic_subtitle) : (@string/home_bridetia_confirm_subtitle)
                    messageTextInt = ((badgeInfoNumberEq0) ? (R.string.home_bridetia_generic_subtitle) : (R.string.home_bridetia_confirm_subtitle));
        }
    }
        // The listener never changes, so it is attached only when the "all" bit 0x4 is set.
        if ((dirtyFlags & 0x4L) != 0) {

            ClickBindingAdapter.setOnClick(this.button, this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            AppUtils2.setButtonTextRes(this.button, buttonTextInt);
            this.dashboardRecentTripDestination.setViewModel(badgeInfoGet);
            this.messageText.setText(messageTextInt);
        }
        // Runs the included binding's pending work after setViewModel, in this same pass, so its
        // views show the new badge info.
        executeBindingsOn(this.dashboardRecentTripDestination);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the included binding also counts as
        // pending here.
        if (this.dashboardRecentTripDestination.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public final View.OnClickListener clickListener;
    /* flag mapping
        flag 0 (0x1L): nestedLayout
        flag 1 (0x2L): item
        flag 2 (0x4L): all
    flag mapping end*/

    static {
        // 7 slots; the include named layout_all_button_badge sits inside the view at index 1, and
        // its binding takes index 4.
        INCLUDES4 = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES4.setIncludes(1, new String[]{"layout_all_button_badge"},new int[]{4},new int[]{R.layout.layout_all_button_badge});
        VIEW_IDS = new SparseIntArray();
        // These two views are placed in slots 5 and 6 by their ids.
        VIEW_IDS.put(R.id.homeBrideTiaTitleTextView, 5);
        VIEW_IDS.put(R.id.bottomDividerView, 6);
    }
}
