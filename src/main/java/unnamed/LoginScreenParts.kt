@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.mouseSelection
import androidx.compose.foundation.text.selection.touchSelectionFirstPress
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.first
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// The login screen's missing pieces (UiHelpers.LoginContent and the helpers beside it): its view-model
// factory, actions, effects and slot contents, and the calls of composables by the decompiled Kotlin,
// which passes its composer by hand.

/** Runs [content] in this composer: how the decompiled Kotlin, which holds its composer by hand, calls a composable. */
fun <T> Composer.compose(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)

fun LoginViewModelFactory(store: ContentCacheStore?, kind: Int): ViewModelProvider.Factory =
    viewModelFactory { initializer { AccountLoginViewModel(store!!) } }

/** Back leaves the recovery flow first, then the screen. */
fun BackAction(model: AccountLoginViewModel, onBack: () -> Unit, uiState: State<*>, kind: Int): () -> Unit = {
    if ((uiState.value as LoginState).recoveryMethod != null) model.onBackPressed() else onBack()
}

/** The agreement box starts unticked. */
fun StateInitializers(kind: Int): () -> Any? = { mutableStateOf(false) }

fun SubmitAction(kind: Int, model: AccountLoginViewModel, canSubmit: Boolean): () -> Unit = { if (canSubmit) model.submit() }

/** Writes a checkbox value (13) or the focus of a field (14) into [state]. */
fun StateWriter(state: MutableState<Any?>, kind: Int): (Any?) -> Any? = { value ->
    state.value = if (kind == 14) (value as FocusState).isFocused else value
}

fun KeyboardActionCallback(kind: Int, onSubmit: () -> Unit): (Any?) -> Any? = { onSubmit() }

fun ToggleModeAction(model: AccountLoginViewModel, kind: Int, uiState: State<*>): () -> Unit = { model.toggleRegisterMode() }

class LinkClickHandler(val kind: Int, val action: () -> Unit) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) = action()
}

/** A link span whose end is known once the text is built. */
class PendingRange(val item: LinkAnnotation, val start: Int, val end: Int) {
    fun close(length: Int): AnnotatedString.Range<LinkAnnotation> = AnnotatedString.Range(item, start, if (end < 0) length else end)
}

/** With the keyboard up and the password focused, the submit box is scrolled into view. */
fun ImeScrollEffect(imeVisible: Boolean, passwordFocused: MutableState<Any?>, scroll: ScrollState, requester: BringIntoViewRequester, unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (imeVisible && passwordFocused.value == true) requester.bringIntoView()
}

/** A pending invite code (velsaren://invite) opens the register form with the code filled in, then is cleared. */
fun InviteApplyEffect(code: String?, model: AccountLoginViewModel, onHandled: (String) -> Unit, uiState: State<*>, unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    val state = uiState.value as LoginState
    if (code != null && code.isNotBlank() && !state.loading) {
        if (!state.registering) model.toggleRegisterMode()
        model.updateInviteCode(code)
        onHandled(code)
    }
}

/** After a login or registration: an invite that was not applied is told, then the screen is left. */
fun LoginResultEffect(onInviteIgnored: () -> Unit, context: Context, inviteNotApplied: String, onLoginSuccess: () -> Unit, uiState: State<*>, unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    val state = uiState.value as LoginState
    if (state.loginSuccess) {
        if (state.inviteCodeApplied == false) {
            Toast.makeText(context, inviteNotApplied, Toast.LENGTH_SHORT).show()
            onInviteIgnored()
        }
        onLoginSuccess()
    }
}

fun LoginRestart(
    store: ContentCacheStore?, onLoginSuccess: () -> Unit, onInviteIgnored: () -> Unit, onBack: () -> Unit, onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit, pendingInviteCode: String?, onInviteCodeHandled: (String) -> Unit, changed: Int, kind: Int
): (Composer, Int) -> Unit =
    ActionRunner(store, onLoginSuccess, onInviteIgnored, onBack, onPrivacyClick, onTermsClick, pendingInviteCode, onInviteCodeHandled, changed, kind) as (Composer, Int) -> Unit

