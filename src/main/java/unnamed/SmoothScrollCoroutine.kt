/*
 * Animates a pager to a target page inside a scroll scope. invoke builds a fresh copy bound to the
 * given scope. invokeSuspend records the clamped target, snaps closer when the target is far
 * outside view, then runs one animation over the remaining pixel distance plus pageOffset. state
 * becomes 1 before the animation starts, so a resume only rethrows a failure and returns.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * Suspend lambda that animates a pager to [targetPage]. When the target lies far outside
 * the visible range it first snaps closer, then animates the remaining distance.
 */
class SmoothScrollCoroutine(
    @JvmField val pagerState: ScrollPagerState,
    @JvmField val targetPage: Int,
    @JvmField val pageOffset: Float,
    @JvmField val animationSpec: AnimationSpecRef?,
    completion: Continuation?
) : SuspendLambdaBase(2, completion), Function2Base {
    @JvmField var state: Int = 0
    @JvmField var scope: Any? = null

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val scrollScope = arg1 as ScrollingScope?
        return (create(arg2 as Continuation?, scrollScope) as SmoothScrollCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        val offset = this.pageOffset
        val spec = this.animationSpec
        val coroutine = SmoothScrollCoroutine(pagerState, targetPage, offset, spec, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val currentState = this.state
        val unit = Unit.INSTANCE
        if (currentState != 0) {
            if (currentState == 1) {
                ResultHelpers.throwOnFailure(result)
                return unit
            }
            ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultHelpers.throwOnFailure(result)
        val scrollScope = this.scope as ScrollingScope?
        val pager = this.pagerState
        val animateScope = PagerAnimateScrollScope(scrollScope, pager, 2)
        this.state = 1
        val defaults = PagerDefaultsHolder.instance
        val page = this.targetPage
        // Only the stored requested page is clamped. The comparisons below use the raw target.
        val coercedPage = pager.coercePage(page)
        pager.requestedPage.update(coercedPage)
        val forward = page > pager.currentPage
        // Counts the pages from the current page to the last visible page, inclusive.
        val visibleCount = animateScope.lastVisiblePage() - pager.currentPage + 1
        // Far jumps (3+ pages outside the visible range) snap next to the target before animating.
        if ((forward && page > animateScope.lastVisiblePage() || !forward && page < pager.currentPage) &&
            Math.abs(page - pager.currentPage) >= 3
        ) {
            var snapPage: Int
            if (forward) {
                // For example, with current page 2 and last visible page 4, visibleCount is 3. A
                // target of 10 snaps to 7, leaving three pages to animate. The snap never goes
                // behind the current page.
                snapPage = page - visibleCount
                val current = pager.currentPage
                if (snapPage < current) {
                    snapPage = current
                }
            } else {
                // Backward example: with current page 10, visibleCount 3 and target 2, the
                // candidate 5 is at most 10, so the pager snaps to 5. The snap never lands past
                // the current page.
                val candidate = visibleCount + page
                snapPage = pager.currentPage
                if (candidate <= snapPage) {
                    snapPage = candidate
                }
            }
            animateScope.snapToPage(snapPage)
        }
        val distance = animateScope.distanceToPage(page) + pageOffset
        val previousValue = FloatHolder()
        val callback = CapturingCallback(previousValue, 22, animateScope)
        val animateResult = Animations.animate(0.0f, distance, animationSpec, callback, this, 4)
        val suspended = CoroutineSuspension.COROUTINE_SUSPENDED
        // A suspended animation returns COROUTINE_SUSPENDED, and the resume then enters through
        // step 1.
        if ((if (animateResult !== suspended) unit else animateResult) === suspended) {
            return suspended
        }
        return unit
    }
}
