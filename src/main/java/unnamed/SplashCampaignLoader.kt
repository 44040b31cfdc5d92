/*
 * Runs one of two flows selected by kind, which each constructor fixes, and both flows reuse the
 * same untyped fields in different roles. Kind 0 loads the splash campaign once the screen is
 * visible and publishes it to the repository. It then drops a stored campaign that no longer
 * matches and sets video quality from the campaign's resolution. Kind 1 finishes a paid checkout:
 * it clears two states, reloads account data and resets the payment UI flags. It then records the
 * order once and calls onDone.
 */
package unnamed

import kotlin.Unit
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.util.Locale
import unnamed.MainNavigation.fetchMembershipStatus

class SplashCampaignLoader {
    val kind: Int
    val sink: Any
    val controller: Any
    val store: Any
    val argument: Any
    val extra: Any
    val visibilityFlow: MutableState<Any?>
    val pendingFlow: MutableState<Any?>
    val pageFlow: MutableState<Any?>
    val shownFlow: MutableState<Any?>
    val counterFlow: MutableState<Any?>

    @Suppress("UNCHECKED_CAST")
    constructor(
        sink: AdRepository,
        controller: NavHostController,
        context: Context,
        visibilityFlow: MutableState<Any?>,
        pendingFlow: MutableState<Any?>,
        primary: MutableLongState,
        secondary: MutableLongState,
        pageFlow: MutableState<Any?>,
        shownFlow: MutableState<Any?>,
        counterFlow: MutableIntState,
    ) {
        kind = 0
        this.sink = sink
        this.controller = controller
        store = context
        this.visibilityFlow = visibilityFlow
        this.pendingFlow = pendingFlow
        argument = primary
        extra = secondary
        this.pageFlow = pageFlow
        this.shownFlow = shownFlow
        // Stored under the shared MutableState type and cast back to MutableIntState in the kind 0
        // branch.
        this.counterFlow = counterFlow as MutableState<Any?>
    }

    constructor(
        preferences: ContentCacheStore,
        viewModel: PaymentViewModel,
        handledOrders: MutableList<String>,
        value: String,
        onDone: () -> Unit,
        visibilityFlow: MutableState<Any?>,
        pendingFlow: MutableState<Any?>,
        pageFlow: MutableState<Any?>,
        shownFlow: MutableState<Any?>,
        counterFlow: MutableState<Any?>,
    ) {
        kind = 1
        sink = preferences
        controller = viewModel
        store = handledOrders
        argument = value
        extra = onDone
        this.visibilityFlow = visibilityFlow
        this.pendingFlow = pendingFlow
        this.pageFlow = pageFlow
        this.shownFlow = shownFlow
        this.counterFlow = counterFlow
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        when (kind) {
            0 -> {
                // Nothing happens unless the screen is visible and no load is already pending;
                // both values must be Booleans or the casts fail.
                if (!(visibilityFlow.value as Boolean) || pendingFlow.value as Boolean) {
                    return
                }
                val campaign = fetchMembershipStatus(argument as MutableLongState, extra as MutableLongState, pageFlow as MutableState<Boolean?>, false)
                (sink as AdRepository).update(campaign)
                val route = (controller as NavHostController).currentDestination?.route
                // With no campaign on the first pass, while still on splash or with no
                // destination, pending is set and shownFlow stays false. Later calls then stop at
                // the first check until pending is set back to false.
                if (!(shownFlow.value as Boolean) && campaign == null && (route == null || route == "splash")) {
                    pendingFlow.value = true
                    return
                }
                if (!(shownFlow.value as Boolean) && (counterFlow as MutableIntState).intValue > 0 && campaign != null) {
                    val context = store as Context
                    var url = campaign.url
                    // A missing, inactive or invalid URL becomes null, so any stored URL then
                    // counts as different and is cleared.
                    if (url == null || !campaign.isActive || !SplashCampaignCache.isValidUrl(url)) {
                        url = null
                    }
                    // A stored campaign that differs from the current one is dropped.
                    synchronized(SplashCampaignCache.lock) {
                        val preferences = context.getSharedPreferences("splash_campaign", 0)
                        // A failing read, such as a non-string value stored under the key, counts
                        // as nothing stored.
                        val stored = runCatching { preferences.getString("url", null) }.getOrNull()
                        if (stored != null && stored != url) {
                            preferences.edit().clear().apply()
                            // The generation counter is raised each time the stored campaign is
                            // cleared.
                            SplashCampaignCache.generation += 1L
                        }
                    }
                }
                shownFlow.value = true
                val resolution = campaign?.resolution
                // A quality the user picked is never overwritten here.
                if (!VideoQualitySettings.userSelected) {
                    val label = (resolution as? JsonPrimitive)?.contentOrNull?.lowercase(Locale.ROOT)
                    // Labels such as "720p" give the height; anything unusable falls back to 720.
                    val height = if (label != null) {
                        // For example "1080P" is lowercased to "1080p" and gives 1080, while "0p"
                        // parses to 0, fails the positive check and gives 720.
                        label.removeSuffix("p").toIntOrNull()?.takeIf { it > 0 } ?: 720
                    } else {
                        720
                    }
                    VideoQualitySettings.state.value = VideoQuality(height, 1, 0)
                }
            }
            else -> {
                val preferences = sink as ContentCacheStore
                // Continues only when the UI state reports a paid order and pendingFlow is true.
                if (!(visibilityFlow.value as PaymentUiState).isPaid || !(pendingFlow.value as Boolean)) {
                    return
                }
                pageFlow.value = null
                shownFlow.value = null
                preferences.reloadAccount()
                preferences.reloadEntitlements()
                val completedId = (visibilityFlow.value as PaymentUiState).paidOrderId
                val uiState = (controller as PaymentViewModel)._uiState
                uiState.value = uiState.value.copy(alipayCheckoutId = null, completionHandled = true, error = null)
                val handledOrders = store as MutableList<String>
                // The order list keeps each id from writing value into counterFlow more than once.
                // onDone still runs on every call that passes the first check, even for a null or
                // repeated id.
                if (completedId != null && !handledOrders.contains(completedId)) {
                    handledOrders.add(completedId)
                    counterFlow.value = argument as String
                }
                (extra as () -> Unit).invoke()
            }
        }
    }
}
