package app.infomodal

import app.command.SimpleCommand

/**
 * Commands of the scoring info modal (see UpdateInfoModalItems).
 */
abstract class InfoModalEvent : SimpleCommand()
