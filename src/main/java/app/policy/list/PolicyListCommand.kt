/*
 * Declares an empty abstract base for policy-list commands, extending BaseUiCommand.
 */
package app.policy.list

import app.command.BaseUiCommand

abstract class PolicyListCommand : BaseUiCommand() {

}
