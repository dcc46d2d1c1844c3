/*
 * Takes all its behaviour from BaseUiCommand and declares no members of its own.
 */
package app.idcardlist

import app.command.BaseUiCommand

abstract class BaseViewModel : BaseUiCommand()
