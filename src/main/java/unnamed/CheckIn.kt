@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** What CheckInContentKt.CheckInContent draws: the status, the load error, the claim in flight and its result. */
data class CheckInState(
    @JvmField val checkInData: RewardsStatus? = null,
    @JvmField val isStatusLoading: Boolean = false,
    @JvmField val isCheckingIn: Boolean = false,
    /** Today's reward once a check-in succeeded, until the page has shown it. */
    @JvmField val checkInReward: Int? = null,
    /** A failed check-in. */
    @JvmField val actionError: String? = null,
    /** A failed status load (shown with a retry). */
    @JvmField val rewardError: String? = null,
)

/** The stored profile is fetched again (the balance changed with a check-in). */
suspend fun ContentCacheStore.refresh() {
    accessToken.first()?.let { fetchUserProfile(it) }
}

/**
 * The check-in page's state holder: CheckInTask loads GET rewards/status (mode 1) and checks in with POST
 * rewards/check-in (mode 0). An expired session takes the user to the login ([onLoginRequired]) and shows no
 * message; after a failed check-in the status is loaded again.
 */
class RewardsStateHolder(@JvmField val repository: ContentCacheStore, private val onLoginRequired: () -> Unit) : ViewModel() {
    val state = MutableStateFlow(CheckInState())

    /** Set by a failed check-in; CheckInTask then schedules the retry. */
    @JvmField var pendingRetry = false

    private val sessionCheck: suspend (Exception) -> Boolean = { e ->
        val expired = toErrorBody(e).type == ErrorType.SESSION_EXPIRED
        if (expired) onLoginRequired()
        expired
    }

    /** The form CheckInTask carries the login action in. */
    private val loginAction = onLoginRequired as kotlin.jvm.functions.Function0<*>

    init { load() }

    fun currentState(): CheckInState = state.value
    fun updateState(value: CheckInState) { state.value = value }

    fun load() {
        if (state.value.isStatusLoading) return
        updateState(currentState().copy(isStatusLoading = true, rewardError = null))
        viewModelScope.launch(block = CheckInTask(this, sessionCheck, loginAction, 1))
    }

    /** The retry after a failed check-in: the status is loaded again, so the page shows what the server holds. */
    fun scheduleRetry(context: kotlin.jvm.functions.Function0<*>, block: suspend (Exception) -> Boolean) {
        updateState(currentState().copy(isStatusLoading = true))
        viewModelScope.launch(block = CheckInTask(this, block, context, 1))
    }

    fun checkIn() {
        val current = currentState()
        if (current.isCheckingIn || current.isStatusLoading || current.checkInData?.checkedInToday == true) return
        updateState(current.copy(isCheckingIn = true, actionError = null))
        viewModelScope.launch(block = CheckInTask(this, sessionCheck, loginAction, 0))
    }

    /** The page has shown the reward of the last check-in. */
    fun rewardShown() = updateState(currentState().copy(checkInReward = null))
}

/** The "check-in" route: a back row over CheckInContentKt.CheckInContent on [RewardsStateHolder]. */
@Composable
fun CheckInScreen(store: ContentCacheStore, onBack: () -> Unit, onLoginRequired: () -> Unit) {
    val vm: RewardsStateHolder = viewModel { RewardsStateHolder(store, onLoginRequired) }
    val state by vm.state.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
            Text(stringResource(R.string.profile_check_in), style = MaterialTheme.typography.titleMedium)
        }
        CheckInContentKt.CheckInContent(state, { vm.load() }, { vm.checkIn() }, { vm.rewardShown() }, Modifier, currentComposer, 0)
    }
}

/** The snackbar showing the reward just claimed ([reward] is the coins). */
@Composable
fun RewardSnackbarContent(reward: Any?, colors: ColorPalette) {
    Box(Modifier.fillMaxWidth().background(Color(colors.surfaceVariant.toULong()), RoundedCornerShape(12.dp)).padding(16.dp, 12.dp)) {
        Text(stringResource(R.string.profile_check_in_reward, reward ?: ""), color = Color(colors.onBackground.toULong()))
    }
}

/** A LaunchedEffect block built from Java: [run] is its suspend body. */
abstract class CheckInEffect : (CoroutineScope, Continuation<Unit>) -> Any? {
    abstract suspend fun run(scope: CoroutineScope)
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { run(scope) }).startCoroutineUninterceptedOrReturn(completion)
}

