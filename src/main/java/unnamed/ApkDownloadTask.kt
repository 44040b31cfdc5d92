/*
 * Downloads an update APK into a temporary file, checks free space, size and checksum, then either
 * installs it directly or renames it and publishes it as a completed download. When useInternal is
 * set, the transfer runs through a DownloadManager entry whose id is tracked so it can be removed
 * after the rename or in the finally block; otherwise the URL is streamed straight to the file.
 * Exceptions are mapped to DownloadResult values, and cancellation is rethrown. The finally block
 * deletes the temp file, and also the renamed file unless it has been published.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.StatFs
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class ApkDownloadTask(
    private val useInternal: Boolean,
    private val app: Context,
    private val expectedSize: Long,
    private val uri: Uri,
    private val listener: ProgressListener,
    private val url: String,
    private val expectedChecksum: String,
    private val config: DownloadConfig,
    private val dispatcher: UpdateTracker
) {
    suspend operator fun invoke(): DownloadResult {
        val tempFile = if (useInternal) {
            try {
                createTempApkFile(app)
            } catch (e: DownloadException) {
                // A failure to create the temp file is reported as a storage problem.
                return DownloadResult.InsufficientStorage
            }
        } else {
            File(app.cacheDir, "velsaren-update-${UUID.randomUUID()}.apk")
        }
        var apkFile = tempFile
        var apkOwned = false
        var downloadId: Long? = null
        return try {
            // A file with no parent directory gives 0 free bytes and fails the check below; for
            // example, a 10 MiB APK needs at least 28 MiB free.
            val size = tempFile.parentFile?.let { StatFs(it.path).availableBytes } ?: 0L
            // Keep room for the download and its copy plus an 8 MiB margin
            if (size < 2 * expectedSize + 8_388_608L) {
                return DownloadResult.InsufficientStorage
            }
            if (useInternal) {
                downloadId =
                    enqueueDownload(app, uri, tempFile, expectedSize, listener)
            } else {
                downloadToFile(URL(url), tempFile, expectedSize, listener)
            }
            if (!verifyDownloadedFile(
                    app,
                    tempFile,
                    expectedSize,
                    expectedChecksum,
                    config.versionCode
                )
            ) {
                return DownloadResult.VerificationFailed
            }
            // Cancellation after verification throws here, before install or publish, and is
            // rethrown below once cleanup has run.
            coroutineContext.ensureActive()
            if (!useInternal) {
                return installPackage(app, tempFile)
            }
            apkFile = File(tempFile.parentFile, "velsaren-update-${UUID.randomUUID()}.apk")
            if (!tempFile.renameTo(apkFile)) throw DownloadException()
            // The entry is removed once its file has been renamed away, and clearing the id stops
            // the finally block from removing it a second time.
            downloadId?.let { app.getSystemService(DownloadManager::class.java)!!.remove(it) }
            downloadId = null
            val savedId =
                publishCompletedDownload(app, apkFile, expectedSize, config.versionCode.toString())
            // From here on the saved file must be kept
            apkOwned = true
            // The file is already kept, so the saved id is still dispatched even if the coroutine
            // is cancelled now.
            withContext(NonCancellable + Dispatchers.Main.immediate) {
                dispatcher.dispatch(savedId)
            }
            DownloadResult.InDownloads
        } catch (e: DownloadCancelledException) {
            DownloadResult.DownloadFailed
        } catch (e: CancellationException) {
            throw e
        } catch (e: VerificationException) {
            DownloadResult.VerificationFailed
        } catch (e: DownloadException) {
            DownloadResult.InsufficientStorage
        } catch (e: IOException) {
            // An IOException whose message mentions "space", in any letter case, counts as a full
            // disk.
            if (e.message?.contains("space", ignoreCase = true) == true) {
                DownloadResult.InsufficientStorage
            } else {
                DownloadResult.DownloadFailed
            }
        } catch (e: SecurityException) {
            DownloadResult.InstallBlocked
        } catch (e: Exception) {
            DownloadResult.InstallFailed
        } finally {
            downloadId?.let { app.getSystemService(DownloadManager::class.java)!!.remove(it) }
            if (!apkOwned) {
                apkFile.delete()
            }
            tempFile.delete()
        }
    }
}
