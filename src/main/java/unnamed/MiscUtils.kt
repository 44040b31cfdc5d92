/*
 * Static helpers gathered in the companion of an abstract class, covering Compose UI, HTTP header
 * and cookie-date parsing, sparse-array upkeep, Guava set helpers, frame-size lookup and platform
 * queries. The composable functions (ProvideStateRegistry, PosterImage, ProvideContentStyle)
 * follow the Compose restart-group protocol: they compute change bits, run or skip their body, and
 * register a recompose block. PosterImage also builds layout nodes by hand, so its start and end
 * calls must stay balanced. sparseGet and compact share REMOVED_SENTINEL as the mark for deleted
 * slots. parseExpires relies on dateCharacterOffset to split its input into tokens. compareFlagged
 * combines the two bit tests with highFloat, and syncFrameSize reads the companion's lookup
 * tables.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class, InternalSerializationApi::class)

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
import androidx.compose.ui.Alignment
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
import okhttp3.CacheControl
import okhttp3.Headers
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.style.TextDecoration
import androidx.collection.SparseArrayCompat
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver
import com.google.common.base.Predicate
import com.google.common.collect.Sets
import com.google.common.collect.Sets.SetView
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import okio.FileSystem
import okio.Path

/**
 * Abstract base whose only declared member is target; every helper lives in the companion and can
 * be called statically without an instance.
 */
abstract class MiscUtils : Mapper {
    abstract val target: Rect

    companion object {
        const val DEFAULT_ZOOM = 6f

        // Lazily built icon, see [keyboardArrowRight]
        @JvmField
        var cachedArrowIcon: ImageVector? = null

        // Audio-specific frame header constants
        @JvmField
        val CHANNEL_MODES = intArrayOf(1, 2, 3, 6)

        /**
         * Indexed by sampleRateCode in syncFrameSize, which accepts only codes 0, 1 and 2.
         */
        @JvmField
        val SAMPLE_RATES = intArrayOf(48000, 44100, 32000)

        @JvmField
        val LOWER_SAMPLE_RATES = intArrayOf(24000, 22050, 16000)

        @JvmField
        val CHANNEL_COUNTS = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        /**
         * Both frame-size tables hold 19 entries, which matches the index < 19 bound checked in
         * syncFrameSize.
         */
        @JvmField
        val FRAME_SIZES_DEFAULT = intArrayOf(32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640)

        @JvmField
        val FRAME_SIZES_44100 = intArrayOf(69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393)

        @JvmField
        val composableLambda5 = ComposableLambdaImpl(-1112748091, ComposeLambdaHolder(5), false)

        @JvmField
        val composableLambda6 = ComposableLambdaImpl(-2660170, ComposeLambdaHolder(6), false)

        @JvmField
        val composableLambda7 = ComposableLambdaImpl(-1942957958, ComposeLambdaHolder(7), false)

        @JvmField
        val composableLambda8 = ComposableLambdaImpl(-1382264594, ComposeLambdaHolder(8), false)

        @JvmField
        val composableLambda9 = ComposableLambdaImpl(-1353970729, ComposeLambdaHolder(9), false)

        @JvmField
        val composableLambda13 = ComposableLambdaImpl(288582536, SingletonScreenContent(13), false)

        @JvmField
        val NO_OWNER = Symbol("NO_OWNER", 5)

        @JvmField
        val EMPTY_DRAWING = SemanticsBagBlock(8)

        @JvmField
        val EMPTY_AREA = AreaBlock(3)

        // Marks removed slots in a sparse array until it is compacted
        @JvmField
        val REMOVED_SENTINEL = Any()

        @JvmStatic
        fun toHashCode(arr: Set<*>): Int {
            // Adds up element hashes with null counting as 0, so the result does not depend on
            // iteration order and wraps silently on Int overflow.
            var result = 0
            for (obj in arr) {
                result += obj?.hashCode() ?: 0
            }
            return result
        }

        @JvmStatic
        fun union(set: Set<*>, other: Set<*>): SetView<*> {
            // Both sets are checked for null before Guava builds a live view, which reflects later
            // changes to either set.
            BagBridge.checkNotNull("set1", set)
            BagBridge.checkNotNull("set2", other)
            // The view is Guava's own (the anonymous SetView Sets.union makes is package-private).
            return Sets.union(set, other)
        }

        /**
         * Tests the bit with value 2 of the argument; compareFlagged uses it as its second
         * ordering key.
         */
        @JvmStatic
        fun hasSecondFlag(duration: Long): Boolean = (duration and 2L) != 0L

        /**
         * Tests the lowest bit (value 1); compareFlagged orders on it first.
         */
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
            postField: NoRetryTag?,
        ): EpisodeListResult? {
            // First read of the cached id. It is read again after the network call, and the two
            // reads must agree for a result to be returned.
            val cachedId = BagBridge.first(cacheStore.accessToken) as String?

            val woopsie = SessionClock.times.startedAt(cachedId) as Long? ?: return null

            // Elapsed-realtime clock brackets only the fetch, so fetchDurationMs measures the
            // network call alone.
            val startTime = SystemClock.elapsedRealtime()
            // The last argument tells the service whether a cached id existed. requireData's
            // result is cast to a list of posts.
            val postFields = BagBridge.requireData(
                ServiceLocator.getApiService().fetchList(tranddleId, postField, page, cachedId != null)
            ) as List<*>

            val fetchDurationMs = SystemClock.elapsedRealtime() - startTime

            val label = BagBridge.first(cacheStore.displayAccount) as String?

            // Verify the cached id still matches after the fetch
            val verifiedCacheId = BagBridge.first(cacheStore.accessToken) as String?
            coroutineContext.ensureActive()

            if (verifiedCacheId == cachedId) {
                val ts = SessionClock.startedAt(cachedId)
                // The timestamp must equal the one read before the fetch. If the same id was
                // re-cached in between, this comparison fails and null is returned.
                if (ts != null && ts == woopsie) {
                    return EpisodeListResult(postFields, woopsie, startTime, page, label, fetchDurationMs)
                }
            }

            return null
        }

