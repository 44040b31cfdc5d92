/*
 * Builds the settings route and two composables that are driven with an explicit Composer.
 * SettingsScreen reads the theme and language from ContentCacheStore flows, the video quality from
 * VideoQualitySettings, and the cache-clearing state and one-off messages from SettingsViewModel.
 * A choice is written back through the theme store, SideEffectTask kind 12 for the language,
 * VideoQualitySettings.select, or clearCache, and the radio rows follow once the source emits. A
 * message is shown as a toast and then cleared in the view model. settingRow runs its body inside
 * a restart group with WrappedComposable as the restart block; iconButton runs IconButton directly
 * in the caller's composer.
 */
package unnamed

import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velsaren.R
import kotlinx.coroutines.launch

/**
 * Applies a saved language: from API 33 the system keeps the app's locale (an empty list follows
 * the system); below it MainActivity wraps its context on recreation.
 */
fun applyAppLocale(activity: Activity, code: String) {
    // From API 33, LocaleManager stores the app's locales and applies them itself; "system" maps
    // to an empty list, which follows the device language.
    if (Build.VERSION.SDK_INT >= 33) {
        val tags = if (code == "system") LocaleList.getEmptyLocaleList() else LocaleList.forLanguageTags(code)
        // If getSystemService returns null, no locale is applied.
        activity.getSystemService(LocaleManager::class.java)?.applicationLocales = tags
    } else {
        // Below API 33 the code is not read here: recreating the activity is what applies the
        // language, and the recreated activity uses whatever locale was saved.
        activity.recreate()
    }
}

@Composable
private fun OptionRow(label: String, selected: Boolean, onSelect: () -> Unit) {
    // The whole row is the selectable target and is announced as one radio button; the
    // RadioButton's onClick is null, so a tap is handled once, by the row.
    Row(
        Modifier.fillMaxWidth().selectable(selected = selected, role = Role.RadioButton, onClick = onSelect).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(label, modifier = Modifier.padding(start = 8.dp))
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
}

/**
 * A settings row (title, optional subtitle; a tap runs [onClick] while [enabled]); WrappedComposable kind 1 is its
 * restart lambda. [onChange] rides along for the restart only.
 */
fun settingRow(title: String, modifier: Modifier, subtitle: String?, onChange: Function1<*, *>?, onClick: () -> Unit, enabled: Boolean,
    composer: Composer, flags: Int, changed: Int) {
    // Opens the restart group on the given composer; endRestartGroup below closes it after the
    // body has run.
    val c = composer.startRestartGroup(0x73657474)
    val body: @Composable () -> Unit = {
        Column(modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 8.dp)) {
            Text(title)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
    // The composable lambda is cast to its (Composer, Int) calling form and called with changed 0,
    // so it composes in place inside the group just opened.
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
    // When state was read, WrappedComposable receives every argument, including flags and changed,
    // so it can rerun the row on recomposition.
    @Suppress("UNCHECKED_CAST") c.endRestartGroup()?.updateScope(WrappedComposable(title, modifier, subtitle, onChange, onClick, enabled, flags, changed) as (Composer, Int) -> Unit)
}

/** WrappedComposable kind 0 replays material3's IconButton (the form without a shape) in the given composer. */
fun iconButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: IconButtonColors, source: MutableInteractionSource?,
    content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) {
    @Suppress("UNCHECKED_CAST") val slot = content as @Composable () -> Unit
    val body: @Composable () -> Unit = { IconButton(onClick, modifier, enabled, colors, source, content = slot) }
    // Unlike settingRow, no restart group is opened: the body runs in the caller's composer with
    // the caller's changed mask.
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed)
}

