@file:JvmName("PaymentScreenKt")

package unnamed

import android.app.Activity
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alipay.sdk.app.PayTask
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The recharge screen (route "payment"), the function the first commit's SwitchableFunction kinds 0/1 restart:
 * its body is [PaymentContent] in a restart group whose scope SwitchableFunction recomposes. The histories are
 * the navigation's and are not read here.
 */
fun PaymentScreen(
    store: ContentCacheStore, onBack: () -> Unit, onTransactions: () -> Unit, onLogin: () -> Unit, tabHistory: List<*>, routeHistory: List<*>,
    paymentResult: PaymentResult?, clearPaymentResult: () -> Unit, vm: PaymentViewModel, composer: Composer, changed: Int
) {
    val c = composer.startRestartGroup(-1532795093)
    c.compose { PaymentContent(store, onBack, onTransactions, onLogin, paymentResult, clearPaymentResult, vm) }
    c.endRestartGroup()?.updateScope(SwitchableFunction(store, onBack, onTransactions, onLogin, tabHistory, routeHistory, paymentResult, clearPaymentResult, vm, changed, 0) as (Composer, Int) -> Unit)
}

/**
 * The recharge screen (its body): the Alipay (CNY) and PayPal (USD)
 * packages with their availability, one package to choose and pay. Alipay's checkout page opens in the app's
 * WebView (PaymentWebViewClient, the Alipay SDK taking over its pages); PayPal's approval page opens in the browser
 * and comes back as [paymentResult] (velsaren://payment-return), which is captured here and then cleared through
 * [clearPaymentResult]. Pending orders can be resumed or closed. [onTransactions] opens the bill; [onLogin] asks
 * for a login when the session has no account.
 */
