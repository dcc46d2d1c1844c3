package app.idcard2

import app.command.BaseUiCommand

/**
 * Adds no members of its own; the shared base is BaseUiCommand.
 */
abstract class IdCardBaseViewModel: BaseUiCommand()

/** What the detail screen's fragment handles (SavePDF, PoliciesRefreshError): the callers' name for this base. */
typealias IdCardDetailCommand = IdCardBaseViewModel
