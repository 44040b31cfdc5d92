package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velsaren.R

// The pieces SearchContentLambda (kind 1) builds the search results grid from and no file holds: section headers,
// item keys, content types and spans, the star and creator tiles and the loading placeholders.

/** A results section's title: kind 1 dramas, 2 stars, 0 creators. */
class SearchSectionHeader(private val kind: Int, private val items: List<*>) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) = composer.compose {
        val title = stringResource(when (kind) { 1 -> R.string.nav_drama_list; 2 -> R.string.nav_star; else -> R.string.search_section_creators })
        Text(title, Modifier.padding(top = 12.dp, bottom = 4.dp), style = MaterialTheme.typography.titleMedium)
    }
}

/** An item's key by index: [keyOf] (SwitchFunction's drama_ / creator_ keys) of the item. */
class ItemKey(private val keyOf: Function1<Any?, Any?>, private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf.invoke(items[index])!!
}

/** An item's content type by index: kind 10 dramas, 11 creators. */
class ItemContentType(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any = if (kind == 10) "drama" else "creator"
}

/** kind 22: a star's key by index ("star_" and its id). */
class StarKey(private val kind: Int, private val stars: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = "star_" + (stars[index] as Star).id
}

/** A row of stars' key: the key of its first star. */
class RowKey(private val keyOf: Function1<Int, Any>, private val pageSize: Int, private val kind: Int) : (Int) -> Any {
    override fun invoke(row: Int): Any = keyOf.invoke(row * pageSize)
}

/** A span over the whole line (kinds 20, 21, 22: creators, star rows). */
class FullSpan(private val kind: Int) : (LazyGridItemSpanScope, Any?) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, item: Any?): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}

/** An item's span by index: [spanOf] of the item. */
class ItemSpan(private val spanOf: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>, private val kind: Int, private val items: List<*>) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = spanOf.invoke(scope, items[index])
}

/** A star by index: its avatar and name (a tap opens it through [onStar]), or a placeholder while [loading]. */
class StarTile(private val loading: Boolean, private val stars: List<*>, private val onStar: Function1<Any?, Any?>) : (Int, Composer, Int) -> Unit {
    override fun invoke(index: Int, composer: Composer, changed: Int) = composer.compose {
        val star = if (loading) null else stars.getOrNull(index) as Star?
        Column(
            Modifier.fillMaxWidth().clickable(enabled = star != null) { star?.let { onStar.invoke(it.id) } }.padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val surface = Color(LOCAL_COLORS.current.surface.toULong())
            Box(Modifier.size(56.dp).clip(CircleShape).background(surface)) {
                if (star?.avatarUrl != null) AsyncImage(star.avatarUrl, star.name, Modifier.size(56.dp), contentScale = ContentScale.Crop)
            }
            Text(star?.name ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** kind 2: one grid cell holding [renderable] for its index. */
class GridItemContent(private val renderable: ComposableLambda, private val kind: Int) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        renderable.invoke(index, composer, 0)
    }
}

/** A row of [pageSize] stars (the last one may be short), out of [count]. */
class StarRow(private val pageSize: Int, private val count: Int, private val renderable: ComposableLambda) :
    (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, row: Int, composer: Composer, changed: Int) = composer.compose {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (i in row * pageSize until row * pageSize + pageSize) {
                Box(Modifier.weight(1f)) { if (i < count) renderable.invoke(i, currentComposer, 0) }
            }
        }
    }
}

/** A creator by index: avatar and name; a tap opens the creator through [onCreator]. */
class CreatorTile(private val creators: List<*>, private val onCreator: Function1<Any?, Any?>, private val kind: Int) :
    (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) = composer.compose {
        val creator = creators[index] as Episode
        Row(
            Modifier.fillMaxWidth().clickable { onCreator.invoke(creator.id) }.padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            CreatorComposables.showCreatorAvatar(creator, 48f, null, currentComposer, 0)
            Text(creator.creatorName ?: creator.nickname ?: "", style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/** The results' loading placeholders: a drama card, a creator row. */
object SearchPlaceholders {
    @JvmField
    val drama: @Composable LazyGridItemScope.(Int) -> Unit = { Placeholder(Modifier.fillMaxWidth().aspectRatio(0.7f)) }

    @JvmField
    val creator: @Composable LazyGridItemScope.(Int) -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Placeholder(Modifier.size(48.dp).clip(CircleShape))
            Spacer(Modifier.size(12.dp))
            Placeholder(Modifier.fillMaxWidth(0.5f).height(16.dp))
        }
    }
}

@Composable
private fun Placeholder(modifier: Modifier) {
    Box(modifier.clip(RoundedCornerShape(8.dp)).background(Color(LOCAL_COLORS.current.surface.toULong())))
}