/** Route settings: theme, language, the default video quality, clearing the cache, and the legal documents. */
@Composable
fun SettingsScreen(
    navController: NavHostController,
    cache: ContentCacheStore,
    handled: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    revision: MutableIntState
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The factory gives the view model the application context, not the activity.
    val settings = viewModel { SettingsViewModel(context.applicationContext) }
    val state by settings.state.collectAsState()
    // These initial values cover the time before the first emission of each flow: the system theme
    // and the "system" language.
    val theme by cache.themeMode.collectAsState(ThemeMode.SYSTEM)
    val language by cache.appLocale.collectAsState("system")
    val quality by VideoQualitySettings.state.collectAsState()
    // The text is resolved during composition because stringResource cannot be called inside the
    // effect.
    val message = state.messageRes?.let { stringResource(it) }
    // Keyed on the resource id; clearing it after the toast means the same message arriving again
    // changes the key and shows it again.
    LaunchedEffect(state.messageRes) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // Clearing messageRes stops the toast from appearing again when the screen re-enters
            // composition.
            settings.setState(settings.currentState().copy(messageRes = null))
        }
    }
    Column(
        Modifier.fillMaxSize().background(Color(LOCAL_COLORS.current.background.toULong())).verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(stringResource(R.string.common_back), modifier = Modifier.clickable { navController.popBackStack() }.padding(vertical = 8.dp))
        Text(stringResource(R.string.profile_menu_settings), style = MaterialTheme.typography.titleLarge)

        SectionTitle(stringResource(R.string.settings_theme))
        // A mode is shown as selected when the stored theme equals it; a tap only saves the mode,
        // and the selection moves when themeMode emits.
        for ((mode, label) in listOf(ThemeMode.SYSTEM to R.string.theme_system, ThemeMode.LIGHT to R.string.theme_light, ThemeMode.DARK to R.string.theme_dark)) {
            OptionRow(stringResource(label), theme == mode) { scope.launch { cache.setThemeMode(mode) } }
        }

        SectionTitle(stringResource(R.string.settings_language))
        for ((code, label) in listOf("system" to R.string.settings_language_system, "zh" to R.string.settings_language_zh, "en" to R.string.settings_language_en)) {
            // SideEffectTask kind 12: the system's app locales (API 33+), the saved choice; below 33 the activity restarts.
            OptionRow(stringResource(label), language == code) {
                // The callback recreates the activity only below API 33; if the context is not an
                // Activity, the cast gives null and nothing restarts.
                SideEffectTask(context, code, settings, { _: String -> if (Build.VERSION.SDK_INT < 33) (context as? Activity)?.recreate() }, 12).invoke()
            }
        }

        SectionTitle(stringResource(R.string.player_quality))
        // Auto is selected when the user has not chosen a quality or the chosen height is 0;
        // select(0) is how Auto is stored.
        OptionRow(stringResource(R.string.player_quality_auto), !VideoQualitySettings.userSelected || quality.height == 0) {
            VideoQualitySettings.select(0)
        }
        for (height in listOf(1080, 720, 480)) {
            // A height counts as selected only if the user chose it; for example, quality.height
            // 720 with userSelected false marks Auto, not 720p.
            OptionRow("${height}p", VideoQualitySettings.userSelected && quality.height == height) { VideoQualitySettings.select(height) }
        }

        SectionTitle(stringResource(R.string.settings_clear_cache))
        // While a clear is running, the subtitle shows the loading text and the row is disabled;
        // clearCache also returns early in that case.
        settingRow(stringResource(R.string.settings_clear_cache), Modifier, if (state.isClearingCache) stringResource(R.string.common_loading) else null,
            null, { settings.clearCache() }, !state.isClearingCache, currentComposer, 0, 0)

        // The two legal rows differ only in the last flag given to openLegal; handled, pending and
        // revision come from SettingsScreen's parameters.
        settingRow(stringResource(R.string.settings_privacy_policy), Modifier, null, null,
            { MainNavigation.openLegal(navController, handled, pending, revision, false) }, true, currentComposer, 0, 0)
        settingRow(stringResource(R.string.legal_terms), Modifier, null, null,
            { MainNavigation.openLegal(navController, handled, pending, revision, true) }, true, currentComposer, 0, 0)
    }
}
