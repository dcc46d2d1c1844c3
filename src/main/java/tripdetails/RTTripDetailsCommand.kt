package tripdetails

/**
 * The trip details screen's commands (EditTripCommand, UpdateMapCommand), under the name the
 * screens (RTTripDetailsFragment, RTTripDetailsUnconfirmedFragment) give their base class.
 */
typealias RTTripDetailsCommand = app.bridetia.tripdetails.TripDetailCommand
