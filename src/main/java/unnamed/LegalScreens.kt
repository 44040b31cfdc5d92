/*
 * Loads and shows the Terms and Privacy documents and runs the first-run consent.
 * loadLegalDocument fetches a document on the IO dispatcher and turns any failure other than
 * cancellation into null. LegalScreen keys its state on the language and slug, so a change of
 * either starts a fresh load. ConsentScreen can only be confirmed once remoteConfig holds a value,
 * because agreeing stores the versions that config supplies.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** A Terms or Privacy document (legal/{language}/{slug}.json). */
@Serializable
data class LegalDocument(
    @JvmField val slug: String,
    @JvmField val language: String,
    @JvmField val title: String,
    @JvmField val version: String,
    @JvmField val updatedAt: String,
    @JvmField @Serializable(with = LegalParagraphListSerializer::class) val blocks: List<LegalParagraph>
)

/**
 * Decodes the blocks list one element at a time with LegalParagraphSerializer, so a block missing
 * type or text fails the whole document.
 */
@Suppress("UNCHECKED_CAST")
object LegalParagraphListSerializer : KSerializer<List<LegalParagraph>> by ListSerializer(LegalParagraphSerializer.INSTANCE as KSerializer<LegalParagraph>)

/**
 * The document in [language] (AppActionCoroutine label 2: the server copy at Hosts.legalBaseUrl, any failure falling
 * back to the bundled asset), or null when neither gives a complete one.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadLegalDocument(context: Context, language: String, slug: String): LegalDocument? = try {
    /**
     * The IO dispatcher keeps the server request and asset read off the main thread; the cast lets
     * the coroutine object serve as the withContext block.
     */
    withContext(Dispatchers.IO, AppActionCoroutine(context, language, slug, null, 2) as suspend CoroutineScope.() -> LegalDocument?)
} catch (e: Exception) {
    // Cancellation is rethrown so that leaving the screen stops the load instead of being reported
    // as a missing document.
    if (e is CancellationException) throw e
    // Any other failure becomes null, which LegalScreen shows as the unknown-error text.
    null
}

/**
 * Only the first locale counts: "zh" (zh-TW included) gives "zh", and any other language such as
 * "fr" gives "en".
 */
@Composable
private fun currentLegalLanguage(): String =
    if (LocalConfiguration.current.locales.get(0).language == "zh") "zh" else "en"

/**
 * Route privacy: the first-run consent. Both documents open from here; agreeing stores the
 * versions of both and goes home, declining leaves the app.
 */
@Composable
fun ConsentScreen(
    navController: NavHostController,
    cache: ContentCacheStore,
    remoteConfig: MutableState<RemoteConfig?>,
    handled: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    revision: androidx.compose.runtime.MutableIntState
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val colors = LOCAL_COLORS.current
    Column(
        Modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color(colors.background.toULong())).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.login_agreement_consent, stringResource(R.string.legal_terms), stringResource(R.string.login_agreement_privacy)),
            style = MaterialTheme.typography.bodyMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Passes true for the Terms and false for the Privacy Policy, the same flag
            // LegalScreen takes.
            TextButton(onClick = { MainNavigation.openLegal(navController, handled, pending, revision, true) }) {
                Text(stringResource(R.string.legal_terms))
            }
            TextButton(onClick = { MainNavigation.openLegal(navController, handled, pending, revision, false) }) {
                Text(stringResource(R.string.login_agreement_privacy))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Declining finishes the hosting Activity; a context that is not an Activity leaves
            // the screen in place.
            TextButton(onClick = { (context as? Activity)?.finish() }) { Text(stringResource(R.string.common_cancel)) }
            // Stays disabled until remoteConfig is loaded; the early return covers a value cleared
            // between composition and click.
            Button(enabled = remoteConfig.value != null, onClick = {
                val config = remoteConfig.value ?: return@Button
                scope.launch {
                    // This runs in the composition's scope, so leaving the screen before it
                    // finishes cancels the save and the navigation.
                    cache.saveAgreedTerms(config.termsVersion, config.privacyVersion)
                    // The NavController calls run on the main thread.
                    withContext(Dispatchers.Main.immediate) {
                        // With no "home" destination in the graph, nothing navigates and the
                        // consent screen stays.
                        if (navController.graph.findNode("home") != null) {
                            // Removing "privacy" inclusively keeps Back on home from returning to
                            // the consent screen.
                            navController.navigate("home") { popUpTo("privacy") { inclusive = true } }
                        }
                    }
                }
            }) { Text(stringResource(R.string.common_confirm)) }
        }
    }
}

/** Route legal?terms={terms}: the Terms (true) or the Privacy Policy (false) in the app's language. */
@Composable
fun LegalScreen(navController: NavHostController, terms: Boolean) {
    val context = LocalContext.current
    val language = currentLegalLanguage()
    val slug = if (terms) "terms" else "privacy"
    // Keyed on language and slug, so switching locale or document resets to null before the effect
    // reloads.
    var document by remember(language, slug) { mutableStateOf<LegalDocument?>(null) }
    var loading by remember(language, slug) { mutableStateOf(true) }
    // A key change cancels the running load and starts one for the new document.
    LaunchedEffect(language, slug) {
        // The application context keeps the load from holding on to the Activity.
        document = loadLegalDocument(context.applicationContext, language, slug)
        // Cleared even when the result is null, so a failed load shows the error text rather than
        // a spinner.
        loading = false
    }
    val colors = LOCAL_COLORS.current
    Column(
        Modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color(colors.background.toULong())).padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.common_back), modifier = Modifier.clickable { navController.popBackStack() }.padding(vertical = 8.dp))
        val doc = document
        // A loaded document always wins; the spinner shows only while loading, and otherwise the
        // error text.
        when {
            doc != null -> {
                Text(doc.title, style = MaterialTheme.typography.titleLarge)
                Text(doc.updatedAt, style = MaterialTheme.typography.bodySmall)
                for (block in doc.blocks) {
                    // Any type other than "heading" is drawn as body text.
                    if (block.type == "heading") {
                        Text(block.text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                    } else {
                        Text(block.text, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.fillMaxWidth())
                    }
                }
            }
            loading -> CircularProgressIndicator()
            else -> Text(messageForErrorType(ErrorType.UNKNOWN))
        }
    }
}
