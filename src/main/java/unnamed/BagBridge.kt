// Call forms of library members that the merged library-copy bags (MiscUtils.kt, ComposeHelpers.kt and the
// suspend-lambda bags) write under obfuscated names: each one line over the real API, so that the bags' lines
// keep their shape. The bags pass their composer by hand; composables are called through Composer.compose.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import okhttp3.internal.toNonNegativeInt

/** ComposableLambdaImpl in the argument order the bags write (key, block, tracked). */
fun ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean) = androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked, block)

/** kotlinx.coroutines' internal Symbol; the second argument is the R8 class-merge kind. */
fun Symbol(name: String, kind: Int) = kotlinx.coroutines.internal.Symbol(name)

/** Coil's ImageRequest.Builder under the name the bags give it. */
fun RequestBuilder(context: Context) = ImageRequest.Builder(context)

/** A Color from its packed value. */
fun packedColor(value: Long): Color = Color(value.toULong())

/** The builder fields the bags assign, through the builder's setters. */
var ImageRequest.Builder.model: Any?
    get() = throw UnsupportedOperationException()
    set(value) { data(value) }
var ImageRequest.Builder.sizeResolver: SizeResolver
    get() = throw UnsupportedOperationException()
    set(value) { size(value) }
var ImageRequest.Builder.scaleMode: Scale
    get() = throw UnsupportedOperationException()
    set(value) { scale(value) }
var ImageRequest.Builder.precisionMode: Precision
    get() = throw UnsupportedOperationException()
    set(value) { precision(value) }

/** The copies reset the builder's resolved values after a new size resolver; Builder.size(resolver) already does. */
fun ImageRequest.Builder.resetResolved() = Unit

fun BoxScope.matchParent(): Modifier = Modifier.matchParentSize()

fun Painter.intrinsicPacked(): Long = intrinsicSize.packedValue

object BagBridge {
    /** Guava's Preconditions.checkNotNull with the name first, as the copies of Sets pass it. */
    @JvmStatic
    fun checkNotNull(name: String, value: Any?) = com.google.common.base.Preconditions.checkNotNull(value, name)

    suspend fun first(flow: Flow<*>): Any? = flow.first()

    @JvmStatic
    fun requireData(response: ApiResponse<*>): Any? = unnamed.requireData(response)

    /** OkHttp's toNonNegativeInt (the copies pass the default first). */
    @JvmStatic
    fun toNonNegativeInt(defaultValue: Int, value: String?): Int = value.toNonNegativeInt(defaultValue)

    @JvmField
    val UTC = okhttp3.internal.UTC

    /** Kotlin's require failure. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun rethrow(cause: Throwable?): Nothing = throw RuntimeException(cause)

    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun lazySaveableStateHolderProvider(content: Any, composer: Composer, changed: Int) =
        composer.compose { LazySaveableStateHolderProvider(content as @Composable (SaveableStateHolder) -> Unit) }

    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmField
    val rectangleShape = RectangleShape

    @JvmField
    val localContext = LocalContext

    @JvmField
    val originalSize = coil.size.Size.ORIGINAL

    @JvmStatic
    fun rememberPainter(model: Any?, composer: Composer) = composer.compose { rememberAsyncImagePainter(model) }

    @JvmField
    val fillWholeMaxSize: FillElement = FillElement.size(1f)

    @JvmField
    val boxScope = BoxScopeInstance

    @JvmStatic
    fun image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int) =
        composer.compose { Image(bitmap, contentDescription, modifier, contentScale = contentScale) }

    /** Image(painter ...); defaults bits 0x8 and 0x20 leave the alignment (center) and the alpha (1) at their defaults. */
    @JvmStatic
    fun painterImage(painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale, alpha: Float, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Image(painter, contentDescription, modifier, if (defaults and 8 != 0) Alignment.Center else alignment!!, contentScale, if (defaults and 0x20 != 0) 1f else alpha) }

    /** The blurred backdrop of the poster (API 31+). */
    @JvmStatic
    fun blurred(modifier: Modifier): Modifier = modifier.blur(24.dp)

    @JvmStatic
    fun layout(modifier: Modifier, measure: Function3<*, *, *, *>): Modifier =
        modifier.layout(measure as MeasureScope.(Measurable, Constraints) -> MeasureResult)

    @JvmField
    val localTextStyle = LocalTextStyle

    @JvmField
    val localContentColor = LocalContentColor

    @JvmStatic
    fun provide(values: Array<*>, content: Any, composer: Composer, changed: Int) =
        composer.compose { CompositionLocalProvider(*(values as Array<ProvidedValue<*>>), content = content as @Composable () -> Unit) }

    @JvmStatic
    fun binarySearch(size: Int, key: Int, keys: IntArray): Int = androidx.collection.internal.binarySearch(keys, size, key)

    @JvmStatic
    fun imageVectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) =
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    @JvmStatic
    fun addPath(builder: ImageVector.Builder, pathData: List<*>, fillType: Int, fill: Brush?): ImageVector.Builder =
        builder.addPath(pathData as List<PathNode>, fill = fill)
}
