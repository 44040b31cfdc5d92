package unnamed

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function2
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.jvm.functions.Function0
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlinx.serialization.KSerializer
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.util.Log
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import coil.compose.AsyncImagePainter
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.SortedSet
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min

abstract class MiscUtils : Mapper {
    abstract val target: RectF2

    companion object {
        const val DEFAULT_ZOOM = 6f

        // Lazily built icon, see [keyboardArrowRight]
        @JvmField
        var cachedArrowIcon: ImageVector? = null

        // Audio-specific frame header constants
        @JvmField
        val CHANNEL_MODES = intArrayOf(1, 2, 3, 6)

        /**
         * The sample-rate code used by syncFrameSize indexes this table, so valid codes are 0 to
         * 2.
         */
        @JvmField
        val SAMPLE_RATES = intArrayOf(48000, 44100, 32000)

        @JvmField
        val LOWER_SAMPLE_RATES = intArrayOf(24000, 22050, 16000)

        @JvmField
        val CHANNEL_COUNTS = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        /**
         * Both frame-size tables have 19 entries, which bounds the index in syncFrameSize.
         */
        @JvmField
        val FRAME_SIZES_DEFAULT = intArrayOf(32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640)

        @JvmField
        val FRAME_SIZES_44100 = intArrayOf(69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393)

        @JvmField
        val composableLambda5 = ComposableLambdaImpl(-1112748091, SingletonContent(5), false)

        @JvmField
        val composableLambda6 = ComposableLambdaImpl(-2660170, SingletonContent(6), false)

        @JvmField
        val composableLambda7 = ComposableLambdaImpl(-1942957958, SingletonContent(7), false)

        @JvmField
        val composableLambda8 = ComposableLambdaImpl(-1382264594, SingletonContent(8), false)

        @JvmField
        val composableLambda9 = ComposableLambdaImpl(-1353970729, SingletonContent(9), false)

        @JvmField
        val composableLambda13 = ComposableLambdaImpl(288582536, SingletonScreenContent(13), false)

        @JvmField
        val NO_OWNER = to0("NO_OWNER", 5)

        @JvmField
        val EMPTY_DRAWING = id3(8)

        @JvmField
        val EMPTY_AREA = x50(3)

        // Marks removed slots in a sparse array until it is compacted
        @JvmField
        val REMOVED_SENTINEL = Any()

        @JvmStatic
        fun toHashCode(arr: Set<*>): Int {
            // The sum of element hashes, with null counting as 0, is independent of iteration
            // order; overflow wraps.
            var result = 0
            for (obj in arr) {
                result += obj?.hashCode() ?: 0
            }
            return result
        }

        @JvmStatic
        fun union(set: Set<*>, other: ks1): e94 {
            td5.v("set1", set)
            td5.v("set2", other)
            return e94(set, other)
        }

        @JvmStatic
        fun hasSecondFlag(duration: Long): Boolean = (duration and 2L) != 0L

        @JvmStatic
        fun hasFirstFlag(duration: Long): Boolean = (duration and 1L) != 0L

        /**
         * Reads the cached id, fetches the list for it and returns the result only if the cached id
         * and its timestamp are still the same after the fetch.
         *
         * @return the result, or null if nothing is cached or the cache changed meanwhile
         */
        @JvmStatic
        suspend fun fetchCachedResult(
            tranddleId: Int,
            page: Int,
            cacheStore: ContentCacheStore,
            postField: NoRetryTag,
        ): ApiResponse? {
            // The id is read again after the fetch; a result is returned only if the id and the
            // timestamp stored for it are unchanged, so a fetch that raced with a cache update is
            // discarded.
            val cachedId = af5.s(cacheStore.idFlow) as String?

            val woopsie = HlsPlaybackManager.utils.i(cachedId) as Long? ?: return null

            // elapsedRealtime is monotonic, so the measured duration is unaffected by wall-clock
            // changes.
            val startTime = SystemClock.elapsedRealtime()
            val postFields = hd5.Q(
                ServiceLocator.getApiService().fetchList(tranddleId, postField, page, cachedId != null)
            ) as List<*>

            val fetchDurationMs = SystemClock.elapsedRealtime() - startTime

            val label = af5.s(cacheStore.labelFlow) as String?

            // Verify the cached id still matches after the fetch
            val verifiedCacheId = af5.s(cacheStore.idFlow) as String?
            hd5.C(coroutineContext)

            if (verifiedCacheId == cachedId) {
                val ts = te5.g(cachedId)
                if (ts != null && ts == woopsie) {
                    return ApiResponse(postFields, woopsie, startTime, page, label, fetchDurationMs)
                }
            }

            return null
        }

        @JvmStatic
        fun scaleDuration(factor: Float, duration: Long): Long {
            // Only factors below 1 scale the duration; NaN, 1 and larger factors return it
            // unchanged.
            if (!factor.isNaN() && !(factor >= 1f)) {
                return p20.b(p20.c(duration) * factor, duration)
            }
            return duration
        }

        @JvmStatic
        fun parseCacheControl(bk: bk1): ou {
            var canUseHeaderValue = true
            var headerValue: String? = null

            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var isImmutable = false

            // Iterate over the headers scanning for Cache-Control and Pragma
            val size = bk.size
            for (i in 0 until size) {
                val name = bk.b(i)
                val s4 = bk.f(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    // Multiple cache-control headers means the raw value can't be kept
                    if (headerValue == null) {
                        headerValue = s4
                    } else {
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }

                var pos = 0
                // Each pass reads one directive up to '=', ',' or ';'. Example: "max-age=60,
                // no-cache" yields "max-age" with "60", then an empty directive at the ',' that
                // matches nothing, then "no-cache" after trimming.
                while (pos < s4.length) {
                    val tokenStart = pos
                    var tokenEnd = pos
                    while (tokenEnd < s4.length && s4[tokenEnd] !in "=,;") {
                        tokenEnd++
                    }

                    val directive = s4.substring(tokenStart, tokenEnd).trim()
                    val parameter: String?

                    if (tokenEnd != s4.length && s4[tokenEnd] != ',' && s4[tokenEnd] != ';') {
                        tokenEnd++
                        // Skip whitespace
                        while (tokenEnd < s4.length && (s4[tokenEnd] == ' ' || s4[tokenEnd] == '\t')) {
                            tokenEnd++
                        }

                        if (tokenEnd < s4.length && s4[tokenEnd] == '\"') {
                            tokenEnd++
                            val quoteEnd = s4.indexOf('\"', tokenEnd)
                            parameter = s4.substring(tokenEnd, quoteEnd)
                            pos = quoteEnd + 1
                        } else {
                            pos = tokenEnd
                            while (pos < s4.length && s4[pos] !in ",;") {
                                pos++
                            }
                            parameter = s4.substring(tokenEnd, pos).trim()
                        }
                    } else {
                        // A directive that ends at ',', ';' or the end of the string has no
                        // parameter; pos skips past the separator.
                        pos = tokenEnd + 1
                        parameter = null
                    }
                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = h25.x(-1, parameter)
                        "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = h25.x(-1, parameter)
                        "private".equals(directive, ignoreCase = true) -> isPrivate = true
                        "public".equals(directive, ignoreCase = true) -> isPublic = true
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = h25.x(Int.MAX_VALUE, parameter)
                        "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = h25.x(-1, parameter)
                        "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                        "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                        "immutable".equals(directive, ignoreCase = true) -> isImmutable = true
                    }
                }
            }

            return ou(
                noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, isImmutable,
                if (canUseHeaderValue) headerValue else null,
            )
        }

        /** Parses a cookie date from [s] up to [end], returning its time in milliseconds. */
        @JvmStatic
        fun parseExpires(end: Int, s: String): Long {
            // pos starts at the first date character; each token runs until the next delimiter
            // found by dateCharacterOffset.
            var pos = dateCharacterOffset(0, end, s, false)
            val matcher = qa0.m.matcher(s)
            var year = -1
            var hour = -1
            var dayOfMonth = -1
            var month = -1
            var minute = -1
            var second = -1
            while (pos < end) {
                val tokenEnd = dateCharacterOffset(pos + 1, end, s, true)
                matcher.region(pos, tokenEnd)
                // Each field is taken from the first token that matches its pattern, tried in the
                // order time, day, month, year; later matching tokens are ignored.
                if (hour == -1 && matcher.usePattern(qa0.m).matches()) {
                    hour = Integer.parseInt(matcher.group(1))
                    minute = Integer.parseInt(matcher.group(2))
                    second = Integer.parseInt(matcher.group(3))
                } else if (dayOfMonth == -1 && matcher.usePattern(qa0.l).matches()) {
                    dayOfMonth = Integer.parseInt(matcher.group(1))
                } else if (month == -1 && matcher.usePattern(qa0.k).matches()) {
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    // The month is the position of the matched name inside the text of qa0.k's
                    // pattern divided by 4.
                    month = qa0.k.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(qa0.j).matches()) {
                    year = Integer.parseInt(matcher.group(1))
                }
                pos = dateCharacterOffset(tokenEnd + 1, end, s, false)
            }

            // Two-digit years are widened: 99 becomes 1999 and 25 becomes 2025. Years of three or
            // more digits are kept as is.
            if (year in 70..99) {
                year += 1900
            }
            if (year in 0..69) {
                year += 2000
            }
            // Any missing field or value out of range yields 0 after reporting through yv0.e. A
            // day such as 31 in a 30-day month passes this check and is left to the non-lenient
            // calendar.
            if (year < 1601 || month == -1 || dayOfMonth !in 1..31 || hour !in 0..23 ||
                minute !in 0..59 || second !in 0..59
            ) {
                yv0.e("Failed requirement.")
                return 0L
            }

            val calendar = GregorianCalendar(h25.e)
            // Non-lenient mode makes the calendar throw on impossible dates instead of rolling
            // them into the next month.
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            // Calendar.MONTH is zero-based, hence the minus one.
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        @JvmStatic
        fun withName(u: KSerializer, name: String): wt1 = wt1(name, xt1(u))

        @JvmStatic
        fun ProvideStateRegistry(content: ComposableLambdaImpl, jf: Composer, changed: Int) {
            jf.i0(-709502251)
            if (jf.X(changed and 1, (changed and 3) != 2)) {
                val local = v14.a
                val registry = jf.j(local) as t14
                val inputs = arrayOf<Any?>(registry)
                val owner = fr.D(jf)
                val save = StateSaveBlock(28)
                val restore = StateRestoreBlock(registry, 22, owner)
                val saver = StateSaver(save, 28, restore)
                val inputsChanged = jf.h(registry) or jf.h(owner)
                var init = jf.S()
                if (inputsChanged || init == j70.a) {
                    init = StateInitBlock(registry, 25, owner)
                    jf.q0(init)
                }
                val state = td5.Y(inputs, saver, init as Function0, jf, 0) as o62
                ue5.e(local.a(state), b9.J(-412824043, ProvidedContent(content, state, 18), jf), jf, 56)
            } else {
                jf.a0()
            }
            val scope = jf.v()
            if (scope != null) {
                scope.d = RegistryRecompose(changed, 3, content)
            }
        }

        /**
         * Renders a poster image, optionally over a blurred copy of itself.
         *
         * @param posterUrl The landscape image URL.
         * @param backdropUrl The poster image URL, used when the layout is wide or has no aspect ratio.
         * @param seedColor Aspect ratio and inset information of the layout.
         * @param padding Whether the image is placed without its aspect ratio constraint.
         * @param bitmap Optional local bitmap to use instead of remote URLs.
         */
        @JvmStatic
        fun PosterImage(
            posterUrl: String?,
            backdropUrl: String?,
            seedColor: ImageSource,
            padding: Boolean,
            bitmap: Bitmap?,
            showFadingBackdrop: Boolean,
            jf: Composer,
            changed: Int,
        ) {
            var imgSrc = seedColor
            val shape = jq3.s
            jf.i0(1082904027)
            var dirty = if ((changed and 6) == 0) (if (jf.f(posterUrl)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (jf.f(backdropUrl)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (if ((changed and 0x200) == 0) jf.f(seedColor) else jf.h(seedColor)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (jf.g(padding)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (jf.h(bitmap)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (jf.g(showFadingBackdrop)) 131072 else 65536
            }
            if (jf.X(dirty and 1, (dirty and 0x12493) != 74898)) {
                // A blank poster URL is treated as absent.
                val bmp = posterUrl.takeUnless { it.isNullOrBlank() }
                var resolvedPose = PlatformImages.resolve(bmp, PosterType.PLAYER_LANDSCAPE)
                val img = PlatformImages.resolve(backdropUrl, PosterType.POSTER)

                // A local bitmap supplies the aspect ratio only when the layout has none; 1920 by
                // 1080 gives about 1.78.
                if (seedColor.aspectRatio == null && bitmap != null) {
                    imgSrc = ImageSource(
                        bitmap.width.toFloat() / bitmap.height,
                        seedColor.insetsDisabled,
                        seedColor.insetsEnabled,
                        seedColor.insetTop,
                        seedColor.insetBottom,
                        seedColor.insetLeft,
                        seedColor.insetRight,
                        seedColor.offset,
                    )
                }

                val isWide = imgSrc.isWide
                val noAspect = imgSrc.aspectRatio == null && !imgSrc.insetsEnabled && !padding

                // Use the poster URL if there is no aspect ratio or the layout is wide
                if ((noAspect || isWide) && img != null) {
                    resolvedPose = img
                }

                val context = jf.j(AndroidCompositionLocals_androidKt.b) as Context
                val empty = j70.a
                val painter: AsyncImagePainter?
                if (bitmap == null && resolvedPose != null) {
                    jf.g0(1295454037)
                    val requestChanged = jf.f(context) or jf.f(resolvedPose)
                    var request = jf.S()
                    if (requestChanged || request == empty) {
                        val builder = kr1(context)
                        builder.c = resolvedPose
                        builder.n = bu3(ub4.c)
                        builder.b()
                        request = builder.a()
                        jf.q0(request)
                    }
                    painter = ad5.K(request as lr1, jf)
                    jf.q(false)
                } else {
                    jf.g0(1295877931)
                    jf.q(false)
                    painter = null
                }

                val bitmapChanged = jf.f(bitmap)
                var cachedBitmap = jf.S()
                if (bitmapChanged || cachedBitmap == empty) {
                    cachedBitmap = if (bitmap != null) la(bitmap) else null
                    jf.q0(cachedBitmap)
                }
                val bSource = cachedBitmap as la?

                val fill: FillElement = androidx.compose.foundation.layout.b.c
                val black = p20.b
                val rootModifier = hd5.v(fill, black, shape)
                val topStart = te5.t
                val measurePolicy = pr.c(topStart, false)
                val keyHash = jf.T.hashCode()
                val localMap = jf.l()
                val materialized = td5.U(jf, rootModifier)
                val nodeFactory = c70.b
                jf.k0()
                if (jf.S) {
                    jf.k(nodeFactory)
                } else {
                    jf.t0()
                }
                val setMeasurePolicy = c70.f
                p15.f(setMeasurePolicy, jf, measurePolicy)
                val setLocalMap = c70.e
                p15.f(setLocalMap, jf, localMap)
                val setKeyHash = c70.g
                p15.f(setKeyHash, jf, keyHash)
                val applyKeyHash = c70.h
                p15.d(jf, applyKeyHash)
                val setModifier = c70.d
                p15.f(setModifier, jf, materialized)

                val boxScope = bs.a
                if (imgSrc.showBlurredBackground) {
                    jf.g0(-655060932)
                    val backdrop = resolvedPose ?: img
                    val crop = z90.a
                    if (bitmap != null && bSource != null) {
                        jf.g0(-655001288)
                        if (Build.VERSION.SDK_INT >= 31) {
                            jf.g0(-654977697)
                            jf5.j(bSource, null, ad5.q(boxScope.b()), crop, jf, 24624)
                            jf.q(false)
                        } else {
                            jf.g0(-654656723)
                            val scaledChanged = jf.f(bitmap)
                            var scaled = jf.S()
                            if (scaledChanged || scaled == empty) {
                                // Without blur support, upscaling a tiny copy gives the blurred look
                                val w = bitmap.width
                                val h = bitmap.height
                                val maxD = max(w, h)

                                // The longer side becomes 12 pixels: 1920 by 1080 gives 12 by 6.
                                // The floor of 1 keeps very thin images valid, since 2000 by 100
                                // would otherwise give a height of 0.
                                val sw = (w * 12 / maxD).coerceAtLeast(1)
                                val sh = (h * 12 / maxD).coerceAtLeast(1)

                                scaled = la(Bitmap.createScaledBitmap(bitmap, sw, sh, true))
                                jf.q0(scaled)
                            }
                            jf5.j(scaled as la, null, boxScope.b(), crop, jf, 24624)
                            jf.q(false)
                        }
                        jf.q(false)
                    } else if (backdrop != null) {
                        jf.g0(-653814143)
                        if (Build.VERSION.SDK_INT >= 31) {
                            jf.g0(-653787142)
                            val blurPainter: AsyncImagePainter
                            if (painter == null) {
                                jf.g0(-159635562)
                                blurPainter = ad5.K(backdrop, jf)
                                jf.q(false)
                            } else {
                                jf.g0(-159635841)
                                jf.q(false)
                                blurPainter = painter
                            }
                            jf5.i(blurPainter, null, ad5.q(boxScope.b()), null, crop, 0.0f, jf, 24624, 104)
                            jf.q(false)
                        } else {
                            jf.g0(-653434021)
                            val requestChanged = jf.f(context) or jf.f(backdrop)
                            var request = jf.S()
                            if (requestChanged || request == empty) {
                                val builder = kr1(context)
                                builder.c = backdrop
                                // The request asks for a 12 by 12 fit, so the image is shown
                                // blurred without blur support, like the local bitmap path.
                                builder.c(12, 12)
                                builder.o = n24.FIT
                                builder.f = yj3.EXACT
                                request = builder.a()
                                jf.q0(request)
                            }
                            jf5.i(ad5.K(request as lr1, jf), null, boxScope.b(), null, crop, 0.0f, jf, 24624, 104)
                            jf.q(false)
                        }
                        jf.q(false)
                    } else {
                        jf.g0(-652757043)
                        jf.q(false)
                    }
                    pr.a(hd5.v(boxScope.b(), p20.b(0.35f, black), shape), jf, 0)
                    jf.q(false)
                } else {
                    jf.g0(-652645939)
                    jf.q(false)
                }

                val resolvedRatio = if (painter != null) vb4(painter.h()) else null
                val packedSize = resolvedRatio?.a
                // Intrinsic size is specified, wider than 360 and landscape
                val wideIntrinsic = packedSize != null && packedSize != 9205357640488583168L &&
                    Float.fromBits((packedSize shr 32).toInt()) > 360.0f &&
                    Float.fromBits((packedSize shr 32).toInt()) > Float.fromBits((packedSize and 0xffffffffL).toInt())

                // The foreground image is drawn only when the layout has an aspect ratio and there
                // is a local bitmap, or a painter for a wide layout or a wide intrinsic size.
                if (!noAspect && (bSource != null || painter != null && (isWide || wideIntrinsic))) {
                    jf.g0(-652327662)
                    val aspectMeasure = AspectRatioMeasure(9, imgSrc)
                    val base = vj2.a
                    val innerModifier = jg5.r(td5.Q(base, aspectMeasure))
                    val innerPolicy = pr.c(topStart, false)
                    val innerKeyHash = jf.T.hashCode()
                    val innerLocalMap = jf.l()
                    val innerMaterialized = td5.U(jf, innerModifier)
                    jf.k0()
                    if (jf.S) {
                        jf.k(nodeFactory)
                    } else {
                        jf.t0()
                    }
                    p15.f(setMeasurePolicy, jf, innerPolicy)
                    p15.f(setLocalMap, jf, innerLocalMap)
                    jn3.q(innerKeyHash, jf, setKeyHash, jf, applyKeyHash)
                    p15.f(setModifier, jf, innerMaterialized)
                    val fit = z90.b
                    if (bSource != null) {
                        jf.g0(-242593776)
                        jf5.j(bSource, null, boxScope.b().d(base), fit, jf, 24624)
                        jf.q(false)
                    } else if (painter != null) {
                        jf.g0(-242053074)
                        jf5.i(painter, null, boxScope.b(), null, fit, 0.0f, jf, 24624, 104)
                        jf.q(false)
                    } else {
                        jf.g0(-241938715)
                        jf.q(false)
                    }
                    jf.q(true)
                    jf.q(false)
                } else {
                    jf.g0(-651563667)
                    jf.q(false)
                }
                jf.q(true)
            } else {
                jf.a0()
            }
            val scope = jf.v()
            if (scope != null) {
                scope.d = PosterImageRecompose(posterUrl, backdropUrl, seedColor, padding, bitmap, showFadingBackdrop, changed)
            }
        }

        @JvmStatic
        fun ProvideContentStyle(color: Long, style: zr4, content: Function2, jf: Composer, changed: Int) {
            jf.i0(-684938728)
            var dirty = (if (jf.e(color)) 4 else 2) or changed or (if (jf.f(style)) 32 else 16)
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (jf.h(content)) 256 else 128
            }
            if (jf.X(dirty and 1, (dirty and 0x93) != 146)) {
                val local = dr4.a
                val merged = (jf.j(local) as zr4).d(style)
                val values = arrayOf(r90.a.a(p20(color)), local.a(merged))
                ue5.f(values, content, jf, ((dirty shr 3) and 0x70) or 8)
            } else {
                jf.a0()
            }
            val scope = jf.v()
            if (scope != null) {
                scope.d = ProvideStyleRecompose(color, style, content, changed, 0)
            }
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // The key is checked first, so a null key with a null value reports the key.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun checkNonnegative(value: Int, name: String) {
            // Zero is accepted; only negative values throw.
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        @JvmStatic
        fun sparseGet(array: we4, key: Int): Any? {
            // A negative index from the search means the key is absent. A removed slot and a
            // stored null both read as null.
            val index = jq3.h(array.d, key, array.b)
            if (index >= 0) {
                val value = array.c[index]
                if (value !== REMOVED_SENTINEL) {
                    return value
                }
            }
            return null
        }

        @JvmStatic
        fun compareFlagged(first: Long, second: Long): Int {
            // Values with bit 0 set sort first. Otherwise they are ordered by the float in the
            // upper 32 bits, except that when both floats are non-negative and exactly one value
            // has bit 1 set, that one sorts first whatever the floats are.
            val firstFlag = hasFirstFlag(first)
            if (firstFlag != hasFirstFlag(second)) {
                return if (firstFlag) -1 else 1
            }
            // If either float is NaN, signum gives NaN, which converts to 0.
            val sign = Math.signum(highFloat(first) - highFloat(second)).toInt()
            if (min(highFloat(first), highFloat(second)) < 0.0f || hasSecondFlag(first) == hasSecondFlag(second)) {
                return sign
            }
            return if (hasSecondFlag(first)) -1 else 1
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler? {
            // From API 28 the handler comes from co0.a. Earlier versions reach the three-argument
            // constructor by reflection, passing true as the last argument.
            if (Build.VERSION.SDK_INT >= 28) {
                return co0.a(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: InvocationTargetException) {
                // Runtime exceptions and errors thrown inside the constructor are rethrown as is;
                // other causes go to yk1.q and null is returned.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                yk1.q(cause)
                return null
            } catch (e: ReflectiveOperationException) {
                // If the constructor cannot be reached at all, a plain Handler on the same looper
                // is returned.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            }
        }

        @JvmStatic
        fun createImageLoader(context: Context): gc1 {
            val evaluator = fp4(10)
            context.applicationContext
            val mode = if (Build.VERSION.SDK_INT >= 31) bd1.a.a(context) else 0
            return gc1(evaluator, ha(mode))
        }

        /** Returns the first index in [start, end) whose character is (or, with [invert], is not) a date character. */
        @JvmStatic
        fun dateCharacterOffset(start: Int, end: Int, s: String, invert: Boolean): Int {
            // Date characters are control characters other than tab, anything from 0x7F up,
            // digits, ASCII letters and ':'. With invert false this finds the start of a token,
            // with invert true its end. Returns end when nothing matches.
            for (i in start until end) {
                val c = s[i]
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' || c in '0'..'9' ||
                    c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                if (dateCharacter == !invert) {
                    return i
                }
            }
            return end
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deleteRecursively(fileSystem: u71, root: t43) {
            // A root that does not exist is ignored. Only the children are removed; root itself is
            // left in place.
            val children =
                try {
                    fileSystem.h(root)
                } catch (e: FileNotFoundException) {
                    return
                }

            var firstError: IOException? = null

            for (child in children) {
                try {
                    // Children for which i(child).c is true are recursed into before being
                    // deleted.
                    if (fileSystem.i(child).c) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.e(child)
                } catch (e: IOException) {
                    // Only the first failure is kept; the remaining children are still attempted
                    // before it is thrown.
                    firstError = firstError ?: e
                }
            }
            if (firstError != null) throw firstError
        }

        /** Whether the default display is HDR and supports HDR type 1. */
        @JvmStatic
        fun supportsDolbyVision(context: Context): Boolean {
            // Returns false when the display service, display 0 or its HDR capabilities are
            // unavailable, or the display is not HDR.
            val displayManager = context.getSystemService("display") as DisplayManager?
            val display = displayManager?.getDisplay(0)
            if (display != null && display.isHdr) {
                val hdrCapabilities = display.hdrCapabilities ?: return false
                for (type in hdrCapabilities.supportedHdrTypes) {
                    if (type == 1) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun paintParagraphs(rl: rl2, canvas: rw, brush: ws, alpha: Float, shadow: s94, decoration: vo4, drawStyle: iv0) {
            val infos = rl.h
            val size = infos.size
            for (i in 0 until size) {
                val info = infos[i] as y23
                info.a.g(canvas, brush, alpha, shadow, decoration, drawStyle)
                canvas.o(0.0f, info.a.b())
            }
        }

        @JvmStatic
        fun setEquals(set: Set<*>, other: Any?): Boolean {
            if (set === other) {
                return true
            }
            if (other is Set<*>) {
                try {
                    // Equal size plus containsAll means equal. A set that throws on null or
                    // foreign element types counts as unequal instead of propagating the
                    // exception.
                    if (set.size == other.size && set.containsAll(other)) {
                        return true
                    }
                } catch (e: NullPointerException) {
                } catch (e: ClassCastException) {
                }
            }
            return false
        }

        @JvmStatic
        fun filter(set: Set<*>, predicate: ck3): f94 {
            // An f94 being filtered again is unwrapped and its predicate combined with the new one
            // through dk3, so repeated filtering stays one wrapper deep. Sorted input is wrapped
            // as g94.
            if (set is SortedSet<*>) {
                if (set is f94) {
                    val combined = dk3(Arrays.asList(set.b, predicate))
                    return g94(set.a as SortedSet<*>, combined)
                }
                return g94(set, predicate)
            }
            if (set is f94) {
                val combined = dk3(Arrays.asList(set.b, predicate))
                return f94(set.a as Set<*>, combined)
            }
            return f94(set, predicate)
        }

        @JvmStatic
        fun conditional(modifier: Modifier, enabled: Boolean, state: MutableInteractionSource): Modifier =
            modifier.d(if (enabled) zb1(state) else vj2.a)

        /** Moves live entries to the front, dropping slots marked with [REMOVED_SENTINEL]. */
        @JvmStatic
        fun compact(array: we4) {
            val size = array.d
            val keys = array.b
            val values = array.c
            var live = 0
            // Live entries keep their relative order, so keys stay sorted for the search in
            // sparseGet. Vacated value slots are nulled so they hold no references; keys past the
            // new size are left as they were.
            for (i in 0 until size) {
                val value = values[i]
                if (value !== REMOVED_SENTINEL) {
                    if (i != live) {
                        keys[live] = keys[i]
                        values[live] = value
                        values[i] = null
                    }
                    live++
                }
            }
            // After this loop no REMOVED_SENTINEL remains below the new size.
            array.a = false
            array.d = live
        }

        @JvmStatic
        fun syncFrameSize(sampleRateCode: Int, frameSizeCode: Int): Int {
            // The sample-rate code must be 0 to 2 and the frame-size code 0 to 37 (index below
            // 19); anything else returns -1. Example: rate code 1 (44100) with size code 5 gives
            // index 2 and (1 + 104) * 2 = 210. With rate code 0 (48000), size code 4 gives 48 * 4
            // = 192, and with rate code 2 (32000) it gives 48 * 6 = 288.
            val index = frameSizeCode / 2
            if (sampleRateCode >= 0 && sampleRateCode < 3 && frameSizeCode >= 0 && index < 19) {
                val sampleRate = SAMPLE_RATES[sampleRateCode]
                if (sampleRate == 44100) {
                    // Only at 44100 does an odd size code add one before doubling; at the other
                    // rates both codes of a pair give the same size.
                    return (frameSizeCode % 2 + FRAME_SIZES_44100[index]) * 2
                }
                val frameSize = FRAME_SIZES_DEFAULT[index]
                if (sampleRate == 32000) {
                    return frameSize * 6
                }
                return frameSize * 4
            }
            return -1
        }

        @JvmStatic
        fun resourceNameOf(context: Context, id: Int): String {
            // Values up to 0xFFFFFF (top byte zero) are returned as decimal text without a lookup;
            // ids the resources do not know fall back to the same text.
            if (id <= 16777215) {
                return id.toString()
            }
            val resourceName = try {
                context.resources.getResourceName(id)
            } catch (e: Resources.NotFoundException) {
                id.toString()
            }
            return resourceName
        }

        /**
         * Reinterprets the upper 32 bits as float bits; 0x3F800000_00000000 gives 1.0f.
         */
        @JvmStatic
        fun highFloat(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun keyboardArrowRight(): ImageVector {
            // The icon is built on first use and reused afterwards. Path coordinates are in a 24
            // by 24 viewport.
            val cached = cachedArrowIcon
            if (cached != null) {
                return cached
            }
            val builder = pr1("AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fill = SolidColor(p20.b)
            val path = ArrayList<Any>(32)
            path.add(b53(8.59f, 16.59f))
            path.add(a53(13.17f, 12.0f))
            path.add(a53(8.59f, 7.41f))
            path.add(a53(10.0f, 6.0f))
            path.add(i53(6.0f, 6.0f))
            path.add(i53(-6.0f, 6.0f))
            path.add(i53(-1.41f, -1.41f))
            path.add(x43.c)
            pr1.a(builder, path, 0, fill)
            val icon = builder.b()
            cachedArrowIcon = icon
            return icon
        }

        @JvmStatic
        fun requireSavedState(key: String, bundle: Bundle): Bundle? {
            // On a missing or wrongly typed entry the problem is reported through yv0.e and null
            // is returned.
            val saved = bundle.getBundle(key)
            if (saved != null) {
                return saved
            }
            yv0.e(
                jn3.h(
                    "No valid saved state was found for the key '", key,
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.",
                )
            )
            return null
        }

        @JvmStatic
        fun hasSpan(spanned: Spanned, type: Class<*>): Boolean =
            spanned.nextSpanTransition(-1, spanned.length, type) != spanned.length
    }
}