fun PosterRestart(changed: Int, kind: Int, coverUrl: String?, bookName: String?): (Composer, Int) -> Unit = { c, _ ->
    UiHelpers.PosterHeader(coverUrl, bookName, c, updateChangedFlags(changed or 1))
}

fun SpacerRestart(height: Float, changed: Int, animate: Boolean): (Composer, Int) -> Unit = { c, _ ->
    UiHelpers.AnimatedSpacer(height, animate, c, updateChangedFlags(changed or 1))
}

fun InfoCardRestart(title: String?, content: String, modifier: Modifier?, onDismiss: (() -> Unit)?, changed: Int, defaults: Int): (Composer, Int) -> Unit = { c, _ ->
    UiHelpers.InfoCard(title, content, modifier, onDismiss, c, updateChangedFlags(changed or 1), defaults)
}

/** The password field's show/hide toggle. */
class PasswordToggleContent(val visible: MutableState<Any?>, val uiState: State<*>, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, changed: Int) = c.compose {
        IconButton({ visible.value = visible.value != true }) {
            Icon(if (visible.value == true) Icons.Outlined.Lock else Icons.Filled.Lock, null)
        }
    }
}

/** The register/login switch label: the other mode's name. */
class ModeToggleLabel(val uiState: State<*>, val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, c: Composer, changed: Int) = c.compose {
        Text(stringResource(if ((uiState.value as LoginState).registering) R.string.login_button else R.string.register_button))
    }
}

/** The fixed slot contents of the login form, by their singleton number in UiHelpers. */
fun ComposableBodies(kind: Int): @Composable () -> Unit = when (kind) {
    16 -> { { Text(stringResource(R.string.recovery_username)) } }
    17 -> { { Text(stringResource(R.string.login_password)) } }
    18 -> { { Text(stringResource(R.string.login_username_hint)) } }
    19 -> { { Text(stringResource(R.string.login_password_hint)) } }
    20 -> { { Text(stringResource(R.string.login_invite_code)) } }
    else -> { { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back)) } }
}

fun ExtraComposableBodies(kind: Int): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.recovery_title)) }

object LoginResources {
    val usernameLabel = ComposableBodies(16)
    val passwordLabel = ComposableBodies(17)
    val usernameErrorIcon = ComposableBodies(18)
    val passwordErrorIcon = ComposableBodies(19)
    val inviteCodeLabel = ComposableBodies(20)
    val backContent = ComposableBodies(21)
    val recoveryContent = ExtraComposableBodies(22)
}

fun outlinedTextFieldColors(
    focusedText: Long, unfocusedText: Long, focusedBorder: Long, unfocusedBorder: Long, disabledText: Long, errorText: Long, cursor: Long,
    focusedContainer: Long, unfocusedContainer: Long, disabledContainer: Long, errorContainer: Long, composer: Composer, defaults: Int
): TextFieldColors = composer.compose {
    val c = { v: Long -> Color(v.toULong()) }
    OutlinedTextFieldDefaults.colors(
        focusedTextColor = c(focusedText), unfocusedTextColor = c(unfocusedText), focusedBorderColor = c(focusedBorder),
        unfocusedBorderColor = c(unfocusedBorder), cursorColor = c(cursor), focusedContainerColor = c(focusedContainer),
        unfocusedContainerColor = c(unfocusedContainer), disabledContainerColor = c(disabledContainer)
    )
}

fun outlinedTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, textStyle: TextStyle?, label: Any?,
    trailingIcon: Any?, supportingText: Any?, isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Shape?,
    colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int
): Unit = composer.compose {
    OutlinedTextField(
        value, onValueChange, modifier, enabled, textStyle = textStyle ?: MaterialTheme.typography.bodyMedium,
        label = label as (@Composable () -> Unit)?, trailingIcon = trailingIcon as (@Composable () -> Unit)?,
        supportingText = if (isError) supportingText as (@Composable () -> Unit)? else null, isError = isError,
        visualTransformation = visualTransformation ?: VisualTransformation.None, keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions ?: KeyboardActions.Default, singleLine = singleLine,
        shape = shape ?: OutlinedTextFieldDefaults.shape, colors = colors ?: OutlinedTextFieldDefaults.colors()
    )
}

