/*
 * Runs a Retrofit call and maps the result. Statuses in the 200–299 range become Success, any
 * other status becomes Error with the error body read through getAsync, and any thrown Throwable
 * becomes Failure.
 */
@file:JvmName("RestResponseKt")

package app.logging

import retrofit2.Response
import app.utils.getAsync

suspend fun <T : Any> restQuery(block: suspend () -> Response<T>): RestResponse<T> {
    return try {
        val response = block()
        if (response.isSuccessful) {
            RestResponse.Success(response.code(), response.body())
        } else {
            val responseCode = response.code()
            val errorBody = getAsync { response.errorBody()?.string() }
            RestResponse.Error(responseCode, errorBody)
        }
    } catch (e: Throwable) {
        RestResponse.Failure(e)
    }
}
