/*
 * Three outcomes of an HTTP call: a success with its code and possibly null body, an error status
 * with its raw body, or a thrown exception.
 */
package app.logging

sealed class RestResponse<out T : Any> {
    data class Success<out T : Any>(
        val responseCode: Int,
        val data: T?
    ) : RestResponse<T>()

    data class Failure<out T : Any>(val throwable: Throwable) : RestResponse<T>() {
        override fun toString(): String = "Exception(throwable=$throwable)"
    }

    data class Error<out T : Any>(
        val responseCode: Int,
        val errorBody: String?
    ) : RestResponse<T>()
}
