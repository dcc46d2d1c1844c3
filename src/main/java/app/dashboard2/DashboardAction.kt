/*
 * Common abstract base for dashboard UI commands, built on BaseUiCommand.
 */
package app.dashboard2

import app.command.BaseUiCommand

abstract class DashboardAction : BaseUiCommand()
