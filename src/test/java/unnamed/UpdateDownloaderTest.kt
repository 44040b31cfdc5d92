/*
 * Robolectric tests for the app's update download path. They cover four things: checking a
 * downloaded APK against an expected size, SHA-256 hex digest and version; rejecting a bad
 * download config before anything is fetched; fetching over HTTP with resume from a byte offset;
 * and polling a DownloadManager entry for progress. Every case starts from the APK bytes loaded
 * from test resources, keeps its files in the app's cache directory, and blocks on the suspend
 * functions with runBlocking. The HTTP test runs a local HttpServer whose reply each case swaps
 * in, plus a raw socket server for the retry case.
 */
package unnamed

import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import com.velsaren.TestApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// VelsarenApp is not in the build yet, so a plain Application hosts these tests.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class UpdateDownloaderTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * Read once per test instance; the !! fails the test at once if the resource is missing.
     */
    private val apk = javaClass.getResourceAsStream("/stubs/backend/app-latest.apk")!!.readBytes()
    private val versionCode = 1796172771L

    /**
     * Lower-case hex, two digits per byte, because %02x on a Byte adds 256 to negative values; a
     * SHA-256 digest gives 64 characters.
     */
    private fun sha(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    /**
     * Each call makes a new file, so cases never share or overwrite each other's input.
     */
    private fun file(bytes: ByteArray) = File.createTempFile("update", ".apk", app.cacheDir).apply { writeBytes(bytes) }

    @Test
    fun downloadedApkMustMatchSizeHashPackageAndVersion() {
        val good = file(apk)
        val hash = sha(apk)
        // The defaults are the correct values, so each assertion below changes exactly one of
        // them.
        fun verify(f: File, size: Long = apk.size.toLong(), sha256: String = hash, version: Long = versionCode) =
            runBlocking { verifyDownloadedFile(app, f, size, sha256, version) }
        assertTrue(verify(good))
        assertFalse(verify(good, size = apk.size + 1L))
        // Appending one zero byte changes the digest while the file itself stays valid.
        assertFalse(verify(good, sha256 = sha(apk + 0)))
        assertFalse(verify(good, version = versionCode + 1))
        // Right size and hash, but no package inside.
        val junk = ByteArray(apk.size) { 7 }
        // The junk has the same length as the APK and its own hash, so only the package check can
        // reject it.
        assertFalse(verify(file(junk), sha256 = sha(junk)))
    }

    @Test
    fun manifestIsCheckedBeforeAnyDownload() {
        val hash = sha(apk)
        // Only size, hash and URL vary; the other DownloadConfig arguments stay fixed for every
        // case.
        fun result(size: Long?, sha256: String?, url: String?) = runBlocking {
            download(app, DownloadConfig("1.22.0", versionCode, null, url, size, sha256), true, UpdateTracker { }, ProgressListener { })
        }
        val url = "https://updates.example/dl/app-latest.apk"
        // A missing size and a zero size are both refused.
        assertEquals(DownloadResult.VerificationFailed, result(null, hash, url))
        assertEquals(DownloadResult.VerificationFailed, result(0, hash, url))
        // Dropping one character leaves 63 hex digits, which fails the length check.
        assertEquals(DownloadResult.VerificationFailed, result(628, hash.drop(1), url))
        // This hash keeps 64 characters, but 'g' is not a hex digit.
        assertEquals(DownloadResult.VerificationFailed, result(628, hash.dropLast(1) + "g", url))
        // An upper-case hash passes its check (it is lower-cased); the URL checks come next.
        assertEquals(DownloadResult.DownloadFailed, result(628, hash.uppercase(), "http://updates.example/a.apk"))
        // The URL has https but carries user info.
        assertEquals(DownloadResult.DownloadFailed, result(628, hash, "https://user:pw@updates.example/a.apk"))
        // The URL has https but no host.
        assertEquals(DownloadResult.DownloadFailed, result(628, hash, "https:///a.apk"))
        assertEquals(DownloadResult.DownloadFailed, result(628, hash, null))
    }

    @Test
    fun downloadTakesOnlyHttpsRedirectsAndTheRequestedRange() {
        // The server's single context calls whatever reply holds at that moment, and serve
        // replaces it per case. The finally block closes each exchange even if the reply throws.
        var reply: (HttpExchange) -> Unit = { }
        // Port 0 takes a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex -> try { reply(ex) } finally { ex.close() } }
        server.start()
        try {
            val url = URL("http://127.0.0.1:${server.address.port}/a.apk")
            val target = File(app.cacheDir, "part.apk")
            fun serve(status: Int, body: ByteArray, vararg headers: Pair<String, String>) {
                reply = { ex ->
                    headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
                    ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
                    ex.responseBody.write(body)
                }
            }
            // The fourth argument, 10, is the length of whole; on success the call returns 10.
            fun fetch(offset: Long) = runBlocking { downloadFile(url, target, offset, 10, { }) }
            val whole = "0123456789".toByteArray()

            // The first five bytes are already on disk, so resuming from 5 needs only 5-9.
            target.writeBytes(whole.copyOf(5))
            serve(206, whole.copyOfRange(5, 10), "Content-Range" to "bytes 5-9/10")
            assertEquals(10L, fetch(5))
            assertArrayEquals(whole, target.readBytes())
            serve(206, whole, "Content-Range" to "bytes 0-9/10")
            // The Content-Range starts at 0 although the request asked for 5, so the download is
            // cancelled.
            assertThrows(DownloadCancelledException::class.java) { fetch(5) }
            serve(206, whole.copyOfRange(5, 10), "Content-Range" to "bytes 5-9/11")
            // The range is right, but the total of 11 disagrees with the expected 10.
            assertThrows(DownloadCancelledException::class.java) { fetch(5) }
            // A 200 answer to a Range request is the whole file, written from the start.
            target.writeBytes("xxxxx".toByteArray())
            serve(200, whole)
            assertEquals(10L, fetch(5))
            assertArrayEquals(whole, target.readBytes())
            serve(200, whole + 1)
            // An 11-byte 200 body is longer than the expected 10 and is cancelled.
            assertThrows(DownloadCancelledException::class.java) { fetch(0) }
            serve(302, ByteArray(0), "Location" to "http://127.0.0.1:${server.address.port}/b.apk")
            // The redirect goes to http, so it is refused with this exact message.
            assertEquals("Unsafe redirect", assertThrows(IOException::class.java) { fetch(0) }.message)
            // A retry after an attempt that broke off asks for the rest from the bytes already written.
            ServerSocket(0, 0, InetAddress.getByName("127.0.0.1")).use { listener ->
                thread {
                    // Exactly three connections are served in turn. Worked through: attempt 1 gets
                    // 0123 and then EOF. Attempt 2 asks bytes=4- and gets 456 before the chunked
                    // body breaks off. Attempt 3 asks bytes=7- and gets 789.
                    for (attempt in 1..3) listener.accept().use { client ->
                        val request = client.getInputStream().bufferedReader().let { r -> generateSequence { r.readLine()?.ifEmpty { null } }.toList() }
                        // A "Range: bytes=N-" header gives N; without one the reply starts at 0.
                        val from = request.firstOrNull { it.startsWith("Range: bytes=") }?.removePrefix("Range: bytes=")?.removeSuffix("-")?.toInt() ?: 0
                        val out = client.getOutputStream()
                        when (attempt) {
                            // The first answer is whole but short: four bytes, then the end.
                            1 -> out.write("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n".toByteArray() + whole.copyOf(4))
                            // The second breaks off after three bytes, inside its chunked body.
                            2 -> out.write("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes $from-9/10\r\nTransfer-Encoding: chunked\r\n\r\n3\r\n".toByteArray() + whole.copyOfRange(from, from + 3) + "\r\n".toByteArray())
                            else -> out.write("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes $from-9/10\r\nConnection: close\r\n\r\n".toByteArray() + whole.copyOfRange(from, 10))
                        }
                    }
                }
                // This returns only once the third attempt has delivered the last three bytes.
                runBlocking { downloadToFile(URL("http://127.0.0.1:${listener.localPort}/a.apk"), target, 10, ProgressListener { }) }
            }
            assertArrayEquals(whole, target.readBytes())
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun downloadManagerEntryIsPolledForProgressUntilItCompletes() {
        val target = createTempApkFile(app)
        val seen = mutableListOf<Long>()
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) {
            enqueueDownload(app, Uri.parse("https://updates.example/dl/app-latest.apk"), target, 10, ProgressListener { seen += it })
        }
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        TestApp.waitFor { manager.requestCount == 1 }
        // The enqueued id is not returned until completion, so ids 0 to 100 are scanned for the
        // stored request; first throws if none is found.
        val id = (0L..100L).first { manager.getRequest(it) != null }
        val request = shadowOf(manager.getRequest(id))
        request.status = DownloadManager.STATUS_RUNNING
        request.bytesSoFar = 4
        request.totalSize = 10
        // Progress reports 4 only after the status becomes running with bytesSoFar set to 4.
        TestApp.waitFor { 4L in seen }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        TestApp.waitFor { result.isCompleted }
        assertEquals(id, runBlocking { result.await() })
        // After success, the last value given to the listener is -1.
        assertEquals(-1L, seen.last())
    }
}
