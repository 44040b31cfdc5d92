package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velsaren.MainActivity
import com.velsaren.VelsarenApp
import kotlinx.coroutines.Dispatchers

/**
 * MainActivity's Compose root: MultiCaseComposable kind 6 (which stays out of the build with the
 * file's other kinds). The saved theme is collected while STARTED, seeded with the mode read at
 * onCreate; SYSTEM follows the night bits of uiMode.
 */
fun appRoot(themeMode: ThemeMode, app: VelsarenApp, activity: MainActivity): @Composable () -> Unit = {
    val flow = remember { app.preferencesManager.themeMode }
    val mode by flow.collectAsStateWithLifecycle(themeMode, minActiveState = Lifecycle.State.STARTED, context = Dispatchers.IO)
    val systemDark = (LocalConfiguration.current.uiMode and 0x30) == 32
    val dark = when (mode) {
        ThemeMode.SYSTEM -> systemDark
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    // Built anew each pass so the content sees the current dark flag.
    val content = rememberComposableLambda(1636079134, true, AppContentLambda(app, activity, dark, 0))
    @Suppress("UNCHECKED_CAST")
    AppTheme(dark, content as @Composable () -> Unit)
}