        @JvmStatic
        fun scaleDuration(factor: Float, duration: Long): Long {
            // NaN factors and factors of 1 or more return duration unchanged. Otherwise the value
            // from ComposeBridge.alpha is multiplied by factor and written back with withAlpha.
            // For example, a factor of 0.5 halves that value.
            if (!factor.isNaN() && !(factor >= 1f)) {
                return ComposeBridge.withAlpha(ComposeBridge.alpha(duration) * factor, duration)
            }
            return duration
        }

        @JvmStatic
        fun parseCacheControl(bk: Headers): CacheControl {
            // The returned CacheControl comes from CacheControl.parse over the same headers, not
            // from the locals filled below.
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
                val name = bk.name(i)
                val s4 = bk.value(i)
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
                while (pos < s4.length) {
                    val tokenStart = pos
                    var tokenEnd = pos
                    // A directive runs up to the next '=', ',' or ';'. For "max-age=60, private"
                    // the first directive is "max-age", stopping at '='.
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
                        // No '=' means the directive has no parameter. Scanning resumes after the
                        // separator, so " private" is read next and trimmed to "private".
                        pos = tokenEnd + 1
                        parameter = null
                    }
                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = BagBridge.toNonNegativeInt(-1, parameter)
                        "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = BagBridge.toNonNegativeInt(-1, parameter)
                        "private".equals(directive, ignoreCase = true) -> isPrivate = true
                        "public".equals(directive, ignoreCase = true) -> isPublic = true
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = BagBridge.toNonNegativeInt(Int.MAX_VALUE, parameter)
                        "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = BagBridge.toNonNegativeInt(-1, parameter)
                        "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                        "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                        "immutable".equals(directive, ignoreCase = true) -> isImmutable = true
                    }
                }
            }

            // CacheControl's 13-argument constructor is private; its public parse reads the same
            // directives from the same headers into the same value.
            return CacheControl.parse(
                bk,
            )
        }

        /** Parses a cookie date from [s] up to [end], returning its time in milliseconds. */
        @JvmStatic
        fun parseExpires(end: Int, s: String): Long {
            // Skips leading delimiters, so pos starts at the first date character.
            var pos = dateCharacterOffset(0, end, s, false)
            val matcher = CookieDates.TIME.matcher(s)
            var year = -1
            var hour = -1
            var dayOfMonth = -1
            var month = -1
            var minute = -1
            var second = -1
            while (pos < end) {
                // tokenEnd is the first delimiter after pos. The matcher's region is limited to
                // this one token, so each pattern must match the whole token.
                val tokenEnd = dateCharacterOffset(pos + 1, end, s, true)
                matcher.region(pos, tokenEnd)
                // Each field is filled only once, by the first token that matches its pattern in
                // this order. A time-like token is therefore never reread as a day or year.
                if (hour == -1 && matcher.usePattern(CookieDates.TIME).matches()) {
                    hour = Integer.parseInt(matcher.group(1))
                    minute = Integer.parseInt(matcher.group(2))
                    second = Integer.parseInt(matcher.group(3))
                } else if (dayOfMonth == -1 && matcher.usePattern(CookieDates.DAY_OF_MONTH).matches()) {
                    dayOfMonth = Integer.parseInt(matcher.group(1))
                } else if (month == -1 && matcher.usePattern(CookieDates.MONTH).matches()) {
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    // The month is the position of the matched name inside the text of CookieDates.MONTH's
                    // pattern divided by 4.
                    month = CookieDates.MONTH.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(CookieDates.YEAR).matches()) {
                    year = Integer.parseInt(matcher.group(1))
                }
                // Moves past the delimiter run to the start of the next token. The loop ends once
                // no date character remains before end.
                pos = dateCharacterOffset(tokenEnd + 1, end, s, false)
            }

            // Two-digit years are widened: 70 to 99 get 1900 added and 0 to 69 get 2000 added. A
            // four-digit year is left as read.
            if (year in 70..99) {
                year += 1900
            }
            if (year in 0..69) {
                year += 2000
            }
            // Any missing field or value out of range yields 0 after reporting through BagBridge.fail. A
            // day such as 31 in a 30-day month passes this check and is left to the non-lenient
            // calendar.
            if (year < 1601 || month == -1 || dayOfMonth !in 1..31 || hour !in 0..23 ||
                minute !in 0..59 || second !in 0..59
            ) {
                BagBridge.fail("Failed requirement.")
                return 0L
            }

            // The calendar is set to UTC and made non-lenient, so timeInMillis throws
            // IllegalArgumentException for a date that does not exist instead of rolling it
            // forward.
            val calendar = GregorianCalendar(BagBridge.UTC)
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            // Calendar months are zero-based, hence month - 1.
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        /**
         * Builds an [PlayerInsets] whose insets are taken from the window insets when
         * [verticalAlignment] is set and [bottomAlignment] is not. Bits 2, 4 and 8 of [mask]
         * select the defaults for the last three values.
         */
        @JvmStatic
        fun rememberWindowInsets(
            horizontalAlignment: Float?,
            bottomAlignment: Boolean,
            verticalAlignment: Boolean,
            default: Int,
            jf: Composer,
            mask: Int,
        ): PlayerInsets {
            // Each mask bit overrides its argument: bit 2 forces ignoreInsets to false, bit 4
            // forces applyInsets to false, and bit 8 forces the offset to 0.
            val ignoreInsets = if ((mask and 2) != 0) false else bottomAlignment
            val applyInsets = if ((mask and 4) != 0) false else verticalAlignment
            val offset = if ((mask and 8) != 0) 0 else default
            jf.consume(LocalDensity)
            jf.consume(LocalLayoutDirection)
            // Both inset sets come from the holder tied to the current view, one for system bars
            // and one for the display cutout.
            val primaryInsets = WindowInsetsHolder.getOrCreateFor(jf.consume(LocalView)).systemBars
            val secondaryInsets = WindowInsetsHolder.getOrCreateFor(jf.consume(LocalView)).displayCutout
            // Insets apply only when requested and not ignored. In every other case all four sides
            // are 0.
            val useInsets = applyInsets && !ignoreInsets

            // Each side takes the larger of the two inset sources. A 24 px top bar with a 32 px
            // top cutout gives a top inset of 32.
            return PlayerInsets(
                horizontalAlignment,
                ignoreInsets,
                applyInsets,
                if (useInsets) max(primaryInsets.insets.top, secondaryInsets.insets.top) else 0,
                if (useInsets) max(primaryInsets.insets.bottom, secondaryInsets.insets.bottom) else 0,
                if (useInsets) max(primaryInsets.insets.left, secondaryInsets.insets.left) else 0,
                if (useInsets) max(primaryInsets.insets.right, secondaryInsets.insets.right) else 0,
                offset,
            )
        }

        @JvmStatic
        fun withName(u: KSerializer<*>, name: String): SerialDescriptor = InlinePrimitiveDescriptor(name, u)

        @JvmStatic
        fun ProvideStateRegistry(content: ComposableLambdaImpl, jf: Composer, changed: Int) {
            // The group key must stay constant across compositions so the composer can match this
            // group with its previous run.
            jf.startRestartGroup(-709502251)
            // The body runs when the changed bits do not allow a skip; otherwise the composer
            // reuses the previous output.
            if (jf.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The holder this provides around the current registry is foundation's
                // LazySaveableStateHolder, a package-private class whose saver and restore blocks
                // no file can build; the library's own provider builds that holder (remembered
                // saveably, with the state holder it wraps) and hands it to content.
                BagBridge.lazySaveableStateHolderProvider(content, jf, 0)
            } else {
                jf.skipToGroupEnd()
            }
            val scope = jf.endRestartGroup()
            if (scope != null) {
                // Registers how to re-run this function for a recomposition, reusing the same
                // content and changed bits.
                scope.updateBlock = RegistryRecompose(changed, 3, content)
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
            seedColor: PlayerInsets,
            padding: Boolean,
            bitmap: Bitmap?,
            showFadingBackdrop: Boolean,
            jf: Composer,
            changed: Int,
        ) {
            // imgSrc starts as seedColor. It is replaced below only when seedColor has no aspect
            // ratio and a local bitmap is given.
            var imgSrc = seedColor
            val shape = BagBridge.rectangleShape
            jf.startRestartGroup(1082904027)
            // Each parameter contributes a pair of change bits. It is checked with the composer
            // only when the caller's changed bits do not already settle it. The combined value
            // decides at 466 whether the body may be skipped.
            var dirty = if ((changed and 6) == 0) (if (jf.changed(posterUrl)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (jf.changed(backdropUrl)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (if ((changed and 0x200) == 0) jf.changed(seedColor) else jf.changedInstance(seedColor)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (jf.changed(padding)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (jf.changedInstance(bitmap)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (jf.changed(showFadingBackdrop)) 131072 else 65536
            }
            if (jf.shouldExecute(dirty and 1, (dirty and 0x12493) != 74898)) {
                // A null or blank posterUrl is turned into null before resolving, so it resolves
                // like a missing URL.
                val bmp = posterUrl.takeUnless { it.isNullOrBlank() }
                var resolvedPose = PlatformImages.resolve(bmp, PosterType.PLAYER_LANDSCAPE)
                val img = PlatformImages.resolve(backdropUrl, PosterType.POSTER)

                // The bitmap supplies the aspect ratio when none is known. A 1920x1080 bitmap
                // gives 1920 / 1080, about 1.78, and every other field is copied.
                if (seedColor.aspectRatio == null && bitmap != null) {
                    imgSrc = PlayerInsets(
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
                // noAspect holds only when there is no ratio, insets are not enabled and padding
                // is false.
                val noAspect = imgSrc.aspectRatio == null && !imgSrc.insetsEnabled && !padding

                // Use the poster URL if there is no aspect ratio or the layout is wide
                if ((noAspect || isWide) && img != null) {
                    // With noAspect or a wide layout, a resolved poster image replaces the
                    // landscape one. Otherwise resolvedPose keeps the landscape result, which may
                    // be null.
                    resolvedPose = img
                }

                val context = jf.consume(BagBridge.localContext) as Context
                val empty = Composer.Empty
                val painter: AsyncImagePainter?
                if (bitmap == null && resolvedPose != null) {
                    // A remote painter is made only when there is no local bitmap. The request is
                    // remembered and rebuilt only when the context or model changes, so
                    // recompositions reuse one ImageRequest.
                    jf.startReplaceGroup(1295454037)
                    val requestChanged = jf.changed(context) or jf.changed(resolvedPose)
                    var request = jf.rememberedValue()
                    if (requestChanged || request == empty) {
                        val builder = RequestBuilder(context)
                        builder.model = resolvedPose
                        builder.sizeResolver = SizeResolver(BagBridge.originalSize)
                        builder.resetResolved()
                        request = builder.build()
                        jf.updateRememberedValue(request)
                    }
                    painter = BagBridge.rememberPainter(request as ImageRequest, jf)
                    jf.end(false)
                } else {
                    // Each branch opens and closes its own keyed replace group, so switching
                    // branches replaces remembered slots instead of misaligning them.
                    jf.startReplaceGroup(1295877931)
                    jf.end(false)
                    painter = null
                }

                // The bitmap is wrapped as an ImageBitmap once per distinct bitmap, or kept as
                // null when there is none.
                val bitmapChanged = jf.changed(bitmap)
                var cachedBitmap = jf.rememberedValue()
                if (bitmapChanged || cachedBitmap == empty) {
                    cachedBitmap = if (bitmap != null) AndroidImageBitmap(bitmap) else null
                    jf.updateRememberedValue(cachedBitmap)
                }
                val bSource = cachedBitmap as AndroidImageBitmap?

                val fill: Modifier = BagBridge.fillWholeMaxSize
                val black = ComposeBridge.black
                // The root box fills the maximum size with a black background.
                val rootModifier = ComposeBridge.background(fill, black, shape)
                val topStart = Alignment.TopStart
                val measurePolicy = BagBridge.boxMeasurePolicy(topStart, false)
                val keyHash = jf.compositeKeyHashCode.hashCode()
                val localMap = jf.currentLocals()
                val materialized = ComposeBridge.materialize(jf, rootModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // The composer creates a new layout node when inserting and reuses the existing
                // one otherwise. The setters that follow push the measure policy, locals, key hash
                // and modifier. This node is closed by end(true) at 669.
                jf.startReusableNode()
                if (jf.inserting) {
                    jf.createNode(nodeFactory)
                } else {
                    jf.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                ComposeBridge.set(setMeasurePolicy, jf, measurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                ComposeBridge.set(setLocalMap, jf, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                ComposeBridge.set(setKeyHash, jf, keyHash)
                val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                ComposeBridge.reconcile(jf, applyKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                ComposeBridge.set(setModifier, jf, materialized)

                val boxScope = BagBridge.boxScope
                // The backdrop layer is drawn only when imgSrc.showBlurredBackground is set.
                if (imgSrc.showBlurredBackground) {
                    jf.startReplaceGroup(-655060932)
                    // The backdrop prefers the image chosen above and falls back to the poster
                    // URL.
                    val backdrop = resolvedPose ?: img
                    val crop = ContentScale.Crop
                    if (bitmap != null && bSource != null) {
                        jf.startReplaceGroup(-655001288)
                        // From API 31 the full bitmap is drawn with a blur modifier. Older
                        // versions take the downscaling path below.
                        if (Build.VERSION.SDK_INT >= 31) {
                            jf.startReplaceGroup(-654977697)
                            BagBridge.image(bSource, null, BagBridge.blurred(boxScope.matchParent()), crop, jf, 24624)
                            jf.end(false)
                        } else {
                            jf.startReplaceGroup(-654656723)
                            val scaledChanged = jf.changed(bitmap)
                            var scaled = jf.rememberedValue()
                            if (scaledChanged || scaled == empty) {
                                // Without blur support, upscaling a tiny copy gives the blurred look
                                val w = bitmap.width
                                val h = bitmap.height
                                // The longer side becomes 12 px and the other side scales by
                                // integer division. A 1920x1080 bitmap gives 12 x 6, since 1080 *
                                // 12 / 1920 is 6.75, truncated. A 2000x100 bitmap gives 100 * 12 /
                                // 2000 = 0, which is raised to 1.
                                val maxD = max(w, h)

                                val sw = (w * 12 / maxD).coerceAtLeast(1)
                                val sh = (h * 12 / maxD).coerceAtLeast(1)

                                // The filter flag is true, giving smooth scaling. The small copy
                                // is remembered per bitmap and stretched back up by Crop.
                                scaled = AndroidImageBitmap(Bitmap.createScaledBitmap(bitmap, sw, sh, true))
                                jf.updateRememberedValue(scaled)
                            }
                            BagBridge.image(scaled as AndroidImageBitmap, null, boxScope.matchParent(), crop, jf, 24624)
                            jf.end(false)
                        }
                        jf.end(false)
                    } else if (backdrop != null) {
                        jf.startReplaceGroup(-653814143)
                        if (Build.VERSION.SDK_INT >= 31) {
                            jf.startReplaceGroup(-653787142)
                            val blurPainter: AsyncImagePainter
                            // An existing painter for the same image is reused. A second painter
                            // is created only when none was built above.
                            if (painter == null) {
                                jf.startReplaceGroup(-159635562)
                                blurPainter = BagBridge.rememberPainter(backdrop, jf)
                                jf.end(false)
                            } else {
                                jf.startReplaceGroup(-159635841)
                                jf.end(false)
                                blurPainter = painter
                            }
                            BagBridge.painterImage(blurPainter, null, BagBridge.blurred(boxScope.matchParent()), null, crop, 0.0f, jf, 24624, 104)
                            jf.end(false)
                        } else {
                            jf.startReplaceGroup(-653434021)
                            val requestChanged = jf.changed(context) or jf.changed(backdrop)
                            var request = jf.rememberedValue()
                            if (requestChanged || request == empty) {
                                val builder = RequestBuilder(context)
                                builder.model = backdrop
                                // Below API 31 the remote backdrop is requested at 12x12 with
                                // exact precision, then stretched by Crop to produce the soft
                                // look.
                                builder.size(12, 12)
                                builder.scaleMode = Scale.FIT
                                builder.precisionMode = Precision.EXACT
                                request = builder.build()
                                jf.updateRememberedValue(request)
                            }
                            BagBridge.painterImage(BagBridge.rememberPainter(request as ImageRequest, jf), null, boxScope.matchParent(), null, crop, 0.0f, jf, 24624, 104)
                            jf.end(false)
                        }
                        jf.end(false)
                    } else {
                        jf.startReplaceGroup(-652757043)
                        jf.end(false)
                    }
                    // A black layer at 0.35 alpha darkens whatever backdrop was drawn. It is added
                    // even when the branch drew no image.
                    ComposeBridge.box(ComposeBridge.background(boxScope.matchParent(), ComposeBridge.withAlpha(0.35f, black), shape), jf, 0)
                    jf.end(false)
                } else {
                    jf.startReplaceGroup(-652645939)
                    jf.end(false)
                }

                val resolvedRatio = if (painter != null) Size(painter.intrinsicPacked()) else null
                // The high 32 bits hold the width and the low 32 bits hold the height, both as
                // float bits. A 1280x720 intrinsic size counts as wide. A 300x200 size does not,
                // because the width is at most 360, and neither does 400x600, because it is taller
                // than wide.
                val packedSize = resolvedRatio?.packedValue
                // Intrinsic size is specified, wider than 360 and landscape
                val wideIntrinsic = packedSize != null && packedSize != 9205357640488583168L &&
                    Float.fromBits((packedSize shr 32).toInt()) > 360.0f &&
                    Float.fromBits((packedSize shr 32).toInt()) > Float.fromBits((packedSize and 0xffffffffL).toInt())

                // The foreground is skipped when noAspect holds. Otherwise it needs a local
                // bitmap, or a painter together with either a wide layout or a wide intrinsic
                // size.
                if (!noAspect && (bSource != null || painter != null && (isWide || wideIntrinsic))) {
                    jf.startReplaceGroup(-652327662)
                    val aspectMeasure = AspectRatioMeasure(9, imgSrc)
                    val base = Modifier.Companion
                    val innerModifier = ComposeBridge.clipToBounds(BagBridge.layout(base, aspectMeasure))
                    val innerPolicy = BagBridge.boxMeasurePolicy(topStart, false)
                    // The inner node repeats the root's setup steps, but its modifier clips to
                    // bounds and its size comes from the aspect-ratio layout.
                    val innerKeyHash = jf.compositeKeyHashCode.hashCode()
                    val innerLocalMap = jf.currentLocals()
                    val innerMaterialized = ComposeBridge.materialize(jf, innerModifier)
                    jf.startReusableNode()
                    if (jf.inserting) {
                        jf.createNode(nodeFactory)
                    } else {
                        jf.useNode()
                    }
                    ComposeBridge.set(setMeasurePolicy, jf, innerPolicy)
                    ComposeBridge.set(setLocalMap, jf, innerLocalMap)
                    ComposeBridge.setKeyHash(innerKeyHash, jf, setKeyHash, jf, applyKeyHash)
                    ComposeBridge.set(setModifier, jf, innerMaterialized)
                    val fit = ContentScale.Fit
                    // A local bitmap wins over the remote painter. Both are drawn with Fit, so the
                    // whole image stays visible.
                    if (bSource != null) {
                        jf.startReplaceGroup(-242593776)
                        BagBridge.image(bSource, null, boxScope.matchParent().then(base), fit, jf, 24624)
                        jf.end(false)
                    } else if (painter != null) {
                        jf.startReplaceGroup(-242053074)
                        BagBridge.painterImage(painter, null, boxScope.matchParent(), null, fit, 0.0f, jf, 24624, 104)
                        jf.end(false)
                    } else {
                        jf.startReplaceGroup(-241938715)
                        jf.end(false)
                    }
                    // end(true) closes the inner layout node, and the following end(false) closes
                    // its replace group.
                    jf.end(true)
                    jf.end(false)
                } else {
                    jf.startReplaceGroup(-651563667)
                    jf.end(false)
                }
                jf.end(true)
            } else {
                jf.skipToGroupEnd()
            }
            val scope = jf.endRestartGroup()
            if (scope != null) {
                // The recompose block captures the original arguments, including seedColor rather
                // than the derived imgSrc.
                scope.updateBlock = PosterImageRecompose(posterUrl, backdropUrl, seedColor, padding, bitmap, showFadingBackdrop, changed)
            }
        }

        @JvmStatic
        fun ProvideContentStyle(color: Long, style: TextStyle, content: Function2<*, *, *>, jf: Composer, changed: Int) {
            jf.startRestartGroup(-684938728)
            // Color and style are always checked against the composer. Only content's check can be
            // skipped by the caller's changed bits.
            var dirty = (if (jf.changed(color)) 4 else 2) or changed or (if (jf.changed(style)) 32 else 16)
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (jf.changedInstance(content)) 256 else 128
            }
            if (jf.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val local = BagBridge.localTextStyle
                // The incoming style is merged over the current LocalTextStyle, so fields it
                // leaves unset keep the values inherited from the surrounding style.
                val merged = (jf.consume(local) as TextStyle).merge(style)
                val values = arrayOf(BagBridge.localContentColor.provides(packedColor(color)), local.provides(merged))
                // Content runs with both locals provided: the content color and the merged text
                // style.
                BagBridge.provide(values, content, jf, ((dirty shr 3) and 0x70) or 8)
            } else {
                jf.skipToGroupEnd()
            }
            val scope = jf.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ProvideStyleRecompose(color, style, content, changed, 0)
            }
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // The key is checked first, so an entry with both parts null reports the null key.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun checkNonnegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        @JvmStatic
        fun sparseGet(array: SparseArrayCompat<*>, key: Int): Any? {
            // Searches only the first size keys, which must be ascending for the binary search to
            // work. A negative index means the key is absent.
            val index = BagBridge.binarySearch(array.size, key, array.keys)
            if (index >= 0) {
                val value = array.values[index]
                // A slot marked REMOVED_SENTINEL counts as absent, so a deleted key and a missing
                // key both return null.
                if (value !== REMOVED_SENTINEL) {
                    return value
                }
            }
            return null
        }

        @JvmStatic
        fun compareFlagged(first: Long, second: Long): Int {
            // Values with the lowest bit set sort before those without, whatever their other bits
            // hold.
            val firstFlag = hasFirstFlag(first)
            if (firstFlag != hasFirstFlag(second)) {
                return if (firstFlag) -1 else 1
            }
            // Next comes the sign of the difference of the high floats. If either float is
            // negative, or the two values agree on the bit with value 2, this sign decides.
            val sign = Math.signum(highFloat(first) - highFloat(second)).toInt()
            if (min(highFloat(first), highFloat(second)) < 0.0f || hasSecondFlag(first) == hasSecondFlag(second)) {
                return sign
            }
            // Example: high floats 2.0 and 5.0, neither with bit 1 set, the first with bit 2 set.
            // The sign is -1, the minimum 2.0 is not negative and the bits differ, so the result
            // is -1 because the first value has bit 2.
            return if (hasSecondFlag(first)) -1 else 1
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler? {
            // From API 28 the handler comes from Handler.createAsync. Earlier versions reach the three-argument
            // constructor by reflection, passing true as the last argument.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler.createAsync(looper)
            }
            // InvocationTargetException is a subclass of ReflectiveOperationException, so it must
            // be caught first to unwrap the constructor's own failure.
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: InvocationTargetException) {
                // Runtime exceptions and errors thrown inside the constructor are rethrown as is;
                // other causes go to BagBridge.rethrow and null is returned.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                BagBridge.rethrow(cause)
                return null
            } catch (e: ReflectiveOperationException) {
                // If the constructor cannot be found or called, a plain Handler(looper) is
                // returned instead.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            }
        }

        @JvmStatic
        fun createImageLoader(context: Context): FontFamilyResolverImpl {
            val evaluator = AndroidFontLoader(context)
            context.applicationContext
            // fontWeightAdjustment is read only on API 31 and above; older versions pass 0 to the
            // interceptor.
            val mode = if (Build.VERSION.SDK_INT >= 31) context.resources.configuration.fontWeightAdjustment else 0
            return FontFamilyResolverImpl(evaluator, AndroidFontResolveInterceptor(mode))
        }

        /** Returns the first index in [start, end) whose character is (or, with [invert], is not) a date character. */
        @JvmStatic
        fun dateCharacterOffset(start: Int, end: Int, s: String, invert: Boolean): Int {
            for (i in start until end) {
                val c = s[i]
                // Control characters other than tab, characters at 0x7F and above, ASCII letters,
                // digits and ':' count as date characters. Everything else, such as space, comma
                // and '-', is a delimiter.
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' || c in '0'..'9' ||
                    c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                // With invert false this finds the start of the next token; with invert true it
                // finds the token's end. In "12:30:00 GMT", from 0 with invert true it returns 8,
                // the space.
                if (dateCharacter == !invert) {
                    return i
                }
            }
            return end
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deleteRecursively(fileSystem: FileSystem, root: Path) {
            val children =
                try {
                    // A root that does not exist counts as already empty. Only the root's contents
                    // are deleted and the root itself is kept.
                    fileSystem.list(root)
                } catch (e: FileNotFoundException) {
                    return
                }

            var firstError: IOException? = null

            for (child in children) {
                try {
                    // Children whose metadata says directory are recursed into before being
                    // deleted.
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    // Failures do not stop the loop. Every child is tried and the first
                    // IOException is rethrown at the end.
                    firstError = firstError ?: e
                }
            }
            if (firstError != null) throw firstError
        }

        /** Whether the default display is HDR and supports HDR type 1. */
        @JvmStatic
        fun supportsDolbyVision(context: Context): Boolean {
            // "display" is the display service name and 0 is the default display's id. A missing
            // service or display gives false.
            val displayManager = context.getSystemService("display") as DisplayManager?
            val display = displayManager?.getDisplay(0)
            if (display != null && display.isHdr) {
                // A display that reports HDR but has no capabilities object returns false.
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
        fun paintParagraphs(rl: MultiParagraph, canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?) {
            val infos = rl.paragraphInfoList
            val size = infos.size
            for (i in 0 until size) {
                val info = infos[i] as ParagraphInfo
                // Each paragraph is painted at the current origin, then the canvas moves down by
                // that paragraph's height so the next one starts below it. The canvas is left
                // translated by the total height.
                info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle)
                canvas.translate(0.0f, info.paragraph.height)
            }
        }

        @JvmStatic
        fun setEquals(set: Set<*>, other: Any?): Boolean {
            if (set === other) {
                return true
            }
            if (other is Set<*>) {
                try {
                    // Equal sizes plus containsAll imply equality for sets without duplicates.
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
        fun filter(set: Set<*>, predicate: Predicate<*>): Set<*> {
            // Guava's filtered views (FilteredSet, FilteredSortedSet) and its AND of two
            // predicates are package-private; its public Sets.filter unwraps a set it filtered
            // before and combines the two predicates itself, so repeated filtering stays one
            // wrapper deep. Sorted input keeps a sorted view.
            if (set is SortedSet<*>) {
                // The casts are unchecked. The predicate must accept every element the set can
                // hold, or the filter fails at call time.
                return Sets.filter(set as SortedSet<Any?>, predicate as Predicate<Any?>)
            }
            return Sets.filter(set as Set<Any?>, predicate as Predicate<Any?>)
        }

        @JvmStatic
        fun conditional(modifier: Modifier, enabled: Boolean, state: MutableInteractionSource): Modifier =
            modifier.focusable(enabled, state)

        /** Moves live entries to the front, dropping slots marked with [REMOVED_SENTINEL]. */
        @JvmStatic
        fun compact(array: SparseArrayCompat<*>) {
            val size = array.size
            val keys = array.keys
            val values = array.values
            var live = 0
            // Example: keys [1, 3, 5] and values [a, REMOVED, c] with size 3 become keys [1, 5, 5]
            // and values [a, c, null] with size 2. Keys past the new size are not cleared.
            for (i in 0 until size) {
                val value = values[i]
                if (value !== REMOVED_SENTINEL) {
                    if (i != live) {
                        keys[live] = keys[i]
                        values[live] = value
                        // Clearing the vacated value slot drops the reference left behind by the
                        // move.
                        values[i] = null
                    }
                    live++
                }
            }
            // Marks the array as compacted after live entries are moved down, which leaves no
            // removed slots below size.
            array.garbage = false
            array.size = live
        }

        @JvmStatic
        fun syncFrameSize(sampleRateCode: Int, frameSizeCode: Int): Int {
            // Two frame-size codes share each table row, and the low bit of the code matters only
            // at 44100 Hz.
            val index = frameSizeCode / 2
            if (sampleRateCode >= 0 && sampleRateCode < 3 && frameSizeCode >= 0 && index < 19) {
                val sampleRate = SAMPLE_RATES[sampleRateCode]
                if (sampleRate == 44100) {
                    // At 44100 Hz, code 9 gives index 4: (1 + 139) * 2 = 280.
                    return (frameSizeCode % 2 + FRAME_SIZES_44100[index]) * 2
                }
                val frameSize = FRAME_SIZES_DEFAULT[index]
                if (sampleRate == 32000) {
                    // At 32000 Hz, code 0 gives 32 * 6 = 192. At 48000 Hz, code 8 gives index 4
                    // and 64 * 4 = 256.
                    return frameSize * 6
                }
                return frameSize * 4
            }
            // An out-of-range sample-rate code, a negative frame-size code or an index of 19 or
            // more returns -1.
            return -1
        }

        @JvmStatic
        fun resourceNameOf(context: Context, id: Int): String {
            // Ids up to 16777215 are returned as their decimal text without a resource lookup.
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

        @JvmStatic
        fun highFloat(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun keyboardArrowRight(): ImageVector {
            // After the first call the same ImageVector instance is returned every time.
            val cached = cachedArrowIcon
            if (cached != null) {
                return cached
            }
            val builder = BagBridge.imageVectorBuilder("AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fill = SolidColor(Color.Black)
            val path = ArrayList<Any>(32)
            // A closed outline starting at (8.59, 16.59). The relative steps of 6 up and back 6
            // trace the arrow's point.
            path.add(MoveTo(8.59f, 16.59f))
            path.add(LineTo(13.17f, 12.0f))
            path.add(LineTo(8.59f, 7.41f))
            path.add(LineTo(10.0f, 6.0f))
            path.add(RelativeLineTo(6.0f, 6.0f))
            path.add(RelativeLineTo(-6.0f, 6.0f))
            path.add(RelativeLineTo(-1.41f, -1.41f))
            path.add(PathNode.Close)
            BagBridge.addPath(builder, path, 0, fill)
            val icon = builder.build()
            cachedArrowIcon = icon
            return icon
        }

        @JvmStatic
        fun requireSavedState(key: String, bundle: Bundle): Bundle? {
            // On a missing or wrongly typed entry the problem is reported through BagBridge.fail and null
            // is returned.
            val saved = bundle.getBundle(key)
            if (saved != null) {
                return saved
            }
            BagBridge.fail(
                BagBridge.concat(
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
