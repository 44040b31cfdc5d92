/*
 * A single FlowCollector whose emit picks one of seven behaviours by kind, reinterpreting source,
 * state and value through casts in each branch. Kind 0 restarts a launched block for each value.
 * Kind 1 stores a predicate result in a Boolean state. Kind 2 drops a leading run of values. Kind
 * 3 fills a cache before setting text. Kinds 4 and 5 trigger paging near the end of a list. Any
 * other kind, including the 6 set by the secondary constructor, forwards each value into another
 * context without dispatch. If the fields do not match the kind, emit fails with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.Unit
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/** Flow collector whose behaviour is selected by [kind]. */
class StateSyncJob(
    @JvmField val source: Any?,
    @JvmField val state: Any?,
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    // Emits into the downstream collector within the given context without dispatching
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) : this(
        context,
        threadContextElements(context),
        forwardTo(downstream),
        6,
    )

    /**
     * The loader is awaited only while the cache holds null; once a CachedResult is stored, later
     * texts are set immediately without loading again.
     */
    suspend fun updateText(text: String) {
        val cache = state as MutableState<Any?>
        if (cache.value as CachedResult? != null) {
            (value as MutableState<Any?>).value = text
            return
        }
        val loaded = CacheSource.awaitValue((source as CacheSource).loader)
        cache.value = CachedResult(loaded)
        (value as MutableState<Any?>).value = text
    }

    override suspend fun emit(item: Any?) {
        when (kind) {
            0 -> {
                // Cancels the block started for the previous value before starting a new one
                val jobRef = source as Ref.ObjectRef<Job?>
                val previous = jobRef.element
                if (previous != null) {
                    // join waits for the cancelled block to finish, so two blocks never overlap;
                    // the new block starts undispatched and runs in the caller until its first
                    // suspension.
                    previous.cancel(ChildCancelledException())
                    previous.join()
                }
                val scope = state as CoroutineScope
                val block = value as suspend (Any?) -> Unit
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) { block(item) }
            }
            1 -> {
                // A false item forces the stored result to false without calling the predicate.
                val success = item as Boolean
                val cacheState = state as CacheState
                (source as MutableState<Boolean>).value =
                    if (success) {
                        (value as State<(Any?, Any?) -> Boolean>).value
                            .invoke(cacheState.currentInput(), cacheState.argument.value)
                    } else {
                        false
                    }
            }
            2 -> {
                // Drops values while the predicate holds, then passes everything through
                val passed = source as Ref.BooleanRef
                val downstream = state as FlowCollector<Any?>
                if (passed.element) {
                    downstream.emit(item)
                    return
                }
                // Once the predicate first returns false the flag stays set, so later values pass
                // even if the predicate would hold for them again.
                if (!(value as suspend (Any?) -> Boolean).invoke(item)) {
                    passed.element = true
                    downstream.emit(item)
                }
            }
            3 -> updateText(item as String)
            4 -> {
                // Requests the next page once the visible index nears the end of the list
                val index = item as Int?
                val feedState = value as State<FeedState>
                // With a header and 10 items, extraRows is 3, so loading starts once index reaches
                // 10 + 3 - 4 = 9.
                val extraRows = (if (feedState.value.header != null) 1 else 0) + 2
                if (index != null && (source as ListScrollState).paging.isEnabled() &&
                    feedState.value.items.isNotEmpty() && feedState.value.hasMore &&
                    !feedState.value.isLoading && feedState.value.error == null &&
                    index >= feedState.value.items.size + extraRows - 4
                ) {
                    (state as FeedLoader).loadMore()
                }
            }
            5 -> {
                val index = item as Int?
                val pagedState = value as State<PagedState>
                // With 20 items, an index of 16 or more qualifies; the loader then requests page +
                // 1 only if it has no job or its job is no longer active.
                if (index != null && !(source as BusyState).isBusy() &&
                    pagedState.value.items.isNotEmpty() &&
                    index >= pagedState.value.items.size - 4 && !pagedState.value.isLoading &&
                    pagedState.value.hasMore && pagedState.value.error == null
                ) {
                    val loader = state as PagedLoader
                    val current = loader.state
                    val job = loader.job
                    if ((job == null || !job.isActive) && current.value.hasMore) {
                        loader.load(current.value.page + 1, false)
                    }
                }
            }
            else -> withContextUndispatched(
                source as CoroutineContext,
                item,
                state!!,
                value as suspend (Any?) -> Unit,
            )
        }
    }

    private companion object {
        /**
         * Wraps the downstream as the block that the else branch passes to withContextUndispatched
         * for collectors built by the secondary constructor.
         */
        fun forwardTo(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
