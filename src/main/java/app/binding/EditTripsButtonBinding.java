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
import com.heapanalytics.android.internal.HeapInternal;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.transport.TransportationMode;
import app.trips.TripListListener;
import clickbinding.ClickBindingAdapter;
import textbinding.TextBindingAdapter;
import ui.listeners.ClickHandler;

/**
 * Binds the edit-trips row. Dirty bits: 0x1 title, 0x2 payload, 0x4 actionHandler, 0x8 subtitle,
 * 0x10 invalidateAll.
 */
public class EditTripsButtonBinding extends EditButtonBindingBase implements ClickHandler.ClickTarget {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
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
        this.editButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setActionHandler(TripListListener actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public void setPayload(TransportationMode transportationMode) {
        this.transportationMode = transportationMode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int id, View view) {
        TripListListener actionHandler = this.actionHandler;
        java.lang.String title = this.title;
        TransportationMode transportationMode = this.transportationMode;

        if ((((actionHandler) != null))) {
            actionHandler.onRoleChanged(title, transportationMode);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            ClickBindingAdapter.setOnClick(this.editButton, this.clickListener);
            Button button = this.editButton;
            String string = button.getResources().getString(R.string.rt_trips_edit_btn);
            // The button label is parsed as HTML with flag 0, which is FROM_HTML_MODE_LEGACY. It
            // is set once, on a full rebind.
            HeapInternal.suppress_android_widget_TextView_setText(button, Html.fromHtml(string, 0));
        }
        if (((dirtyFlags & 0x18L) != 0)) {
            TextBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
