package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.RadioButton
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.AsyncImage
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Pieces of the profile tab (ProfileScreenComponents / ProfileScreen) that are called from the Java screen code. */
object ProfileUi {
    /** The composable lambdas the Java screens hand over, as their Kotlin function type (the cast is not checked). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> lambda(x: Any): T = x as T

    /** The coin balance card's fill. */
    @JvmField val balanceBrush: Brush = Brush.linearGradient(listOf(Color(DARK_COLORS.accent.toULong()), Color(DARK_COLORS.accentSecondary.toULong())))

    /** Creates the profile loader (SearchViewModel) over the app's store. */
    @JvmStatic fun viewModelFactory(store: ContentCacheStore): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(store) as T
    }

    /** The round avatar: the image at [url], else the first letter of [name]. */
    @JvmStatic @Composable fun Avatar(url: String?, name: String?, size: Float) {
        val colors = LOCAL_COLORS.current
        Box(Modifier.size(size.dp).clip(CircleShape).background(Color(colors.surfaceVariant.toULong())), contentAlignment = Alignment.Center) {
            if (url.isNullOrBlank()) {
                Text(name?.trim()?.take(1)?.uppercase() ?: "", color = Color(colors.onBackground.toULong()))
            } else {
                AsyncImage(url, name, Modifier.size(size.dp), contentScale = ContentScale.Crop)
            }
        }
    }

    @JvmStatic @Composable fun PrimaryButton(text: String, modifier: Modifier?, onClick: () -> Unit) {
        Button(onClick, modifier ?: Modifier) { Text(text) }
    }

    /** [content] is a ColumnScope composable lambda (the Java screens hand over a ComposableLambda). */
    @JvmStatic @Composable fun Card(modifier: Modifier, shape: Shape?, content: Any) {
        val body = lambda<@Composable ColumnScope.() -> Unit>(content)
        if (shape != null) androidx.compose.material3.Card(modifier, shape, content = body) else androidx.compose.material3.Card(modifier, content = body)
    }

    @JvmStatic @Composable fun Divider(modifier: Modifier, color: Long) {
        HorizontalDivider(modifier, color = Color(color.toULong()))
    }

    @JvmStatic @Composable fun ConfirmDialog(
        onDismiss: () -> Unit, title: String, text: String, confirmLabel: String, cancelLabel: String,
        onConfirm: () -> Unit, onCancel: () -> Unit,
    ) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onConfirm) { Text(confirmLabel) } },
            dismissButton = { TextButton(onCancel) { Text(cancelLabel) } },
            title = { Text(title) },
            text = { Text(text) },
        )
    }

    /** Edits the nickname; Save is offered while a non-blank text differs and nothing is being saved. */
    @JvmStatic @Composable fun NicknameDialog(initial: String, saving: Boolean, error: String?, onDismiss: () -> Unit, onSave: (String) -> Unit) {
        var text by remember(initial) { mutableStateOf(initial) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton({ onSave(text) }, enabled = !saving && text.isNotBlank() && text.trim() != initial) {
                    Text(stringResource(R.string.common_confirm))
                }
            },
            dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.common_cancel)) } },
            title = { Text(stringResource(R.string.settings_edit_nickname_title)) },
            text = {
                Column {
                    OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), enabled = !saving, singleLine = true, isError = error != null)
                    if (error != null) Text(error, color = Color(LOCAL_COLORS.current.accent.toULong()))
                }
            },
        )
    }

    @JvmStatic @Composable fun RefreshIndicator(scope: BoxScope, state: PullToRefreshState, refreshing: Boolean) {
        with(scope) { PullToRefreshDefaults.Indicator(state, refreshing, Modifier.align(Alignment.TopCenter)) }
    }

    /** Runs [onEach] for every value of [flow] while the caller is in the composition. */
    @JvmStatic @Composable fun CollectEffect(flow: Flow<*>, onEach: suspend () -> Unit) {
        LaunchedEffect(flow) { flow.collect { onEach() } }
    }

    /** Pull to refresh: reload and bump the refresh counter. */
    @JvmStatic fun refresh(vm: SearchViewModel, counter: MutableIntState): () -> Unit = {
        vm.reload()
        counter.intValue += 1
    }

    /** Login state changed: the profile is loaded again (a guest gets the empty state). */
    @JvmStatic fun reloadOnLogin(vm: SearchViewModel): suspend CoroutineScope.() -> Unit = { vm.reloadProfile() }

    /** Signed in: the session's nickname is filled in from the server profile. */
    @JvmStatic fun fillSessionNickname(store: ContentCacheStore, signedIn: State<Boolean>): suspend CoroutineScope.() -> Unit = {
        if (signedIn.value) store.accessToken.first()?.let { store.fetchUserProfile(it) }
    }

    /** The check-in card state: loaded for a logged-in user each time the screen resumes, cleared otherwise. */
    @JvmStatic fun loadCheckIn(loggedIn: Boolean, userId: Int?, lifecycle: Lifecycle, status: MutableState<RewardsStatus?>): suspend CoroutineScope.() -> Unit = {
        if (!loggedIn || userId == null) {
            status.value = null
        } else {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    val result = ServiceLocator.api.getRewardsStatus()
                    if (result.code == 0) status.value = result.data
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // the card keeps its last state; the next resume loads again
                }
            }
        }
    }

    /** While the tab is selected and a user is logged in, [load] fills [target] on every resume; otherwise it is cleared. */
    @JvmStatic fun loadWhileSelected(
        loggedIn: Boolean, userId: Int?, selected: Boolean, lifecycle: Lifecycle, load: suspend (Int) -> Any?, target: MutableState<Any?>,
    ): suspend CoroutineScope.() -> Unit = {
        if (!loggedIn || userId == null) {
            target.value = null
        } else if (selected) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { target.value = load(userId) }
        }
    }

    /** A menu row: icon, label and chevron; a tap calls [onClick]. */
    @Composable private fun MenuRow(label: String, icon: ImageVector, onClick: () -> Unit, badge: String? = null) {
        val colors = LOCAL_COLORS.current
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 14.dp),
            Arrangement.spacedBy(12.dp), Alignment.CenterVertically,
        ) {
            Icon(icon, null, Modifier.size(20.dp), tint = Color(colors.textSecondary.toULong()))
            Text(label, Modifier.weight(1f), color = Color(colors.onBackground.toULong()))
            if (badge != null) Text(badge, color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodySmall)
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(20.dp), tint = Color(colors.textSecondary.toULong()))
        }
    }

    /** The profile card's rows: invite friends, transactions, watch history and (logged in) account security. */
    @JvmStatic fun accountLinks(
        profile: UserProfile?, loggedIn: Boolean, onInvite: () -> Unit, onTransactions: () -> Unit, onHistory: () -> Unit, onSecurity: () -> Unit,
    ): @Composable ColumnScope.() -> Unit = {
        MenuRow(stringResource(R.string.invite_people), Icons.Filled.Person, onInvite)
        MenuRow(stringResource(R.string.bill_title), Icons.AutoMirrored.Filled.List, onTransactions)
        MenuRow(stringResource(R.string.watch_history_title), Icons.Filled.DateRange, onHistory)
        if (loggedIn && profile != null) MenuRow(stringResource(R.string.account_security), Icons.Filled.Lock, onSecurity)
    }

    /** A tile of the icon grid: icon, label, an optional caption and count; [selected] draws it in the accent colour. */
    @JvmStatic fun tileContent(onClick: () -> Unit, icon: ImageVector, label: Int, caption: Int, selected: Boolean, count: Int?): @Composable ColumnScope.() -> Unit = {
        Tile(onClick, icon, label, caption, selected, count)
    }

    @Composable private fun Tile(onClick: () -> Unit, icon: ImageVector, label: Int, caption: Int, selected: Boolean, count: Int?, modifier: Modifier = Modifier) {
        val colors = LOCAL_COLORS.current
        val tint = Color((if (selected) colors.accent else colors.onBackground).toULong())
        Column(modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), Arrangement.spacedBy(4.dp), Alignment.CenterHorizontally) {
            Icon(icon, null, Modifier.size(24.dp), tint = tint)
            Text(stringResource(label), color = tint)
            if (caption != 0) Text(stringResource(caption), color = Color(colors.textSecondary.toULong()))
            if (count != null) Text(count.toString(), color = Color(colors.textSecondary.toULong()))
        }
    }

    @JvmField val retryContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_retry)) }

    /** The profile's page background behind its content (loggedIn draws the accent glow at the top). */
    @JvmStatic @Composable fun Backdrop(loggedIn: Boolean, modifier: Modifier) {
        val colors = LOCAL_COLORS.current
        val top = Color((if (loggedIn) colors.backgroundTop else colors.background).toULong())
        Box(modifier.background(Brush.verticalGradient(listOf(top, Color(colors.background.toULong())))))
    }

    /** The page title with its actions at the end. */
    @JvmStatic @Composable fun TopBar(title: String, actions: Any) {
        val content = lambda<@Composable RowScope.() -> Unit>(actions)
        Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), color = Color(LOCAL_COLORS.current.onBackground.toULong()), style = MaterialTheme.typography.titleLarge)
            content()
        }
    }

    /** The theme button: opens a menu whose items ([menuContent], a ColumnScope composable) pick the theme. */
    @JvmStatic fun themeActions(menuState: MutableState<Boolean>, menuContent: Any): @Composable RowScope.() -> Unit = {
        val items = lambda<@Composable ColumnScope.() -> Unit>(menuContent)
        Box {
            IconButton({ menuState.value = true }) {
                Icon(Icons.Filled.Settings, stringResource(R.string.theme_system), tint = Color(LOCAL_COLORS.current.onBackground.toULong()))
            }
            DropdownMenu(menuState.value, { menuState.value = false }) { items() }
        }
    }

    /** The check-in card: streak and today's state; a tap opens the check-in page, the button checks in. */
    @JvmStatic fun checkInCard(onOpen: () -> Unit, onCheckIn: () -> Unit, status: State<RewardsStatus?>): @Composable ColumnScope.() -> Unit = {
        val colors = LOCAL_COLORS.current
        val current = status.value
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(16.dp, 12.dp),
            Arrangement.spacedBy(12.dp), Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.check_in_streak), color = Color(colors.textSecondary.toULong()))
                Text((current?.streak ?: 0).toString(), color = Color(colors.onBackground.toULong()), style = MaterialTheme.typography.titleMedium)
            }
            if (current?.checkedInToday == true) {
                Text(stringResource(R.string.check_in_done_today), color = Color(colors.textSecondary.toULong()))
            } else {
                Button(onCheckIn) { Text(stringResource(R.string.profile_check_in)) }
            }
        }
    }

    /** The "My follows" tiles: followed dramas and favorites, each with the profile's count. */
    @JvmStatic fun followsTiles(onFollows: () -> Unit, profile: UserProfile?, onFavorites: () -> Unit): @Composable ColumnScope.() -> Unit = {
        Row(Modifier.fillMaxWidth()) {
            Tile(onFollows, Icons.Filled.Star, R.string.drama_followed, 0, false, profile?.dramaFollowsCount, Modifier.weight(1f))
            Tile(onFavorites, Icons.Filled.Favorite, R.string.player_favorite, 0, false, profile?.favoritesCount, Modifier.weight(1f))
        }
    }

    /** The "More" section: settings, check for updates (with the app version), privacy policy and terms. */
    @JvmStatic fun otherMenu(onSettings: () -> Unit, onCheckUpdate: () -> Unit, onPrivacy: () -> Unit, onTerms: () -> Unit): @Composable ColumnScope.() -> Unit = {
        val divider = Color(LOCAL_COLORS.current.textSecondary.toULong()).copy(alpha = 0.16f)
        MenuRow(stringResource(R.string.profile_menu_settings), Icons.Filled.Settings, onSettings)
        HorizontalDivider(Modifier.padding(16.dp, 0.dp), color = divider)
        MenuRow(stringResource(R.string.profile_menu_check_update), Icons.Filled.Refresh, onCheckUpdate, stringResource(R.string.profile_version, "1.21.9".substringBefore("-debug")))
        HorizontalDivider(Modifier.padding(16.dp, 0.dp), color = divider)
        MenuRow(stringResource(R.string.profile_menu_privacy), Icons.Filled.Info, onPrivacy)
        HorizontalDivider(Modifier.padding(16.dp, 0.dp), color = divider)
        MenuRow(stringResource(R.string.legal_terms), Icons.AutoMirrored.Filled.List, onTerms)
    }

    /** The theme menu's items: follow the system, light or dark; a pick is stored and closes the menu. */
    @JvmStatic fun themeMenu(themeState: State<*>, scope: CoroutineScope, store: ContentCacheStore, menuState: MutableState<Boolean>): @Composable ColumnScope.() -> Unit = {
        for ((mode, label) in listOf(ThemeMode.SYSTEM to R.string.theme_system, ThemeMode.LIGHT to R.string.theme_light, ThemeMode.DARK to R.string.theme_dark)) {
            DropdownMenuItem(
                text = { Text(stringResource(label)) },
                onClick = {
                    scope.launch { store.setThemeMode(mode) }
                    menuState.value = false
                },
                leadingIcon = { RadioButton(themeState.value == mode, null) },
            )
        }
    }
}
