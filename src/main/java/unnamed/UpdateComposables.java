/*
 * Draws an app-update flow directly against the Compose Composer API, reading UpdateUiState from
 * an UpdateFlow view model and calling back into it (refresh, install, cancelDownload, setState,
 * showPermissionDialog). UpdateScreen derives busy, button label and link from the state. It then
 * either wraps the caller's content, adding a header when a required update is temporarily
 * allowed, or replaces it with a full-screen required-update page. On top of that it can show an
 * optional-update dialog and an install-permission dialog. UpdateDetails, UpdateLinkButton and
 * UpdatePreview draw the pieces. Click handlers are cached in the slot table and rebuilt only when
 * what they capture changes.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.LayoutWeightElement;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.velsaren.R;

import java.util.WeakHashMap;

public abstract class UpdateComposables {

    /**
     * Computed once when the class loads, so a later change to UpdateFlow.manifestUrl is not
     * reflected here.
     */
    public static final String latestApkUrl;

    // Picks the APK download URL that matches the host of the update feed.
    static {
        // The feed URL is the UpdateFlow.manifestUrl setting; with its default host
        // "updates.example" the release APK is chosen. A host not listed leaves latestApkUrl null.
        String host = Uri.parse(UpdateFlow.manifestUrl).getHost();
        String url = null;
        // getHost returns null for a string without an authority, and a switch on a null String
        // throws NullPointerException, so this check must come first.
        if (host != null) {
            switch (host) {
                case "updates.example":
                    url = "https://updates.example/dl/app-latest.apk";
                    break;
                case "test.updates.example":
                    url = "https://test.updates.example/dl/app-debug-latest.apk";
                    break;
            }
        }
        latestApkUrl = url;
    }

    public static final void UpdatePreview(int changed, Composer composer) {
        composer.startRestartGroup(886206754);
        // This composable has no parameters, so a nonzero changed is its only change signal. When
        // changed is zero and the composer allows skipping, the body is skipped.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean contextChanged = composer.changedInstance(context);
            Object onClick = composer.rememberedValue();
            // The handler is rebuilt when the local context is a different instance or the slot is
            // still empty on first composition; otherwise the cached lambda is reused.
            if (contextChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0) () -> {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the local context
                    // is not an Activity.
                    context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, new ScreenRenderer(15), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this group can be invalidated. The registered
        // lambda reruns the function with bit 0 of changed set, which forces execution even though
        // the arguments are the same.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) (c, i) -> {
                UpdatePreview(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) c);
                return Unit.INSTANCE;
            });
        }
    }

    public static final void UpdateLinkButton(String url, boolean fillWidth, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(747175127);
        // url is compared on every call: 4 in bits 1–3 marks it changed and 2 marks it unchanged.
        int dirty = changed | (composer.changed(url) ? 4 : 2);
        int fillWidthDefault = defaults & 2;
        if (fillWidthDefault != 0) {
            // When fillWidth was not supplied, bits 16 and 32 are both set (48). After masking
            // with 0x13 only 16 remains, so a defaulted fillWidth counts as unchanged.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            // fillWidth is compared only when the caller has not already reported its state in
            // bits 4–5.
            dirty |= composer.changed(fillWidth) ? 32 : 16;
        }
        boolean urlChanged = false;
        // Skipping is possible only when both parameters read unchanged and the force bit is
        // clear. An unchanged url (2) plus a defaulted fillWidth (48) masks to 2|16 = 18, so the
        // body may be skipped.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (fillWidthDefault != 0) {
                // The default is applied only when the body runs. The rerun lambda still passes
                // defaults, so it resolves the same way.
                fillWidth = false;
            }
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier modifier = Modifier.Companion;
            if (fillWidth) {
                modifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            }
            // The click handler is rebuilt when the url bits read 4 or the context instance
            // changes, so a new url never opens the previous address.
            boolean urlDirty = (dirty & 0xe) == 4 ? true : urlChanged;
            boolean invalid = composer.changedInstance(context) | urlDirty;
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0) () -> {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.TextButton((Function0) onClick, modifier, false, null, null, null, null, null, null, new ScreenRenderer(16), composer, 805306368, 508);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Java lambdas need effectively final locals and fillWidth is reassigned above, so the
            // resolved value is copied here.
            boolean fillWidthArg = fillWidth;
            scope.updateScope((Function2) (c, i) -> {
                UpdateLinkButton(url, fillWidthArg, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    public static final void UpdateDetails(DownloadConfig update, UpdateUiState state, Composer composer, int changed) {
        composer.startRestartGroup(432822656);
        // update takes bits 4/2 and state takes bits 32/16. The body may be skipped only when both
        // read unchanged (2|16 = 18) and bit 0 is clear.
        int dirty = changed | (composer.changed(update) ? 4 : 2) | (composer.changed(state) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            String message = StringResources_androidKt.stringResource(R.string.update_message, new Object[]{update.getVersion()}, composer, 0);
            // Every text in this composable takes its colour from onBackground of the palette read
            // through this local.
            ProvidableCompositionLocal typographyKey = AppThemeKt.LOCAL_COLORS;
            TextDialogKt.text(message, null, ((ColorPalette) composer.consume(typographyKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            // Notes appear only when they are present and not blank; notes made only of whitespace
            // are hidden.
            if (update.getNotes() != null && !StringsKt.isBlank(update.getNotes())) {
                // The two branches start groups with different keys, so toggling between showing
                // and hiding the notes replaces the group instead of misaligning the slots after
                // it.
                composer.startReplaceableGroup(-669248260);
                TextDialogKt.text(update.getNotes(), null, ((ColorPalette) composer.consume(typographyKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            } else {
                composer.startReplaceableGroup(728198082);
            }
            composer.endReplaceGroup();
            // The warning appears unless sha256 is exactly 64 hex digits of either case. A
            // 63-character value, or one with a 'g', shows it.
            if (update.getSha256() == null || !update.getSha256().matches("[0-9a-fA-F]{64}")) {
                composer.startReplaceableGroup(-669245446);
                TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_unverified, composer, 0), null, ((ColorPalette) composer.consume(typographyKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            } else {
                composer.startReplaceableGroup(728314146);
            }
            composer.endReplaceGroup();
            if (state.checking) {
                composer.startReplaceableGroup(-669241829);
                ComposeBridge.circularProgressIndicator(Modifier.Companion, composer, 0);
            } else {
                composer.startReplaceableGroup(728365730);
            }
            composer.endReplaceGroup();
            Number progress = state.progress;
            if (progress == null) {
                // An empty group is still started and ended, so the slots that follow keep the
                // same position whether or not a download is running.
                composer.startReplaceableGroup(728394063);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(728394064);
                float floatValue = progress.floatValue();
                boolean progressChanged = composer.changed(floatValue);
                Object progressProvider = composer.rememberedValue();
                // The progress provider is keyed on the float value and rebuilt whenever progress
                // changes, so the indicator never reads a stale fraction.
                if (progressChanged || progressProvider == Composer.Companion.getEmpty()) {
                    progressProvider = (Function0) () -> Float.valueOf(floatValue);
                    composer.updateRememberedValue(progressProvider);
                }
                ComposeBridge.linearProgressIndicator((Function0) progressProvider, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), composer, 48);
                // The percentage is truncated, not rounded: 0.456 shows 45, 0.999 shows 99 and
                // only 1.0 shows 100.
                TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_downloading, new Object[]{(int) (floatValue * 100.0F)}, composer, 0), null, ((ColorPalette) composer.consume(typographyKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                composer.endReplaceGroup();
            }
            DownloadResult result = state.result;
            if (result == null) {
                composer.startReplaceableGroup(728648015);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(728648016);
                TextDialogKt.text(resultText(result, composer), null, ((ColorPalette) composer.consume(typographyKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                composer.endReplaceGroup();
            }
            // The error string is shown as given, with no resource lookup.
            String error = state.error;
            if (error == null) {
                composer.startReplaceableGroup(728746471);
            } else {
                composer.startReplaceableGroup(728746472);
                TextDialogKt.text(error, null, ((ColorPalette) composer.consume(typographyKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) (c, i) -> {
                UpdateDetails(update, state, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void UpdateScreen(UpdateFlow viewModel, Function2 content, Composer composer, int changed) {
        composer.startRestartGroup(625812100);
        // Only viewModel is compared. content contributes no bits here, so the (dirty & 0x13) !=
        // 18 test can skip the body only when the caller's changed already carries 16.
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            Context context = (Context) composer.consume(localContext);
            UpdateUiState state = viewModel.state();
            boolean resultInvalid = composer.changedInstance(viewModel) | composer.changedInstance(context);
            Object onResult = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The launcher callback is rebuilt when the view model or context instance changes. It
            // ignores the activity result and checks the install permission itself.
            if (resultInvalid || onResult == empty) {
                onResult = (Function1) r -> {
                    // Back from the install-sources settings: install once installs are allowed.
                    if (Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls()) {
                        viewModel.install();
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onResult);
            }
            Function1 resultCallback = (Function1) onResult;
            // The launcher is created before any branch, so its slot stays in place on every
            // composition. The permission dialog's allow action uses it below, and its result
            // comes back to the callback above.
            ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultCallback, composer, 0);
            // The main action captures the state of this composition, so it is rebuilt whenever a
            // new state instance arrives as well as when the view model or context changes.
            boolean actionInvalid = composer.changedInstance(state) | composer.changedInstance(viewModel) | composer.changedInstance(context);
            Object actionValue = composer.rememberedValue();
            if (actionInvalid || actionValue == empty) {
                actionValue = (Function0) () -> {
                    // What ImageStateUpdater case 25 does (that file is left out): with no release known, check
                    // again; install when this app may request installs and they weren't refused; else ask.
                    if (state.target == null) {
                        viewModel.refresh(true);
                    } else if ((Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls()) && state.result != DownloadResult.InstallBlocked) {
                        viewModel.install(false);
                    } else {
                        viewModel.showPermissionDialog(true);
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(actionValue);
            }
            Function0 onAction = (Function0) actionValue;
            DownloadConfig update = state.target;
            boolean permissionDialogShown = state.permissionPrompt;
            boolean mandatory = state.required;
            boolean loading = state.checking;
            Float progress = state.progress;
            boolean showHeader = state.temporarilyAllowed;
            boolean busy;
            // The screen is busy while a download is running (progress is set) or a check is in
            // progress. The main button is disabled for that time.
            if (progress == null && !loading) {
                busy = false;
            } else {
                busy = true;
            }
            int buttonLabelRes;
            // The label is "download" only when a release is known, there is no error and the
            // result is null or InDownloads. For example, a known release with result
            // VerificationFailed, or no release at all, gives "retry".
            if (update != null && state.error == null) {
                DownloadResult result = state.result;
                if (result == null || result == DownloadResult.InDownloads) {
                    buttonLabelRes = R.string.update_download;
                } else {
                    buttonLabelRes = R.string.update_retry;
                }
            } else {
                buttonLabelRes = R.string.update_retry;
            }
            String buttonLabel = StringResources_androidKt.stringResource(buttonLabelRes, composer, 0);
            Float currentProgress = state.progress;
            String linkUrl = state.browserUrl;
            // No browser link is offered while a download is running.
            if (currentProgress != null) {
                linkUrl = null;
            }
            int fullScreen;
            // Full screen means a required update that has not been temporarily allowed. The
            // caller's content is then not drawn at all.
            if (mandatory && !showHeader) {
                fullScreen = 1;
            } else {
                fullScreen = 0;
            }
            Modifier modifierBase = Modifier.Companion;
            boolean busyFlag;
            String link;
            String label;
            if (fullScreen == 0) {
                composer.startReplaceableGroup(-883381675);
                // Only the top system-bar inset is kept. It pads the content box only when the
                // header is shown above it.
                WindowInsets systemBars = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer, 6);
                WindowInsets insetsPadding = ComposeBridge.onlyTop(systemBars);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int compoundHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                // This inlines a Column. A reusable node is created on first insertion and reused
                // afterwards. Its measure policy, composition locals, key hash and modifier are
                // then set, and each endNode below closes one node.
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeBridge.set(setPolicy, composer, columnPolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeBridge.set(setLocals, composer, localMap);
                Integer hashValue = compoundHash;
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                ComposeBridge.set(setHash, composer, hashValue);
                Function1 reuseHook = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                ComposeBridge.reconcile(composer, reuseHook);
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                ComposeBridge.set(setModifier, composer, materialized);
                if (showHeader) {
                    composer.startReplaceableGroup(344330819);
                    // The inline assignments give busyFlag, link and label definite values on this
                    // branch, as the other branches do, because the full-screen and dialog code
                    // below reads them.
                    ComposeBridge.surface(SizeKt.fillMaxWidth(modifierBase, 1.0F), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).surface, (Function2) ComposableLambdaKt.rememberComposableLambda(1490107549, true, header(currentProgress, viewModel, onAction, busyFlag = busy, link = linkUrl, label = buttonLabel), composer, 0), composer, 6);
                    composer.endReplaceGroup();
                } else {
                    label = buttonLabel;
                    busyFlag = busy;
                    link = linkUrl;
                    composer.startReplaceableGroup(345510927);
                    composer.endReplaceGroup();
                }
                // The weight of 1 with fill makes the content box take the height left under the
                // header.
                Modifier weightedModifier = new LayoutWeightElement(1.0F, true).then(showHeader ? WindowInsetsPaddingKt.windowInsetsPadding(modifierBase, insetsPadding) : modifierBase);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, weightedModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setPolicy, composer, boxPolicy);
                ComposeBridge.set(setLocals, composer, boxLocals);
                ComposeBridge.set(setHash, composer, boxHash);
                ComposeBridge.reconcile(composer, reuseHook);
                ComposeBridge.set(setModifier, composer, boxModifier);
                // The caller's content is the only child of the box. The first endNode closes the
                // box and the second closes the column.
                content.invoke(composer, 6);
                composer.endNode();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                link = linkUrl;
                label = buttonLabel;
                busyFlag = busy;
                composer.startReplaceableGroup(-881743170);
                composer.endReplaceGroup();
            }
            if (fullScreen != 0) {
                composer.startReplaceableGroup(-881674009);
                // The back callback captures nothing, so it is created once and never rebuilt.
                Object backAction = composer.rememberedValue();
                if (backAction == empty) {
                    backAction = (Function0) () -> Unit.INSTANCE;
                    composer.updateRememberedValue(backAction);
                }
                BackHandlerKt.BackHandler(false, (Function0) backAction, composer, 48, 1);
                // Modifiers apply outer to inner. The background fills the whole screen behind the
                // scrolling area, and the 24 dp padding sits inside the scrolled content.
                Modifier columnModifier = ComposeBridge.padding(ScrollKt.verticalScroll(ComposeBridge.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).background, RectangleShapeKt.getRectangleShape()), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 24.0F);
                Arrangement.HorizontalOrVertical arrangement = ComposeBridge.spacedBy(16.0F);
                Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, centerAlignment, composer, 54);
                int compoundHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeBridge.set(setPolicy, composer, columnPolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeBridge.set(setLocals, composer, localMap);
                Integer hashValue = compoundHash;
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                ComposeBridge.set(setHash, composer, hashValue);
                Function1 reuseHook = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                ComposeBridge.reconcile(composer, reuseHook);
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                ComposeBridge.set(setModifier, composer, materialized);
                String title = StringResources_androidKt.stringResource(R.string.update_required_title, composer, 0);
                TextStyle centerAlign = MaterialTheme.INSTANCE.getTypography(composer, 0).getHeadlineSmall();
                ProvidableCompositionLocal typographyKey = AppThemeKt.LOCAL_COLORS;
                TextDialogKt.text(title, null, ((ColorPalette) composer.consume(typographyKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, centerAlign, composer, 0, 0, 131066);
                // A known release shows its details. Without one, a spinner is shown while
                // checking, and otherwise a waiting message.
                if (update != null) {
                    composer.startReplaceableGroup(-1309167796);
                    UpdateDetails(update, state, composer, 0);
                    composer.endReplaceGroup();
                } else if (loading) {
                    composer.startReplaceableGroup(-1309084437);
                    ComposeBridge.circularProgressIndicator(Modifier.Companion, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(-1309017725);
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_waiting_for_package, composer, 0), null, ((ColorPalette) composer.consume(typographyKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                    composer.endReplaceGroup();
                }
                // Adds the button that opens the system downloads list when the state reports the
                // file is in downloads.
                if (state.inDownloads) {
                    composer.startReplaceableGroup(1343252177);
                    UpdatePreview(0, composer);
                } else {
                    composer.startReplaceableGroup(-1308835290);
                }
                composer.endReplaceGroup();
                // This uses progress as read at the start of this composition. While a download
                // runs only the cancel button is offered, and the main action and link are hidden.
                if (progress != null) {
                    composer.startReplaceableGroup(-1308790588);
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object cancelAction = composer.rememberedValue();
                    // The cancel handler captures only the view model, so it is rebuilt only when
                    // that instance changes.
                    if (viewModelChanged || cancelAction == empty) {
                        Function0 cancelReference = () -> {
                            viewModel.cancelDownload();
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(cancelReference);
                        cancelAction = cancelReference;
                    }
                    ButtonKt.TextButton((Function0) cancelAction, null, false, null, null, null, null, null, null, new ScreenRenderer(14), composer, 805306368, 510);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(-1308643524);
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                    // Stacks the main button and the optional link vertically, 8 dp apart,
                    // centred.
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(8.0F), centerAlignment, composer, 54);
                    int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(setPolicy, composer, rowPolicy);
                    ComposeBridge.set(setLocals, composer, rowLocals);
                    ComposeBridge.set(setHash, composer, rowHash);
                    ComposeBridge.reconcile(composer, reuseHook);
                    ComposeBridge.set(setModifier, composer, rowMaterialized);
                    ButtonKt.Button(onAction, SizeKt.fillMaxWidth(modifierBase, 1.0F), !busyFlag, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1699570694, true, buttonText(label), composer, 0), composer, 805306416, 504);
                    if (link == null) {
                        composer.startReplaceableGroup(218112742);
                    } else {
                        composer.startReplaceableGroup(218112743);
                        // The link button fills the width here. Passing 0 as defaults makes it use
                        // the true given.
                        UpdateLinkButton(link, true, composer, 48, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                composer.endNode();
                composer.endReplaceGroup();
            } else if (!mandatory && update != null && !permissionDialogShown) {
                composer.startReplaceableGroup(-879971892);
                boolean viewModelChanged = composer.changedInstance(viewModel);
                Object dismissAction = composer.rememberedValue();
                if (viewModelChanged || dismissAction == empty) {
                    dismissAction = (Function0) () -> {
                        // Skipping drops the offered release until the next check.
                        viewModel.setState(UpdateUiState.copy$default(viewModel.state(), null, false, false, null, false, null, false, false, null, null, 0x3FE));
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(dismissAction);
                }
                DownloadConfig dialogUpdate = update;
                UpdateUiState dialogState = state;
                // Confirm slot is the action row, no dismiss-button slot, title is the app name
                // and body is UpdateDetails.
                ComposeBridge.alertDialog((Function0) dismissAction, (Function2) ComposableLambdaKt.rememberComposableLambda(1888108465, true, dialogButtons(onAction, busyFlag, link, label), composer, 0), null, slotText(R.string.app_name), (Function2) ComposableLambdaKt.rememberComposableLambda(-2025866698, true, (Function2) (c, i) -> {
                    UpdateDetails(dialogUpdate, dialogState, (Composer) c, 0);
                    return Unit.INSTANCE;
                }, composer, 0), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(-878663010);
                composer.endReplaceGroup();
            }
            if (permissionDialogShown) {
                composer.startReplaceableGroup(-878592268);
                boolean viewModelChanged = composer.changedInstance(viewModel);
                Object dismissAction = composer.rememberedValue();
                if (viewModelChanged || dismissAction == empty) {
                    // Dismissing reads viewModel.state() at click time rather than the state
                    // captured in this composition, so changes made since are the base of the
                    // copy.
                    dismissAction = (Function0) () -> {
                        viewModel.setState(UpdateUiState.copy$default(viewModel.state(), null, false, false, null, false, null, false, false, null, null, 0x3BF));
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(dismissAction);
                }
                // Not remembered, so it is rebuilt on each composition. It opens this package's
                // unknown-sources settings page through the launcher, whose result may trigger
                // install.
                Function0 allowInstalls = () -> {
                    launcher.launch(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName())));
                    return Unit.INSTANCE;
                };
                // Both the dialog's dismiss request and its dismiss button run the same handler,
                // and the confirm button runs the settings action.
                ComposeBridge.alertDialog((Function0) dismissAction, (Function2) ComposableLambdaKt.rememberComposableLambda(-1073159079, true, button(allowInstalls, new ScreenRenderer(20)), composer, 0), (Function2) ComposableLambdaKt.rememberComposableLambda(-211325477, true, button((Function0) dismissAction, new ScreenRenderer(19)), composer, 0), slotText(R.string.update_permission_settings), slotText(R.string.update_install_download_description), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(-877414082);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) (c, i) -> {
                UpdateScreen(viewModel, content, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void showToast(Context context, int messageRes) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, messageRes, 0).show();
    }

    /** Button label showing text. */
    private static Function3 buttonText(String text) {
        return (Function3) (scope, c, changed) -> {
            TextDialogKt.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, (Composer) c, 0, 0, 262142);
            return Unit.INSTANCE;
        };
    }

    /** Dialog title or text slot showing one string resource. */
    private static Function2 slotText(int res) {
        return (Function2) (c, changed) -> {
            TextDialogKt.text(StringResources_androidKt.stringResource(res, (Composer) c, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, (Composer) c, 0, 0, 262142);
            return Unit.INSTANCE;
        };
    }

    /** Dialog button slot: a text button with the label (ScreenRenderer's update labels). */
    private static Function2 button(Function0 onClick, Function3 label) {
        return (Function2) (c, changed) -> {
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, label, (Composer) c, 805306368, 510);
            return Unit.INSTANCE;
        };
    }

    /** Action row: the browser link (when there is one) and the main action, disabled while busy. */
    private static Function2 dialogButtons(Function0 onAction, boolean busy, String link, String label) {
        return (Function2) (c, changed) -> {
            ComposeBridge.row(Modifier.Companion, (Function3) (row, rc, rch) -> {
                Composer composer = (Composer) rc;
                // Different group keys for "with link" and "without link" keep the button slots
                // aligned when the link appears or disappears.
                composer.startReplaceGroup(link == null ? 1 : 2);
                if (link != null) {
                    // defaults 2 makes UpdateLinkButton use its default fillWidth of false, so the
                    // link sits beside the main button.
                    UpdateLinkButton(link, false, composer, 0, 2);
                }
                composer.endReplaceGroup();
                // The main button is disabled while busy, as on the full-screen page.
                ButtonKt.Button(onAction, null, !busy, null, null, null, null, null, null, buttonText(label), composer, 805306368, 506);
                return Unit.INSTANCE;
            }, (Composer) c, 0);
            return Unit.INSTANCE;
        };
    }

    /** Header of a required update that can still be put off: the title, then cancel while downloading or the actions. */
    private static Function2 header(Float progress, UpdateFlow viewModel, Function0 onAction, boolean busy, String link, String label) {
        return (Function2) (c, changed) -> {
            ComposeBridge.row(ComposeBridge.padding(Modifier.Companion, 16.0F, 8.0F), (Function3) (row, rc, rch) -> {
                Composer composer = (Composer) rc;
                // The title's weight pushes the buttons to the end of the row.
                TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_required_title, composer, 0), new LayoutWeightElement(1.0F, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                if (progress != null) {
                    composer.startReplaceGroup(3);
                    // This cancel handler is created inline on every composition rather than taken
                    // from the slot table.
                    ButtonKt.TextButton(() -> {
                        viewModel.cancelDownload();
                        return Unit.INSTANCE;
                    }, null, false, null, null, null, null, null, null, new ScreenRenderer(17), composer, 805306368, 510);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(4);
                    // The same action row as the dialog is drawn inline by invoking its lambda
                    // with this composer.
                    dialogButtons(onAction, busy, link, label).invoke(composer, 0);
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }, (Composer) c, 0);
            return Unit.INSTANCE;
        };
    }

    /** Line shown for a download/install outcome: the strings the app has, else the outcome's name. */
    private static String resultText(DownloadResult result, Composer composer) {
        // VerificationFailed and InvalidPackage share the unverified text. InDownloads and
        // InstallBlocked reuse the permission dialog's strings. Any other value shows its enum
        // constant name as plain text.
        switch (result) {
            case InDownloads:
                return StringResources_androidKt.stringResource(R.string.update_install_download_description, composer, 0);
            case VerificationFailed:
            case InvalidPackage:
                return StringResources_androidKt.stringResource(R.string.update_unverified, composer, 0);
            case InstallBlocked:
                return StringResources_androidKt.stringResource(R.string.update_permission_settings, composer, 0);
            default:
                return result.name();
        }
    }
}
