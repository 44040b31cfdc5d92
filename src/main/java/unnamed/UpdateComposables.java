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
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.velsaren.R;

import java.util.WeakHashMap;

/**
 * Composable functions for the in-app update flow: the full-screen and dialog update screens, the
 * update details block, and the link and preview buttons.
 */
public abstract class UpdateComposables {

    /**
     * Null when the feed host matches neither case below, so callers must handle a missing URL.
     */
    public static final String latestApkUrl;

    // Picks the APK download URL that matches the host of the update feed.
    static {
        // The feed URL is the UpdateFlow.manifestUrl setting; with its default host
        // "updates.example" the release APK is chosen. A host not listed leaves latestApkUrl null.
        String host = Uri.parse(UpdateFlow.manifestUrl).getHost();
        String url = null;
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

    /**
     * Button whose click callback is remembered per context. With no parameters, the change bits
     * only decide whether the body may be skipped.
     */
    public static final void UpdatePreview(int changed, Composer composer) {
        composer.startRestartGroup(886206754);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean contextChanged = composer.changedInstance(context);
            Object onClick = composer.rememberedValue();
            // The empty marker means nothing is stored in this slot yet, as on first composition.
            // The callback is then built once and reused until the context instance changes.
            if (contextChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new InitTask(12, context);
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.TextButton((Callback) onClick, null, false, null, null, null, null, null, null, UpdateContentSlots.previewButtonContent, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Lets the composer re-run this function on its own when it is invalidated, passing
            // the same change bits.
            scope.updateScope(new IntRestartLambda(changed, 8));
        }
    }

    /**
     * Text button for a URL. Bits 1-3 of changed and dirty describe url and bits 4-5 describe
     * fillWidth; bit 2 of defaults means fillWidth was not supplied.
     */
    public static final void UpdateLinkButton(String url, boolean fillWidth, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(747175127);
        // 4 marks url as changed and 2 as unchanged.
        int dirty = changed | (composer.changed(url) ? 4 : 2);
        int fillWidthDefault = defaults & 2;
        if (fillWidthDefault != 0) {
            // A defaulted fillWidth is not compared; 0x30 marks its bits as already decided.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(fillWidth) ? 32 : 16;
        }
        boolean urlChanged = false;
        // 0x13 keeps bit 0 and the low bit of each parameter group. 18 is 2|16, meaning both
        // parameters are unchanged, so the body is skipped unless bit 0 forces it.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (fillWidthDefault != 0) {
                // fillWidth defaults to false.
                fillWidth = false;
            }
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier modifier = Modifier.Companion;
            if (fillWidth) {
                // A fraction of 1.0 makes the button span the full available width.
                modifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            }
            // urlChanged is always false here, so only the bit pattern 4 marks the url as changed.
            boolean urlDirty = (dirty & 0xe) == 4 ? true : urlChanged;
            // The non-short-circuit | makes every comparison run on every pass, which keeps the
            // composer's recorded values in a fixed order.
            boolean invalid = composer.changedInstance(context) | urlDirty;
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new StringContextLambda(url, context, 1);
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.TextButton((Callback) onClick, modifier, false, null, null, null, null, null, null, UpdateContentSlots.linkButtonContent, composer, 805306368, 508);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Re-runs with the caller's original changed and defaults, not the computed dirty
            // bits.
            scope.updateScope(new StringFlagRestartLambda(url, fillWidth, changed, defaults, 2));
        }
    }

