package unnamed

import java.io.IOException
import kotlinx.serialization.Serializable

/** One release from the update manifest (android-update.json). */
@Serializable
data class DownloadConfig(
    val version: String,
    val versionCode: Long,
    val notes: String? = null,
    val downloadUrl: String? = null,
    val apkSize: Long? = null,
    val sha256: String? = null
)

/**
 * Outcome of a download and install. The order matters: UpdateCheckContinuation keeps or clears
 * the failed-package record by ordinal (0, 1, 7 clear it; 2, 3, 5, 6 set it; the rest keep it).
 */
enum class DownloadResult {
    Installed,
    InDownloads,
    VerificationFailed,
    InvalidPackage,
    DownloadFailed,
    Conflict,
    InstallFailed,
    Aborted,
    InstallBlocked,
    InsufficientStorage
}

/** Receives the bytes written so far, or -1 while the download is not running. */
fun interface ProgressListener {
    operator fun invoke(bytes: Long)
}

/** Hears the DownloadManager id of a verified update saved to Downloads. */
fun interface UpdateTracker {
    fun dispatch(downloadId: Long)
}

/** The download could not be stored (no shared storage, write or sync failure, no space). */
class DownloadException : IOException()

/** The server sent something other than the expected APK (range, size or length mismatch). */
class DownloadCancelledException : IOException()

/** The downloaded file failed verification. */
class VerificationException : Exception()
