package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.core.content.IntentCompat
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Receives the PackageInstaller status broadcast of one session (see UpdateInstallReceiver). */
interface InstallCallback {
    fun onStatus(context: Context, intent: Intent)
}

/** Install sessions in flight: their status callbacks and the coroutines waiting for the final status. */
object InstallSessionRegistry {
    @JvmField
    val sessions = ConcurrentHashMap<Int, InstallCallback>()

    @JvmField
    val waiters = ConcurrentHashMap<Int, CancellableContinuation<Int>>()

    fun remove(sessionId: Int) {
        sessions.remove(sessionId)
        waiters.remove(sessionId)
    }
}

/** Status callback of one session: starts the user's confirmation, then passes the final status on. */
class InstallSession(private val sessionId: Int, private val installer: PackageInstaller) : InstallCallback {
    override fun onStatus(context: Context, intent: Intent) {
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // The final status comes in a later broadcast once the user has answered.
            val confirm = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_INTENT, Intent::class.java)
            if (confirm != null) {
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
            installer.abandonSession(sessionId)
            InstallSessionRegistry.waiters.remove(sessionId)?.resume(PackageInstaller.STATUS_FAILURE)
            return
        }
        InstallSessionRegistry.waiters.remove(sessionId)?.resume(status)
    }
}
