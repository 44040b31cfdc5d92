package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

// Types that three first-commit files name and no file or served library holds, written from those files' own
// lines with only what they call or construct. Nothing in the tree creates or calls the files that need them:
// - AvatarSize: the value SizeTokens' two tokens hold (SizeTokens.smallSize, largeSize); nothing reads them.
// - ContentController and its repository's type: what WarmupCoroutine's two coroutine bodies call (load(id),
//   repository.update(id)); nothing in the tree builds those bodies.
// - ClosableAction, UnsubscribeAction, PrefetchSession, FeatureCacheJob, SlotCache and CancelableRequest: the
//   receivers of SteppedCoroutine's suspend helpers, with the members those helpers call; nothing in the tree
//   calls the helpers. (SelectionObserver's ImageSession and ImageLoaderJob and DramaActions' FetchAction are
//   other classes: none has these members.)

/** A size token: the one int SizeTokens gives it (15 or 16). */
class AvatarSize(private val size: Int)

/** What WarmupCoroutine's bodies call on the controller. */
interface ContentController {
    val repository: ContentRepository

    suspend fun load(id: String): Any?
}

interface ContentRepository {
    suspend fun update(id: String)
}

interface ClosableAction {
    suspend fun close()
}

interface UnsubscribeAction {
    suspend fun unsubscribe()
}

/** Where SteppedCoroutine's prefetch helpers put a (key, offset) pair. */
interface SlotCache {
    suspend fun slotCache(key: Any?, offset: Any?)
}

interface PrefetchSession {
    val dataSource: SlotCache?

    fun currentRange(): Pair<Any?, Any?>?
}

interface FeatureCacheJob {
    val dataSource: SlotCache?
    var isLoading: Boolean

    fun markRunning()

    fun currentWindow(): Pair<Any?, Any?>?
}

/** awaitGate sets the flag and stores the continuation that another part resumes. */
interface CancelableRequest {
    val isSuspensionGate: AtomicBoolean
    var pendingContinuation: Continuation<Unit>?
}
