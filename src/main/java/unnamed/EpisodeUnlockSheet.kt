package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.velsaren.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The unlock sheet of a locked episode: the first-commit UnlockPanel over PricingViewModel. PER_EP unlocks this episode
 * with coins (the first-commit EpisodeStateUpdater); WHOLE unlocks the drama, with a discount code quoted first
 * (pricing/discount-quote); with too few coins the panel offers the recharge ([openPayment]).
 */
@Composable
fun EpisodeUnlockSheet(vm: PricingViewModel, store: ContentCacheStore, state: DramaDetailState, episodeId: Int, episodeNumber: Int, openPayment: () -> Unit, onCancel: () -> Unit, modifier: Modifier) {
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val code = remember { mutableStateOf("") }
    val quoting = remember { mutableStateOf(false) }
    val quote = remember { mutableStateOf<QuotedDiscount?>(null) }
    val quoteError = remember { mutableStateOf<String?>(null) }
    // The drama's episodes first (restart), then the pricing and the coin balance (selectItem).
    LaunchedEffect(vm) { if (vm.state.value.episodes.isEmpty()) vm.restart() }
    LaunchedEffect(state.episodes.size) { if (state.episodes.isNotEmpty() && !state.showUnlockDialog) vm.selectItem(episodeId) }
    val pricing = state.pricingConfig
    @Suppress("UNCHECKED_CAST")
    val episodes = state.episodes as List<PageItem>
    val wholeOnly = pricing?.mode.equals("WHOLE", true)
    val price = (if (wholeOnly) pricing?.wholePrice else pricing?.episodePrice) ?: 0
    val wholePrice = quote.value?.price?.payablePrice ?: pricing?.wholePrice ?: 0
    val loading = state.pricingLoading || pricing == null
    val insufficient = !loading && state.coinBalance < price
    val locked = episodes.count { !it.isFree && it.unlocked != true }
    val onQuote: suspend (String) -> DiscountQuote = { c ->
        vm.requestPricing(c, store.userId.first() ?: "", store.accessToken.first() ?: "") as DiscountQuote
    }
    @Suppress("UNCHECKED_CAST")
    val panel = UnlockPanel(
        wholeOnly, state.coinBalance, locked, pricing?.discountAvailable == true, state.isUnlocking, loading, keyboard, code, quoting, quote,
        quoteError, {}, scope, onQuote as Function2<Any?, Any?, Any?>, code.value.isNotBlank(), quote.value, insufficient,
        state.unlockError, pricing != null && pricing.wholePrice > 0 && !pricing.wholeUnlocked, insufficient, episodes.firstOrNull { it.id == episodeId }?.let { EpisodeStateUpdater(vm, it, {}, episodeNumber, null, null, "", null) } ?: {},
        locked > 0 && pricing?.wholeUnlocked != true, state.coinBalance < wholePrice, "WHOLE",
        { c: String?, amount: Int? -> vm.viewModelScope.launch(block = EpisodeTask(vm, episodeId, true, c, amount ?: pricing?.wholePrice)); Unit },
        { vm.resetState(); onCancel() }, openPayment, price,
    )
    // Scrolls when the panel is taller than the screen (a short window with every action shown).
    Column(modifier.background(Color(LOCAL_COLORS.current.surface.toULong())).verticalScroll(rememberScrollState()).padding(16.dp).testTag("unlock_panel")) {
        Text(stringResource(if (wholeOnly) R.string.unlock_whole_title else R.string.unlock_title, episodeNumber), Modifier.padding(bottom = 8.dp))
        rememberComposableLambda(0x756e6c, true, panel).invoke(this, currentComposer, 0)
    }
}
