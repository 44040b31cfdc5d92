/*
 * Runs one of two suspendable loops over events from the owner's channel, picked by the variant
 * set at construction. Variant 1 is the outer loop: while its scope is active it receives events
 * into a fresh ObjectRef, and for each SessionStart it calls onSessionStart, then runSession with
 * a variant 0 instance that shares that ref, then onSessionFinish or onSessionCancel depending on
 * what the ref holds afterwards. Variant 0 passes each SessionUpdate to its handler and keeps
 * receiving into the shared ref until a finish or cancel event arrives. Between suspensions,
 * label, savedResult, currentState and source hold where to resume and the values to restore.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.intrinsics.CoroutineSingletons
import java.util.concurrent.CancellationException

class ResumeCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 by the constructor that takes a source and to 1 by the other one; create copies it,
     * so every copy runs the same loop.
     */
    val variant: Int
    val player: ContinuationOwner
    /**
     * In variant 0 this is the ref shared with the outer loop. In variant 1 it points at the
     * pending ref only while suspended at label 1 and is cleared before onSessionStart.
     */
    var source: ObjectRef<Any?>? = null
    /**
     * Holds the value passed to create: a ContentFunction0 handler for variant 0, a CoroutineScope
     * for variant 1. It is rewritten with the same value before each suspension so the resume
     * branch can cast it back.
     */
    var savedResult: Any? = null
    /**
     * Resume point. Variant 0 uses 0 and 1, variant 1 uses 0 to 6, and any other value logs a
     * failure and returns null.
     */
    var label = 0
    var currentState: ObjectRef<Any?>? = null

    constructor(
        source: ObjectRef<Any?>?,
        player: ContinuationOwner,
        continuation: Continuation<*>?,
    ) : super(2, continuation) {
        this.variant = 0
        this.source = source
        this.player = player
    }

    constructor(
        player: ContinuationOwner,
        continuation: Continuation<*>?,
    ) : super(2, continuation) {
        this.variant = 1
        this.player = player
    }

    /**
     * p1 becomes savedResult and p2 the completion; a fresh copy starts from label 0.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<*>, p1) as ResumeCoroutine).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<*>, value: Any?): Continuation<*> {
        val created = if (variant == 0) {
            ResumeCoroutine(source, player, continuation)
        } else {
            ResumeCoroutine(player, continuation)
        }
        created.savedResult = value
        return created
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val owner = this.player
        if (this.variant == 0) {
            // Only the first constructor sets source, so variant 0 needs it non-null.
            val ref = this.source!!
            var target = ref
            var received: Any? = result
            val handler: ContentFunction0
            var resumed: Boolean
            when (this.label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    handler = savedResult as ContentFunction0
                    resumed = false
                }
                // Resuming after receive: result is the new event, and resumed = true makes the
                // loop store it before looking at anything.
                1 -> {
                    target = currentState!!
                    handler = savedResult as ContentFunction0
                    ResultUtils.throwOnFailure(result)
                    resumed = true
                }
                else -> {
                    ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Forwards session updates to the handler until the session finishes or is cancelled.
            while (true) {
                if (!resumed) {
                    val event = ref.element
                    if (event is SessionFinish || event is SessionCancel) {
                        break
                    }
                    if (event is SessionUpdate) {
                        handler.invoke(event)
                    }
                    val channel = owner.events
                    if (channel != null) {
                        // Handler and ref are saved before receive, because a suspended receive
                        // re-enters through the label 1 branch.
                        savedResult = handler
                        currentState = ref
                        label = 1
                        received = channel.receive(this)
                        if (received === suspended) {
                            return suspended
                        }
                    } else {
                        received = null
                    }
                    target = ref
                }
                // The next pass inspects this value. A SessionUpdate is handed to the handler and
                // the loop waits again; a SessionFinish or SessionCancel ends the loop and stays
                // in the ref for the outer loop to read.
                target.element = received
                resumed = false
            }
            return Unit
        }

        val scope: CoroutineScope
        var target: ObjectRef<Any?>? = null
        var received: Any? = null
        // 0: wait for an event, 1: inspect it, 2: run the session, 3: handle its outcome, 4: cancel
        var step: Int
        when (this.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                scope = savedResult as CoroutineScope
                step = 0
            }
            1 -> {
                target = source
                scope = savedResult as CoroutineScope
                ResultUtils.throwOnFailure(result)
                received = result
                step = 1
            }
            2 -> {
                target = currentState
                scope = savedResult as CoroutineScope
                ResultUtils.throwOnFailure(result)
                step = 2
            }
            3 -> {
                target = currentState
                scope = savedResult as CoroutineScope
                // A CancellationException from runSession moves to step 4, so onSessionCancel
                // still runs.
                step = try {
                    ResultUtils.throwOnFailure(result)
                    3
                } catch (e: CancellationException) {
                    4
                }
            }
            // Labels 4 and 5 resume after onSessionFinish or onSessionCancel and go back to
            // waiting for the next event.
            4, 5 -> {
                scope = savedResult as CoroutineScope
                step = try {
                    ResultUtils.throwOnFailure(result)
                    0
                } catch (e: CancellationException) {
                    4
                }
            }
            6 -> {
                scope = savedResult as CoroutineScope
                ResultUtils.throwOnFailure(result)
                step = 0
            }
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            when (step) {
                0 -> {
                    // The outer loop ends only here, once the scope is no longer active.
                    if (!ScopeState.isActive(scope)) {
                        return Unit
                    }
                    // Each received event gets its own ref, so a session never sees the holder of
                    // a previous one.
                    val next = ObjectRef<Any?>()
                    val channel = owner.events
                    if (channel != null) {
                        savedResult = scope
                        currentState = next
                        source = next
                        label = 1
                        received = channel.receive(this)
                        if (received === suspended) {
                            return suspended
                        }
                    } else {
                        received = null
                    }
                    target = next
                    step = 1
                }
                1 -> {
                    val ref = target!!
                    ref.element = received
                    val event = ref.element
                    // Anything other than SessionStart is dropped here and the loop waits again.
                    if (event !is SessionStart) {
                        step = 0
                    } else {
                        savedResult = scope
                        currentState = ref
                        source = null
                        label = 2
                        if (owner.onSessionStart(event, this) === suspended) {
                            return suspended
                        }
                        step = 2
                    }
                }
                2 -> {
                    val ref = target!!
                    step = try {
                        // No continuation is passed, and the ref is shared so that the finish or
                        // cancel event the inner loop stores is visible at step 3.
                        val session = ResumeCoroutine(ref, owner, null)
                        savedResult = scope
                        currentState = ref
                        label = 3
                        if (owner.runSession(session, this) === suspended) {
                            return suspended
                        }
                        3
                    } catch (e: CancellationException) {
                        4
                    }
                }
                3 -> {
                    step = try {
                        val outcome = target!!.element
                        // A value that is neither SessionFinish nor SessionCancel goes straight
                        // back to step 0 with no callback.
                        if (outcome is SessionFinish) {
                            savedResult = scope
                            currentState = null
                            label = 4
                            if (owner.onSessionFinish(outcome, this) === suspended) {
                                return suspended
                            }
                        } else if (outcome is SessionCancel) {
                            savedResult = scope
                            currentState = null
                            label = 5
                            if (owner.onSessionCancel(this) === suspended) {
                                return suspended
                            }
                        }
                        0
                    } catch (e: CancellationException) {
                        4
                    }
                }
                else -> {
                    savedResult = scope
                    currentState = null
                    label = 6
                    if (owner.onSessionCancel(this) === suspended) {
                        return suspended
                    }
                    step = 0
                }
            }
        }
    }
}
