/*
 * Builds a client from a required server URL. Builder.build turns that URL into an
 * HttpNetworkTransport and a u4.g_2 transport, then passes both to the private constructor
 * together with the built scalar adapters, list b and value d. Each client makes its own
 * ConcurrencyInfo and hands its dispatcher to g along with both transports. close cancels the
 * client's scope and disposes both transports, so a closed client should not be reused.
 */
package app.operation

import i4.CustomScalarAdapters
import i4.Query
import i4.o
import i4.s_2
import i4.v_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import s4.NetworkTransport
import network.transport.HttpNetworkTransport
import java.io.Closeable

class ApolloClient private constructor(
        val a: NetworkTransport,
        val b: CustomScalarAdapters,
        val c: NetworkTransport,
        val d: List<p4.a_2>,
        val e: s_2
) : Closeable {

    /**
     * This must stay declared above g, because g's initializer reads f.dispatcher and Kotlin runs
     * property initializers in declaration order.
     */
    val f = ConcurrencyInfo(Dispatchers.b, bg.b_2.b(Dispatchers.b))

    val g = p4.d_2(a, c, f.dispatcher)

    /**
     * Returns an instance of [a_2] for the given operation.
     *
     * @param operation the operation to run.
     */
    fun <D> a(operation: v_2<D>): a_2<D> =
            a_2(this, operation)

    /**
     * Returns an instance of [a_2] for queries.
     *
     * @param query the query to run.
     */
    fun <D> query(query: Query<D>): a_2<D> =
            a_2(this, query)

    /**
     * Cancels the client's coroutine scope and disposes both network transports.
     */
    override fun close() {
        // The scope is cancelled first, and the two transports are disposed after it.
        f.scope.cancel()
        a.dispose()
        c.dispose()
    }

    class Builder {
        val a = CustomScalarAdapters.Builder()
        val b = mutableListOf<p4.a_2>()
        val interceptors = mutableListOf<t4.e_2>()

        var serverUrl: String? = null
        var f: t4.c_2? = null

        var g: u4.e_2? = null

        var d: s_2 = o

        fun b(serverUrl: String) = apply { this.serverUrl = serverUrl }

        fun build(): ApolloClient {
            // If b(...) was never called, build fails here with IllegalStateException before any
            // transport is created.
            if (serverUrl == null) {
                throw IllegalStateException("Apollo: 'serverUrl' is required")
            }

            // The interceptors are copied, so interceptors added to the builder after build do not
            // reach this transport; a null f falls back to t4.a_2().
            val httpTransport = HttpNetworkTransport(
                    j4.c_2(serverUrl!!),
                    f ?: t4.a_2(),
                    ArrayList(interceptors),
                    false,
            )

            // The second transport is built from the same serverUrl as the HTTP transport, with an
            // empty list and 60000 passed in.
            val subscriptionTransport = if (serverUrl == null) httpTransport else {
                u4.g_2(
                        serverUrl!!,
                        ArrayList(),
                        g ?: u4.a_2(),
                        60000,
                        u4.c_2.a_2(),
                        null,
                )
            }

            return ApolloClient(
                    httpTransport,
                    a.build(),
                    subscriptionTransport,
                    b,
                    d
            )
        }
    }
}
