package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.pm.PackageInfoCompat
import com.velsaren.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

private val manifestJson = Json { ignoreUnknownKeys = true }

/** Fetches the update manifest; null when the server does not answer 200. */
fun checkUpdate(): DownloadConfig? {
    val connection = URL(UpdateFlow.manifestUrl).openConnection() as HttpURLConnection
    try {
        connection.connectTimeout = 15_000
        connection.readTimeout = 30_000
        connection.useCaches = false
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        return manifestJson.decodeFromString(DownloadConfig.serializer(), body)
    } finally {
        connection.disconnect()
    }
}

/**
 * The app's self-update: checks the manifest, follows the server's minimum version code, and
 * downloads, verifies and installs the APK (UpdateDownloader).
 */
class UpdateFlow(@JvmField val app: Application) {
    companion object {
        /** The update manifest; tests point it at a local server. */
        @JvmField
        var manifestUrl = "https://updates.example/dl/android-update.json"

        /** Last X-Velsaren-Min-Android-Version-Code seen on an API response (set by ApiInterceptor). */
        @JvmField
        val minVersionCode = MutableStateFlow<Int?>(null)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmField
    val prefs: SharedPreferences = app.getSharedPreferences("update_flow", Context.MODE_PRIVATE)

    /** "versionCode:sha256" of the last package whose download or install failed. */
    @JvmField
    var failedPackage: String? = prefs.getString("failed_update_package", null)

    @JvmField
    var lastCheckAt = 0L

    private var checkJob: Job? = null
    private var installJob: Job? = null
    private var observer: Job? = null

    private var uiState by mutableStateOf(UpdateUiState(null, false, false, null, false, null, false, false, null, null))

    private val currentVersionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))

    fun state(): UpdateUiState = uiState

    fun setState(state: UpdateUiState) {
        uiState = state
    }

    private fun edit(
        target: DownloadConfig? = uiState.target,
        required: Boolean = uiState.required,
        checking: Boolean = uiState.checking,
        progress: Float? = uiState.progress,
        permissionPrompt: Boolean = uiState.permissionPrompt,
        inDownloads: Boolean = uiState.inDownloads,
        result: DownloadResult? = uiState.result,
        error: String? = uiState.error
    ) {
        val s = uiState
        uiState = UpdateUiState(target, required, s.temporarilyAllowed, s.browserUrl, checking, progress, permissionPrompt, inDownloads, result, error)
    }

    /** A minimum version code above this app's makes the update required, and the manifest is fetched. */
    fun startObserving() {
        if (observer != null) return
        observer = scope.launch {
            minVersionCode.collect { min ->
                if (min != null && min > currentVersionCode && !uiState.required) {
                    edit(required = true)
                    refresh(false)
                }
            }
        }
    }

    /** Checks the manifest; a manual check reports the outcome in a toast. */
    fun refresh(manual: Boolean) {
        if (checkJob?.isActive == true) return
        edit(checking = true)
        checkJob = scope.launch {
            try {
                // Set before the request, so failed checks also count as the last check.
                lastCheckAt = SystemClock.elapsedRealtime()
                val release = withContext(Dispatchers.IO) { checkUpdate() }
                if (release == null) {
                    if (manual) toast(R.string.update_check_failed)
                } else {
                    val newer = release.versionCode > currentVersionCode
                    edit(target = if (newer) release else null)
                    if (manual && !newer) toast(R.string.update_up_to_date)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (manual) toast(R.string.update_check_failed)
            } finally {
                edit(checking = false)
            }
        }
    }

    /** Downloads the offered release, verifies it and installs it through a PackageInstaller session. */
    fun install() {
        val release = uiState.target ?: return
        if (installJob?.isActive == true) return
        edit(progress = 0f, permissionPrompt = false, inDownloads = false, result = null, error = null)
        installJob = scope.launch {
            val pkg = "${release.versionCode}:${release.sha256}"
            try {
                val size = (release.apkSize ?: 0L).coerceAtLeast(1L)
                val result = download(app, release, true, UpdateTracker { }, ProgressListener { bytes ->
                    if (bytes >= 0) scope.launch { edit(progress = bytes.toFloat() / size) }
                })
                edit(result = result, inDownloads = result == DownloadResult.InDownloads, permissionPrompt = result == DownloadResult.InstallBlocked)
                val failed = when (result) {
                    DownloadResult.Installed, DownloadResult.InDownloads, DownloadResult.Aborted -> null
                    DownloadResult.VerificationFailed, DownloadResult.InvalidPackage,
                    DownloadResult.Conflict, DownloadResult.InstallFailed -> pkg
                    else -> failedPackage
                }
                if (failed != failedPackage) {
                    failedPackage = failed
                    prefs.edit().putString("failed_update_package", failed).apply()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                edit(error = e.message ?: e.javaClass.simpleName)
            } finally {
                edit(progress = null)
            }
        }
    }

    fun cancelDownload() {
        installJob?.cancel()
    }

    private fun toast(messageRes: Int) {
        Toast.makeText(app, messageRes, Toast.LENGTH_SHORT).show()
    }
}
