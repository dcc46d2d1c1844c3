/*
 * Base class for web view models that adds nothing to BaseUiCommand.
 */
package webview

import app.command.BaseUiCommand

abstract class BaseWebViewModel : BaseUiCommand()
