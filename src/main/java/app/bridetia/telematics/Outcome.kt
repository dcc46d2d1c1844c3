/*
 * Three singleton results: loaded, empty or error.
 */
package app.bridetia.telematics

sealed class Outcome {
    object LoadedOutcome : Outcome()

    object EmptyOutcome : Outcome()

    object ErrorOutcome : Outcome()
}