@Composable
private fun PaymentContent(
    store: ContentCacheStore,
    onBack: () -> Unit,
    onTransactions: () -> Unit,
    onLogin: () -> Unit,
    paymentResult: PaymentResult?,
    clearPaymentResult: () -> Unit,
    vm: PaymentViewModel,
) {
    val uiState = vm.uiState.collectAsState()
    val state by uiState
    val account by store.loginAccount.collectAsState(null)
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    var method by remember { mutableStateOf<PaymentMethod?>(null) }
    // The chosen package lives in the view model's state (DelayedAction kind 2 sets it).
    val selected = state.selectedPackageId
    val messageState = remember { mutableStateOf<String?>(null) }
    var message by messageState
    // The Alipay checkout shown in the WebView: its order, the page (null once the SDK or another app took over)
    // and the return URL (none known besides velsaren://payment-return).
    val currentOrder = remember { mutableStateOf<String?>(null) }
    val page = remember { mutableStateOf<Any?>(null) }
    val returnUrl = remember { mutableStateOf<String?>(null) }
    val chosen = method ?: state.selectedMethod ?: PaymentMethod.ALIPAY
    val refreshPending = { vm.updateSavedMethods(emptyList(), false) }
    // The payment method dialog (SideEffectTask kinds 9 and 8): shown, and the method chosen in it.
    val showMethods = remember { mutableStateOf(false) }
    val dialogMethod = remember { mutableStateOf<PaymentMethod?>(null) }

    LaunchedEffect(account) {
        vm.updateCheckoutId(account)
        if (account != null) refreshPending()
    }
    LaunchedEffect(state.alipayPayUrl) {
        val url = state.alipayPayUrl ?: return@LaunchedEffect
        currentOrder.value = state.alipayCheckoutId
        page.value = url
    }
    // The approval page goes to the browser when it is PayPal's own https page (the first-commit AppActionCoroutine case 6).
    LaunchedEffect(state.paypalApproveUrl, block = AppActionCoroutine(vm, context, uiState, messageState as Any, null, 6) as suspend CoroutineScope.() -> Unit)
    // The PayPal return: a cancel keeps the order pending; otherwise the order is captured with its token, then
    // its status is read back.
    LaunchedEffect(paymentResult, account) {
        val result = paymentResult ?: return@LaunchedEffect
        val id = account ?: return@LaunchedEffect
        vm.uiState.first { !it.isProcessing }
        val token = result.token
        if (result.cancelled || token == null) {
            vm.clearPaymentData(PaymentMethod.PAYPAL, result.orderId)
            message = context.getString(R.string.payment_cancelled)
            refreshPending()
        } else {
            message = null
            val auth = store.getAuthHeader(id)
            if (auth != null) runCatching { getOrThrow(ServiceLocator.api.capturePaypalOrder(result.orderId, PayPalCaptureRequest(token), auth)) }
            vm.uiState.first { !it.isProcessing }
            vm.checkPayment(PaymentMethod.PAYPAL, result.orderId)
        }
        // Cleared last: clearing restarts this effect with no result.
        clearPaymentResult()
    }
    // After a result the balance is reloaded (paid) or the pending orders are read again (unpaid: the order may
    // still be pending on the server). A checked order leaves its checkout, so the checkout ids are keys too.
    LaunchedEffect(state.isPaid, state.failureReason, state.alipayCheckoutId, state.paypalCheckoutId) {
        if (state.isPaid) store.reloadAccount()
        if (state.failureReason != null) {
            vm.uiState.first { !it.isProcessing }
            refreshPending()
        }
    }

    val url = page.value as? String
    val order = currentOrder.value
    if (url != null && order != null) {
        val finish = { PaymentReturn.finishPayment(owner, vm, currentOrder, page, order) }
        BackHandler(onBack = finish)
        Column(Modifier.fillMaxSize().testTag("payment_web")) {
            TextButton(onClick = finish, modifier = Modifier.testTag("payment_web_close")) { Text(stringResource(R.string.common_close)) }
            AndroidView(factory = { ctx ->
                WebView(ctx).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = PaymentWebViewClient(returnUrl, order, owner, vm, currentOrder, page, PayTask(ctx as Activity), scope)
                    loadUrl(url)
                }
            }, modifier = Modifier.fillMaxSize())
        }
        return
    }

    val dialogPackage = selected
    if (showMethods.value && dialogPackage != null) {
        AlertDialog(
            onDismissRequest = { showMethods.value = false },
            confirmButton = {
                // SideEffectTask kind 8: the dialog closes; the payment starts when the method pays for the chosen package.
                TextButton(enabled = dialogMethod.value != null, onClick = { SideEffectTask(showMethods, dialogMethod, vm, dialogPackage, 8).invoke() },
                    modifier = Modifier.testTag("payment_confirm")) { Text(stringResource(R.string.payment_pay)) }
            },
            text = {
                Column {
                    for (m in PaymentMethod.entries.filter { state.isSupported(it, dialogPackage) }) {
                        Row(Modifier.fillMaxWidth().selectable(dialogMethod.value == m) { dialogMethod.value = m }.padding(vertical = 8.dp)
                            .testTag("payment_dialog_${m.name.lowercase()}"), verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(dialogMethod.value == m, null)
                            Text(stringResource(if (m == PaymentMethod.ALIPAY) R.string.payment_method_alipay else R.string.payment_method_paypal))
                        }
                    }
                }
            },
        )
    }

    LazyColumn(Modifier.fillMaxSize().testTag("payment"), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
                Text(stringResource(R.string.profile_recharge), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                TextButton(onClick = onTransactions) { Text(stringResource(R.string.payment_records)) }
            }
        }
        if (account == null) {
            item { Button(onClick = onLogin) { Text(stringResource(R.string.payment_login)) } }
            return@LazyColumn
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (m in PaymentMethod.entries) {
                    FilterChip(selected = chosen == m, onClick = { method = m },
                        label = { Text(stringResource(if (m == PaymentMethod.ALIPAY) R.string.payment_method_alipay else R.string.payment_method_paypal)) },
                        modifier = Modifier.testTag("payment_method_${m.name.lowercase()}"))
                }
            }
        }
        // The packages of the chosen method: (id, coins, bonus, price)
        // The packages of the chosen method by id, in their order.
        val packages = if (chosen == PaymentMethod.ALIPAY) {
            state.products.takeIf { state.isAlipayAvailable == true }.orEmpty().sortedBy { it.sortOrder }
                .associate { it.id to CheckoutPackage(it.coinsBase, it.coinsBonus, it.newUserOnly, it.amountYuan, null, it.sortOrder) }
        } else {
            state.offers.sortedBy { it.sortOrder }.associate { it.id to CheckoutPackage(it.coinsBase, it.coinsBonus, it.newUserOnly, null, it.amountUsd, it.sortOrder) }
        }
        val loading = if (chosen == PaymentMethod.ALIPAY) state.isAlipayLoading || state.isAlipayAvailable == null && state.alipayLoadError == null else state.isPaypalLoading
        val loadError = if (chosen == PaymentMethod.ALIPAY) state.alipayLoadError else state.paypalLoadError
        when {
            loadError != null -> item { ErrorContent(loadError) { vm.updateCheckoutId(account) } }
            !loading && packages.isEmpty() -> item {
                Text(stringResource(if (chosen == PaymentMethod.ALIPAY) R.string.payment_alipay_unavailable else R.string.payment_paypal_unavailable))
            }
        }
        // The packages in rows of two, drawn by the first commit's ComposeLambda4 variant 1 (its placeholders while loading).
        val rows = if (loading) listOf(emptyMap()) else packages.entries.chunked(2).map { row -> row.associate { it.key to it.value } }
        items(rows) { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) { ComposeLambda4(loading, row, vm, uiState as MutableState<*>).invoke(this, currentComposer, 0) }
        }
        item {
            val packageId = selected?.takeIf { it in packages }
            Button(onClick = {
                // SideEffectTask kind 9: the method dialog opens, with the default method when it pays for this package.
                if (packageId != null) SideEffectTask(packageId, uiState, dialogMethod, showMethods, 9).invoke()
            }, enabled = packageId != null && !state.isProcessing, modifier = Modifier.fillMaxWidth().testTag("payment_pay")) {
                Text(stringResource(if (state.isProcessing && state.showProgress) R.string.common_loading else R.string.payment_pay))
            }
        }
        val notice = when {
            state.isPaid -> R.string.payment_success
            state.failureReason == "closed" -> R.string.payment_order_closed
            state.failureReason != null -> R.string.payment_not_completed
            else -> null
        }
        if (notice != null) item { Text(stringResource(notice, state.grantedCoins ?: 0), modifier = Modifier.testTag("payment_result")) }
        listOfNotNull(state.error, message).forEach { text -> item { Text(text, color = MaterialTheme.colorScheme.error) } }
        if (state.pendingOrders.isNotEmpty()) {
            item { Text(stringResource(R.string.payment_pending_title), style = MaterialTheme.typography.titleMedium) }
            items(state.pendingOrders, key = { it.orderId }) { pending ->
                Column(Modifier.fillMaxWidth().testTag("payment_pending_${pending.orderId}")) {
                    Text(stringResource(R.string.payment_pending_order, pending.orderId,
                        stringResource(if (methodOf(pending) == PaymentMethod.ALIPAY) R.string.payment_method_alipay else R.string.payment_method_paypal)))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (pending.canResume) TextButton(enabled = !state.isProcessing, onClick = {
                            vm.runGuarded(showProgress = true) { userId, token -> vm.startPayment(methodOf(pending), pending.packageId, pending, userId, token) }
                        }) { Text(stringResource(R.string.payment_resume)) }
                        TextButton(enabled = !state.isProcessing, onClick = {
                            scope.launch {
                                val auth = store.getAuthHeader(account ?: return@launch) ?: return@launch
                                runCatching { getOrThrow(ServiceLocator.api.closeOrder(CloseOrderRequest(listOf(pending.orderId)), auth)) }
                                    .onFailure { message = errorMessage(it as? Exception ?: return@onFailure) }
                                vm.updateSavedMethods(listOf(pending.orderId), false)
                            }
                        }) { Text(stringResource(R.string.payment_close_order)) }
                    }
                }
            }
        }
    }
}

/** The package cards ComposeLambda4 variant 1 draws: coins, bonus and price, the chosen one highlighted. */
object PackageItems {
    @JvmStatic
    @Composable
    fun PackageCard(item: CheckoutPackage, selected: Boolean, processing: Boolean, onClick: () -> Unit, modifier: Modifier) {
        Card(onClick, modifier, enabled = !processing,
            colors = if (selected) CardDefaults.cardColors(MaterialTheme.colorScheme.primaryContainer) else CardDefaults.cardColors()) {
            Column(Modifier.padding(12.dp)) {
                Text(stringResource(R.string.payment_package_coins, item.coinsBase), style = MaterialTheme.typography.titleMedium)
                if (item.coinsBonus > 0) Text(stringResource(R.string.payment_package_bonus, item.coinsBonus))
                Text(item.amountYuan?.let { "¥%.2f".format(it) } ?: "US$" + item.amountUsd)
            }
        }
    }

    @JvmStatic
    @Composable
    fun PlaceholderCard(modifier: Modifier) {
        Card(modifier.height(72.dp)) {}
    }
}
