/*
 * Downloads an update APK, checks it against a declared size, a lowercase hex SHA-256 digest, the
 * app's package name and a version code, then hands it to PackageInstaller. download validates the
 * config and creates a uniquely named file under the app's external downloads directory. It then
 * fetches the file either over HttpURLConnection with resumable retries (downloadToFile calling
 * downloadFile) or through DownloadManager (enqueueDownload). Once verifyDownloadedFile passes,
 * installPackage copies the file into an install session and suspends on a continuation stored in
 * InstallSessionRegistry.waiters, keyed by session id. The temporary file is deleted on every exit
 * from download, including failures and cancellation.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import com.velsaren.R
import com.velsaren.UpdateInstallReceiver
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.UUID
import java.util.regex.Pattern
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Action on the broadcast intent that the install session reports its status to; the session id
 * serves as the PendingIntent request code.
 */
private const val ACTION = "com.velsaren.UPDATE_INSTALL_STATUS"
/**
 * Redirect count starts from downloadFile's attempt argument (default 0), so at most five
 * redirects are followed per call.
 */
private const val REDIRECT_LIMIT = 5
/**
 * Converted to milliseconds for withTimeout; it bounds the whole download, including every retry
 * and backoff delay, not each attempt.
 */
private const val MAX_SECONDS = 15 * 60
private const val BUFFER_SIZE = 65536

// Upper bound accepted for the declared APK size.
private const val MAX_APK_SIZE = 4_611_686_018_423_193_599L
/**
 * Exactly 64 lowercase hex digits; download lowercases the configured digest first, so uppercase
 * input still passes.
 */
private val SHA = Pattern.compile("[0-9a-f]{64}")
/**
 * Captures first byte, last byte and total length; downloadFile checks only the first and the
 * total.
 */
private val RANGE = Regex("bytes (\\d+)-(\\d+)/(\\d+)")

suspend fun download(
    app: Context,
    config: DownloadConfig,
    isAutomaticDownload: Boolean,
    tracker: UpdateTracker,
    progressCallback: ProgressListener
): DownloadResult {
    // The size and digest are required before any network work, so nothing is fetched without
    // values to verify against.
    val apkSize = config.apkSize ?: return DownloadResult.VerificationFailed
    if (apkSize <= 0L) return DownloadResult.VerificationFailed
    if (apkSize > MAX_APK_SIZE) return DownloadResult.VerificationFailed
    val sha256 = config.sha256?.lowercase() ?: return DownloadResult.VerificationFailed
    if (!SHA.matcher(sha256).matches()) return DownloadResult.VerificationFailed
    val uriString = config.downloadUrl ?: return DownloadResult.DownloadFailed
    val originalUrl = runCatching { Uri.parse(uriString) }.getOrNull()
        ?: return DownloadResult.DownloadFailed
    if (originalUrl.scheme != "https" || originalUrl.host.isNullOrBlank() || originalUrl.userInfo != null) {
        return DownloadResult.DownloadFailed
    }
    return withContext(Dispatchers.IO) {
        val targetFile = createTempApkFile(app)
        try {
            // Automatic downloads use the direct connection; otherwise DownloadManager writes the
            // parsed Uri into the same file name.
            if (isAutomaticDownload) {
                downloadToFile(URL(uriString), targetFile, apkSize, progressCallback)
            } else {
                enqueueDownload(app, originalUrl, targetFile, apkSize, progressCallback)
            }
            if (!verifyDownloadedFile(app, targetFile, apkSize, sha256, config.versionCode)) {
                DownloadResult.VerificationFailed
            } else {
                installPackage(app, targetFile)
            }
        } finally {
            // By this point installPackage has already copied the bytes into its session, so the
            // file is no longer needed.
            targetFile.delete()
        }
    }
}

/**
 * Throws DownloadException when external storage gives no directory or it cannot be created; the
 * random UUID keeps separate downloads from sharing a file.
 */
fun createTempApkFile(app: Context): File {
    val downloadsDir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: throw DownloadException()
    if (!downloadsDir.exists() && !downloadsDir.mkdirs()) {
        throw DownloadException()
    }
    return File(downloadsDir, "velsaren-update-${UUID.randomUUID()}.apk")
}

