package unnamed

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// State of the home screen (Listener): tabs, banners, the home-first shelf and one paged entry per tab.

/** A home banner: a tap opens the drama itemId, or else the external uri. */
@Serializable
class LinkItem(
    @JvmField val id: Int = 0,
    @JvmField val title: String? = null,
    @JvmField val detail: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val itemId: Int? = null,
    @SerialName("uri") @JvmField val link: String? = null,
) {
    @Transient @JvmField val uri: Uri? = link?.let(Uri::parse)
}

/** Loaded pages of one tab (content cache tab_<key>): page is the last loaded page number. */
@Serializable
data class TabPage(@JvmField val page: Int = 1, @JvmField val items: List<CollectionItem> = emptyList(), @JvmField val hasMore: Boolean = false)

/** One tab's entry: its pages, whether a load runs and the last load error. */
data class CacheEntry(
    @JvmField val content: TabPage? = null,
    @JvmField val isLoading: Boolean = false,
    @JvmField val isRefreshing: Boolean = false,
    @JvmField val error: String? = null,
) {
    /** Its last page is loaded. */
    val exhausted: Boolean get() = content != null && !content.hasMore

    companion object {
        /** A copy in the form SuspendLoader calls: a set bit of [mask] keeps the field (content 1, isLoading 2, isRefreshing 4, error 8). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copyOf(entry: CacheEntry, isLoading: Boolean, isRefreshing: Boolean, error: String?, page: Int, mask: Int): CacheEntry = CacheEntry(
            entry.content, if (mask and 2 != 0) entry.isLoading else isLoading, if (mask and 4 != 0) entry.isRefreshing else isRefreshing,
            if (mask and 8 != 0) entry.error else error,
        )
    }
}

data class TabState(
    @JvmField val dashboardItems: List<TabInfo> = emptyList(),
    @JvmField val currentTabIndex: Int = 0,
    @JvmField val entries: Map<String, CacheEntry> = emptyMap(),
    @JvmField val banners: List<LinkItem> = emptyList(),
    /** The home-first shelf. */
    @JvmField val extraItems: List<CollectionItem> = emptyList(),
    /** Failure of the tab list. */
    @JvmField val error: String? = null,
    /** Failure of the banners / home-first shelf. */
    @JvmField val nextPageState: String? = null,
    /** The tab list loads with the full-screen loader. */
    @JvmField val loading: Boolean = false,
    @JvmField val isRefreshing: Boolean = false,
    @JvmField val isInitPageLoading: Boolean = false,
    @JvmField val isLoadingMore: Boolean = false,
    /** Bumped on every reset, so calls carrying an older rev are ignored. */
    @JvmField val rev: Int = 0,
) {
    fun currentKey(): String? = dashboardItems.getOrNull(currentTabIndex)?.key

    fun currentTab(): CacheEntry = currentKey()?.let { entries[it] } ?: CacheEntry()

    /** The tab list or the current tab's first page is loading. */
    fun isLoading(): Boolean = loading || currentTab().let { it.isLoading && it.content == null }

    /** A further page (or a reload over shown content) of the current tab is loading. */
    fun isPaging(): Boolean = currentTab().let { it.isLoading && it.content != null }

    fun pageError(): String? = currentTab().error

    fun errorMessage(): String? = error ?: pageError()

    /** The banners show where the view model loaded them (home). */
    val showBanners: Boolean get() = banners.isNotEmpty()

    /** Non-null while the banners and the home-first shelf (re)load. */
    val pendingQuery: Any? get() = if (isInitPageLoading) rev else null

    /** No tab can page further: the tab list itself failed. */
    val endReached: Boolean get() = error != null

    /** Some tab has content, or the home-first shelf. */
    fun hasContent(): Boolean = extraItems.isNotEmpty() || entries.values.any { it.content != null }
}
