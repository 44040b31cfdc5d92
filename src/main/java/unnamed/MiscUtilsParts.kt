// The R8 lambda classes and app pieces that MiscUtils.kt names and no file holds: the restart blocks and the
// measure block of its composables, the poster art URLs, the cached episode-list result, and the date patterns
// of its cookie-date parser.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import java.util.regex.Pattern
import kotlin.math.roundToInt

/** The restart block of MiscUtils.ProvideStateRegistry. */
class RegistryRecompose(val changed: Int, val kind: Int, val content: Any) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        MiscUtils.ProvideStateRegistry(content as androidx.compose.runtime.internal.ComposableLambdaImpl, composer, updateChangedFlags(changed or 1))
}

/** The restart block of MiscUtils.PosterImage. */
class PosterImageRecompose(
    val posterUrl: String?,
    val backdropUrl: String?,
    val insets: PlayerInsets,
    val padding: Boolean,
    val bitmap: Bitmap?,
    val showFadingBackdrop: Boolean,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        MiscUtils.PosterImage(posterUrl, backdropUrl, insets, padding, bitmap, showFadingBackdrop, composer, updateChangedFlags(changed or 1))
}

/** The restart block of MiscUtils.ProvideContentStyle. */
class ProvideStyleRecompose(val color: Long, val style: TextStyle, val content: kotlin.jvm.functions.Function2<*, *, *>, val changed: Int, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        MiscUtils.ProvideContentStyle(color, style, content, composer, updateChangedFlags(changed or 1))
}

/**
 * The poster's measure block: the child gets the largest size of the layout's aspect ratio that fits the
 * constraints (the constraints themselves when the ratio is unknown).
 */
class AspectRatioMeasure(val kind: Int, val insets: PlayerInsets) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val ratio = insets.aspectRatio?.takeIf { it > 0f }
        var width = constraints.maxWidth
        var height = constraints.maxHeight
        if (ratio != null && constraints.hasBoundedWidth) {
            height = (width / ratio).roundToInt()
            if (constraints.hasBoundedHeight && height > constraints.maxHeight) {
                height = constraints.maxHeight
                width = (height * ratio).roundToInt()
            }
        } else if (ratio != null && constraints.hasBoundedHeight) {
            width = (height * ratio).roundToInt()
        }
        val sized = ratio != null && (constraints.hasBoundedWidth || constraints.hasBoundedHeight)
        val placeable = measurable.measure(if (sized) Constraints.fixed(width, height) else constraints)
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}

/** Which picture of a drama the poster shows. */
enum class PosterType { PLAYER_LANDSCAPE, POSTER }

/** The image URL the poster loads for a picture type; the API gives full URLs, so a non-blank one is used as is. */
object PlatformImages {
    @JvmStatic
    fun resolve(url: String?, type: PosterType): String? = url?.takeIf { it.isNotBlank() }
}

/** An episode list fetched for a signed-in state that held until the answer came (MiscUtils.fetchCachedResult). */
@Suppress("UNCHECKED_CAST")
class EpisodeListResult(
    items: List<*>,
    @JvmField val sessionTime: Long,
    @JvmField val startTime: Long,
    @JvmField val startEpisodeId: Int,
    @JvmField val label: String?,
    @JvmField val fetchDurationMs: Long,
) {
    /** The drama's episodes (EpisodeLoader3.loadVideo finds the asked one among them). */
    @JvmField val items: List<PageItem> = items as List<PageItem>
}

/** The episode list of a drama from [startEpisodeId], in the form MiscUtils.fetchCachedResult asks for it. */
suspend fun ApiService2.fetchList(dramaId: Int, noRetry: NoRetryTag?, startEpisodeId: Int, requireAccount: Boolean) =
    getDramaEpisodes(dramaId, noRetry, startEpisodeId, requireAccount, null)

/**
 * When this process first saw each access token (a null token is the guest session): fetchCachedResult keeps
 * an answer only if the token it was asked for, and so its time, still hold after the fetch.
 */
object SessionClock {
    @JvmField
    val times = SessionTimes()

    @JvmStatic
    fun startedAt(token: String?): Long = times.startedAt(token)
}

class SessionTimes {
    private val started = HashMap<String?, Long>()

    @Synchronized
    fun startedAt(token: String?): Long = started.getOrPut(token) { SystemClock.elapsedRealtime() }
}

/** The cookie-date token patterns MiscUtils.parseExpires matches (those of OkHttp's cookie parser, private there). */
object CookieDates {
    @JvmField
    val YEAR: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")

    @JvmField
    val MONTH: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")

    @JvmField
    val DAY_OF_MONTH: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")

    @JvmField
    val TIME: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
}

/**
 * R8 lambda-class instances MiscUtils' companion holds whose bodies no file has (kind 8 of a semantics-block
 * bag, kind 3 of another bag, kind 13 of a ComposableSingletons bag); nothing reads these fields, and a call
 * reports that the body is missing.
 */
class SemanticsBagBlock(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = throw UnsupportedOperationException("semantics block $kind: no file holds its body")
}

class AreaBlock(val kind: Int) : () -> Unit {
    override fun invoke() = throw UnsupportedOperationException("block $kind: no file holds its body")
}

class SingletonScreenContent(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = throw UnsupportedOperationException("composable $kind: no file holds its body")
}