/** Each tap on the claim button presses it: the scale dips and springs back (not with reduced motion). */
class ClaimAnimationEffect(kind: Int, completion: Continuation<*>?, private val scale: Animatable<Float, AnimationVector1D>,
                           private val clicks: MutableIntState, private val reduceMotion: Boolean) : CheckInEffect() {
    override suspend fun run(scope: CoroutineScope) {
        if (clicks.intValue == 0 || reduceMotion) return
        scale.animateTo(0.94f, tween(90))
        scale.animateTo(1f, spring())
    }
}

/** A new claimed reward: the snackbar text is set, the reward animation triggered, and the page told it was shown. */
class ResultEffect(private val state: Any, private val onShown: Any, private val message: Any, private val trigger: Any,
                   completion: Continuation<*>?, kind: Int) : CheckInEffect() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun run(scope: CoroutineScope) {
        val reward = (state as CheckInState).checkInReward ?: return
        (message as MutableState<Any?>).value = reward
        (trigger as MutableIntState).intValue += 1
        (onShown as () -> Unit)()
    }
}

/** After a claim: the snackbar shows for a while; today's cell pops and the confetti flies (not with reduced motion). */
class RewardAnimationEffect(private val reduceMotion: Boolean, private val trigger: MutableIntState, private val visible: MutableState<Any?>,
                            private val todayScale: Animatable<Float, AnimationVector1D>, private val confetti: Animatable<Float, AnimationVector1D>,
                            completion: Continuation<*>?) : CheckInEffect() {
    override suspend fun run(scope: CoroutineScope) {
        if (trigger.intValue == 0) return
        visible.value = true
        if (!reduceMotion) {
            scope.launch {
                todayScale.snapTo(1.18f)
                todayScale.animateTo(1f, spring(dampingRatio = 0.4f))
            }
            scope.launch {
                confetti.snapTo(0f)
                confetti.animateTo(1f, tween(900))
            }
        }
        delay(2200)
        visible.value = false
    }
}

/** Layer and draw blocks on an animated value: kinds 0 and 1 scale a layer by it, kind 2 draws the confetti at that progress. */
class AnimatableLambda(private val value: Animatable<Float, AnimationVector1D>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        val v = value.value
        if (kind != 2) {
            (receiver as GraphicsLayerScope).scaleX = v
            receiver.scaleY = v
            return
        }
        // Confetti: each particle flies from the centre to its offset and fades out; nothing shows at rest (1).
        if (v <= 0f || v >= 1f) return
        val scope = receiver as DrawScope
        val colours = listOf(CheckInContentKt.goldColor, CheckInContentKt.coinTextColor)
        CheckInContentKt.confettiParticles.forEachIndexed { i, packed ->
            val p = packed as Long
            val x = java.lang.Float.intBitsToFloat((p ushr 32).toInt())
            val y = java.lang.Float.intBitsToFloat(p.toInt())
            val centre = scope.center
            scope.drawCircle(Color(colours[i % 2].toULong()), 6.dp.toPx(scope) * (1f - v / 2), Offset(centre.x + x * v * scope.density, centre.y + y * v * scope.density), alpha = 1f - v)
        }
    }

    private fun androidx.compose.ui.unit.Dp.toPx(scope: DrawScope) = value * scope.density
}

/** The claim button's click: counts the tap (for the press animation) and claims. */
class CallbackLambda(private val onClick: Function0<*>, private val clicks: MutableIntState, kind: Int) : () -> Unit {
    override fun invoke() {
        clicks.intValue += 1
        onClick()
    }
}

/** A day cell's semantics: its state ("claimed" / "today") when it has one. */
class CheckInSemantics(private val description: String?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (description != null) receiver.stateDescription = description
    }
}

/** Restart lambdas: run the composable again with the captured arguments. */
class CoinSymbolRestart(private val size: Float, private val modifier: Modifier?, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = CheckInContentKt.CoinSymbol(size, updateChangedFlags(changed or 1), defaults, composer, modifier)
}

class CheckInContentRestart(private val state: CheckInState, private val onRetry: Function0<*>, private val onClaim: Function0<*>,
                            private val onRewardShown: Function0<*>, private val modifier: Modifier, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) =
        CheckInContentKt.CheckInContent(state, onRetry, onClaim, onRewardShown, modifier, composer, updateChangedFlags(changed or 1))
}

class CoinBalanceCardRestart(private val coins: Int, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = CheckInContentKt.CoinBalanceCard(coins, updateChangedFlags(changed or 1), composer)
}

/** StatItem's restart lambda (kind 2). */
class RestartLambda(private val labelRes: Int, private val changed: Int, kind: Int, private val value: Number?, private val modifier: Modifier) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = CheckInContentKt.StatItem(value, labelRes, modifier, composer, updateChangedFlags(changed or 1))
}
