/*
 * Runs seven unrelated suspendable jobs through one coroutine state machine. caseId picks the job,
 * and the shared fields reference, payload, argument and flag hold its inputs. A caller builds an
 * instance with one of the constructors; invoke or create then makes a fresh copy with the same
 * inputs, and resume drives that copy. Whenever a suspending call returns the suspended marker,
 * resume returns it at once, and the label (or, in case 3, argument) records where the next resume
 * continues. Cases 0 and 1 read from a DataStoreImpl, 2 and the default case load list pages into
 * UI state, 3 caches a notification body, 4 scrolls a LazyListState and 5 collects a progress
 * flow.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.ReadException
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import java.util.Collections
import java.util.concurrent.CancellationException

/**
 * Acts as a two-argument function so it can be launched like a suspend lambda; each case keeps its
 * own inputs in the shared fields below.
 */
class CoroutineTask2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 on first entry, then the step after the last
     * suspension; any other value makes resume report an illegal state.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed per instance and copied by create, so a copy always runs the same branch of resume as
     * the instance it came from.
     */
    @JvmField
    val caseId: Int

    /**
     * Holds the DataStoreImpl, token, cache, LazyListState, listener or previous ListUiState,
     * depending on the case.
     */
    @JvmField
    val payload: Any?

    @JvmField
    var argument: Int = 0

    /**
     * Besides an input, it keeps a value across a suspension: the read failure in case 0 and the
     * read result in case 1.
     */
    @JvmField
    var reference: Any? = null

    /**
     * For cases 0 and 1 this is filled by create from the Boolean passed to invoke, not by the
     * constructor.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Default-branch job: loads page number page for ListViewModel, with thisClick choosing the
     * refresh merge against previous.
     */
    constructor(
        holder: ListViewModel,
        page: Int,
        thisClick: Boolean,
        previous: ListUiState,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseId = 6
        reference = holder
        argument = page
        flag = thisClick
        payload = previous
    }

    /**
     * Case 2: loads follows for token starting at offset; thisClick replaces the section's items
     * instead of appending.
     */
    constructor(
        followsStore: DramaFollowsModel,
        token: String,
        offset: Int,
        thisClick: Boolean,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseId = 2
        reference = followsStore
        payload = token
        argument = offset
        flag = thisClick
    }

    /**
     * Case 3: fetches the body of the opened notification into cache when enabled is true.
     */
    constructor(
        config: NotificationState?,
        enabled: Boolean,
        cache: SnapshotStateMap<Int, String?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseId = 3
        reference = config
        flag = enabled
        payload = cache
    }

    /**
     * Cases 0 and 1 pass their caseId explicitly; fallbackVersion is used as the version whenever
     * versioning is off.
     */
    constructor(
        dataStore: DataStoreImpl<*>,
        fallbackVersion: Int,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        payload = dataStore
        argument = fallbackVersion
    }

    /**
     * Generic form used by cases 4 and 5, with the raw field values passed straight through.
     */
    constructor(
        flag: Boolean,
        reference: Any?,
        payload: Any?,
        argument: Int,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        this.flag = flag
        this.reference = reference
        this.payload = payload
        this.argument = argument
    }

    /**
     * The first argument is a Boolean for cases 0 and 1 and a CoroutineScope otherwise; create
     * ignores the scope for cases 2 to 6, which read only their stored fields.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = Unit
        return when (caseId) {
            0, 1 -> {
                val enabled = value as Boolean
                (create(completion as Continuation<Any?>, enabled) as CoroutineTask2).resume(unit)
            }
            else -> {
                val scope = value as CoroutineScope
                (create(completion as Continuation<Any?>, scope) as CoroutineTask2).resume(unit)
            }
        }
    }

    /**
     * Builds a new instance from this one's fields with label back at 0, so each launch runs its
     * own state machine and this instance can be reused.
     */
    fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (caseId) {
            0 -> {
                val task = CoroutineTask2(payload as DataStoreImpl<*>, argument, completion, 0)
                // The Boolean from invoke becomes the copy's flag, which decides whether a version
                // is read from the store.
                task.flag = value as Boolean
                task
            }
            1 -> {
                val task = CoroutineTask2(payload as DataStoreImpl<*>, argument, completion, 1)
                task.flag = value as Boolean
                task
            }
            2       -> CoroutineTask2(
                            (reference as DramaFollowsModel),
                            (payload as String),
                            argument,
                            flag,
                            completion)
            3       -> CoroutineTask2(
                            (reference as NotificationState?),
                            flag,
                            (payload as SnapshotStateMap<Int, String?>),
                            completion)
            // Case 4 keeps the item list in reference and the target index in argument.
            4       -> CoroutineTask2(
                            flag,
                            (reference as ArrayList<*>),
                            (payload as LazyListState),
                            argument,
                            completion,
                            4)
            5       -> CoroutineTask2(
                            flag,
                            (reference as ContentCacheStore),
                            (payload as Listener),
                            argument,
                            completion,
                            5)
            else    -> CoroutineTask2(
                            reference as ListViewModel,
                            argument,
                            flag,
                            payload as ListUiState,
                            completion)
        }
    }

    /** As launch starts it: a fresh copy for the scope (or, for cases 0 and 1, the Boolean). */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation<Any?>, value) as Continuation<Unit>

    /** The state machine below reads the raw result (the value, or the failure it rethrows). */
    override fun invokeSuspend(result: Result<Any?>): Any? = resume(result.value)

    /**
     * Called with Unit on first entry and afterwards with the raw result of the call that
     * suspended; each branch checks that result for failure before using it.
     */
    fun resume(result: Any?): Any? {
        val unit = Unit
        // Compared by identity with each suspending call's return value to tell a real suspension
        // from an immediate result.
        val suspended = InviteClaimParts.COROUTINE_SUSPENDED

        when (caseId)
        {
            0 ->                {
                val df = payload as DataStoreImpl<*>
                val flag0: Boolean
                var state: Any? = null
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        // A failed starting result is rethrown here, outside the try, so it never
                        // becomes a read failure.
                        CoroutineTask2Parts.throwOnFailure(result)
                        flag0 = flag
                        try {
                            label = 1
                            // The label is set before the call so that, if it suspends, the next
                            // resume lands in branch 1 with the read state as result.
                            val obj = df.readState(flag0, this)
                            if (obj === suspended) {
                                return obj
                            }
                            state = obj as androidx.datastore.core.State<*>?
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Resumed after readState suspended; a failure delivered in the result is
                    // caught and handled like a thrown one.
                    1 -> {
                        flag0 = flag
                        try {
                            CoroutineTask2Parts.throwOnFailure(result)
                            state = result as androidx.datastore.core.State<*>?
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Resumed after the version read below suspended; the failure saved in
                    // reference is combined with the version now in result.
                    2 -> {
                        flag0 = flag
                        val savedFailure = reference as Throwable
                        CoroutineTask2Parts.throwOnFailure(result)
                        state = CoroutineTask2Parts.readFailure(savedFailure, (result as Number).toInt())
                    }
                    else -> {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (failure != null) {
                    // A failed read carries the current version when versioning is enabled.
                    val version: Int
                    // With flag false no version is read: the fallback version from argument is
                    // used directly.
                    if (!flag0) {
                        version = argument
                    } else {
                        val source = df.versionSource()
                        // The failure is stored before the call because the local variable does
                        // not survive a suspension; branch 2 reads it back.
                        reference = failure
                        label = 2
                        val current = source.read()
                        if (current === suspended) {
                            return current
                        }
                        version = (current as Number).toInt()
                    }
                    state = CoroutineTask2Parts.readFailure(failure, version)
                }
                // The result pairs the state (or the failure state) with the flag it was read
                // under.
                return Pair(state, flag0)
            }

            // Case 1 reads the stored data and stamps it with its hash code and a version, taken
            // from the store or from argument.
            1 ->            {
                val df = payload as DataStoreImpl<*>
                val obj: Any?
                val version: Int
                when (label) {
                    0, 1 -> {
                        val enabled: Boolean
                        val read: Any?
                        if (label == 0) {
                            CoroutineTask2Parts.throwOnFailure(result)
                            enabled = flag
                            label = 1
                            // Label 1 is set first so that a suspended read resumes in the else
                            // branch below with result as the read value.
                            read = (df.accessLazy.value as SharedAccess).run(ReadBlock(3, null), this)
                            if (read === suspended) {
                                return read
                            }
                        } else {
                            enabled = flag
                            CoroutineTask2Parts.throwOnFailure(result)
                            read = result
                        }
                        obj = read
                        if (!enabled) {
                            version = argument
                        } else {
                            val source = df.versionSource()
                            // Keeps the read value in reference across the version read; branch 2
                            // restores it as obj.
                            reference = read
                            label = 2
                            val current = source.read()
                            if (current === suspended) {
                                return current
                            }
                            version = (current as Number).toInt()
                        }
                    }
                    2 -> {
                        obj = reference
                        CoroutineTask2Parts.throwOnFailure(result)
                        version = (result as Number).toInt()
                    }
                    else -> {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null read gets hash 0, so Data(null, 0, version) is returned for empty data.
                val hashcode = if (obj != null) obj.hashCode() else 0
                return Data(obj, hashcode, version)
            }
            // Case 2 steps: label 0 starts, 1 resumes after the token read, 2 resumes after
            // getFollows.
            2 -> {

                val thisClick = flag
                val token = payload as String
                val followsStore = reference as DramaFollowsModel
                val ui = followsStore.state

                if (label != 0 && label != 1 && label != 2) {
                    ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Only the starting result is checked outside the try; failures delivered at
                // labels 1 and 2 are checked inside it, so they end in the error section below.
                if (label == 0) {
                    CoroutineTask2Parts.throwOnFailure(result)
                }

                return try {
                    val response: Any?
                    if (label == 2) {
                        CoroutineTask2Parts.throwOnFailure(result)
                        response = result
                    } else {
                        val stored: Any?
                        if (label == 0) {
                            val tokenFlow = followsStore.store.accessToken
                            label = 1
                            // Reads one value from the access-token flow; a suspension resumes at
                            // label 1 with the token as result.
                            stored = InviteClaimParts.firstValue(tokenFlow, this)
                            if (stored === suspended) {
                                return stored
                            }
                        } else {
                            CoroutineTask2Parts.throwOnFailure(result)
                            stored = result
                        }

                        // A null token becomes the empty string, which the blank check below turns
                        // into a Login required error.
                        val accessToken = stored as String?
                            ?: ""  // Retrieve stored access-token.

                        if (BagBridge.isBlank(accessToken)) {
                            throw IllegalStateException("Login required")
                        }

                        val api = ServiceLocator.api()
                        val authorization = "Bearer $accessToken"
                        label = 2
                        // Requests 20 entries from offset argument with a Bearer authorization
                        // header; suspension resumes at label 2.
                        response = api.getFollows(
                            token,
                            argument,
                            20,
                            authorization,
                            this
                        )
                        if (response === suspended) {
                            return response
                        }
                    }

                    // A null data body or any non-zero code is an error, using the response
                    // message when it has one.
                    val repliesResponse = response as ApiResponse<*>

                    val replies = repliesResponse.data as FollowedDrama?
                    if (replies == null || repliesResponse.code != 0) {
                        throw IllegalStateException(repliesResponse.message ?: "Unable to load follows")
                    }

                    val toDispatch = replies.items
                    // Looks up the section stored under token in the current state; it is updated
                    // in place of the old one.
                    val cur = ComposeBridge.getValue(token, (ui.value as FollowsState).sections) as DramaFollowsSection

                    val existing = (ui.value as FollowsState).sections

                    // After concatenation, duplicates by id keep their first occurrence, so
                    // already loaded entries win over repeats in the new page.
                    val filteredList = if (thisClick) {
                        toDispatch // the loaded page replaces the current items
                    } else {
                        CoroutineTask2Parts.concat(cur.items, toDispatch)
                    }.distinctBy { (it as FollowedDramaItem).id }
                    // The next offset is the requested offset plus the page size, e.g. offset 20
                    // with 15 new entries gives 35; hasMore comes from the response.
                    val newBucket = DramaFollowsSection.copy(
                        cur,
                        filteredList,
                        null,
                        false,
                        null,
                        argument + toDispatch.size,
                        replies.hasMore,
                        16
                    )
                    // An empty map is replaced by a one-entry map, otherwise the existing entries
                    // are copied in order with this token's section replaced.
                    val newMap = if (existing.isEmpty()) {
                        Collections.singletonMap(token, newBucket)
                    } else {
                        LinkedHashMap(existing).apply { put(token, newBucket) }
                    }
                    // Sets the new state only if the state still equals the value just read.
                    ui.compareAndSet(ui.value, FollowsState(newMap))
                    unit
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a cancelled load does not show up as an
                    // error in the section.
                    throw  e

                } catch (e: Exception) {
                    val cur = ComposeBridge.getValue(token, (ui.value as FollowsState).sections) as DramaFollowsSection
                    val existing = (ui.value as FollowsState).sections
                    // The error section keeps the thisClick value, resets the offset to 0 and
                    // carries the error text built from the exception.
                    val newBucket = DramaFollowsSection.copy(
                        cur,
                        null,
                        thisClick,
                        false,
                        CoroutineTask2Parts.toUiError(CoroutineTask2Parts.describe(e)),
                        0,
                        false,
                        99
                    )
                    val newMap = if (existing.isEmpty()) {
                        Collections.singletonMap(token, newBucket)
                    } else {
                        LinkedHashMap(existing).apply { put(token, newBucket) }
                    }
                    ui.compareAndSet(ui.value, FollowsState(newMap))
                    unit
                }
            }
            3 -> {
                // In this block the argument field serves as the resume label and the label field keeps the item id.
                val reply = reference as NotificationState?
                val replyId: Int
                var response: Any? = null
                // A non-zero argument means this is a resume after getItem; only 1 is a valid
                // resume point here.
                if (argument != 0) {
                    if (argument != 1) {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    replyId = label
                    try {
                        CoroutineTask2Parts.throwOnFailure(result)
                        response = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A failed getItem is ignored and nothing is cached.
                        return unit
                    }
                } else {
                    CoroutineTask2Parts.throwOnFailure(result)
                    // Nothing is fetched when there is no state, no opened item, or the job is
                    // disabled.
                    if (reply == null) {
                        return unit
                    }
                    val replyItem = reply.opened
                    if (replyItem == null) {
                        return unit
                    }
                    replyId = replyItem.id
                    if (!flag) {
                        return unit
                    }
                    try {
                        val obj = ServiceLocator.api()
                        // The item id is stored before suspending because the local replyId does
                        // not survive the suspension.
                        label = replyId
                        argument = 1
                        response = obj.getItem(replyId, this)
                        if (response === suspended) {
                            return response
                        }
                    } catch (e: CancellationException) {
                        throw e

                    } catch (e: Exception) {
                        return unit
                    }
                }
                var replyItems: ApiResponse<*>? = null
                try {
                    replyItems = response as ApiResponse<*>?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return unit
                }
                // The state is checked again after the request because the response may arrive
                // after the opened item changed.
                if (reply == null) {
                    return unit
                }
                val currentReplies = reply.opened
                // Caches only if the same item is still open and the response has code 0, e.g. a
                // response for id 7 while id 9 is open is dropped.
                if (currentReplies != null && currentReplies.id == replyId && replyItems != null && replyItems.code == 0) {
                    val cache = payload as SnapshotStateMap<Int, String?>
                    val replies = replyItems.data as NotificationItem?
                    if (replies != null) {
                        cache.put(replyId, replies.body)
                        return unit
                    }
                }
                return unit
            }

            // Case 4 scrolls the list to the item at argument unless it is already fully visible.
            4 -> {
                val targetIndex = argument
                val cache = payload as LazyListState
                return when (label) {
                    0 -> {
                        CoroutineTask2Parts.throwOnFailure(result)
                        // Nothing happens when flag is false or the list has five items or fewer,
                        // e.g. a list of 5 never scrolls.
                        if (!flag || (reference as ArrayList<*>).size <= 5) {
                            unit
                        }
                        else {
                            val snapshot2 = cache.currentLayout()
                            val visible = snapshot2.visibleItemsInfo
                            if (!visible.isEmpty()) {
                                for (next in visible as List<LazyListItemInfo>) {
                                    // An item counts as visible only if both its start and its end
                                    // (offset plus size) lie inside the viewport.
                                    if (next.index == targetIndex) {
                                        val int = next.offset
                                        // the item is already fully inside the viewport
                                        if (int >= snapshot2.viewportStartOffset &&
                                            int + next.size <= snapshot2.viewportEndOffset
                                        ) {
                                            return unit
                                        }
                                    }
                                }
                            }

                            label = 1
                            // Label 1 is set first so a suspended scroll resumes in branch 1; a
                            // scroll that finishes at once falls through to Unit.
                            if (cache.scrollToIndex(targetIndex, this) === suspended)
                            return suspended

                            unit
                        }
                    }

                    1 -> {
                        CoroutineTask2Parts.throwOnFailure(result)
                        unit
                    }
                    else -> {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            // Case 5 collects the progress flow until it completes when flag is true; otherwise it
            // returns Unit right away.
            5 -> {
                when (label) {

                    0 -> {
                        CoroutineTask2Parts.throwOnFailure(result)
                        if (flag) {

                            val flow = CoroutineTask2Parts.from((reference as ContentCacheStore).progressOwner)
                            val collector =
                                ItemCollector(payload as Listener, argument, 1)
                            // Collection can suspend for the whole life of the flow; branch 1 runs
                            // only after it ends or fails.
                            label = 1
                            if (flow.collect(collector, this) === suspended) {
                                return suspended
                            }

                        }
                    }

                    1 -> {
                        CoroutineTask2Parts.throwOnFailure(result)
                    }

                    else -> {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
                else -> {
                    // Default case: loads page argument for ListViewModel and merges it into
                    // uiState.
                    val thisClick = flag
                    val prev = payload as ListUiState
                    val append = argument
                    val nhReq = reference as ListViewModel
                    val ui = nhReq.uiState

                    if (label != 0 && label != 1 && label != 2) {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // As in case 2, only the starting result is checked outside the try; failed
                    // fetch results are turned into an error state below.
                    if (label == 0) {
                        CoroutineTask2Parts.throwOnFailure(result)
                    }

                    try {
                        val fetched: Any?
                        if (label == 0) {
                            // following picks the endpoint; labels 1 and 2 are both valid resume
                            // points and continue through the same path with the fetched result.
                            val pinned = nhReq.following
                            val api = nhReq.api
                            if (pinned) {
                                label = 1
                                fetched = api.fetchList(append, 20, this)
                            } else {
                                label = 2
                                fetched = api.fetchListWithCursor(append, 20, null, this)
                            }
                            if (fetched === suspended) {
                                return fetched
                            }
                        } else {
                            CoroutineTask2Parts.throwOnFailure(result)
                            fetched = result
                        }

                        val response = fetched as ApiResponse<*>
                        val replyList = response.data as List<Star>?
                        val code = response.code

                        // Success needs code 0 and a non-null list; anything else falls to the
                        // code-based error state further down.
                        if (code == 0 && replyList != null) {
                            val current = ui.value as ListUiState
                            // A refresh (thisClick) is merged against the previous items;
                            // otherwise page 1 replaces the list and later pages are appended.
                            val finalRepliesRaw = if (thisClick) {
                                val a = prev.items
                                // Only a new page shorter than the previous items is merged; one
                                // as long or longer replaces them. If the new page equals the
                                // start of the previous items, e.g. [A,B] against [A,B,C], the
                                // previous items are kept.
                                if (replyList.size < a.size) {
                                    var aligned = true
                                    for (i in replyList.indices) if (!Intrinsics.areEqual(a[i], replyList[i])) {
                                        aligned = false; break
                                    }
                                    // a new first page that matches the start of the current items keeps them all
                                    if (aligned) a
                                    else {
                                        // Ids of the new page, used to find previous items that
                                        // would now appear twice.
                                        val seen = HashSet<Int>(replyList.size)
                                        for (r in replyList) {
                                            seen.add(r.id)
                                        }

                                        val out = ArrayList<Star>(a.size)
                                        out.addAll(replyList)

                                        // idx walks the previous items after the new page's
                                        // length; scan walks their leading part looking for items
                                        // not in the new page.
                                        var idx = replyList.size
                                        var scan = 0

                                        // items already present in the new page are replaced by the next leading item that is not
                                        while (idx < a.size) {
                                            // Example: previous [A,B,C,D], new page [D,B]: out
                                            // starts as [D,B], C is kept, D is a duplicate and is
                                            // replaced by A, giving [D,B,C,A].
                                            val item = a[idx]
                                            if (seen.contains(item.id)) {
                                                while (scan < replyList.size) {
                                                    val id = a[scan].id

                                                    if (seen.contains(id)) {
                                                        scan++
                                                    } else break
                                                }
                                                if (scan < replyList.size) out.add(a[scan++])
                                                else out.add(item)
                                            } else {
                                                out.add(item)
                                            }
                                            idx++
                                        }
                                        // The merged list is built from out, whose length equals
                                        // the previous item count.
                                        CoroutineTask2Parts.build(out)
                                    }
                                } else replyList
                            } else if (append != 1) {
                                // Later pages are appended to the current items
                                CoroutineTask2Parts.concat((ui.value as ListUiState).items, replyList)
                            } else {
                                // The first page replaces the current items.
                                replyList
                            }

                            // A refresh keeps the previous page number and more-items flag; a
                            // normal load takes the page number and treats a full page of 20 as
                            // having more, e.g. 13 items gives false.
                            val finalCurrent = if (thisClick) prev.currentPage else append
                            val endReachedFlag = if (thisClick) {
                                prev.hasMoreItems
                            } else {
                                replyList.size == 20
                            }

                            ui.compareAndSet(
                                ui.value,
                                ListUiState.copy(
                                    current,
                                    finalRepliesRaw,
                                    false,
                                    false,
                                    null,
                                    finalCurrent,
                                    endReachedFlag,
                                    0,
                                    64
                                )
                            )
                            return unit
                        }
                        // A non-zero code or null data leaves the items unchanged and sets an
                        // error built from the code and message.
                        ui.compareAndSet(
                            ui.value,
                            ListUiState.copy(
                                ui.value as ListUiState,
                                null,
                                false,
                                false,
                                CoroutineTask2Parts.fromCode(code, response.message),
                                0,
                                false,
                                argument,
                                49
                            )
                        )
                        return unit
                    } catch (e: Exception) {
                        // Cancellation is rethrown; any other exception becomes an error state
                        // built from its description.
                        if (e is CancellationException) throw e
                        ui.compareAndSet(
                            ui.value,
                            ListUiState.copy(
                                ui.value as ListUiState,
                                null,
                                false,
                                false,
                                CoroutineTask2Parts.toUiError(CoroutineTask2Parts.describe(e)),
                                0,
                                false,
                                argument,
                                49
                            )
                        )
                        return unit
                    }
                }

        }


    }




}
