/*
 * Shows the invite page: it loads the invite info on entry and on each retry, then lists the code,
 * the share link, the counts and the invited friends. A reload counter keys the loading effect,
 * and the info, error and in-flight claim id are remembered states that the body reads. A claim
 * button records its reward id and launches InviteClaimCoroutine with those states; while an id is
 * recorded, every claim button is disabled. A 401 error also offers a login button.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The "invite-rewards" page (DramaActionContent kind 2 calls it under this name): GET invite/info shows the
 * user's invite code (copied to the clipboard), the counts, and the invited friends, each claimable reward
 * with a claim button (POST invite/rewards/{id}/claim through InviteClaimCoroutine case 1). When the
 * rewards need a bound email, [onBindEmail] opens account-email; [onLogin] when the session is refused.
 */
@Composable
fun AccountScreen(store: ContentCacheStore, onBack: () -> Unit, onLogin: () -> Unit, onBindEmail: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val info = remember { mutableStateOf<InviteInfo?>(null) }
    val error = remember { mutableStateOf<ErrorBody?>(null) }
    // Bumping this counter restarts the LaunchedEffect below, and that restart is the whole retry
    // mechanism.
    val reload = remember { mutableIntStateOf(0) }
    // Holds the reward id being claimed; any non-null value disables all claim buttons.
    val claiming = remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(reload.intValue) {
        try {
            // Only the error is cleared and the old info is kept, so a failed reload still shows
            // its error, because the error is checked first.
            error.value = null
            info.value = requireData(ServiceLocator.api.getInviteInfo())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // toErrorBody keeps the HTTP status, which lets the branch below offer a login button
            // on 401.
            error.value = toErrorBody(e)
        }
    }
    Column(Modifier.fillMaxSize()) {
        BackTopBar(stringResource(R.string.invite_people), onBack)
        val loaded = info.value
        val failed = error.value
        if (failed != null) {
            Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(localizedMessage(failed))
                // Only status 401 adds the login button, while retry is offered for every error.
                if (failed.httpStatus == 401) TextButton(onLogin) { Text(stringResource(R.string.login_button)) }
                TextButton({ reload.intValue++ }) { Text(stringResource(R.string.common_retry)) }
            }
        } else if (loaded == null) {
            LoadingIndicator(0f, 0, 7, currentComposer, null)
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A missing invite code shows as empty text.
                        Text(loaded.inviteCode ?: "", Modifier.weight(1f).testTag("invite.code"), style = MaterialTheme.typography.headlineSmall)
                        // The labels and the list's title and empty hint are the first commit's ContentLambdas 29, 27 and 28.
                        TextButton({ copyInvite(context, loaded.inviteCode, loaded.shareUrl) }, Modifier.testTag("invite.copy")) {
                            ContentLambdas(29).invoke(this, currentComposer, 0)
                        }
                    }
                    loaded.shareUrl?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    // Shows invited / qualified / pending followed by the pending coins, for
                    // example 5 / 3 / 2 · 200.
                    Text("${loaded.invitedCount} / ${loaded.qualifiedCount} / ${loaded.pendingCount} · ${loaded.pendingCoins}")
                    // The bind prompt appears only when the rewards require an email and the email
                    // is not verified.
                    if (loaded.requireEmail && !loaded.emailVerified) {
                        Text(stringResource(R.string.invite_need_email))
                        TextButton(onBindEmail, Modifier.testTag("invite.bindEmail")) { Text(stringResource(R.string.account_email_bind)) }
                    }
                }
                item { ContentLambdas(27).invoke(this, currentComposer, 0) }
                // The list header always shows, and the empty hint only when there are no invited
                // entries.
                if (loaded.invited.isEmpty()) item { ContentLambdas(28).invoke(this, currentComposer, 0) }
                // Entries that are not JSON objects are dropped. For the id, rewardId is preferred
                // over id, and a non-integer value counts as missing.
                items(loaded.invited.mapNotNull { it as? JsonObject }) { friend ->
                    val id = friend["rewardId"]?.jsonPrimitive?.intOrNull ?: friend["id"]?.jsonPrimitive?.intOrNull
                    // A missing or non-integer amount shows as +0.
                    val amount = friend["amount"]?.jsonPrimitive?.intOrNull ?: 0
                    // An explicit claimable boolean wins, and otherwise the status must be exactly
                    // CLAIMABLE: {"status":"CLAIMABLE"} is claimable,
                    // {"claimable":false,"status":"CLAIMABLE"} is not.
                    val claimable = friend["claimable"]?.jsonPrimitive?.booleanOrNull ?: (friend["status"]?.jsonPrimitive?.content == "CLAIMABLE")
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(friend["nickname"]?.jsonPrimitive?.contentOrNull ?: "", Modifier.weight(1f))
                        // Without an id, even a claimable reward shows as plain text, because
                        // there is no reward to post.
                        if (!claimable || id == null) Text("+$amount")
                        if (claimable && id != null) {
                            // Setting the claiming id before the launch disables every claim
                            // button at once, so a second claim cannot start before this one runs.
                            Button({
                                // The claim runs through InviteClaimCoroutine case 1: its toasts, the claimed reward in [info],
                                // a reload when the reward is gone (the failure counter is [reload]), [claiming] cleared at the end.
                                claiming.value = id
                                // The states are cast to MutableState<Any?> to match
                                // InviteClaimCoroutine's parameters; the cast is unchecked.
                                @Suppress("UNCHECKED_CAST")
                                scope.launch(block = InviteClaimCoroutine(store, id, context, info as MutableState<Any?>, reload,
                                    claiming as MutableState<Any?>, null) as suspend CoroutineScope.() -> Unit)
                            }, Modifier.padding(start = 8.dp).testTag("invite.claim"), claiming.value == null) {
                                Text("+$amount")
                            }
                        }
                    }
                }
            }
        }
    }
}

private fun copyInvite(context: Context, code: String?, shareUrl: String?) {
    // The share link is preferred over the bare code; when both are null, the function returns
    // without touching the clipboard.
    val text = shareUrl ?: code ?: return
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("invite", text))
}
