/*
 * Binds a transportation-mode row: a button whose text is a string resource rendered as HTML, and
 * a label that shows the hint. Each setter records its own dirtyFlags bit (text 0x1, item 0x2,
 * handler 0x4, hint 0x8) and requests a rebind, while invalidateAll sets 0x10 for a full bind.
 * Only the hint and the full-bind bit change any view. The text, item and handler are read when
 * the button is tapped and handed to the handler's onTransportationModeSelected.
 */
package app.binding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.transport.TransportationMode;
import app.trips.TripListListener;
import app.binding.adapters.ClickBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;

public class EditTripsButtonBinding extends ButtonTextBinding2 implements ClickHandler.ClickTarget {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The icon image is located by its id and fills slot 3 of the four-slot view array.
        viewIdMap.put(R.id.iconImageView, 3);
    }

    public long dirtyFlags = -1;
    public final View.OnClickListener clickListener;

    public EditTripsButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private EditTripsButtonBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0
                , (MaterialButton) views[2]
                , (AppCompatImageView) views[3]
                , (MaterialTextView) views[1]);
        this.button.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that attaches the click listener and loads the button text.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(TripListListener actionHandler) {
        this.viewModel = actionHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setText(String title) {
        this.text = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public void setItem(TransportationMode transportationMode) {
        this.listItem = transportationMode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }

    @Override
    public void setHint(String subtitle) {
        this.hint = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }

    /**
     * Title and mode are read at tap time, so values set after the last rebind are still used;
     * either may be null, and nothing happens when no handler has been set.
     */
    @Override
    public final void onViewClicked(int id, View view) {
        TripListListener actionHandler = this.viewModel;
        java.lang.String title = this.text;
        TransportationMode transportationMode = this.listItem;

        if ((((actionHandler) != null))) {
            actionHandler.onTransportationModeSelected(title, transportationMode);
        }
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock keeps a setter running on another thread from losing
        // its bit.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subtitle = this.hint;
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            ClickBindingAdapter.setOnClick(this.button, this.clickListener);
            Button button = this.button;
            // The resource string is parsed as HTML, so markup in it shows as styled text rather
            // than as literal tags.
            String string = button.getResources().getString(R.string.rt_trips_edit_btn);
            button.setText(Html.fromHtml(string, 0));
        }
        // 0x18 is true for a new hint or a full bind. For example, after setHint alone the flags
        // are 0x8, so only the label changes and the button keeps its listener and text.
        if (((dirtyFlags & 0x18L) != 0)) {
            TextViewBindingAdapter.setText(this.label, subtitle);
        }
    }
}