suspend fun downloadToFile(
    url: URL,
    destination: File,
    expectedSize: Long,
    progressCallback: ProgressListener
) {
    withTimeout(MAX_SECONDS * 1000L) {
        var resumeOffset = 0L
        var failure: Exception? = null
        // Up to three attempts; after failed attempts 0 and 1 the backoff is 1000 shl attempt,
        // i.e. 1 s then 2 s, with no delay after the third.
        repeat(3) { attempt ->
            if (resumeOffset == expectedSize) return@withTimeout
            try {
                // An attempt that throws moves resumeOffset to the current file length, so the
                // retry asks again from the bytes already written.
                resumeOffset = downloadFile(
                    initialUrl = url,
                    targetFile = destination,
                    resumeOffset = resumeOffset,
                    apkSize = expectedSize,
                    progressCallback = { bytes -> progressCallback(bytes) }
                )
                // A body that ends before expectedSize counts as an I/O failure, so it is retried
                // from the new offset.
                if (resumeOffset == expectedSize) return@withTimeout
                throw IOException()
            } catch (e: DownloadCancelledException) {
                // Both are rethrown without retry; FileNotFoundException is an IOException
                // subclass, so it must be caught before the general branch.
                throw e
            } catch (e: FileNotFoundException) {
                throw e
            } catch (e: IOException) {
                failure = e
                // The next Range request starts at the file's length, e.g. 40000 bytes written
                // before a dropped connection makes the retry ask for bytes=40000-.
                resumeOffset = destination.length()
                if (attempt < 2) delay(1_000L shl attempt)
            }
        }
        // Reached after three failed attempts; the last recorded IOException is thrown.
        throw failure ?: IOException()
    }
}

/**
 * Uses the file name createTempApkFile chose, with no notification and hidden from the Downloads
 * UI, and returns the DownloadManager id.
 */
suspend fun enqueueDownload(
    app: Context,
    originalUrl: Uri,
    targetFile: File,
    apkSize: Long,
    progressCallback: ProgressListener
): Long {
    val downloadManager = app.getSystemService(DownloadManager::class.java)!!
    val request = DownloadManager.Request(originalUrl)
        .setTitle("Velsaren update")
        .setDescription(app.getString(R.string.update_install_download_description))
        .setMimeType("application/vnd.android.package-archive")
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        .setVisibleInDownloadsUi(false)
        .setDestinationInExternalFilesDir(
            app,
            Environment.DIRECTORY_DOWNLOADS,
            targetFile.name
        )
    val downloadId = downloadManager.enqueue(request)
    // The finished entry is kept (completed), any other is removed; DownloadProgressPoller polls it.
    val completed = Ref.BooleanRef()
    try {
        withTimeout(MAX_SECONDS * 1000L, DownloadProgressPoller(downloadManager, downloadId, targetFile, completed, apkSize, { bytes: Long -> progressCallback(bytes) }, null) as suspend CoroutineScope.() -> Unit)
    } finally {
        // Also runs when withTimeout throws on expiry, so a timed-out request does not stay
        // queued.
        if (!completed.element) downloadManager.remove(downloadId)
    }
    return downloadId
}

/**
 * Performs one HTTP transfer into targetFile and returns the number of bytes the file holds
 * afterwards.
 */
