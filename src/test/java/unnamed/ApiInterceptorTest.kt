/*
 * Checks how ApiInterceptor turns the minimum-Android-version response header into
 * UpdateFlow.minVersionCode. minVersionAfter clears that shared value and sends one request
 * through ApiInterceptor(1). The request reaches an interceptor that replies with the given header
 * values, and the helper returns whatever was published.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiInterceptorTest {
    /** The minimum version code UpdateFlow hears after an API response carrying these header values. */
    private fun minVersionAfter(vararg values: String): Int? {
        // Clearing first makes a rejected value read as null instead of the previous case's
        // number.
        UpdateFlow.minVersionCode.value = null
        val client = OkHttpClient.Builder().addInterceptor(ApiInterceptor(1)).addInterceptor { chain ->
            val response = Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body("{}".toResponseBody())
            values.forEach { response.addHeader("X-Velsaren-Min-Android-Version-Code", it) }
            response.build()
        }.build()
        client.newCall(Request.Builder().url(ServiceLocator.baseUrl.resolve("home/banners")!!).build()).execute().close()
        return UpdateFlow.minVersionCode.value
    }

    @Test
    fun minVersionHeaderAcceptsOnlyDigits() {
        assertEquals(120, minVersionAfter("120"))
        assertEquals(Int.MAX_VALUE, minVersionAfter("2147483647"))
        // Empty, signed, letter-bearing and decimal values, and 2147483648 (one past
        // Int.MAX_VALUE), all publish nothing; the value is the assertion message.
        for (bad in listOf("", "+120", "-1", "12a", "1.2", "2147483648")) assertNull(bad, minVersionAfter(bad))
        // Two values count as none.
        assertNull(minVersionAfter("120", "130"))
    }
}
