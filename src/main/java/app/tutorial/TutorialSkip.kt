package app.tutorial

import app.command.SimpleCommand

/** The invite-drivers step of the tutorial is put off ("I'll do this later"). */
object TutorialSkip : SimpleCommand()
