/*
 * Runs one of five suspend jobs from a single invokable object, picking the job by kind and
 * reading its inputs from seven untyped fields whose meaning depends on the constructor used. The
 * image job decodes a disk-cached file at a reduced sample size and publishes it into a
 * produceState scope. The other jobs return nothing useful and report only through the states,
 * view model, listener or controller they were given. Several jobs check a generation number or
 * coroutine activity before writing, so results from stale or cancelled runs are dropped.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.media3.exoplayer.ExoPlayer
import coil.Coil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.Json
import kotlin.coroutines.coroutineContext

/** 五种挂起任务共用一个类,按 kind 分发:0 解码缓存图片,1 同类剧推荐,2 剧详情,3 分类列表,4 预加载切换 */
internal class SuspendLoader private constructor(private val kind: Int, private val state: Int, private val page: Int,
    private val input: Any?, private val key: Any?, private val context: Any?,
    private val source: Any?) : suspend (CoroutineScope) -> Any? {

    /**
     * Field reuse for kind 0: state holds max width, page holds max height, key holds the url and
     * source holds the scale.
     */
    constructor(maxWidth: Int, maxHeight: Int, url: String?, context: Context, scale: ContentScale) :
        this(0, maxWidth, maxHeight, null, url, context, scale)

    /** The cover decode as produceState's producer (StarDetailLambda passes a null continuation last). */
    constructor(maxWidth: Int, maxHeight: Int, url: String?, context: Context, scale: ContentScale, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(maxWidth, maxHeight, url, context, scale)

    /**
     * For kind 1, page is passed through, input is the chapter, key the loading flag, context the
     * list state and source the refresh counter.
     */
    constructor(page: Int, chapter: ChapterInfo, loading: MutableState<Any?>, dramas: MutableState<Any?>, refresh: MutableIntState) :
        this(1, 0, page, chapter, loading, dramas, refresh)

    /**
     * The generation is stored in page and later compared with the view model's itemLoadToken.
     */
    constructor(session: PricingViewModel, generation: Int) :
        this(2, 0, generation, null, null, null, session)

    constructor(category: String, task: Listener, page: Int, entry: CacheEntry) :
        this(3, 0, page, null, category, task, entry)

    /**
     * The generation is stored in page, the track in key, the controller in context and the player
     * in source.
     */
    constructor(callback: PlayerCallback, next: Track, controller: PreloadController, generation: Int, player: ExoPlayer) :
        this(4, 0, generation, callback, next, controller, player)

    /**
     * Only kind 0 writes its result to the scope, so the scope must be a ProduceStateScope for
     * that kind; the other kinds yield Unit.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Any? =
        when (kind) { 0 -> loadBitmap().also { (scope as ProduceStateScope<Any?>).value = it }; 1 -> loadDrama(); 2 -> loadDramaPricing(); 3 -> loadTab(); else -> loadPlayer() }

    // kind=0:尺寸有效且 url 非空时,从磁盘缓存按目标尺寸降采样解码
    private fun loadBitmap(): ImageBitmap? {
        // Rejects zero, negative or Int.MAX_VALUE sizes, which keeps the ratios below finite and
        // positive.
        if (state <= 0 || page <= 0 || state == Int.MAX_VALUE || page == Int.MAX_VALUE) return null
        val url = key as String? ?: return null
        val maxWidth = state; val maxHeight = page; val context = context as Context; val scale = source
        return runCatching {
            // A cache miss yields null without any network fetch; any thrown error also becomes
            // null through getOrNull.
            val snapshot = Coil.imageLoader(context).diskCache?.openSnapshot(url) ?: return@runCatching null
            snapshot.use { snap ->
                val path = snap.data.toFile().absolutePath
                // With inJustDecodeBounds set, this pass fills in only outWidth and outHeight and
                // allocates no pixels.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, bounds)
                val opts = BitmapFactory.Options()
                val rawWidth = bounds.outWidth; val rawHeight = bounds.outHeight
                // Crop takes the smaller ratio so the image still covers the box. For 4000x3000
                // into 1000x1000, Crop gives 3.0 and sample 2, while Fit gives 4.0 and sample 4.
                val target = if (scale == ContentScale.Crop) { minOf(rawWidth.toDouble() / maxWidth, rawHeight.toDouble() / maxHeight) } else { maxOf(rawWidth.toDouble() / maxWidth, rawHeight.toDouble() / maxHeight) }
                // 取不超过缩放比的最大 2 的幂作为采样率
                var sampleSize = 1
                // Stopping at 2^30 keeps the doubling inside Int range. With a target of 3.0, the
                // loop goes 1 to 2, then stops because 4 is greater than 3.
                while (sampleSize <= 1073741823) {
                    val doubled = sampleSize * 2
                    if (!(doubled <= target)) break
                    sampleSize = doubled
                }
                opts.inSampleSize = sampleSize
                BitmapFactory.decodeFile(path, opts)?.let { imageBitmapOf(it) }
            }
        }.getOrNull()
    }

    /** 同剧推荐:排除当前剧,拿 3 部同类 */
    private suspend fun loadDrama() {
        val loading = key as MutableState<Any?>
        // The finally block clears the flag even on failure or cancellation. A nonzero code leaves
        // the list and the counter untouched.
        setLoading(loading, true)
        try {
            val res = ServiceLocator.getApiService().listByType("drama", page, 1, 3, null, (input as ChapterInfo).id)
            if (res.code == 0) {
                (context as MutableState<List<ChapterInfo>>).value = res.data?.items ?: emptyList()
                (source as MutableIntState).set(1)
            }
        } finally { setLoading(loading, false) }
    }

    /** 拉取剧详情;请求期间登录态变化则丢弃结果 */
    private suspend fun loadDramaPricing() {
        val session = source as PricingViewModel
        val token = firstValue(session.contentCacheStore.accessToken)
        var error: String? = null
        val detail = try {
            val res = session.apiService.getDramaPricing(session.dramaId, token != null, token?.let { "Bearer $it" })
            // A code of 0 with null data still records an error while the detail stays null.
            if (res.code != 0 || res.data == null) error = messageFor(res.code, res.message)
            if (res.code == 0) res.data else null
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not shown as a pricing error.
            if (e is CancellationException) throw e
            error = localizedMessage(toErrorBody(e))
            null
        }
        // A newer load has replaced this one, so its result is dropped and pricingLoading is left
        // for that load to reset.
        if (page != session.itemLoadToken) return
        val sameAccount = firstValue(session.contentCacheStore.accessToken) == token
        val current = session._state.value
        val summary = session._state.value.drama?.withPricingConfig(if (sameAccount) detail else null)
        session._state.value = current.copy(drama = summary, pricingConfig = if (sameAccount) detail else null,
            pricingError = if (sameAccount) error else null, pricingLoading = false)
    }

    /** 分类列表分页加载,结果写入本地缓存 */
    private suspend fun loadTab() {
        val entry = source as CacheEntry; val cached = entry.content
        val tv = key as String; val task = context as Listener; val api = task.apiService
        try {
            // An unknown category throws here and is turned into an error entry by the generic
            // catch.
            val wi = when (tv) { "LATEST" -> api.getLatestDramas(page, 20); "RECOMMENDED" -> api.getRecommendedDramas(page, 20); "HOT" -> api.getHotDramas(page, 20); "EXCLUSIVE" -> api.getExclusiveDramas(page, 20); "RESERVATION" -> api.getReservedDramas(page, 20); else -> throw IllegalArgumentException("不支持的分类: $tv") }
            coroutineContext.ensureActive()
            // A null body throws and, like the request errors above, is handled by the generic
            // catch.
            val res = wi.body() ?: throw IllegalStateException("Required value was null.")
            val data = res.data
            val wd = CacheEntry.copyOf(entry, false, false, null, page, 25)
            if (res.code != 0 || data == null) { task.putEntry(tv, CacheEntry.copyOf(wd, false, false, messageFor(res.code, res.message), 0, 55)); return }
            val items = data.items
            // 首页 304 且内容逐项相同:沿用已缓存的页
            var fresh: TabPage? = null
            if (page == 1) {
                val raw = wi.raw()
                val network = raw.networkResponse
                if (network != null && network.code == 304 && !raw.cacheControl.noStore && cached != null) {
                    val current = cached.items
                    // If cached holds [a,b,c] and items are [a,b], every index matches and cached
                    // is reused. An empty result matches only an empty cache.
                    if (items.isNotEmpty() || current.isEmpty()) {
                        if (items.indices.all { current.getOrNull(it) == items[it] }) fresh = cached
                    }
                }
            }
            // 首页直接取新数据;翻页则旧+新
            val list = if (page == 1) { items } else { (cached?.items ?: emptyList()).plus(items) }
            // With page 2 and totalPages 5 and a non-empty result, hasMore is true. A null
            // totalPages counts as 0, which makes hasMore false.
            val result = fresh ?: TabPage(page, list, hasMore = items.isNotEmpty() && page < (data.totalPages ?: 0))
            coroutineContext.ensureActive()
            // The page is persisted before the in-memory entry is replaced, and each step is
            // skipped if the coroutine was cancelled.
            task.store.storeSeriesMeta("tab_$tv", Json.encodeToString(TabPage.serializer(), result))
            coroutineContext.ensureActive()
            task.putEntry(tv, CacheEntry(result))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // If the failure came with cancellation, this throws instead of writing an error
            // entry.
            coroutineContext.ensureActive()
            val wd = CacheEntry.copyOf(entry, false, false, null, page, 25)
            val errorKind = toErrorBody(e).type
            // 网络类错误且已有缓存时不显示错误
            val next = if ((errorKind == ErrorType.NETWORK || errorKind == ErrorType.TIMEOUT) && cached != null && cached.items.isNotEmpty()) {
                CacheEntry.copyOf(wd, false, false, null, 0, 39)
            } else {
                CacheEntry.copyOf(wd, false, false, localizedMessage(toErrorBody(e)), 0, 55)
            }
            task.putEntry(tv, next)
        }
    }

    /** 等到预加载就绪时间后,若仍是当前代次则切换到预加载的播放器 */
    private suspend fun loadPlayer() {
        val player = source as ExoPlayer
        val controller = context as PreloadController
        val next = key as Track
        // A requestedAt already in the past gives a negative wait, which is clamped to zero.
        val wait = next.requestedAt - SystemClock.elapsedRealtime()
        delay(if (wait < 0L) 0L else wait)
        // Checked after the delay, because a newer generation may have superseded this track while
        // waiting.
        if (controller.isSourceCurrent(page, next)) {
            val prepared = trySwapToPreloaded(player, next, controller, page)
            if (prepared) { (player as ExoPlayer).setPlayWhenReady(false); controller.syncPosition(page, player) }
            // The outcome is reported whether or not the swap succeeded, but only for the current
            // generation.
            controller.finish(page, next, prepared, null)
        }
    }
}
