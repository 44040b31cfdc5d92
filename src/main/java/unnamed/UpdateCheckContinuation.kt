/*
 * Runs one of two update coroutines, chosen by kind. Kind 0 skips the prompt when an update is
 * forced, a prompt is shown, the system update screen is open or a choice exists; without
 * automatic mode it marks the prompt pending, and otherwise it waits 3000 ms and then calls
 * onTimeout. Kind 1 may wait for the running check job, may fetch release data on Dispatchers.IO,
 * downloads an applicable release, and records the outcome in UpdateFlow state and a
 * failed-package preference. It ends by clearing its download fields and activeCheck. label marks
 * where each instance resumes, and target carries per-kind data across suspensions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import android.os.SystemClock
import com.velsaren.VelsarenApp
import java.util.concurrent.CancellationException

/**
 * Two-argument suspend lambda whose constructors fix kind; create copies the stored arguments into
 * a fresh instance for each invoke.
 */
class UpdateCheckContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    // 0: delayed update prompt, 1: update check and download
    @JvmField
    val kind: Int

    /**
     * In kind 0 it ends the coroutine at once. In kind 1 it makes the coroutine wait for the check
     * job first, and stop early when the state does not mark the update required.
     */
    @JvmField
    val forcedUpdate: Boolean

    /**
     * Holds the onTimeout function for kind 0 and the UpdateFlow for kind 1; each use casts it
     * back according to kind.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val systemUpdateScreen: Boolean

    /**
     * When false, kind 0 marks the prompt pending without waiting; kind 1 passes the flag on to
     * download.
     */
    @JvmField
    val autoUpdateMode: Boolean

    /**
     * Kind 0 keeps its PromptState here for its whole life. Kind 1 stores the current package name
     * here before the download suspends, so a resume at label 3 can read it back.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 0 constructor; the PromptState goes into target and onTimeout into owner.
     */
    constructor(
        forcedUpdate: Boolean,
        dialogState: PromptState,
        systemUpdateScreen: Boolean,
        autoUpdateMode: Boolean,
        onTimeout: Function0<Unit>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 0
        this.forcedUpdate = forcedUpdate
        target = dialogState
        this.systemUpdateScreen = systemUpdateScreen
        this.autoUpdateMode = autoUpdateMode
        owner = onTimeout
    }

    /**
     * Kind 1 constructor; target starts null and is set only when a download begins.
     */
    constructor(
        forcedUpdate: Boolean,
        updateFlow: UpdateFlow,
        systemUpdateScreen: Boolean,
        autoUpdateMode: Boolean,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        kind = 1
        this.forcedUpdate = forcedUpdate
        owner = updateFlow
        this.systemUpdateScreen = systemUpdateScreen
        this.autoUpdateMode = autoUpdateMode
    }

    /**
     * The receiver is cast and passed to create, but create does not keep it; both kinds run a
     * fresh copy with a success result.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val unit = Result.success(Unit)
        val taskScope = receiver as CoroutineScope?
        val taskContinuation = continuation as Continuation<*>
        when (kind) {
            0 -> return (create(taskScope, taskContinuation) as UpdateCheckContinuation).invokeSuspend(unit)
            else -> return (create(taskScope, taskContinuation) as UpdateCheckContinuation).invokeSuspend(unit)
        }
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val owner = this.owner
        when (kind) {
            0 -> {
                val dialogState = this.target as PromptState
                val autoUpdateMode = this.autoUpdateMode
                val onTimeout = owner as Function0<Unit>
                return UpdateCheckContinuation(this.forcedUpdate, dialogState, this.systemUpdateScreen, autoUpdateMode, onTimeout, continuation as Continuation<Any?>)
            }
            else -> {
                val updateFlow = owner as UpdateFlow
                val systemUpdateScreen = this.systemUpdateScreen
                val autoUpdateMode = this.autoUpdateMode
                return UpdateCheckContinuation(this.forcedUpdate, updateFlow, systemUpdateScreen, autoUpdateMode, continuation as Continuation<Any?>)
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        val systemUpdateScreen = this.systemUpdateScreen
        val suspended = COROUTINE_SUSPENDED
        val owner = this.owner
        val forcedUpdate = this.forcedUpdate
        val unit = Unit
        when (kind) {
            0 -> {
                val dialogState = this.target as PromptState
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Any one of these conditions means no prompt is scheduled; for example, a
                    // forced update returns Unit without reading dialogState at all.
                    if (forcedUpdate || dialogState.shown.value as Boolean || systemUpdateScreen || dialogState.selection() != null) {
                        return unit
                    }
                    if (!this.autoUpdateMode) {
                        dialogState.setPending(true)
                        return unit
                    }
                    // In automatic mode nothing is scheduled until dialogState reports ready.
                    if (!dialogState.isReady()) {
                        return unit
                    }
                    this.label = 1
                    // After the 3000 ms delay the coroutine resumes at label 1 and continues to
                    // the selection check below; if the call does not suspend, it continues there
                    // directly.
                    if (suspend { delay(3000L) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // The selection is checked again after the wait, so a choice made during the 3000
                // ms keeps onTimeout from running and leaves the pending flag unchanged.
                if (dialogState.selection() == null) {
                    dialogState.setPending(false)
                    (owner as Function0<Unit>).invoke()
                }
                return unit
            }
            else -> {
                val updateFlow = owner as UpdateFlow
                val label = this.label
                var packageName: String? = null
                // Labels are resume points: 0 is the start, 1 follows the job join, 2 follows the
                // release fetch and 3 follows the download. Label 3 restores the package name
                // saved in target.
                if (label == 3) {
                    packageName = this.target as String?
                } else if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The state is reset when the check completes or fails, not when it suspends
                try {
                    try {
                        run body@{
                            val downloadResult: Any?
                            if (label == 3) {
                                result.getOrThrow()
                                downloadResult = result.getOrThrow()
                            } else {
                                if (label == 0) {
                                    // A forced check first waits for the running job
                                    if (forcedUpdate) {
                                        // checkJob may return null; the join step then completes
                                        // without suspending and refresh still runs.
                                        val job = updateFlow.checkJob()
                                        this.label = 1
                                        if (suspend { job?.join() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                                            return suspended
                                        }
                                        // refresh runs here when the join did not suspend, and at
                                        // label 1 when it did, so it follows the join exactly once
                                        // either way.
                                        updateFlow.refresh()
                                    }
                                } else if (label == 1) {
                                    result.getOrThrow()
                                    updateFlow.refresh()
                                }
                                // The release fetch runs only when the system update screen is
                                // open, or on the resume from that fetch at label 2.
                                if (label == 2 || systemUpdateScreen) {
                                    // A failed release lookup is ignored
                                    val fetched: DownloadConfig? = try {
                                        val loaded: Any?
                                        if (label == 2) {
                                            result.getOrThrow()
                                            loaded = result.getOrThrow()
                                        } else {
                                            this.label = 2
                                            val elapsedRealtime = SystemClock.elapsedRealtime()
                                            // SystemClock.elapsedRealtime counts from boot and
                                            // does not jump when the wall clock changes.
                                            updateFlow.checkStartedAt = elapsedRealtime
                                            val tag = UpdateFlow.manifestUrl
                                            val dispatcher = Dispatchers.IO
                                            loaded = suspend { withContext(dispatcher) { checkUpdate() } }.startCoroutineUninterceptedOrReturn(this)
                                            if (loaded === suspended) {
                                                return suspended
                                            }
                                        }
                                        loaded as DownloadConfig?
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (e: Exception) {
                                        null
                                    }
                                    if (fetched != null) {
                                        // The fetched release is applied before the required and
                                        // target checks below read updateFlow.state().
                                        updateFlow.applyRelease(fetched, true)
                                    }
                                }
                                // A forced run with no required update leaves body here and goes
                                // straight to the reset after the try.
                                if (forcedUpdate && !updateFlow.state().required) {
                                    return@body
                                }
                                var release = updateFlow.state().target
                                // A release that isApplicable rejects is treated the same as no
                                // release.
                                if (release != null && !UpdateFlow.isApplicable(release)) {
                                    release = null
                                }
                                if (release == null) {
                                    return@body
                                }
                                // The package name is captured before the download, so afterwards
                                // the outcome is matched only against the package that was current
                                // when it started.
                                packageName = updateFlow.currentPackage
                                updateFlow.downloadingVersion = release.versionCode
                                updateFlow.downloadForced = forcedUpdate
                                val app: VelsarenApp = updateFlow.app
                                val autoUpdateMode = this.autoUpdateMode
                                val onRelease = UpdateTracker { }
                                // Progress byte counts go to updateFlow.onProgress; the release
                                // callback does nothing.
                                val onState = ProgressListener { bytes -> updateFlow.onProgress(bytes) }
                                // target and label are saved before download starts, so a resume
                                // at label 3 knows which package the download was for.
                                this.target = packageName
                                this.label = 3
                                downloadResult = suspend { download(app, release, autoUpdateMode, onRelease, onState) }.startCoroutineUninterceptedOrReturn(this)
                                if (downloadResult === suspended) {
                                    return suspended
                                }
                            }
                            // The outcome may be null. The state copy gets the outcome itself plus
                            // a flag that is true only when the outcome equals
                            // DownloadResult.InDownloads.
                            val outcome = downloadResult as DownloadResult?
                            updateFlow.setState(
                                UpdateUiState.`copy$default`(
                                    updateFlow.state(),
                                    null,
                                    false,
                                    false,
                                    null,
                                    false,
                                    null,
                                    false,
                                    outcome == DownloadResult.InDownloads,
                                    outcome,
                                    null,
                                    639
                                )
                            )
                            // The failed-package record changes only while the current package is
                            // still the one captured before the download.
                            if (packageName != null && packageName == updateFlow.currentPackage) {
                                // Ordinals 0, 1 and 7 clear the record, while 2, 3, 5 and 6 record
                                // the captured package. Any other ordinal leaves failedPackage
                                // unchanged; for example, ordinal 3 with package p sets
                                // failedPackage to p.
                                val ordinal = outcome!!.ordinal
                                if (ordinal != 0 && ordinal != 1) {
                                    if (ordinal != 2 && ordinal != 3 && ordinal != 5 && ordinal != 6) {
                                        if (ordinal != 7) {
                                            packageName = updateFlow.failedPackage
                                        } else {
                                            packageName = null
                                        }
                                    }
                                } else {
                                    packageName = null
                                }
                                // Only a change is written, to the failed_update_package
                                // preference, and refresh is then called.
                                if (packageName != updateFlow.failedPackage) {
                                    updateFlow.failedPackage = packageName
                                    updateFlow.prefs.edit().putString("failed_update_package", packageName).apply()
                                    updateFlow.refresh()
                                }
                            }
                        }
                    } catch (cancellation: CancellationException) {
                        // Cancellation skips the error state and reaches the outer catch, which
                        // resets the state and rethrows it.
                        throw cancellation
                    } catch (exception: Exception) {
                        // Any other failure, such as one from the join or the download, is turned
                        // into a message through toErrorBody and localizedMessage and stored in
                        // state; the normal reset below still runs afterwards.
                        updateFlow.setState(
                            UpdateUiState.`copy$default`(
                                updateFlow.state(),
                                null,
                                false,
                                false,
                                null,
                                false,
                                null,
                                false,
                                false,
                                null,
                                localizedMessage(toErrorBody(exception)),
                                511
                            )
                        )
                    }
                } catch (failure: Throwable) {
                    // Throwables the inner catch does not handle, including CancellationException,
                    // get the same reset as normal completion and are then rethrown.
                    updateFlow.downloadingVersion = null
                    updateFlow.downloadForced = false
                    updateFlow.setState(
                        UpdateUiState.`copy$default`(
                            updateFlow.state(),
                            null,
                            false,
                            false,
                            null,
                            false,
                            null,
                            false,
                            false,
                            null,
                            null,
                            991
                        )
                    )
                    updateFlow.activeCheck = null
                    throw failure
                }
                // Reached on normal completion, on an early exit from body and after an error
                // message was stored. Clearing downloadingVersion and downloadForced undoes what
                // the download step set.
                updateFlow.downloadingVersion = null
                updateFlow.downloadForced = false
                updateFlow.setState(
                    UpdateUiState.`copy$default`(
                        updateFlow.state(),
                        null,
                        false,
                        false,
                        null,
                        false,
                        null,
                        false,
                        false,
                        null,
                        null,
                        991
                    )
                )
                updateFlow.activeCheck = null
                return unit
            }
        }
    }
}