suspend fun downloadFile(
    initialUrl: URL,
    targetFile: File,
    resumeOffset: Long,
    apkSize: Long,
    progressCallback: (Long) -> Unit,
    attempt: Int = 0
): Long {
    var currentUrl = initialUrl
    // Serves both as the Range start and as the running total written.
    var bytesStarted = resumeOffset
    var redirectCount = attempt
    while (true) {
        val connection = currentUrl.openConnection() as HttpURLConnection
        try {
            connection.apply {
                setRequestProperty("Accept", "application/vnd.android.package-archive")
                setRequestProperty("Cache-Control", "no-cache")
                // Redirects are followed by hand so each target can be counted and checked for
                // https.
                instanceFollowRedirects = false
                connectTimeout = 15_000
                readTimeout = 30_000
                useCaches = false
                if (bytesStarted > 0) setRequestProperty("Range", "bytes=$bytesStarted-")
            }

            val responseCode = connection.responseCode
            when (responseCode) {
                in 300..399 -> {
                    // Any 3xx code is treated as a redirect; a relative Location resolves against
                    // the current URL.
                    if (redirectCount >= REDIRECT_LIMIT) throw IOException("Too many redirects")
                    val redirect = connection.getHeaderField("Location") ?: throw IOException("Invalid redirect")
                    val redirectedUrl = URL(currentUrl, redirect)
                    if (redirectedUrl.protocol != "https") throw IOException("Unsafe redirect")
                    redirectCount += 1
                    // The Range header is set again on the next connection, since the apply block
                    // runs on each loop.
                    connection.disconnect()
                    currentUrl = redirectedUrl
                    continue
                }
            }

            when (responseCode) {
                // The 206 must start exactly at the requested offset and report the full size as
                // total, e.g. "bytes 40000-99999/100000" for offset 40000 and size 100000;
                // anything else ends the download without retry.
                HttpURLConnection.HTTP_PARTIAL -> {
                    val contentRange = connection.getHeaderField("Content-Range")?.trim()
                    val match = contentRange?.let { RANGE.matchEntire(it) } ?: throw DownloadCancelledException()
                    if (match.groupValues[1].toLong() != bytesStarted || match.groupValues[3].toLong() != apkSize) {
                        throw DownloadCancelledException()
                    }
                }

                // A 200 means the server sent the whole file, so writing restarts at zero; a known
                // length other than apkSize is rejected, an unknown length (-1) is accepted.
                HttpURLConnection.HTTP_OK -> {
                    val contentLength = connection.contentLengthLong
                    if (contentLength >= 0L && contentLength != apkSize) throw DownloadCancelledException()
                    bytesStarted = 0L
                }

                else -> throw IOException("HTTP $responseCode")
            }
            // Progress is reported on the main thread, first with the starting offset.
            withContext(Dispatchers.Main.immediate) {
                progressCallback(bytesStarted)
            }

            connection.inputStream.buffered(BUFFER_SIZE).use { input ->
                val output = try {
                    // Appends only when resuming, so a 200 response overwrites any partial bytes.
                    FileOutputStream(targetFile, bytesStarted > 0)
                } catch (e: IOException) {
                    throw DownloadException()
                }
                output.use { target ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        // Lets cancellation and the overall timeout stop the loop between reads.
                        currentCoroutineContext().ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        // Rejects a body that would grow the file past apkSize; comparing against
                        // apkSize - read avoids forming the sum.
                        if (bytesStarted > apkSize - read) throw DownloadCancelledException()
                        try {
                            target.write(buffer, 0, read)
                        } catch (e: IOException) {
                            throw DownloadException()
                        }
                        bytesStarted += read.toLong()
                        withContext(Dispatchers.Main.immediate) {
                            progressCallback(bytesStarted)
                        }
                    }
                    try {
                        // Forces the written bytes to the storage device before the length is
                        // returned.
                        target.fd.sync()
                    } catch (e: IOException) {
                        throw DownloadException()
                    }
                }
            }
            return bytesStarted
        } finally {
            connection.disconnect()
        }
    }
}

/**
 * Returns InstallBlocked without a session when installs may not be requested on API 26+;
 * otherwise copies the file into a full-install session, commits it, and maps the reported status
 * to a DownloadResult.
 */
