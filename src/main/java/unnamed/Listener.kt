/*
 * Holds a tabbed home screen's state in one StateFlow and drives all its loading: the tab list,
 * the banners with a home-first shelf, and one cached entry per tab. refresh is the entry point
 * when the screen is shown. It resets everything when the id changes, then picks a full load, a
 * forced silent reload or just the banners. loadAll fetches the tabs, and firstTabIndex keeps the
 * current selection and drops stale entries and loaders. fetchTab then tries the content cache
 * before loadTab starts a per-key loader job. Most launch paths check the matching job's isActive
 * first, so repeated calls do not stack duplicate requests.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.coroutines.coroutineContext

class Listener(internal val store: ContentCacheStore) : ViewModel() {

    internal val apiService = ServiceLocator.api

    private val state = MutableStateFlow(TabState())
    val stateFlow: StateFlow<TabState> = state.asStateFlow()

    /**
     * Null until the first refresh; refresh compares it with the new index to detect a page
     * change.
     */
    private var selectedIndex: Int? = null
    private var selectedId: String? = null
    /**
     * Set once a tab list has loaded successfully.
     */
    private var loaded = false
    /**
     * Set after a successful mode 1 shelf load; while true, refresh does not start the banners
     * again. Cleared on an id change.
     */
    private var endReached = false
    /**
     * One job per tab key; firstTabIndex cancels the jobs of keys that are no longer listed.
     */
    private val loaders = mutableMapOf<String, Job>()

    private var initJob: Job? = null
    private var refreshJob: Job? = null
    private var extraJob: Job? = null
    private var nextJob: Job? = null
    private var prevJob: Job? = null

    /**
     * Keeps the current tab if its key is still listed, else falls back to index 0. With current
     * key "b" and new items [a, b, c] the index becomes 1; without "b" it becomes 0. Returns the
     * selected key, or null for an empty list.
     */
    private fun firstTabIndex(items: List<TabInfo>): String? {
        val s = state.value
        val prev = items.indexOfFirst { it.key == s.currentKey() }
        val stable = if (prev >= 0) prev else 0

        // collect new keys
        val keys = items.mapTo(HashSet(items.size)) { it.key }

        loaders.keys.minus(keys).forEach { loaders.remove(it)?.cancel() }

        // Only entries for listed keys survive, in their previous order.
        val cache = LinkedHashMap<String, CacheEntry>()
        s.entries.forEach { (k, v) -> if (k in keys) cache[k] = v }

        state.value = s.copy(
            dashboardItems = items, currentTabIndex = stable,
            entries = cache, error = null, isRefreshing = false
        )
        return items.getOrNull(stable)?.key
    }

    /**
     * Returns true only when an earlier selection exists and the id differs; the first call never
     * resets.
     */
    fun refresh(index: Int, id: String, isSelected: Boolean): Boolean {
        val homeSelected = isSelected

        val previousIndex = selectedIndex
        val wasFalse = (previousIndex != null && selectedId != id)
        selectedIndex = index
        selectedId = id

        // A reset cancels every job and loader and starts from a blank TabState with rev raised by
        // one, so callers still holding the old rev get null from entryFor.
        if (wasFalse) {
            extraJob?.cancel()
            refreshJob?.cancel()
            initJob?.cancel()
            nextJob?.cancel()
            prevJob?.cancel()

            endReached = false

            loaders.values.forEach { it.cancel() }
            loaders.clear()

            state.value = TabState(
                rev = state.value.rev + 1
            )
        }

        when {
            previousIndex == null || wasFalse -> {
                // First time selected or key changed — just load
                if (wasFalse || !loaded) {
                    loadPage(homeSelected, showLoader = true, force = false)
                } else if (homeSelected) {
                    // The banners are fetched again only until a mode 1 shelf has succeeded.
                    if (!endReached && initJob?.isActive != true) {
                        startInit()
                    }
                    val s = state.value
                    // A silent forced reload runs only when no tabs are shown, the shelf failed,
                    // or the current tab has an error.
                    if (refreshJob?.isActive != true
                        && (s.dashboardItems.isEmpty() || s.nextPageState != null || s.currentTab().error != null)) {
                        loadPage(false, showLoader = false, force = true)
                    }
                }
            }
            // Dashboard moved to different page — fetch
            previousIndex != index -> loadPage(homeSelected, showLoader = false, force = true)
            // The same page selected again refreshes only the banners.
            homeSelected -> startInit()
        }
        return wasFalse
    }

    fun startInit() {
        if (initJob?.isActive == true) return
        state.value = state.value.copy(isInitPageLoading = true)
        initJob = viewModelScope.launch {
            loadBanners(mode = 1)
        }
    }

    /**
     * Loads the next page, e.g. page 2 leads to a request for page 3. It does nothing when the tab
     * has no more pages, something is loading or paging, a page error is shown, or a loader for
     * the key is active.
     */
    fun onTabClicked(index: Int, k: String) {
        val s = state.value
        val entry = entryFor(index, k)

        val current = entry?.content ?: return
        if (!current.hasMore || s.isLoading() || s.isPaging() || s.pageError() != null) return

        // This return exits onTabClicked, not just the lambda.
        loaders[k]?.let { if (it.isActive) return }

        loadTab(current.page + 1, k, first = false)
    }

    /** Shows the tab at [index]: its stored pages at once, else page 1 from the content cache or the API. */
    fun selectTab(index: Int) {
        val s = state.value
        val key = s.dashboardItems.getOrNull(index)?.key ?: return
        state.value = s.copy(currentTabIndex = index)
        // An existing entry is shown as stored, without any reload.
        if (!s.entries.containsKey(key)) viewModelScope.launch { fetchTab(key, false) }
    }

    /**
     * Reloads the entry's current page, or page 1 when it has no content yet.
     */
    fun selectKey(index: Int, currentKey: String) {
        val content = entryFor(index, currentKey) ?: return
        val alreadyFetching = loaders[currentKey]?.isActive == true
        if (alreadyFetching) return
        loadTab(content.content?.page ?: 1, currentKey, first = false)
    }

    /**
     * When first is true the entry is left as it is. isRefreshing is set only for page 1 over
     * existing content, which separates a reload from paging.
     */
    private fun loadTab(page: Int, key: String, first: Boolean) {
        val entry = state.value.entries[key] ?: return
        // Only one loader may write to a key's entry at a time.
        loaders[key]?.cancel()
        if (!first) {
            putEntry(key, entry.copy(isLoading = true, isRefreshing = page == 1 && entry.content != null, error = null))
        }
        loaders[key] = viewModelScope.launch {
            loadSuspend(entry, page, key)
        }
    }

    /**
     * Fetches the shelf only while it holds fewer than 6 items; the loading flag is set even if a
     * fetch is already running.
     */
    fun loadMore() {
        if (state.value.extraItems.size < 6) {
            state.value = state.value.copy(isLoadingMore = true)
            if (nextJob?.isActive != true) {
                nextJob = viewModelScope.launch { loadBanners(mode = 2) }
            }
        }
    }

    private fun loadPage(homeSelected: Boolean, showLoader: Boolean, force: Boolean) {
        // A forced call yields to a running refresh, while a non-forced call cancels and restarts
        // it.
        if (force && refreshJob?.isActive == true) return
        if (homeSelected) startInit()
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            loadAll(showLoader, force)
        }
    }

    /**
     * Returns null for a cache miss or any parse failure, but rethrows cancellation. A bare list
     * of 45 items gives page (45+19)/20 = 3 with the last flag false; 40 items give page 2 with
     * the flag true; an empty list gives page 1 and false.
     */
    private suspend fun loadTabPage(key: String): TabPage? {
        try {
            val json = store.getCachedSeries("tab_$key") ?: return null
            val element = Json.parseToJsonElement(json)
            if (element is JsonArray) {
                // A bare item list is wrapped as a page, 20 items per page
                val items = Json.decodeFromJsonElement(ListSerializer(CollectionItem.serializer()), element)
                return TabPage(
                    ((items.size + 19) / 20).coerceAtLeast(1),
                    items,
                    items.isNotEmpty() && items.size % 20 == 0
                )
            }
            return Json.decodeFromJsonElement(TabPage.serializer(), element)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }

    private suspend fun fetchTab(key: String, force: Boolean) {
        if (state.value.entries.containsKey(key)) return
        val fresh = loadTabPage(key)
        // Stops here if this coroutine was cancelled while reading the cache.
        coroutineContext.ensureActive()
        val s = state.value
        // The result is dropped if the user switched tabs or another path stored an entry
        // meanwhile.
        if (s.currentKey() != key || s.entries.containsKey(key)) return
        putEntry(key, CacheEntry(content = fresh, isLoading = fresh == null && !force))
        // On a cache miss, page 1 comes from the loader. When force is true, the entry has not
        // been marked as loading.
        if (fresh == null) loadTab(1, key, first = force)
    }

    private fun entryFor(index: Int, key: String): CacheEntry? {
        val st = state.value
        // index is compared with rev, not with the tab position, so it rejects calls made before a
        // reset.
        return if (st.currentKey() == key && st.rev == index) st.entries[key] else null
    }

    /**
     * Retries the compareAndSet until no other update happened between the read and the write, so
     * concurrent changes to other fields are kept.
     */
    internal fun putEntry(key: String, entry: CacheEntry) {
        while (true) {
            val s = state.value
            val next = if (s.entries.isEmpty()) Collections.singletonMap(key, entry)
            else LinkedHashMap(s.entries).apply { put(key, entry) }
            if (state.compareAndSet(s, s.copy(entries = next))) return
        }
    }

    /** Retries what failed on screen: the tab list, or the current tab's page. */
    fun retryCurrentTab() {
        val s = state.value
        val key = s.currentKey()
        // Passes the current rev so that entryFor accepts the call.
        if (s.error != null || key == null) loadPage(false, showLoader = true, force = false) else selectKey(s.rev, key)
    }

    /** mode 1: banners and the home-first shelf (startInit); mode 2: the shelf again (loadMore). */
    private suspend fun loadBanners(mode: Int) {
        try {
            if (mode == 1) {
                val banners = apiService.getHomeBanners().data
                if (banners != null) state.update { it.copy(banners = banners.items) }
            }
            val res = apiService.getHomeFirstDramas()
            val shelf = res.data
            state.update {
                if (res.code != 0 || shelf == null) it.copy(nextPageState = messageFor(res.code, res.message ?: ""))
                else it.copy(extraItems = shelf.items, nextPageState = null)
            }
            // Only a successful mode 1 load ends the repeated banner fetches.
            if (mode == 1 && res.code == 0 && shelf != null) endReached = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.update { it.copy(nextPageState = errorMessage(e)) }
        } finally {
            // Clears both flags whichever mode ran and however it ended.
            state.update { it.copy(isInitPageLoading = false, isLoadingMore = false) }
        }
    }

    /** Loads the tab list, keeps the selection (firstTabIndex) and then the selected tab's page 1. */
    private suspend fun loadAll(showLoader: Boolean, force: Boolean) {
        // showLoader picks the full loader over the refreshing indicator.
        state.update { it.copy(loading = showLoader, isRefreshing = !showLoader, error = null) }
        val key = try {
            val res = apiService.getHomePageTabs()
            val tabs = res.data
            if (res.code != 0 || tabs == null) {
                state.update { it.copy(loading = false, isRefreshing = false, error = messageFor(res.code, res.message ?: "")) }
                return
            }
            loaded = true
            firstTabIndex(tabs)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.update { it.copy(loading = false, isRefreshing = false, error = errorMessage(e)) }
            return
        }
        // isRefreshing stays true until firstTabIndex clears it on success.
        state.update { it.copy(loading = false) }
        if (key == null) return
        // A forced reload also refreshes page 1 of a tab that is already shown.
        if (force && state.value.entries.containsKey(key)) loadTab(1, key, first = false) else fetchTab(key, force)
    }

    /** Loads one page of a tab (20 items) and stores it in the content cache and the entry: SuspendLoader kind 3. */
    private suspend fun loadSuspend(entry: CacheEntry, page: Int, key: String) = coroutineScope {
        SuspendLoader(key, this@Listener, page, entry).invoke(this)
    }


}
