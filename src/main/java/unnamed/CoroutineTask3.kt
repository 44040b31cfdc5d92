/*
 * Packs several unrelated coroutine bodies into one suspend function object, picked by caseIndex.
 * Each public constructor fixes the index and stores its arguments in the four generic reference
 * fields, whose meaning changes per case; the matching runCase method casts them back. The bodies
 * cover snapshot collectors over LazyGridState, a one-shot markDramaSeen call guarded by a loading
 * flag, a per-frame timestamp loop, resuming navigation after login, a lifecycle-bound refresh and
 * a network status producer. Case 7 must be invoked with a ProducerScope, since invoke casts the
 * scope it gets.
 */
package unnamed

import android.net.ConnectivityManager
import android.os.Bundle
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.ui.MotionDurationScale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.navOptions
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

/**
 * The four reference fields are untyped slots; a cast that does not match in a runCase method
 * throws ClassCastException, so the constructor used must agree with caseIndex.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineTask3 private constructor(
	val caseIndex: Int,
	val enabled: Boolean,
	val stateRef: Any?,
	val sourceRef: Any?,
	val callbackRef: Any?,
	val extraRef: Any?,
) : suspend (CoroutineScope) -> Unit {
	/**
	 * Case 1 layout: stateRef is the loading flag, sourceRef the item, callbackRef the token state
	 * and extraRef the active flag.
	 */
	constructor(
		config: CollectionItem?,
		enabled: Boolean,
		loadingState: MutableState<Boolean>,
		tokenState: MutableState<String?>,
		activeState: MutableState<Boolean>,
	) : this(1, enabled, loadingState, config, tokenState, activeState)

	constructor(holder: ApplicationHolder, enabled: Boolean) : this(7, enabled, holder, null, null, null)

	/**
	 * Case 4 never reads enabled, so it is fixed to false here.
	 */
	constructor(
		navController: NavController,
		entry: NavBackStackEntry,
		accountStore: ContentCacheStore,
	) : this(4, false, accountStore, null, navController, entry)

	/** As SideEffectTask kind 7 launches it (the continuation is the coroutine's own). */
	@Suppress("UNUSED_PARAMETER")
	constructor(navController: NavController, entry: NavBackStackEntry, accountStore: ContentCacheStore, completion: kotlin.coroutines.Continuation<*>?) :
		this(navController, entry, accountStore)

	constructor(
		frameTimeState: MutableLongState,
		enabled: Boolean,
		activeState: MutableState<Boolean>,
	) : this(3, enabled, activeState, null, null, frameTimeState)

	/**
	 * Only cases 0 and 6 read this layout; case 0 needs listener to be a Listener and case 6 needs
	 * a ListViewModel.
	 */
	constructor(
		enabled: Boolean,
		key: LazyGridState,
		action: () -> Unit,
		listener: ViewModel,
		state: MutableState<*>,
		caseIndex: Int,
	) : this(caseIndex, enabled, state, key, action, listener)

	constructor(
		enabled: Boolean,
		id: Int?,
		lifecycleOwner: LifecycleOwner,
		prefsState: MutableState<UiPrefs>,
		state: MutableState<*>,
	) : this(5, enabled, prefsState, id, lifecycleOwner, state)

	constructor(
		enabled: Boolean,
		stateHolders: MutableMap<String, Any?>,
		state: MutableState<TabState>,
		action: () -> Unit,
		listener: Listener,
	) : this(2, enabled, state, stateHolders, action, listener)

	// Runs the body selected by caseIndex.
	override suspend operator fun invoke(scope: CoroutineScope) {
		// Any index outside 0..6, not only 7, falls to the last branch and needs a ProducerScope.
		when (caseIndex) {
			0 -> runCase0()
			1 -> runCase1()
			2 -> runCase2()
			3 -> runCase3(scope)
			4 -> runCase4()
			5 -> runCase5()
			6 -> runCase6()
			else -> runCase7(scope as ProducerScope<Int>)
		}
	}

	private suspend fun runCase0() {
		val action = callbackRef as () -> Unit
		val key = sourceRef as LazyGridState
		if (enabled) {
			val flow = snapshotFlow(SnapshotSource(key, action, 0))
			val collector = PageEndCollector(action, key, extraRef as Listener, stateRef as MutableState<*>, 3)
			flow.collect(collector)
		}
	}

	private suspend fun runCase1() {
		val loadingState = stateRef as MutableState<Boolean>
		// A null item, a null token, a disabled task, an inactive state or a load already in
		// flight each end the run with no request.
		val profile = sourceRef as CollectionItem? ?: return
		val refreshToken = (callbackRef as MutableState<String?>).value ?: return
		if (!enabled || !(extraRef as MutableState<Boolean>).value) return
		if (loadingState.value) return

		loadingState.value = true
		try {
			val result = ServiceLocator.api.markDramaSeen(
				profile.id,
				"Bearer $refreshToken",
				NoRetryTag,
			)
			val response = result as ApiResponse<*>
			// A response with code 0 and non-null data leaves the flag true, so later runs stop at
			// the loading check; any other code or missing data clears it.
			if (response.code != 0 || response.data == null) loadingState.value = false
		} catch (e: CancellationException) {
			loadingState.value = false
			throw e
		} catch (e: Exception) {
			loadingState.value = false
		}
	}

	private suspend fun runCase2() {
		val state = stateRef as MutableState<TabState>
		val relatedKey = state.value.currentKey() ?: return
		if (!enabled) return

		val subscriptions = state.value.rev
		val relatedState = sourceRef as MutableMap<String, Any?>
		// The holder for relatedKey is created and stored in the shared map on first use, so later
		// runs for the same key reuse its key object.
		val relatedFlowHolder = (relatedState[relatedKey] ?: StateHolder().also { relatedState[relatedKey] = it }) as StateHolder
		val relatedFlow = relatedFlowHolder.key
		// A tab with no cached entry gets a fresh CacheEntry instead.
		val relatedValue = state.value.entries[relatedKey] as CacheEntry? ?: CacheEntry()

		val flow = snapshotFlow(EntrySnapshotSource(relatedFlow, callbackRef as () -> Unit, relatedValue, 10))
		// Repeated equal snapshot values are dropped before they reach TabPageCollector.
		val shared = flow.distinctUntilChanged()
		val collector = TabPageCollector(relatedValue, extraRef as Listener, relatedKey, subscriptions)
		shared.collect(collector)
	}

	private suspend fun runCase3(scope: CoroutineScope) {
		val jobIdState = extraRef as MutableLongState
		// Reset before the early returns, so a disabled or inactive run leaves the frame time at
		// -1.
		jobIdState.longValue = -1L
		if (!enabled) return
		if (!(stateRef as MutableState<Boolean>).value) return
		// Without a MotionDurationScale in the context, the loop never starts.
		val durationScale = coroutineContext[MotionDurationScale] ?: return

		while (scope.isActive) {
			// Animations are off: wait until the duration scale becomes positive again
			if (durationScale.scaleFactor <= 0f) {
				// While the scale is not positive the stored time stays -1, and the loop suspends
				// until the scale factor, read as snapshot state, turns positive.
				jobIdState.longValue = -1L
				snapshotFlow { durationScale.scaleFactor }.first { it > 0f }
			}
			// Each pass waits for one frame and hands its nanosecond time to FrameTimeSetter, so
			// the loop runs once per frame until the scope is cancelled.
			withFrameNanos(FrameTimeSetter(28, jobIdState))
		}
	}

	// Resumes the navigation that was interrupted by the login screen.
	private suspend fun runCase4() {
		val navKey = extraRef as NavBackStackEntry
		val host = callbackRef as NavController
		// Only acts while the entry this task was started for is still on top.
		if (host.currentBackStackEntry != navKey) return

		val wasLoggedIn = ServiceLocator.progressState.value
		val accountId = (stateRef as ContentCacheStore).userId.first()
		val lastAccountId = ServiceLocator.lastAccountId
		val sameAccount = lastAccountId != null && lastAccountId == accountId
		// Checked again because userId.first() suspends, and navigation may have moved on in the
		// meantime.
		if (host.currentBackStackEntry != navKey) return

		val extras = navKey.savedStateHandle.get<Bundle>("login_resume")
		// The resume bundle is removed before acting, so a later run on the same entry finds it
		// null, falls to the else branch and just pops.
		navKey.savedStateHandle.remove<Bundle>("login_resume")
		ServiceLocator.onLoginResumed()
		// Branches are tried in order and the first match wins; for example, a bundle with both
		// route and action set takes a route branch, and a null bundle reaches else.
		when {
			// Goes to feed when the bundle allows only the old account, progressState was true,
			// and the last account id is absent or differs from the stored one.
			extras?.getBoolean("old_account_only") == true && wasLoggedIn && !sameAccount ->
				host.navigate("feed", navOptions(NavOptionsSetup(3)))
			extras?.getString("route") == "payment" -> {
				// If payment is directly below, popping returns to it instead of stacking a second
				// copy.
				if (host.previousBackStackEntry?.destination?.route == "payment") {
					host.popBackStack()
				} else {
					host.navigate("payment", navOptions(NavOptionsSetup(4)))
				}
			}
			extras?.getString("route") != null -> {
				host.navigate(extras.getString("route")!!, navOptions(NavOptionsSetup(5)))
			}
			extras?.getString("action") == "drama_follow" -> {
				if (host.currentBackStackEntry == navKey) {
					// The follow flag is set only when the screen below has the drama route; the
					// pop happens either way.
					host.previousBackStackEntry?.takeIf { it.destination.route == "drama/{dramaId}?targetEpisodeId={targetEpisodeId}&returnToFeed={returnToFeed}" }
						?.savedStateHandle?.set("follow_after_login", true)
					host.popBackStack()
				}
			}
			extras?.getString("action") == "drama_favorite" -> {
				if (host.currentBackStackEntry == navKey) {
					host.previousBackStackEntry?.takeIf { it.destination.route == "drama/{dramaId}?targetEpisodeId={targetEpisodeId}&returnToFeed={returnToFeed}" }
						?.savedStateHandle?.set("favorite_after_login", true)
					host.popBackStack()
				}
			}
			(extras?.getInt("episode_id", 0) ?: 0) > 0 -> {
				// For example, episode_id 12, drama 3 and episode 5 navigate to player/12/3/5; a
				// zero or missing episode_id skips this branch.
				val episodeId = extras!!.getInt("episode_id")
				val dramaId = extras.getInt("drama")
				val episodeNumber = extras.getInt("episode")
				host.navigate(
					"player/$episodeId/$dramaId/$episodeNumber",
					navOptions(NavOptionsSetup(6)),
				)
			}
			extras?.getString("feed_action") != null -> {
				// With feed directly below, the pending action and its drama and episode ids (0
				// when absent) are stored on that entry before popping back to it.
				val feedEntry = host.previousBackStackEntry?.takeIf { it.destination.route == "feed" }
				if (feedEntry != null) {
					feedEntry.savedStateHandle["feed_resume_action"] = extras.getString("feed_action")
					feedEntry.savedStateHandle["feed_resume_drama"] = extras.getInt("feed_drama", 0)
					feedEntry.savedStateHandle["feed_resume_episode"] = extras.getInt("feed_episode", 0)
					host.popBackStack()
				} else if (!host.popBackStack()) {
					// Reached only when nothing could be popped, so feed is opened instead.
					host.navigate("feed", navOptions(NavOptionsSetup(7)))
				}
			}
			else -> {
				// Feed is opened only when the back stack cannot be popped.
				if (!host.popBackStack()) {
					host.navigate("feed", navOptions(NavOptionsSetup(8)))
				}
			}
		}
	}

	private suspend fun runCase5() {
		// A null id, a disabled task or prefs with enabled false skip the refresh entirely.
		if (!enabled || sourceRef == null) return
		if (!(stateRef as MutableState<UiPrefs>).value.enabled) return

		val lifecycle = callbackRef as LifecycleOwner
		// repeatOnLifecycle runs ResumeRefresh each time the owner reaches RESUMED and cancels it
		// when the owner drops below that state. It suspends until this coroutine is cancelled.
		lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, ResumeRefresh(extraRef as MutableState<*>))
	}

	private suspend fun runCase6() {
		val lifecycle = callbackRef as () -> Unit
		if (enabled) {
			val player = sourceRef as LazyGridState
			// Same shape as case 0, but with argument 1 and a StateSyncCollector that reads a
			// ListViewModel.
			val flow = snapshotFlow(SnapshotSource(player, lifecycle, 1))
			val collector = StateSyncCollector(lifecycle, extraRef as ListViewModel, stateRef as MutableState<*>, 5)
			flow.collect(collector)
		}
	}

	private suspend fun runCase7(trackedState: ProducerScope<Int>) {
		val holder = stateRef as ApplicationHolder
		// checkNotNull throws IllegalStateException if the service is unavailable, before any
		// callback is registered.
		val manager = checkNotNull(holder.context.getSystemService(ConnectivityManager::class.java))
		val callbackLock = Any()
		val active = Ref.BooleanRef()
		val callback = NetworkStatusCallback(holder, enabled, callbackLock, active, trackedState)
		// Registering before reading the current network means changes after this point reach the
		// callback.
		manager.registerDefaultNetworkCallback(callback)
		try {
			// 0: no network, 2: not on Wi-Fi while enabled, 3: connected
			val initialStatus = manager.activeNetwork?.let { network ->
				val caps = manager.getNetworkCapabilities(network)
				when {
					caps == null -> 0
					// For example, with enabled true, a network lacking transport 1 gives 2; with
					// enabled false, any network with capabilities gives 3.
					enabled && !caps.hasTransport(1) -> 2
					else -> 3
				}
			} ?: 0
			synchronized(callbackLock) {
				// The initial status is sent only while active.element is still false, and the
				// check holds callbackLock, the same lock and flag given to the callback.
				if (!active.element) {
					trackedState.trySend(initialStatus)
				}
			}
			// Suspends until the channel is closed or the collector cancels, then runs
			// CloseAction.
			trackedState.awaitClose(CloseAction(28))
		} finally {
			// Unregisters on every exit from the try, including cancellation.
			manager.unregisterNetworkCallback(callback)
		}
	}
}
