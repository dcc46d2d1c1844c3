package app.tutorial

import app.command.SimpleCommand

/** The invite-drivers step of the tutorial asks to go on to the next step. */
object TutorialContinue : SimpleCommand()
