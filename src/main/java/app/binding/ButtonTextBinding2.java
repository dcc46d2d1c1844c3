/*
 * Binds a row with a MaterialButton and a label to a TransportationMode item, a TripListListener
 * and two strings, text and hint. A subclass implements the four abstract setters. The four
 * concrete methods at the end forward under the names another screen's binding uses, so either set
 * of names updates the same state.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.trips.TripListListener;
import app.transport.TransportationMode;

public abstract class ButtonTextBinding2 extends ViewDataBinding {

    public final MaterialButton button;
    public final MaterialTextView label;

    public TripListListener viewModel;
    public TransportationMode listItem;
    public String text;
    public String hint;

    public ButtonTextBinding2(
            Object bindingComponent,
            View view,
            int localFieldCount,
            MaterialButton button,
            AppCompatImageView imageButton,
            MaterialTextView label) {
        super(bindingComponent, view, localFieldCount);

        // The image button argument is not stored, so only the button and the label are reachable
        // from this binding.
        this.button = button;
        this.label = label;
    }

    public abstract void setViewModel(TripListListener viewModel);

    public abstract void setText(String text);

    public abstract void setItem(TransportationMode listItem);

    public abstract void setHint(String hint);

    // The names the trip details screen's binding (RtTripSummaryBinding) gives these: the trip's
    // id is the text the edit button reports, its label the hint the row shows.
    public void setDriveId(String driveId) {
        setText(driveId);
    }

    public void setDriveLabel(String driveLabel) {
        setHint(driveLabel);
    }

    /**
     * The listener becomes the binding's view model, so it is the same object setViewModel would
     * set.
     */
    public void setListener(TripListListener listener) {
        setViewModel(listener);
    }

    /**
     * Forwards to setItem, which fills the listItem slot.
     */
    public void setTransportationMode(TransportationMode transportationMode) {
        setItem(transportationMode);
    }
}
