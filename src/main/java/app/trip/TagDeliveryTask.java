package app.trip;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The item animator of the unconfirmed trips list: a confirmed trip's row animates out. */
public final class TagDeliveryTask extends DefaultItemAnimator {
}