suspend fun installPackage(app: Context, targetFile: File): DownloadResult {
    val packageManager = app.packageManager
    if (Build.VERSION.SDK_INT >= 26 && !packageManager.canRequestPackageInstalls()) {
        return DownloadResult.InstallBlocked
    }
    val installer = packageManager.packageInstaller
    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
    params.setAppPackageName("com.velsaren")
    val sessionId = installer.createSession(params)
    val installerSession = installer.openSession(sessionId)
    try {
        try {
            installerSession.openWrite("base.apk", 0, targetFile.length()).use { out ->
                targetFile.inputStream().buffered(BUFFER_SIZE).use { input ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                    }
                }
                // Called while the session stream is still open, before use closes it.
                installerSession.fsync(out)
            }
        } catch (e: IOException) {
            throw DownloadException()
        }
        // A cancellation during the copy stops here, before any waiter or intent is registered;
        // the catch below abandons the session.
        currentCoroutineContext().ensureActive()
        InstallSessionRegistry.sessions[sessionId] = InstallSession(sessionId, installer)
        // The session id as request code gives each session its own PendingIntent; FLAG_MUTABLE
        // lets the installer add status extras.
        val pendingIntent = PendingIntent.getBroadcast(
            app,
            sessionId,
            Intent(app, UpdateInstallReceiver::class.java).setAction(ACTION),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        val status = try {
            // Suspends until the continuation stored in waiters is resumed with an install status;
            // cancellation abandons the session.
            suspendCancellableCoroutine<Int> { continuation ->
                InstallSessionRegistry.waiters[sessionId] = continuation
                continuation.invokeOnCancellation { installer.abandonSession(sessionId) }
                if (continuation.isActive) {
                    try {
                        installerSession.commit(pendingIntent.intentSender)
                    } catch (e: Exception) {
                        // A failed commit clears the registration and resumes with the exception,
                        // which the outer catch turns into an abandoned session.
                        InstallSessionRegistry.remove(sessionId)
                        continuation.resumeWithException(e)
                    }
                }
            }
        } finally {
            // Clears this id from the registry and cancels the PendingIntent on success, failure
            // or cancellation alike.
            InstallSessionRegistry.remove(sessionId)
            pendingIntent.cancel()
        }
        // INCOMPATIBLE and INVALID both give InvalidPackage; any code not listed, such as
        // STATUS_FAILURE, gives InstallFailed.
        return when (status) {
            PackageInstaller.STATUS_SUCCESS -> DownloadResult.Installed
            PackageInstaller.STATUS_FAILURE_BLOCKED -> DownloadResult.InstallBlocked
            PackageInstaller.STATUS_FAILURE_ABORTED -> DownloadResult.Aborted
            PackageInstaller.STATUS_FAILURE_CONFLICT -> DownloadResult.Conflict
            PackageInstaller.STATUS_FAILURE_INCOMPATIBLE,
            PackageInstaller.STATUS_FAILURE_INVALID -> DownloadResult.InvalidPackage

            PackageInstaller.STATUS_FAILURE_STORAGE -> DownloadResult.InsufficientStorage
            else -> DownloadResult.InstallFailed
        }
    } catch (e: CancellationException) {
        // Both catch branches abandon the session and rethrow the original exception.
        try {
            installer.abandonSession(sessionId)
        } catch (ignored: Throwable) {
            // The original failure is rethrown below.
        }
        throw e
    } catch (e: Exception) {
        try {
            installer.abandonSession(sessionId)
        } catch (ignored: Throwable) {
            // The original failure is rethrown below.
        }
        throw e
    } finally {
        installerSession.close()
    }
}

/**
 * Registers the file with DownloadManager as a completed download that is not media-scannable but
 * shows a notification; returns its id, or 0 when the manager returns a negative id.
 */
fun publishCompletedDownload(
    app: Context,
    targetFile: File,
    apkSize: Long,
    versionCode: String
): Long {
    val downloadId = app.getSystemService(DownloadManager::class.java)!!.addCompletedDownload(
        app.getString(R.string.update_install_download_title, versionCode),
        app.getString(R.string.update_install_download_description),
        false,
        "application/vnd.android.package-archive",
        targetFile.absolutePath,
        apkSize,
        true
    )
    return if (downloadId >= 0L) downloadId else {
        Log.e("UpdateDownloader", "Could not publish the verified update")
        0L
    }
}

/**
 * True only when the file has exactly apkSize bytes, its SHA-256 hex equals sha256, and the
 * archive parses as the app's own package with the given version code.
 */
suspend fun verifyDownloadedFile(
    app: Context,
    targetFile: File,
    apkSize: Long,
    sha256: String,
    versionCode: Long
): Boolean {
    // The size check comes first, so a wrong-length file is rejected without hashing.
    if (!targetFile.isFile || targetFile.length() != apkSize) return false
    val digest = MessageDigest.getInstance("SHA-256")
    targetFile.inputStream().buffered(BUFFER_SIZE).use { input ->
        val buffer = ByteArray(BUFFER_SIZE)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            currentCoroutineContext().ensureActive()
            digest.update(buffer, 0, read)
        }
    }
    val actual = digest.digest()
        .joinToString("") { byte -> "%02x".format(byte) }
    // MessageDigest.isEqual compares the two hex strings' bytes without stopping at the first
    // difference.
    if (!MessageDigest.isEqual(actual.toByteArray(Charsets.UTF_8), sha256.toByteArray(Charsets.UTF_8))) return false
    // API 33 uses the PackageInfoFlags overload; a null result means the file did not parse as an
    // APK.
    val packageInfo = (if (Build.VERSION.SDK_INT >= 33) {
        app.packageManager.getPackageArchiveInfo(targetFile.path, PackageManager.PackageInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        app.packageManager.getPackageArchiveInfo(targetFile.path, 0)
    }) ?: return false
    // On API 28+ longVersionCode includes the major part; earlier releases only have the int
    // versionCode.
    val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        @Suppress("DEPRECATION")
        packageInfo.versionCode.toLong()
    }
    return packageInfo.packageName == "com.velsaren" && version == versionCode
}
