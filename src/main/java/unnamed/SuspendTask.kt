/*
 * Runs fourteen different suspendable bodies through one resumable state machine. A constructor
 * fixes kind and spreads its arguments over the untyped slots first to sixth. s rebuilds an
 * equivalent instance around a new completion, sometimes storing the invocation value in a slot,
 * and p chains s into v, which dispatches on kind. Each body records its resume point in label and
 * writes every local it still needs into the slots before any call whose result may be the
 * suspension marker, so a later call to v with the resumed value restarts at the saved step. Slot
 * meaning differs per kind, so a constructor, its branch in s and its branch in v must agree.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function0
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlin.jvm.functions.Function1
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import java.util.Collections
import java.util.concurrent.CancellationException

// Coroutine body shared by several suspend lambdas; [kind] selects which one runs.
class SuspendTask : SuspendLambda, Function2 {
    /**
     * Resume point of the running body: 0 on the first call to v, then set to the number of the
     * suspension point just before each call that may suspend; a label a body does not expect
     * sends it to yv0.i and a null result.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses both the branch of s that copies the instance and the branch of v that runs it;
     * values 0 to 12 have their own branches, and any other value is handled as 13.
     */
    @JvmField
    val kind: Int

    /**
     * Generic slot whose role depends on kind: a captured argument for some bodies, and a local
     * saved across suspension for others, such as the channel iterator in kind 0 or the token in
     * kind 5.
     */
    @JvmField
    var first: Any? = null

    /**
     * Generic slot; kinds 0, 11 and 13 receive the invocation value here from s, while kinds 3, 7,
     * 8 and 9 keep a constructor argument in it.
     */
    @JvmField
    var second: Any? = null

    /**
     * Generic slot, mostly holding the observable state a body writes its result into, such as the
     * enabled flag in kinds 3 and 10.
     */
    @JvmField
    var third: Any? = null

    /**
     * Generic slot; kinds 1 and 6 reuse it to park the current migration or the mutex across a
     * suspension.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Generic slot; kinds 1 and 6 first read their starting value from it and then overwrite it
     * during the run, with the cleanup list and the installed mutator respectively.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * The only slot fixed after construction; s and v both read it through the local captured, so
     * every body treats it as read-only input.
     */
    @JvmField
    val sixth: Any?

    constructor(
        controller: op2?,
        destination: to2?,
        route: String?,
        flagState: MutableState?,
        primary: r33?,
        secondary: r33?,
        completion: Continuation?,
    ) : super(2, completion) {
        // Kind 7 layout: controller in first, destination in second, flagState in third, route in
        // fourth, primary in fifth and secondary in sixth, matching the casts in branch 7 of s and
        // v.
        kind = 7
        first = controller
        second = destination
        fourth = route
        third = flagState
        fifth = primary
        sixth = secondary
    }

    /**
     * Kind 4 layout: item in first, resultState in second, regionState in fourth, codeState in
     * fifth, and enabledState in sixth because branch 4 of v reads the enable flag from captured.
     */
    constructor(
        item: m41?,
        enabledState: MutableState?,
        resultState: MutableState?,
        regionState: MutableState?,
        codeState: MutableState?,
        completion: Continuation?,
    ) : super(2, completion) {
        kind = 4
        first = item
        sixth = enabledState
        second = resultState
        fourth = regionState
        fifth = codeState
    }

    /**
     * Kind 2 layout, with the arguments kept in slot order first through sixth; callback lands in
     * sixth, which v passes on as captured.
     */
    constructor(
        item: d01?,
        owner: LifecycleOwner?,
        screenState: MutableState?,
        handler: au0?,
        tag: String?,
        callback: km0?,
        completion: Continuation?,
    ) : super(2, completion) {
        kind = 2
        first = item
        second = owner
        third = screenState
        fourth = handler
        fifth = tag
        sixth = callback
    }

    /**
     * Kind 8 layout: first starts empty because v uses it to keep the request across a suspension,
     * so the request itself is stored in second.
     */
    constructor(
        request: m63?,
        model: d83?,
        onDone: Function0?,
        enabledState: MutableState?,
        currentState: MutableState?,
        completion: Continuation?,
    ) : super(2, completion) {
        kind = 8
        second = request
        fourth = model
        fifth = onDone
        third = enabledState
        sixth = currentState
    }

    /**
     * Kind 3 layout: pending map in first, id in second, enabled state in third, values map in
     * fourth, error state in fifth and name state in sixth.
     */
    constructor(
        pending: vd4?,
        id: Int?,
        values: vd4?,
        valueState: MutableState?,
        nameState: MutableState?,
        errorState: MutableState?,
        completion: Continuation?,
    ) : super(2, completion) {
        kind = 3
        first = pending
        second = id
        fourth = values
        third = valueState
        sixth = nameState
        fifth = errorState
    }

    /**
     * Shared by kinds 11 and 13, and by s when it rebuilds them; the action goes to fourth and
     * second is left for s to fill with the invocation value.
     */
    constructor(
        primary: Any?,
        action: Function1?,
        secondary: Any?,
        tertiary: Any?,
        extra: Any?,
        completion: Continuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        first = primary
        fourth = action
        fifth = secondary
        third = tertiary
        sixth = extra
    }

    /**
     * Two-slot form used by kinds 1 and 6; s then places the invocation value in fifth, which both
     * bodies read as their starting input.
     */
    constructor(source: Any?, extra: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        third = source
        sixth = extra
    }

    /**
     * Four-slot form used by kinds 0, 5 and 12; first and second stay empty for locals or, in kind
     * 0, for the scope s stores in second.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        extra: Any?,
        completion: Continuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        fourth = primary
        fifth = secondary
        third = tertiary
        sixth = extra
    }

    /**
     * Form used by kinds 9 and 10, which pass the same six values in the same slots but run
     * different bodies.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        text: String?,
        tertiary: Any?,
        firstState: MutableState?,
        secondState: MutableState?,
        completion: Continuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        first = primary
        second = secondary
        fourth = text
        fifth = tertiary
        third = firstState
        sixth = secondState
    }

    /**
     * Body of kind 11. It snapshots the value prefs.d returns for cn3.f into the holder in first,
     * calls b on the action in fourth with prefs, and stores the new value for the same key in the
     * holder in fifth. Only when the two differ does it pass the old value to cn3.d, reset l61.r,
     * l61.s and l61.m, set the flag in third, and hand a task built from sixth to jg5.X, its one
     * suspension point. Either way it ends with Unit.a.
     */
    private fun updatePreferences(input: Any?): Any? {
        val prefs = second as bn2?
        val suspended = xb0.COROUTINE_SUSPENDED
        val state = label
        // Label 1 is the only resume point: once jg5.X has completed, the remaining work is just
        // returning Unit.a.
        if (state != 0) {
            if (state != 1) {
                yv0.i("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            xe5.M(input)
        } else {
            xe5.M(input)
            val before = first as qw3
            val key = cn3.f
            // The snapshot must be taken before b runs on prefs, since the comparison below
            // depends on the value under cn3.f from before that call.
            before.a = prefs!!.d(key)
            (fourth as Function1).b(prefs)
            (fifth as qw3).a = prefs.d(key)
            // Only react when the stored value actually changed
            if (!rw1.T((first as qw3).a, (fifth as qw3).a)) {
                // cn3.d gets the previous value only when both values are non-null; a change from
                // null to a value, or from a value to null, skips it but still runs the resets
                // below.
                if ((fifth as qw3).a != null) {
                    val previous = (first as qw3).a as String?
                    if (previous != null) {
                        cn3.d(prefs, previous)
                    }
                }
                // Clearing l61.r and zeroing l61.s happen in one block synchronized on l61.g, so
                // code locking the same object sees them change together.
                synchronized(l61.g) {
                    l61.r.clear()
                    l61.s = 0
                }
                // l61.m is replaced after the lock is released, using te5.r() plus one.
                l61.m = wk(null, te5.r() + 1L, wc5.a())
                (third as mw3).a = true
                bo0.a
                val dispatcher = wh0.c
                val task = h4(sixth as bn3?, null, 9)
                // prefs is not needed after the resume, so its slot is cleared before suspending.
                second = null
                label = 1
                // A non-marker result means the call completed without suspending, and execution
                // falls through to return Unit.a directly.
                if (jg5.X(dispatcher, task, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit.a
    }

    /**
     * Body of kind 12. It returns at once if the lifecycle in fourth already reports DESTROYED.
     * Otherwise it builds a cy3 observer from the start and stop events for the target state in
     * fifth, the scope in third, the block in sixth and a continuation wrapping this, passes it to
     * lifecycle.W and suspends on that continuation. When the body finishes or anything throws, it
     * calls h(null) on whatever the launched holder contains and passes the observer to
     * lifecycle.o0.
     */
    private fun repeatWithLifecycle(input: Any?): Any? {
        val lifecycle = fourth as ie2
        val state = label
        val unit = Unit.a
        val suspended = xb0.COROUTINE_SUSPENDED
        val launched: qw3
        val observerRef: qw3
        // Fresh holders are created only on the first entry; on resume they come back from first
        // and second, where they were saved before suspension.
        if (state == 0) {
            xe5.M(input)
            if (lifecycle.f0() == u72.DESTROYED) {
                return unit
            }
            launched = qw3()
            observerRef = qw3()
        } else if (state == 1) {
            observerRef = second as qw3
            launched = first as qw3
        } else {
            yv0.i("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            if (state == 0) {
                val target = fifth as u72
                val scope = third as CoroutineScope
                val block = sixth as Function2
                first = launched
                second = observerRef
                label = 1
                // The continuation wraps mc5.o0(this), and x is called on it before the observer
                // receives it.
                val continuation = nw(1, mc5.o0(this))
                continuation.x()
                // Events that start and stop the block for the target state
                val startEvent = when (target.ordinal) {
                    2 -> t72.ON_CREATE
                    3 -> t72.ON_START
                    4 -> t72.ON_RESUME
                    else -> null
                }
                // For a target with ordinal 3 the pair is ON_START and ON_STOP; ordinal 2 gives
                // ON_CREATE with ON_DESTROY, ordinal 4 gives ON_RESUME with ON_PAUSE, and any
                // other ordinal leaves both events null.
                val stopEvent = when (target.ordinal) {
                    2 -> t72.ON_DESTROY
                    3 -> t72.ON_STOP
                    4 -> t72.ON_PAUSE
                    else -> null
                }
                // A new zn2 is created per run and handed only to this run's observer, so separate
                // runs do not share it.
                val mutex = zn2()
                val observer = cy3(startEvent, launched, scope, stopEvent, continuation, mutex, block)
                observerRef.a = observer
                lifecycle.W(observer)
                // The body continues past this point only when u() does not return the marker, or
                // when v is called again with label 1.
                if (continuation.u() === suspended) {
                    return suspended
                }
            } else {
                xe5.M(input)
            }
        } catch (e: Throwable) {
            (launched.a as my1?)?.h(null)
            (observerRef.a as x72?)?.let { lifecycle.o0(it) }
            // Cleanup runs before rethrowing, so a failure after registration still passes the
            // observer to lifecycle.o0.
            throw e
        }
        (launched.a as my1?)?.h(null)
        (observerRef.a as x72?)?.let { lifecycle.o0(it) }
        // Normal completion runs the same two cleanup calls as the failure path; the null checks
        // cover a holder that was never filled.
        return unit
    }

    /**
     * Creates a copy bound to completion through s, which stores value where the copy's body
     * expects it, then starts that copy by calling v with Unit.a as the first input; the receiver
     * itself is not run.
     */
    override fun p(value: Any?, completion: Any?): Any? =
        (s(completion as Continuation?, value) as SuspendTask).v(Unit.a)

    /**
     * Returns a new instance with label 0 and the same captured slots, rebuilt through the
     * constructor that matches kind. Only kinds 0, 1, 6, 11 and 13 keep value: kinds 0, 11 and 13
     * put it in second and kinds 1 and 6 in fifth, where their bodies read it as scope,
     * preferences or starting data. Every other kind drops it.
     */
    override fun s(completion: Continuation?, value: Any?): Continuation {
        val captured = sixth
        when (kind) {
            0 -> {
                // Passing fourth, fifth, third and sixth to the four-slot constructor puts each
                // value back in the slot it came from.
                val task = SuspendTask(fourth, fifth, third, captured, completion, 0)
                task.second = value
                return task
            }
            1 -> {
                val task = SuspendTask(third, captured, completion, 1)
                task.fifth = value
                return task
            }
            2 -> return SuspendTask(
                first as d01?, second as LifecycleOwner?, third as MutableState?, fourth as au0?, fifth as String?,
                captured as km0?, completion,
            )
            3 -> return SuspendTask(
                first as vd4?, second as Int?, fourth as vd4?, third as MutableState?, captured as MutableState?,
                fifth as MutableState?, completion,
            )
            4 -> return SuspendTask(
                first as m41?, captured as MutableState?, second as MutableState?, fourth as MutableState?, fifth as MutableState?, completion,
            )
            // Kinds 5 and 12 need no value, so their copies carry only the captured slots.
            5 -> return SuspendTask(fourth, fifth, third, captured, completion, 5)
            6 -> {
                val task = SuspendTask(third, captured, completion, 6)
                task.fifth = value
                return task
            }
            7 -> return SuspendTask(
                first as op2?, second as to2?, fourth as String?, third as MutableState?, fifth as r33?,
                captured as r33?, completion,
            )
            8 -> return SuspendTask(
                second as m63?, fourth as d83?, fifth as Function0?, third as MutableState?, captured as MutableState?, completion,
            )
            // Kinds 9 and 10 share one constructor and differ only by the kind argument.
            9 -> return SuspendTask(
                first, second, fourth as String?, fifth, third as MutableState?, captured as MutableState?, completion, 9,
            )
            10 -> return SuspendTask(
                first, second, fourth as String?, fifth, third as MutableState?, captured as MutableState?, completion, 10,
            )
            11 -> {
                val task = SuspendTask(first, fourth as Function1?, fifth, third, captured, completion, 11)
                task.second = value
                return task
            }
            12 -> return SuspendTask(fourth, fifth, third, captured, completion, 12)
            else -> {
                val task = SuspendTask(first, fourth as Function1?, fifth, third, captured, completion, 13)
                task.second = value
                return task
            }
        }
    }

    /**
     * Dispatches on kind and runs one step sequence until it finishes or a call returns the
     * marker, which is then returned unchanged. Bodies that finish normally return the Unit.a held
     * in outcome unless they produce their own value, as kinds 1 and 6 do.
     */
    override fun v(input: Any?): Any? {
        var outcome: Any? = Unit.a
        val captured = sixth
        val suspended = xb0.COROUTINE_SUSPENDED
        when (kind) {
            // Kind 0 consumes the channel in fourth, handing one job per element to jg5.K together
            // with the scope from second.
            0 -> {
                val channel = fourth as nx
                val iterator: et
                val scope: CoroutineScope
                var hasNext: Any? = null
                var resumed: Boolean
                // On resume with label 1 the input is the answer the iterator's b call produced,
                // so the loop starts with resumed set.
                if (label != 0) {
                    if (label != 1) {
                        yv0.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = first as et
                    scope = second as CoroutineScope
                    xe5.M(input)
                    hasNext = input
                    resumed = true
                } else {
                    xe5.M(input)
                    scope = second as CoroutineScope
                    iterator = channel.iterator()
                    resumed = false
                }
                // Launches a job for every element received
                while (true) {
                    // resumed means hasNext holds a fresh answer; after an element is handled the
                    // flag is cleared so the next pass calls b on the iterator again.
                    if (resumed) {
                        if (hasNext as Boolean) {
                            val element = iterator.c()
                            // The item used is ay.a(channel.m()) when that is non-null, falling
                            // back to the element from iterator.c().
                            val mapped = ay.a(channel.m())
                            val item = mapped ?: element
                            // Each element gets its own ta block built with fifth, third and
                            // sixth, passed to jg5.K along with the scope.
                            jg5.K(scope, null, null, ta(item, fifth as he?, third as MutableState?, captured as MutableState?, null, 1), 3)
                            resumed = false
                            continue
                        }
                        break
                    }
                    // Scope and iterator are saved before iterator.b may suspend, because a
                    // resumed call restores them from second and first.
                    second = scope
                    first = iterator
                    label = 1
                    hasNext = iterator.b(this)
                    // A false answer ends the loop with outcome still Unit.a; the marker ends it
                    // with the marker.
                    if (hasNext === suspended) {
                        outcome = suspended
                        break
                    }
                    resumed = true
                }
                return outcome
            }
            // Kind 1 folds the migration list from third over the starting data in fifth, adding
            // one yd0 per applied migration to the list from sixth, and returns the last result.
            1 -> {
                val migrations: Iterator<*>
                val cleanups: MutableList<Any?>
                var current: Any? = null
                lateinit var migration: yl
                var decision: Any? = null
                var migrated: Any? = null
                var step: Int
                // Each label maps to a step of the loop below: 0 starts at the next migration, 1
                // resumes with the applies decision, 2 resumes with the migrated data.
                when (label) {
                    0 -> {
                        xe5.M(input)
                        current = fifth
                        val pending = third as List<*>
                        cleanups = captured as ArrayList<Any?>
                        migrations = pending.iterator()
                        step = 0
                    }
                    1 -> {
                        current = second
                        migration = fourth as yl
                        migrations = first as Iterator<*>
                        cleanups = fifth as MutableList<Any?>
                        xe5.M(input)
                        decision = input
                        step = 1
                    }
                    2 -> {
                        migrations = first as Iterator<*>
                        cleanups = fifth as MutableList<Any?>
                        xe5.M(input)
                        migrated = input
                        step = 2
                    }
                    else -> {
                        yv0.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Runs every preference migration that applies to the current data
                while (true) {
                    when (step) {
                        0 -> {
                            if (!migrations.hasNext()) {
                                return current
                            }
                            // All loop state is saved before the decision is computed; the cleanup
                            // list moves into fifth, replacing the starting data already copied
                            // into current.
                            migration = migrations.next() as yl
                            fifth = cleanups
                            first = migrations
                            fourth = migration
                            second = current
                            label = 1
                            // Any migration whose a is not 0 applies exactly when c on the current
                            // data is true for cn3.b.
                            decision = when (migration.a) {
                                0 -> {
                                    val prefs = current as bn2
                                    val baseUrlKey = cn3.o
                                    // Migration 0 applies when the value under cn3.o differs from
                                    // the fixed URL and either cn3.o is a key of prefs.a or
                                    // prefs.c is true for one of cn3.d, cn3.e, cn3.f or cn3.k.
                                    !rw1.T(prefs.d(baseUrlKey), "https://api.provider.example/api/") &&
                                        (prefs.a.containsKey(baseUrlKey) || prefs.c(cn3.d) || prefs.c(cn3.e) ||
                                            prefs.c(cn3.f) || prefs.c(cn3.k))
                                }
                                else -> (current as bn2).c(cn3.b)
                            }
                            if (decision === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            if (decision as Boolean) {
                                // The cleanup entry is recorded before the migrated copy is built,
                                // and the migration and current slots are cleared since step 2
                                // gets its data from migrated.
                                cleanups.add(yd0(migration, null, 0))
                                fifth = cleanups
                                first = migrations
                                fourth = null
                                second = null
                                label = 2
                                when (migration.a) {
                                    0 -> {
                                        // Edits go to a new LinkedHashMap copied from current.a(),
                                        // so the map current.a() returned is left as it was.
                                        val copy = bn2(LinkedHashMap((current as bn2).a()), false)
                                        migrated = copy
                                        cn3.c(copy)
                                    }
                                    else -> {
                                        val copy = bn2(LinkedHashMap((current as bn2).a()), false)
                                        migrated = copy
                                        val themeKey = cn3.c
                                        // The theme key is written only if absent: a copy where
                                        // cn3.b holds true and cn3.c is missing gets "DARK" under
                                        // cn3.c, with false it gets "LIGHT", and with cn3.b
                                        // missing nothing is written.
                                        if (copy.d(themeKey) == null) {
                                            val dark = copy.d(cn3.b) as Boolean?
                                            if (dark != null) {
                                                copy.g(themeKey, if (dark) "DARK" else "LIGHT")
                                            }
                                        }
                                        // cn3.b is removed from the copy in every case, including
                                        // when cn3.c was already set.
                                        copy.e(cn3.b)
                                    }
                                }
                                if (migrated === suspended) {
                                    return suspended
                                }
                                step = 2
                            } else {
                                // A migration that does not apply leaves current unchanged and
                                // moves straight to the next one.
                                step = 0
                            }
                        }
                        else -> {
                            // The migrated copy becomes the input of the next migration, so later
                            // migrations see earlier edits.
                            current = migrated
                            step = 0
                        }
                    }
                }
            }
            // Kind 2 builds and runs the sa block only for a non-null item whose k is "PUBLISHED"
            // and l is true while the screen state's n flag is false.
            2 -> {
                val screenState = third as MutableState
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        xe5.M(input)
                    } else {
                        // Unexpected label: outcome becomes null and the branch still reaches the
                        // return.
                        yv0.i("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    xe5.M(input)
                    val item = first as d01?
                    if (item != null) {
                        ct0.a
                        if (!(screenState.value as ht0).n && rw1.T(item.k, "PUBLISHED") && rw1.T(item.l, true)) {
                            val owner = second as LifecycleOwner
                            val block = sa(fourth as au0?, item, fifth as String?, screenState, captured as km0?, null, 4)
                            label = 1
                            // se5.z0 receives the owner's g(), the RESUMED state and the block; a
                            // marker result is returned so v is called again with label 1.
                            if (se5.z0(owner.g(), u72.RESUMED, block, this) === suspended) {
                                outcome = suspended
                            }
                        }
                    }
                }
                return outcome
            }
            // Kind 3 marks id as pending, calls api.z0 and, on reply code 0, writes the returned d
            // flag to the state in third, the map in fourth and wc3.a.k together with the name
            // state's value from sixth.
            3 -> {
                val errorState = fifth as MutableState
                val pending = first as vd4
                val id = second as Int?
                val state = label
                if (state != 0 && state != 1) {
                    yv0.i("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    xe5.M(input)
                    // The pending entry is added only on the first entry, not again on resume.
                    pending.put(id, true)
                }
                try {
                    try {
                        val response: Any?
                        if (state == 0) {
                            ah.a
                            val api = ah.d()
                            label = 1
                            // A null id throws from !! inside the inner try, so it is reported
                            // through errorState like any other exception.
                            response = api.z0(id!!, this)
                            if (response === suspended) {
                                // Returning the marker passes through both handlers without
                                // removing id, so it stays pending while the call is outstanding.
                                return suspended
                            }
                        } else {
                            xe5.M(input)
                            response = input
                        }
                        val reply = response as fh
                        val code = reply.a
                        if (code == 0) {
                            val enabled = (hd5.Q(reply) as ad0).d
                            (third as MutableState).value = enabled
                            (fourth as vd4).put(id, enabled)
                            wc3.a.k(id, (captured as MutableState).value as String?, enabled)
                        } else {
                            // A non-zero code leaves the enabled state and map untouched and only
                            // sets the error from jf5.t with the code and reply.b.
                            errorState.value = jf5.t(code, reply.b)
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown before the general Exception handler, so it is
                        // never turned into an error message.
                        throw e
                    } catch (e: Exception) {
                        errorState.value = jf5.s(jf5.y(e))
                    }
                } catch (e: Throwable) {
                    // The outer handler removes the pending entry on any rethrown failure,
                    // including cancellation.
                    pending.remove(id)
                    throw e
                }
                // Both completed outcomes, success and reported error, clear the pending entry
                // here.
                pending.remove(id)
                return outcome
            }
            // Kind 4 requests data for item.a through api.K when an item is present and the
            // enabled flag in sixth is true, writing the decoded jo3 into resultState.
            4 -> {
                val regionState = fourth as MutableState
                val resultState = second as MutableState
                val state = label
                var itemId = 0
                if (state != 0) {
                    if (state != 1) {
                        yv0.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    xe5.M(input)
                    val item = first as m41? ?: return outcome
                    itemId = item.a
                    if (!((captured as MutableState).value as Boolean)) {
                        return outcome
                    }
                    // Result and region error are both cleared before the request, so neither
                    // keeps a value from an earlier run while the request is out.
                    resultState.value = null
                    regionState.value = null
                }
                // On resume the target comes from third, where resultState was saved before
                // suspending.
                val target = if (state == 0) resultState else third as MutableState
                try {
                    val response: Any?
                    if (state == 0) {
                        ah.a
                        val api = ah.d()
                        // The second argument to api.K is true only when the code state in fifth
                        // holds a value.
                        val hasCode = (fifth as MutableState).value != null
                        third = resultState
                        label = 1
                        response = api.K(itemId, hasCode, null, this)
                        if (response === suspended) {
                            return suspended
                        }
                    } else {
                        xe5.M(input)
                        response = input
                    }
                    target.value = hd5.Q(response as fh) as jo3
                    return outcome
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    resultState.value = null
                    // Any failure clears the result, but the region state is set only when the
                    // mapped error's a equals REGION_UNAVAILABLE; other errors leave it null.
                    if (jf5.y(e).a == t00.REGION_UNAVAILABLE) {
                        regionState.value = jf5.s(jf5.y(e))
                    }
                    return outcome
                }
            }
            // Kind 5 reads a token from the session, loads ix1 info through api.x, then reads the
            // token again, using labels 1, 2 and 3 for these three suspension points.
            5 -> {
                val session = fourth as bn3
                val errorState = captured as MutableState
                val infoState = third as MutableState
                val state = label
                if (state != 0 && state != 1 && state != 2 && state != 3) {
                    yv0.i("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Info and error states are reset only on first entry.
                if (state == 0) {
                    xe5.M(input)
                    infoState.value = null
                    errorState.value = null
                }
                try {
                    var token: String? = null
                    var response: Any? = null
                    if (state == 0) {
                        label = 1
                        response = session.d(null, this)
                        if (response === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        xe5.M(input)
                        response = input
                    }
                    // The state comparisons let one pass serve every resume point: entering at
                    // label 2, for example, skips the first block, restores the token from first
                    // and continues with decoding the info.
                    if (state <= 1) {
                        token = response as String?
                        if (token == null) {
                            // A null token ends the body without loading anything.
                            return outcome
                        }
                        ah.a
                        val api = ah.d()
                        first = token
                        label = 2
                        response = api.x(this)
                        if (response === suspended) {
                            return suspended
                        }
                    } else if (state == 2) {
                        token = first as String?
                        xe5.M(input)
                        response = input
                    }
                    val info: ix1
                    if (state <= 2) {
                        info = hd5.Q(response as fh) as ix1
                        // Token and info are saved in first and second because the second session
                        // read may suspend.
                        first = token
                        second = info
                        label = 3
                        response = session.d(null, this)
                        if (response === suspended) {
                            return suspended
                        }
                    } else {
                        info = second as ix1
                        token = first as String?
                        xe5.M(input)
                        response = input
                    }
                    // The session must not have changed while loading
                    if (!rw1.T(response, token)) {
                        // A mismatch discards the loaded info without updating any state.
                        return outcome
                    }
                    // When info.k is true the info is published; otherwise a is called on the Function0
                    // in fifth instead.
                    if (info.k) {
                        infoState.value = info
                        return outcome
                    }
                    (fifth as Function0).a()
                    return outcome
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Non-cancellation failures from any of the three calls end up in errorState;
                    // cancellation is rethrown.
                    errorState.value = jf5.s(jf5.y(e))
                    return outcome
                }
            }
            // Kind 6 runs the action in sixth under the mutex in third. It installs a new un2
            // built from the scope's job in the mutex's a slot, passes an sn2 to the displaced
            // one, awaits lock.d, calls b on the action, and finally clears the slot only if it
            // still holds its own mutator before calling lock.f(null).
            6 -> {
                val state = label
                val mutex: wn2
                val lock: zn2
                val mutator: un2
                lateinit var action: Function1
                if (state == 0) {
                    mutex = third as wn2
                    xe5.M(input)
                    val scope = fifth as CoroutineScope
                    val job = scope.getCoroutineContext().c0(Job.m)
                    mutator = un2(job as my1)
                    val current = mutex.a
                    // Installs this mutator, cancelling the one it replaces
                    acquire@ while (true) {
                        // The loop rereads the slot each time, so a mutator installed by a
                        // concurrent run between read and swap makes the swap fail and the loop
                        // retry against it.
                        val previous = current.get() as un2?
                        if (previous != null) {
                            val priority = qn2.Default
                            if (priority.compareTo(priority) < 0) {
                                throw CancellationException("Current mutation had a higher priority")
                            }
                        }
                        do {
                            // The inner loop retries the same swap while the slot still holds
                            // previous, and falls back to the outer loop once another mutator
                            // appears there.
                            if (current.compareAndSet(previous, mutator)) {
                                if (previous != null) {
                                    // The displaced mutator's a receives h with an sn2 carrying
                                    // "Mutation interrupted" only after this one is in place.
                                    previous.a.h(sn2("Mutation interrupted"))
                                }
                                break@acquire
                            }
                        } while (current.get() === previous)
                    }
                    lock = mutex.b
                    action = captured as Function1
                    // All locals are parked in the slots before lock.d may suspend; fifth no
                    // longer needs the scope once the job has been read.
                    fifth = mutator
                    first = lock
                    second = action
                    fourth = mutex
                    label = 1
                    if (lock.d(this) === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    mutex = fourth as wn2
                    action = second as Function1
                    lock = first as zn2
                    mutator = fifth as un2
                    xe5.M(input)
                } else if (state == 2) {
                    mutex = second as wn2
                    lock = first as zn2
                    mutator = fifth as un2
                } else {
                    yv0.i("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // blockResult is the action's value, obtained directly when entering at label 0 or
                // 1, or from input when resuming at label 2.
                val blockResult: Any? = try {
                    if (state == 2) {
                        xe5.M(input)
                        input
                    } else {
                        fifth = mutator
                        first = lock
                        second = mutex
                        // fourth is cleared since the action is not needed once it has been
                        // called; for the resume at label 2 the mutex moves to second.
                        fourth = null
                        label = 2
                        val value = action.b(this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    }
                } catch (e: Throwable) {
                    try {
                        val current = mutex.a
                        // The slot is cleared only while it still holds this run's mutator, so a
                        // newer mutator installed by a later run stays in place.
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                        // This rethrow is caught by the handler just below, so lock.f(null) runs
                        // before the original failure leaves the body.
                        throw e
                    } catch (e2: Throwable) {
                        lock.f(null)
                        throw e2
                    }
                }
                // The success path repeats the same conditional clear before releasing, and still
                // calls lock.f(null) if clearing throws.
                try {
                    val current = mutex.a
                    do {
                        if (current.compareAndSet(mutator, null)) {
                            break
                        }
                    } while (current.get() === mutator)
                } catch (e: Throwable) {
                    lock.f(null)
                    throw e
                }
                lock.f(null)
                // The action's own value, not Unit.a, is the body's result.
                return blockResult
            }
            // Kind 7 alternates the 15000 ms call to xe5.o, which comes first, with a call to
            // zs2.i for primary, secondary and flagState, labelling the first 1 and the second 2.
            7 -> {
                val flagState = third as MutableState
                var waited: Boolean
                when (label) {
                    0 -> {
                        xe5.M(input)
                        waited = false
                    }
                    1 -> {
                        xe5.M(input)
                        waited = true
                    }
                    2 -> {
                        xe5.M(input)
                        waited = false
                    }
                    else -> {
                        yv0.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Repeats the requests every 15 seconds while the destination stays current
                while (true) {
                    if (waited) {
                        // The loop stops as soon as f() on the controller no longer equals the
                        // destination captured at start.
                        if (!rw1.T((first as op2).f(), second)) {
                            break
                        }
                        // For the route "check-in" the loop also stops once flagState no longer
                        // holds true, checked after each delay and before the next request.
                        if (rw1.T(fourth, "check-in")) {
                            zs2.a
                            if (!rw1.T(flagState.value, true)) {
                                break
                            }
                        }
                        label = 2
                        if (zs2.i(fifth as r33?, captured as r33?, flagState, false, this) !== suspended) {
                            waited = false
                            continue
                        }
                    } else {
                        label = 1
                        // A non-marker result continues straight to the request step without
                        // returning.
                        if (xe5.o(15000L, this) !== suspended) {
                            waited = true
                            continue
                        }
                    }
                    // Reaching here means one of the calls returned the marker, which is passed
                    // back unchanged.
                    outcome = suspended
                    break
                }
                return outcome
            }
            // Kind 8 calls model.f for the request in second, provided at the start the flag in
            // third is true and the state in sixth has z equal to request.a.
            8 -> {
                val model = fourth as d83
                val uiState = model.e
                val request: m63
                if (label != 0) {
                    if (label != 1) {
                        yv0.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    request = first as m63
                    xe5.M(input)
                } else {
                    xe5.M(input)
                    val pendingRequest = second as m63?
                    if (pendingRequest == null || !((third as MutableState).value as Boolean) ||
                        !rw1.T(((captured as MutableState).value as j73).z, pendingRequest.a)
                    ) {
                        return outcome
                    }
                    request = pendingRequest
                }
                while (true) {
                    // When d() is true the request runs only if z still equals request.a; a
                    // mismatch, such as z having moved to another request during the wait, ends
                    // the body without running it.
                    if ((uiState.value as j73).d()) {
                        if (!rw1.T((uiState.value as j73).z, request.a)) {
                            break
                        }
                        model.f(request.a, request.b, request.c, fifth as Function0?)
                        break
                    }
                    val predicate = ve0(2, 4, null)
                    first = request
                    label = 1
                    // af5.t receives uiState and a ve0 predicate; after it resumes with label 1
                    // the loop checks d() again before acting.
                    if (af5.t(uiState, predicate, this) === suspended) {
                        outcome = suspended
                        break
                    }
                }
                return outcome
            }
            // Kind 9 loads the first page for the category in fifth through ki1.y and, on reply
            // code 0, records the items and page 1 under the category id; a non-zero code changes
            // nothing.
            9 -> {
                val categoryId = (fifth as b40).a
                val response: Any?
                if (label != 0) {
                    if (label != 1) {
                        yv0.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    xe5.M(input)
                    response = input
                } else {
                    xe5.M(input)
                    ah.a
                    val api = ah.d()
                    val query = first as String?
                    val number = second as Int
                    val type = fourth as String?
                    label = 1
                    response = ki1.y(api, query, number, 1, 3, type, categoryId, this, 16)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val reply = response as fh
                if (reply.a == 0) {
                    val itemsState = third as MutableState
                    val items = itemsState.value as Map<Any?, Any?>
                    val key: Int? = categoryId
                    // A missing t23 or a null list falls back to yy0.a.
                    var list: Any? = (reply.c as t23?)?.a
                    if (list == null) {
                        list = yy0.a
                    }
                    val updated: Map<Any?, Any?>
                    // A new map is built instead of editing the current one: an empty map becomes
                    // an immutable singleton, otherwise a LinkedHashMap copy keeps existing keys
                    // in order.
                    if (items.isEmpty()) {
                        updated = Collections.singletonMap(key, list)
                    } else {
                        val copy = LinkedHashMap<Any?, Any?>(items)
                        updated = copy
                        copy.put(key, list)
                    }
                    itemsState.value = updated
                    val pagesState = captured as MutableState
                    val pages = pagesState.value as Map<Any?, Any?>
                    val pageKey: Int? = categoryId
                    // The page for the category resets to 1: pages {5=3} with categoryId 7 become
                    // {5=3, 7=1}, and with categoryId 5 become {5=1}.
                    val firstPage: Int? = 1
                    val updatedPages: Map<Any?, Any?>
                    if (pages.isEmpty()) {
                        updatedPages = Collections.singletonMap(pageKey, firstPage)
                    } else {
                        val copy = LinkedHashMap<Any?, Any?>(pages)
                        copy.put(pageKey, firstPage)
                        updatedPages = copy
                    }
                    pagesState.value = updatedPages
                }
                return outcome
            }
            // Kind 10 follows kind 3 with a different slot layout: id in first, map in second,
            // enabled state in third, name in fourth, pending map in fifth and error state in
            // sixth; this branch removes id from the pending map but does not add it.
            10 -> {
                val errorState = captured as MutableState
                val pending = fifth as vd4
                val id = first as Int?
                val state = label
                if (state != 0 && state != 1) {
                    yv0.i("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    xe5.M(input)
                }
                try {
                    try {
                        val response: Any?
                        if (state == 0) {
                            ah.a
                            val api = ah.d()
                            label = 1
                            response = api.z0(id!!, this)
                            if (response === suspended) {
                                return suspended
                            }
                        } else {
                            xe5.M(input)
                            response = input
                        }
                        val reply = response as fh
                        val code = reply.a
                        if (code == 0) {
                            val enabled = (hd5.Q(reply) as ad0).d
                            (second as vd4).put(id, enabled)
                            (third as MutableState).value = enabled
                            // The name passed to wc3.a.k is fourth itself, not the value of a
                            // state holder as in kind 3.
                            wc3.a.k(id, fourth as String?, enabled)
                        } else {
                            errorState.value = jf5.t(code, reply.b)
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        errorState.value = jf5.s(jf5.y(e))
                    }
                } catch (e: Throwable) {
                    // id leaves the pending map on every rethrown failure here, and on every
                    // completed outcome just below.
                    pending.remove(id)
                    throw e
                }
                pending.remove(id)
                return outcome
            }
            11 -> return updatePreferences(input)
            12 -> return repeatWithLifecycle(input)
            else -> {
                val detector = first as ij3
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        xe5.M(input)
                    } else {
                        yv0.i("call to 'resume' before 'invoke' with coroutine")
                        // Unexpected label sets outcome to null without returning early.
                        outcome = null
                    }
                } else {
                    xe5.M(input)
                    val scope = second as CoroutineScope
                    val wrapper = co3(detector)
                    val handler = dn4(scope, wrapper, fourth as Function1?, fifth as Function1?, third as Function3?, captured as Function1?, null)
                    label = 1
                    if (rw1.W(detector, handler, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
