/*
 * Declares an abstract trips command base that extends RTTripsHolderCommand without adding
 * members.
 */
package app.trips

import app.command.BaseUiCommand

abstract class TripsBase : RTTripsHolderCommand()
