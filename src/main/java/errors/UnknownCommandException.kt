package errors

/**
 * Thrown by a screen's command handler for a command it has no branch for (EditTripFragment,
 * PermissionListFragment, RTScoringInfoModalFragment).
 */
class UnknownCommandException : IllegalStateException("Unknown command")