    /**
     * Shows the version message, optional notes, an unverified warning, and the loading, progress,
     * result and error lines in that order. Each optional line sits in its own group.
     */
    public static final void UpdateDetails(DownloadConfig update, UpdateUiState state, Composer composer, int changed) {
        composer.startRestartGroup(432822656);
        // Bits 1-3 cover update and bits 4-6 cover state, using the same 4/2 and 32/16 encoding as
        // UpdateLinkButton.
        int dirty = changed | (composer.changed(update) ? 4 : 2) | (composer.changed(state) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            String message = StringResources_androidKt.stringResource(R.string.update_message, new Object[]{update.version}, composer, 0);
            LocalContentColorKey typographyKey = ThemeLocals.typography;
            TextDialogKt.text(message, null, ((ColorPalette) composer.consume(typographyKey)).body, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            // Blank notes get no text at all, not an empty line.
            if (!StringHelper.isBlank(update.notes)) {
                // Each branch opens a group with its own key so the composer can tell which branch
                // it holds. Both branches share the single end call that follows.
                composer.startReplaceableGroup(-669248260);
                TextDialogKt.text(update.notes, null, ((ColorPalette) composer.consume(typographyKey)).title, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            } else {
                composer.startReplaceableGroup(728198082);
            }
            composer.endReplaceGroup();
            // The warning appears only when the package does not pass verification.
            if (!PackageVerifier.isVerified(update)) {
                composer.startReplaceableGroup(-669245446);
                TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_unverified, composer, 0), null, ((ColorPalette) composer.consume(typographyKey)).body, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            } else {
                composer.startReplaceableGroup(728314146);
            }
            composer.endReplaceGroup();
            if (state.loading) {
                composer.startReplaceableGroup(-669241829);
                ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
            } else {
                composer.startReplaceableGroup(728365730);
            }
            composer.endReplaceGroup();
            // A null progress means no download is running, so no bar or percentage is drawn.
            Number progress = state.progress;
            if (progress == null) {
                composer.startReplaceableGroup(728394063);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(728394064);
                float floatValue = progress.floatValue();
                boolean progressChanged = composer.changed(floatValue);
                Object progressProvider = composer.rememberedValue();
                // The provider is rebuilt only when the float value changes, so equal progress
                // values reuse the same lambda.
                if (progressChanged || progressProvider == Composer.Companion.getEmpty()) {
                    progressProvider = (Callback) () -> Float.valueOf(floatValue);
                    composer.updateRememberedValue(progressProvider);
                }
                ProgressIndicators.linear((Callback) progressProvider, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0L, 0L, 0, 0.0F, null, composer, 48);
                // The percentage is truncated, not rounded: 0.456 shows 45.
                TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_downloading, new Object[]{(int) (floatValue * 100.0F)}, composer, 0), null, ((ColorPalette) composer.consume(typographyKey)).body, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                composer.endReplaceGroup();
            }
            DownloadResult result = state.downloadResult;
            if (result == null) {
                composer.startReplaceableGroup(728648015);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(728648016);
                TextDialogKt.text(StringResources_androidKt.stringResource(result.messageRes, composer, 0), null, ((ColorPalette) composer.consume(typographyKey)).body, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                composer.endReplaceGroup();
            }
            String error = state.errorMessage;
            if (error == null) {
                composer.startReplaceableGroup(728746471);
            } else {
                composer.startReplaceableGroup(728746472);
                TextDialogKt.text(error, null, ((ColorPalette) composer.consume(typographyKey)).body, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DetailsLambda(update, state, changed));
        }
    }

    /**
     * Update screen. In full-screen mode (mandatory with no header) it shows a scrolling
     * required-update page; otherwise it wraps content and may add a dialog. A permission dialog
     * can be shown on top of either mode.
     */
    public static final void UpdateScreen(UpdateFlow viewModel, ScopeFunction content, Composer composer, int changed) {
        composer.startRestartGroup(625812100);
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            LocalContentColorKey localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            Context context = (Context) composer.consume(localContext);
            UpdateUiState state = viewModel.state();
            // A new contract is created on every pass; only the updated copy kept below feeds the
            // registration.
            ResultContract contract = new ResultContract(1);
            boolean resultInvalid = composer.changedInstance(viewModel) | composer.changedInstance(context);
            Object onResult = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (resultInvalid || onResult == empty) {
                onResult = new ResultHandlerLambda(viewModel, 11, context);
                composer.updateRememberedValue(onResult);
            }
            ValueCallback resultCallback = (ValueCallback) onResult;
            composer.startMovableGroup(-1408504823, null);
            Scope.rememberUpdated(contract, composer);
            UpdatedState currentOnResult = Scope.rememberUpdated(resultCallback, composer);
            // The key is saved across recreation so the launcher registration keeps the same
            // registry key.
            String key = (String) SaveableSupport.rememberSaveable(new Object[0], null, KeyFactory.randomKey, composer, 3072, 6);
            LocalContentColorKey registryOwnerKey = ActivityResultLocals.registryOwner;
            composer.startMovableGroup(1418020823, null);
            RegistryOwnerActivity owner = (RegistryOwnerActivity) composer.consume(ActivityResultLocals.registryOwner);
            // No owner was provided through composition locals, so one is searched for among the
            // context wrappers.
            if (owner == null) {
                // Walk up the context wrappers to find an activity that owns a result registry.
                Context current = (Context) composer.consume(localContext);
                // Stops at the first RegistryOwnerActivity. Reaching a context that is not a
                // ContextWrapper yields null.
                while (true) {
                    if (current instanceof ContextWrapper) {
                        if (!(current instanceof RegistryOwnerActivity)) {
                            current = ((ContextWrapper) current).getBaseContext();
                            continue;
                        }
                    } else {
                        current = null;
                    }
                    owner = (RegistryOwnerActivity) current;
                    break;
                }
            }
            composer.endReplaceGroup();
            if (owner == null) {
                // Neither a provided owner nor an activity context was found, so no launcher can
                // be registered.
                ErrorLog.fail("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
                return;
            }
            ResultRegistry registry = owner.registry;
            composer.startMovableGroup(-1672765924, null);
            Object holderValue = composer.rememberedValue();
            // Created once for this slot and never rebuilt, so the launcher below always wraps the
            // same holder.
            if (holderValue == empty) {
                holderValue = new LauncherHolder();
                composer.updateRememberedValue(holderValue);
            }
            LauncherHolder holder = (LauncherHolder) holderValue;
            composer.endReplaceGroup();
            composer.startMovableGroup(-1672765850, null);
            Object launcherValue = composer.rememberedValue();
            if (launcherValue == empty) {
                // The launcher keeps one identity across recompositions even when the registration
                // behind it is redone.
                launcherValue = new ManagedLauncher(holder);
                composer.updateRememberedValue(launcherValue);
            }
            ManagedLauncher launcher = (ManagedLauncher) launcherValue;
            composer.endReplaceGroup();
            composer.startMovableGroup(-1672765582, null);
            // Registration is rebuilt whenever the holder, registry, key, contract or updated
            // callback state changes. The | keeps every comparison running.
            boolean registrationInvalid = composer.changed(holder) | composer.changed(registry) | composer.changed(key) | composer.changed(contract) | composer.changed(currentOnResult);
            Object registrationValue = composer.rememberedValue();
            if (registrationInvalid || registrationValue == empty) {
                ResultRegistry registryCopy;
                ResultContract contractCopy;
                registrationValue = new LauncherRegistrationLambda(holder, registryCopy = registry, key, contractCopy = contract, currentOnResult, 0);
                registry = registryCopy;
                contract = contractCopy;
                composer.updateRememberedValue(registrationValue);
            }
            ValueCallback registration = (ValueCallback) registrationValue;
            composer.endReplaceGroup();
            // Keyed on registry, key and contract, so changing any of them redoes the
            // registration.
            ComposeHelpers.disposableEffect(registry, key, contract, registration, composer);
            composer.endReplaceGroup();
            boolean actionInvalid = composer.changedInstance(state) | composer.changedInstance(viewModel) | composer.changedInstance(context);
            Object actionValue = composer.rememberedValue();
            if (actionInvalid || actionValue == empty) {
                actionValue = new UpdateActionLambda(state, viewModel, context, 25);
                composer.updateRememberedValue(actionValue);
            }
            Callback onAction = (Callback) actionValue;
            DownloadConfig update = state.update;
            boolean permissionDialogShown = state.permissionDialogShown;
            boolean mandatory = state.mandatory;
            boolean loading = state.loading;
            Float progress = state.progress;
            boolean showHeader = state.showHeader;
            boolean busy;
            // The screen counts as busy while loading or whenever a download progress exists, even
            // at zero.
            if (progress == null && !loading) {
                busy = false;
            } else {
                busy = true;
            }
            int buttonLabelRes;
            // "Download" only when an update is known, there is no error, and there is no result
            // or the result is InDownloads. Any other case shows "Retry".
            if (update != null && state.errorMessage == null) {
                DownloadResult result = state.downloadResult;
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
            String linkUrl = state.linkUrl;
            // The external link is hidden while a download is in progress.
            if (currentProgress != null) {
                linkUrl = null;
            }
            int fullScreen;
            // Full-screen mode applies only to mandatory updates without a header.
            if (mandatory && !showHeader) {
                fullScreen = 1;
            } else {
                fullScreen = 0;
            }
            Modifier modifierBase = Modifier.Companion;
            boolean busyFlag;
            String link;
            String label;
            // Non-full-screen path: a full-size column holding an optional header, then a box that
            // takes the remaining height and hosts content.
            if (fullScreen == 0) {
                composer.startReplaceableGroup(-883381675);
                WeakHashMap insetViews = WindowInsetsHolder.viewMap;
                InsetsValue systemBars = InsetsAccess.current(composer).systemBars;
                InsetsSidesPadding insetsPadding = new InsetsSidesPadding(systemBars, 16);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int compoundHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                NodeFactoryHolder.companion.getClass();
                Function0 nodeConstructor = ComposeNodeOps.constructor;
                composer.startReusableNode();
                // The node is created on first insertion and reused on later passes.
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setPolicy = ComposeNodeOps.setMeasurePolicy;
                ComposeBridge.set(setPolicy, composer, columnPolicy);
                Function2 setLocals = ComposeNodeOps.setLocalMap;
                ComposeBridge.set(setLocals, composer, localMap);
                Integer hashValue = compoundHash;
                Function2 setHash = ComposeNodeOps.setCompoundHash;
                ComposeBridge.set(setHash, composer, hashValue);
                NodeHook reuseHook = ComposeNodeOps.reuseHook;
                NodeUpdates.runHook(composer, reuseHook);
                Function2 setModifier = ComposeNodeOps.setModifier;
                ComposeBridge.set(setModifier, composer, materialized);
                if (showHeader) {
                    composer.startReplaceableGroup(344330819);
                    // busyFlag, link and label are assigned inline here and in every other branch,
                    // so they are definitely assigned before later use.
                    SurfaceHost.surface(SizeKt.fillMaxWidth(modifierBase, 1.0F), null, ((Palette) composer.consume(PaletteLocals.palette)).headerColor, 0L, 0.0F, 0.0F, (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1490107549, true, new HeaderLambda(currentProgress, viewModel, onAction, busyFlag = busy, link = linkUrl, label = buttonLabel), composer, 0), composer, 12582918, 122);
                    composer.endReplaceGroup();
                } else {
                    label = buttonLabel;
                    busyFlag = busy;
                    link = linkUrl;
                    composer.startReplaceableGroup(345510927);
                    composer.endReplaceGroup();
                }
                // Weight 1 fills the remaining height. System-bar padding is applied only when the
                // header is shown.
                Modifier weightedModifier = new LayoutWeightElement(1.0F, true).then(showHeader ? Scope.insetsPadding(modifierBase, insetsPadding) : modifierBase);
                BoxPolicy boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, true);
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
                HashUtils.updateCompoundHash(boxHash, composer, setHash, composer, reuseHook);
                ComposeBridge.set(setModifier, composer, boxModifier);
                content.invoke(composer, 6);
                // Closes the box node, then the column node, then the group opened for this
                // branch.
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
            // Full-screen path: a scrolling, padded column with 16 of spacing between items.
            if (fullScreen != 0) {
                composer.startReplaceableGroup(-881674009);
                Object backAction = composer.rememberedValue();
                if (backAction == empty) {
                    // Created once with no inputs, so the same back handler callback is kept for
                    // the life of this slot.
                    backAction = new IntFactoryLambda(24);
                    composer.updateRememberedValue(backAction);
                }
                ComposeWidgets.backHandler(48, 1, (Callback) backAction, composer, false);
                Modifier columnModifier = ComposeHelpers.padding(ComposeUtil.verticalScroll(ArrayOps.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ArrayOps.defaultBackground), ComposeUtil.rememberScrollState(composer), true), 24.0F);
                SpacedArrangement arrangement = new SpacedArrangement(16.0F, false, new ErrorLog(4));
                Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(arrangement, centerAlignment, composer, 54);
                int compoundHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                NodeFactoryHolder.companion.getClass();
                Function0 nodeConstructor = ComposeNodeOps.constructor;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setPolicy = ComposeNodeOps.setMeasurePolicy;
                ComposeBridge.set(setPolicy, composer, columnPolicy);
                Function2 setLocals = ComposeNodeOps.setLocalMap;
                ComposeBridge.set(setLocals, composer, localMap);
                Integer hashValue = compoundHash;
                Function2 setHash = ComposeNodeOps.setCompoundHash;
                ComposeBridge.set(setHash, composer, hashValue);
                NodeHook reuseHook = ComposeNodeOps.reuseHook;
                NodeUpdates.runHook(composer, reuseHook);
                Function2 setModifier = ComposeNodeOps.setModifier;
                ComposeBridge.set(setModifier, composer, materialized);
                String title = StringResources_androidKt.stringResource(R.string.update_required_title, composer, 0);
                TextAlignValue centerAlign = (TextAlignValue) TextAlignHolder.instance.center;
                LocalContentColorKey typographyKey = ThemeLocals.typography;
                TextDialogKt.text(title, null, ((ColorPalette) composer.consume(typographyKey)).title, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, centerAlign, composer, 0, 0, 131066);
                // Details appear when an update is known; otherwise a spinner shows while loading,
                // and a waiting message shows when not loading.
                if (update != null) {
                    composer.startReplaceableGroup(-1309167796);
                    UpdateDetails(update, state, composer, 0);
                    composer.endReplaceGroup();
                } else if (loading) {
                    composer.startReplaceableGroup(-1309084437);
                    ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(-1309017725);
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_waiting_for_package, composer, 0), null, ((ColorPalette) composer.consume(typographyKey)).body, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                    composer.endReplaceGroup();
                }
                if (state.previewAvailable) {
                    composer.startReplaceableGroup(1343252177);
                    UpdatePreview(0, composer);
                } else {
                    composer.startReplaceableGroup(-1308835290);
                }
                composer.endReplaceGroup();
                // A running download replaces the action row with a cancel button.
                if (progress != null) {
                    composer.startReplaceableGroup(-1308790588);
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object cancelAction = composer.rememberedValue();
                    if (viewModelChanged || cancelAction == empty) {
                        // Rebuilt only when the view model instance changes, so cancelDownload
                        // always targets the current instance.
                        BoundFunctionReference cancelReference = new BoundFunctionReference(0, viewModel, UpdateFlow.class, "cancelDownload", "cancelDownload()V", 0, 16);
                        composer.updateRememberedValue(cancelReference);
                        cancelAction = cancelReference;
                    }
                    ButtonKt.TextButton((Callback) (FunctionRef) cancelAction, null, false, null, null, null, null, null, null, UpdateContentSlots.cancelButtonContent, composer, 805306368, 510);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(-1308643524);
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
                    MeasurePolicy rowPolicy = ColumnPolicies.columnPolicy(new SpacedArrangement(8.0F, true, new ErrorLog(5)), centerAlignment, composer, 54);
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
                    HashUtils.updateCompoundHash(rowHash, composer, setHash, composer, reuseHook);
                    ComposeBridge.set(setModifier, composer, rowMaterialized);
                    // The action button is disabled while busy.
                    ButtonKt.Button(onAction, SizeKt.fillMaxWidth(modifierBase, 1.0F), !busyFlag, null, null, null, null, null, null, (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1699570694, true, new SwitchLambda(label, 6), composer, 0), composer, 805306416, 504);
                    if (link == null) {
                        composer.startReplaceableGroup(218112742);
                    } else {
                        composer.startReplaceableGroup(218112743);
                        // 48 is 0x30, which tells UpdateLinkButton that fillWidth needs no
                        // comparison.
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
                    dismissAction = new ViewModelLambda(viewModel, 3);
                    composer.updateRememberedValue(dismissAction);
                }
                DownloadConfig dialogUpdate;
                UpdateUiState dialogState;
                ComposeHelpers.alertDialog((Callback) dismissAction, (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1888108465, true, new UpdateDialogLambda(dialogState = state, viewModel, dialogUpdate = update, onAction, busyFlag, link, label), composer, 0), null, null, UpdateContentSlots.updateDialogContent, (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-2025866698, true, new DetailsLambda(dialogUpdate, dialogState), composer, 0), null, 0L, 0L, 0L, 0L, null, composer, 1769520, 16284);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(-878663010);
                composer.endReplaceGroup();
            }
            // This check is independent of full-screen mode, so the permission dialog can appear
            // over the required-update page.
            if (permissionDialogShown) {
                composer.startReplaceableGroup(-878592268);
                boolean viewModelChanged = composer.changedInstance(viewModel);
                Object dismissAction = composer.rememberedValue();
                if (viewModelChanged || dismissAction == empty) {
                    dismissAction = new ViewModelLambda(viewModel, 0);
                    composer.updateRememberedValue(dismissAction);
                }
                ComposeHelpers.alertDialog((Callback) dismissAction, (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1073159079, true, new InstallDialogLambda(viewModel, context, launcher, 13), composer, 0), null, (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-211325477, true, new IndexedViewModelLambda(8, viewModel), composer, 0), UpdateContentSlots.installDialogContent, UpdateContentSlots.installDialogExtraContent, null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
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
            // Re-runs with the original change bits and the same view model and content.
            scope.updateScope(new ScreenRestartLambda(changed, 6, viewModel, content));
        }
    }

    public static final void showToast(Context context, int messageRes) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, messageRes, 0).show();
    }
}
