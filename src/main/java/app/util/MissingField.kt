package app.util

/**
 * Fails a mapping whose required section [name] is absent from a response.
 */
fun throwMissingField(name: String?): Nothing =
    throw IllegalStateException("Missing required field: $name")
