package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.pm.PackageInfoCompat
import com.velsaren.VelsarenApp
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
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

/** The named-argument copy that the Kotlin callers use on the Java state class. */
fun UpdateUiState.copy(
    target: DownloadConfig? = this.target,
    required: Boolean = this.required,
    checking: Boolean = this.checking,
    progress: Float? = this.progress,
    permissionPrompt: Boolean = this.permissionPrompt,
    browserUrl: String? = this.browserUrl
): UpdateUiState = UpdateUiState(target, required, temporarilyAllowed, browserUrl, checking, progress, permissionPrompt, inDownloads, result, error)

/**
 * The app's self-update (no first-commit file holds this class): the state the update screen shows, and the
 * jobs that the first-commit code runs on it: the manifest check (UpdateCheckLambda case 4) and the check and
 * download that installs (UpdateCheckContinuation kind 1, through UpdateDownloader).
 */
class UpdateFlow(@JvmField val app: VelsarenApp) {
    companion object {
        /** The update manifest; tests point it at a local server. */
        @JvmField
        var manifestUrl = "https://updates.example/dl/android-update.json"

        /** Last X-Velsaren-Min-Android-Version-Code seen on an API response (set by ApiInterceptor). */
        @JvmField
        val minVersionCode = MutableStateFlow<Int?>(null)

        /** A release can be downloaded only with its https address, size and hash. */
        @JvmStatic
        fun isApplicable(release: DownloadConfig): Boolean =
            release.downloadUrl != null && release.apkSize != null && release.sha256 != null
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmField
    val prefs: SharedPreferences = app.getSharedPreferences("update_flow", Context.MODE_PRIVATE)

    /** "versionCode:sha256" of the last package whose download or install failed. */
    @JvmField
    var failedPackage: String? = prefs.getString("failed_update_package", null)

    @JvmField
    var lastCheckAt = 0L

    /** When the last release fetch before a download started. */
    @JvmField
    var checkStartedAt = 0L

    /** The version being downloaded and whether that run was forced; null and false when none runs. */
    @JvmField
    var downloadingVersion: Long? = null

    @JvmField
    var downloadForced = false

    /** The running check-and-download job. */
    @JvmField
    var activeCheck: Job? = null

    private var checkJob: Job? = null
    private var observer: Job? = null

    private var uiState by mutableStateOf(UpdateUiState(null, false, false, null, false, null, false, false, null, null))

    private val currentVersionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))

    fun state(): UpdateUiState = uiState

    fun setState(state: UpdateUiState) {
        uiState = state
    }

    /** The running manifest check, if any. */
    fun checkJob(): Job? = checkJob

    /** The offered package as "versionCode:sha256"; the failed-package record is kept against it. */
    val currentPackage: String?
        get() = uiState.target?.let { "${it.versionCode}:${it.sha256}" }

    /** Offers the release when it is newer than this app and can be downloaded; otherwise offers none. */
    fun applyRelease(release: DownloadConfig, manual: Boolean) {
        val offered = release.takeIf { it.versionCode > currentVersionCode && isApplicable(it) }
        uiState = uiState.copy(target = offered)
        refresh()
    }

    /** Offers the browser download when the offered package is the one that last failed. */
    fun refresh() {
        val failed = failedPackage != null && failedPackage == currentPackage
        uiState = uiState.copy(browserUrl = if (failed) UpdateComposables.latestApkUrl else null)
    }

    /** A minimum version code above this app's makes the update required, and the manifest is fetched. */
    fun startObserving() {
        if (observer != null) return
        observer = scope.launch {
            minVersionCode.collect { min ->
                if (min != null && min > currentVersionCode && !uiState.required) {
                    uiState = uiState.copy(required = true)
                    refresh(false)
                }
            }
        }
    }

    /** Checks the manifest (UpdateCheckLambda case 4); a manual check reports the outcome in a toast. */
    fun refresh(manual: Boolean) {
        if (checkJob?.isActive == true) return
        uiState = uiState.copy(checking = true)
        checkJob = scope.launch { UpdateCheckLambda(4, this@UpdateFlow, manual).invoke(this) }
    }

    fun install() = install(false)

    /** Downloads the offered release, verifies it and installs it (UpdateCheckContinuation kind 1). */
    fun install(forced: Boolean) {
        if (activeCheck?.isActive == true) return
        uiState = UpdateUiState.`copy$default`(uiState, null, false, false, null, false, 0f, false, false, null, null, 0x1F)
        @Suppress("UNCHECKED_CAST")
        activeCheck = scope.launch(block = UpdateCheckContinuation(forced, this, false, true, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The update screen's permission dialog (to allow installs from this app). */
    fun showPermissionDialog(show: Boolean) {
        uiState = uiState.copy(permissionPrompt = show)
    }

    /** Progress of the running download: bytes written so far, or -1 while it is not running. */
    fun onProgress(bytes: Long) {
        val size = (uiState.target?.apkSize ?: 0L).coerceAtLeast(1L)
        if (bytes >= 0) scope.launch { uiState = uiState.copy(progress = bytes.toFloat() / size) }
    }

    fun cancelDownload() {
        activeCheck?.cancel()
    }
}
