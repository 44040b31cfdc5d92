@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.ReadException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.coroutines.Continuation

// What CoroutineTask2 names and no file holds: the suspend calls its hand-held state machine makes with itself as
// the continuation (each returns COROUTINE_SUSPENDED or the value) and the small helpers R8 merged away.

/** Case 4: the list's layout as it stands now. */
fun LazyListState.currentLayout(): LazyListLayoutInfo = layoutInfo

fun LazyListState.scrollToIndex(index: Int, completion: Continuation<*>): Any? = callSuspend(completion) { scrollToItem(index) }

/**
 * Cases 0 and 1 copy DataStoreImpl's read steps (readDataOrHandleCorruption, readDataFromFileOrDefault, the
 * coordinator's version); the library keeps them private, so they are reached through its public access$ methods.
 */
private fun DataStoreImpl<*>.access(name: String, vararg args: Any?): Any? =
    DataStoreImpl::class.java.methods.first { it.name == "access\$$name" }.invoke(null, this, *args)

fun DataStoreImpl<*>.readState(enabled: Boolean, completion: Continuation<*>): Any? = access("readDataOrHandleCorruption", enabled, completion)

val DataStoreImpl<*>.accessLazy: Lazy<SharedAccess> get() = lazyOf(SharedAccess(this))

/** Case 1's read under the store's shared access. */
class SharedAccess(private val store: DataStoreImpl<*>) {
    fun run(block: ReadBlock, completion: Continuation<*>): Any? = store.access("readDataFromFileOrDefault", completion)
}

/** Case 1's read block (it reads the file, or the default when there is none). */
class ReadBlock(val kind: Int, val completion: Continuation<*>?)

fun DataStoreImpl<*>.versionSource(): VersionSource = VersionSource(access("getCoordinator") as androidx.datastore.core.InterProcessCoordinator)

/** The coordinator's version, read without a continuation as the cases call it (the coordinators answer at once). */
class VersionSource(private val coordinator: androidx.datastore.core.InterProcessCoordinator) {
    fun read(): Any? = kotlinx.coroutines.runBlocking { coordinator.getVersion() }
}

/** Case 5's collector (kind 1): each account (or "guest") that the store's progress owner turns to refreshes the home tabs. */
class ItemCollector(private val listener: Listener, private val index: Int, private val kind: Int) : FlowCollector<Any?> {
    // Case 5 collects only while its flag (the home variant) is set, so the refresh is the home's.
    override suspend fun emit(value: Any?) { listener.refresh(index, value as String, true) }
}


fun ApiService2.getFollows(status: String, skip: Int, limit: Int, authorization: String, completion: Continuation<*>): Any? =
    callSuspend(completion) { getFollowedDramas(status, skip, limit, authorization) }

fun ApiService2.getItem(id: Int, completion: Continuation<*>): Any? = callSuspend(completion) { getNotification(id) }

fun ApiService2.fetchList(page: Int, pageSize: Int, completion: Continuation<*>): Any? = callSuspend(completion) { getFollowingStars(page, pageSize) }

fun ApiService2.fetchListWithCursor(page: Int, pageSize: Int, search: String?, completion: Continuation<*>): Any? =
    callSuspend(completion) { searchStars(page, pageSize, search) }

/** The store's api, as the decompiled Kotlin calls it. */
fun ServiceLocator.api(): ApiService2 = api

object CoroutineTask2Parts {
    /** The raw result of a resume: a failure is rethrown. */
    fun throwOnFailure(result: Any?) { if (result is Result.Failure) throw result.exception }

    fun readFailure(failure: Throwable, version: Int): Any = ReadException<Any?>(failure, version)

    fun concat(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second

    fun build(list: List<*>): List<Any?> = list.toList()

    /** Case 5: the owner flow, each account once in a row. */
    fun from(flow: Flow<*>): Flow<*> = flow.distinctUntilChanged()

    fun describe(e: Exception): ErrorBody = toErrorBody(e)

    fun toUiError(error: ErrorBody): String = localizedMessage(error)

    fun fromCode(code: Int, message: String?): String = messageFor(code, message)
}
