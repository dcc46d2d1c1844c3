package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.trips.TripListItem;

/**
 * Layout base of list_item_rt_trip_disclaimer, the disclaimer row of the trip list (impl: TripDisclaimerBinding).
 */
public abstract class TextOnlyBinding extends ViewDataBinding {
    public final TextView textView;
    public TripListItem.TripDisclaimerItem model;

    public TextOnlyBinding(Object component, View root, int localFieldCount, TextView textView) {
        super(component, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setTextOnlyModel(TripListItem.TripDisclaimerItem model);
}