/** The plain form (the invite code field). */
fun outlinedTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier, isError: Boolean, textStyle: TextStyle?, label: Any?,
    trailingIcon: Any?, supportingText: Any?, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions?, singleLine: Boolean,
    maxLines: Int, minLines: Int, shape: Shape?, colors: TextFieldColors?, composer: Composer, changed: Int, defaults: Int
): Unit = outlinedTextField(value, onValueChange, modifier, true, textStyle, label, trailingIcon, supportingText, isError, null,
    keyboardOptions, keyboardActions, singleLine, maxLines, minLines, null, shape, colors, composer, changed, 0, 0, defaults)

/** [content] is a ComposableLambda (its own Function3 invoke; a Kotlin cast to a RowScope lambda type would take it for arity 2). */
fun textButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) =
    composer.compose {
        val body: @Composable RowScope.() -> Unit =
            if (content is ComposableLambda) { { content.invoke(this, currentComposer, 0) } } else content as @Composable RowScope.() -> Unit
        TextButton(onClick, modifier ?: Modifier, enabled, content = body)
    }

fun iconButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) =
    composer.compose { IconButton(onClick, modifier, content = content as @Composable () -> Unit) }

fun checkbox(checked: Boolean, onCheckedChange: (Any?) -> Any?, modifier: Modifier?, flag: Boolean, colors: Any?, composer: Composer, changed: Int) =
    composer.compose { Checkbox(checked, { onCheckedChange(it) }, modifier ?: Modifier) }

fun styledText(
    text: AnnotatedString, modifier: Modifier, color: Long, fontSize: TextUnit, letterSpacing: Long, lineHeight: Long, overflow: Int,
    softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, defaults: Int
) = composer.compose { Text(text, modifier, color = Color(color.toULong()), fontSize = fontSize, style = style) }

/**
 * The app's filled button, in [color] unless that is left out; [defaults] is the mask of the arguments left at their
 * defaults: 8 enabled (true), 0x20 the colour. [filled] is what the recovery form and its completion pass as true.
 */
fun PrimaryButton(label: String, modifier: Modifier?, icon: Any?, enabled: Boolean, filled: Boolean, color: Long, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
    composer.compose {
        val colors = if (defaults and 0x20 != 0) ButtonDefaults.buttonColors() else ButtonDefaults.buttonColors(containerColor = Color(color.toULong()))
        Button(onClick, modifier ?: Modifier, enabled || defaults and 8 != 0, colors = colors) { Text(label) }
    }

/** The logo block over the form (the art is not in the tree): the app's name in a box of [size] dp. */
fun AppLogo(size: Float, modifier: Modifier?, small: Boolean, composer: Composer, changed: Int, defaults: Int) = composer.compose {
    Box((modifier ?: Modifier).size(size.dp), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
    }
}

/**
 * The "login" route: the login screen of AppNavGraph's ContentRoute. The invite code comes from the entry's
 * login_invite (MainNavigation.requireLogin); after a login the first commit's SideEffectTask kind 7 launches
 * CoroutineTask3 (case 4), which resumes the interrupted action from the entry's login_resume. The account whose
 * session the login replaces is noted as the screen opens.
 */
@Composable
fun LoginRoute(navHost: NavHostController, entry: NavBackStackEntry, cache: ContentCacheStore) {
    val handle = entry.savedStateHandle
    val invite = handle.getStateFlow<String?>("login_invite", null).collectAsState().value
    val clearInvite: (String) -> Unit = { handle.remove<String>("login_invite") }
    val scope = rememberCoroutineScope()
    LaunchedEffect(entry) { ServiceLocator.lastAccountId = cache.userId.first() }
    UiHelpers.LoginContent(
        cache, { SideEffectTask(scope, navHost, entry, cache, 7).invoke() }, { clearInvite("") }, { navHost.popBackStack() },
        { navHost.navigate("legal?terms=false") }, { navHost.navigate("legal?terms=true") }, invite, clearInvite, currentComposer, 0
    )
}
