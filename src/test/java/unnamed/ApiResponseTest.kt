/*
 * Decodes API bodies with the app's shared ServiceLocator.json to show which keys are required. An
 * unknown extra key is ignored, and a missing message and RechargeResult's last two fields take
 * defaults. A missing code, a missing orderId, or a DownloadConfig with only version and apkSize
 * throws SerializationException.
 */
package unnamed

import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiResponseTest {
    @Test
    fun requiredKeysFailAndDefaultedKeysDefault() {
        val json = ServiceLocator.json
        val ok = json.decodeFromString<ApiResponse<RechargeResult>>(
            """{"code":0,"data":{"orderId":"o1","status":"pending","extra":1}}""")
        assertEquals(ApiResponse(0, null, RechargeResult("o1", "pending", false, null)), ok)
        assertThrows(SerializationException::class.java) {
            json.decodeFromString<ApiResponse<RechargeResult>>("""{"message":"ok","data":null}""")
        }
        assertThrows(SerializationException::class.java) {
            json.decodeFromString<ApiResponse<RechargeResult>>("""{"code":0,"data":{"status":"pending"}}""")
        }
        assertThrows(SerializationException::class.java) {
            json.decodeFromString<DownloadConfig>("""{"version":"1.22.0","apkSize":628}""")
        }
    }
}
