package edittrip;

import android.support.v4.media.b_2;

import java.util.List;

import n3.f_2;

/**
 * Action carrying the occupant option list; equality by list content lets equal updates be
 * recognised as the same.
 */
public final class UpdatePrimaryTransportationModeItems extends EditTripAction {
    public final List<TransportationModeItem> items;

    public UpdatePrimaryTransportationModeItems(List<? extends TransportationModeItem> items) {
        super(null);
        // Unchecked cast; safe to read since the list only yields TransportationModeItem values.
        this.items = (List<TransportationModeItem>) items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdatePrimaryTransportationModeItems)) {
            return false;
        }
        UpdatePrimaryTransportationModeItems that = (UpdatePrimaryTransportationModeItems) other;
        return !(f_2.b(this.items, that.items) ^ true);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return com.twilio.voice.a_2.a(b_2.c("UpdatePrimaryTransportationModeItems(items="), this.items, ')');
    }
}
