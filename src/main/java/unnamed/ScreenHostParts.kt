package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics

// ScreenHost's pieces, which no file holds: the scaffold of a page with a top bar (ScreenScaffold.render, called from
// Java with its composer and changed flags) and its two slots (ScreenPart).

object ScreenScaffold {
    /** The page titled [title]: [topBar] above [body], the messages of [state] at the bottom. */
    @JvmStatic
    @Composable
    fun render(topBar: ComposableLambda, title: String, state: SnackbarHostState, body: ComposableLambda) {
        Scaffold(Modifier.semantics { paneTitle = title }, topBar = { topBar.invoke(currentComposer, 0) },
            snackbarHost = { SnackbarHost(state) }) { padding -> body.invoke(padding, currentComposer, 0) }
    }
}

/** Kind 3: the top bar (title, model, onClick: its back button hands the model to onClick); kind 4: the body (state, title, content) under it. */
class ScreenPart(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    Function2<Composer, Int, Unit>, Function3<PaddingValues, Composer, Int, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int) = showPart(composer) {
        @Suppress("UNCHECKED_CAST") val onClick = third as (Any?) -> Any?
        TopAppBar(title = { Text(first as String) }, navigationIcon = {
            IconButton(onClick = { onClick(second) }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        })
    }

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = showPart(composer) {
        Box(Modifier.fillMaxSize().padding(padding)) { (third as ComposableLambda).invoke(currentComposer, 0) }
    }

    private fun showPart(composer: Composer, body: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
