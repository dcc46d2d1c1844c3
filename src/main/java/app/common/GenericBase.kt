package app.common

/**
 * Either a value or an error; callers branch with `is GenericSuccess` / `is GenericFailure`.
 */
sealed class GenericBase<out T, out E>

data class GenericSuccess<out T>(val value: T) : GenericBase<T, Nothing>()

data class GenericFailure<out E>(val error: E) : GenericBase<Nothing, E>()
