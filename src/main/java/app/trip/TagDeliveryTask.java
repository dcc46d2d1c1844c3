package app.trip;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The item animator of the unconfirmed trips list; each new list redraws the whole list, no row animates out. */
public final class TagDeliveryTask extends DefaultItemAnimator {
}
