/*
 * Declares an abstract command base that extends BaseUiCommand without adding members.
 */
package app.forceupgrade

import app.command.BaseUiCommand

abstract class ForceUpgradeBase : BaseUiCommand()
