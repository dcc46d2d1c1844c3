package app.command

/**
 * Has no fields, so the shared instance can be reused in place of new ones.
 */
object NavigateBack : ViewCommand() {
    @JvmField
    val instance: NavigateBack = this
}
