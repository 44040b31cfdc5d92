@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsaren.R

// The R8 lambda classes of EpisodeDrawerContent (restart blocks, slot contents, the description
// and the order of the cells) and the drawer frame it puts them in, which no file holds.

/** Text colour of the selected episode cell (on the accent gradient). */
@JvmField
val SELECTED_TEXT: Long = Color.White.value.toLong()

/** Background of the selected episode cell. */
@JvmField
val selectedGradient: Brush = Brush.horizontalGradient(listOf(Color(0xFFFF4D6D), Color(0xFFFF8A5B)))

/** Restart block of EpisodeDrawerContent.episodeIndexText. */
class EpisodeIndexUpdate(private val page: PageItem, private val modifier: Modifier?, private val changed: Int, private val defaults: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        EpisodeDrawerContent.episodeIndexText(page, modifier, composer, updateChangedFlags(changed or 1), defaults)
}

/** Restart block of EpisodeDrawerContent.episodeTabs. */
class EpisodeTabsUpdate(private val isExtra: Boolean, private val onSelect: Function1<*, *>, private val modifier: Modifier?, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        EpisodeDrawerContent.episodeTabs(isExtra, onSelect, modifier, composer, updateChangedFlags(changed or 1), defaults)
}

/** Restart block of EpisodeDrawerContent.episodeItem. */
class EpisodeItemUpdate(private val page: PageItem, private val isSelected: Boolean, private val isLocked: Boolean, private val isOffline: Boolean, private val onClick: Function0<*>, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        EpisodeDrawerContent.episodeItem(page, isSelected, isLocked, isOffline, onClick, composer, updateChangedFlags(changed or 1))
}

/** Restart block of EpisodeDrawerContent.episodeDrawerTabs. */
class EpisodeDrawerTabsUpdate(
    private val pages: List<*>, private val current: Int, private val onSelect: Function1<*, *>, private val scrollSeed: Int?, private val onSecond: Function1<*, *>,
    private val onClose: Function0<*>, private val pendingDownloadCount: Int?, private val itemCount: Int?, private val chapterList: String?, private val onAction: Function1<*, *>,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = EpisodeDrawerContent.episodeDrawerTabs(pages, current, onSelect, scrollSeed, onSecond, onClose,
        pendingDownloadCount, itemCount, chapterList, onAction, composer, updateChangedFlags(changed or 1), defaults)
}

/** The semantics of an episode cell: the "Episode N, title" description and the status (kind 11). */
class DescriptionSetter(private val description: String, private val kind: Int, private val status: String?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
        if (status != null) receiver.stateDescription = status
    }
}

/** The order of the drawer's cells (kind 11): by episode number, then by id. */
class ComparatorLambda(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val x = a as PageItem
        val y = b as PageItem
        return if (x.number != y.number) x.number.compareTo(y.number) else x.id.compareTo(y.id)
    }
}

/** The row that holds the drawer's episode/extra tabs ([spacing] dp between them). */
fun container(modifier: Modifier, spacing: Float, content: Function3<*, *, *, *>, composer: Composer, changed: Int) = composer.compose {
    Row(modifier, Arrangement.spacedBy(spacing.dp), Alignment.CenterVertically) {
        if (content is ComposableLambda) content.invoke(this, currentComposer, 0) else (content as Function3<RowScope, Composer, Int, Unit>)(this, currentComposer, 0)
    }
}

/** The two tabs of the drawer (episodes, extras): [onSelect] gets true for the extras. */
class EpisodeTabsContent(private val isExtra: Boolean, private val onSelect: Function1<*, *>, private val height: Float, private val colors: ColorPalette, private val dimmedColor: Long) :
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.compose {
        val select = onSelect as (Boolean) -> Unit
        listOf(false to R.string.drama_detail_episodes, true to R.string.player_drawer_extras).forEach { (extra, label) ->
            Box(Modifier.height(height.dp).clickable { select(extra) }.padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
                Text(stringResource(label), color = Color((if (extra == isExtra) colors.onBackground else dimmedColor).toULong()), fontSize = 16.sp)
            }
        }
    }
}

/**
 * The drawer frame: a panel at the end of the player with the title (the episode count) and a close button over
 * the body.
 */
fun drawer(title: String, onClose: Function0<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) = composer.compose {
    val colors = LOCAL_COLORS.current
    Box(Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.CenterEnd) {
        Column(Modifier.fillMaxHeight().width(300.dp).background(Color(colors.background.toULong()).copy(alpha = 0.94f)).padding(12.dp).testTag("episode.drawer")) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), color = Color(colors.onBackground.toULong()), fontSize = 16.sp)
                IconButton({ (onClose as () -> Unit)() }) { Icon(Icons.Filled.Close, stringResource(R.string.common_close), tint = Color(colors.onBackground.toULong())) }
            }
            (content as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }
}

/**
 * The drawer body: the current episode's title, the episode/extra tabs, the order toggle and the grid of cells.
 * A tap on a cell calls [onSelect] with its page ([onSecond] for a locked one); [chapterList], when given, is a
 * link that calls [onAction]; [scrollSeed] is the cell the grid starts at, [itemCount] its columns.
 */
class EpisodeDrawerBody(
    private val configuration: Configuration, private val onClose: Function0<*>, private val compactLandscape: Boolean, private val currentPage: PageItem?,
    private val showExtras: MutableState<*>, private val list: List<*>, private val colors: ColorPalette, private val chapterList: String?,
    private val onAction: Function1<*, *>, private val onSelect: Function1<*, *>, private val title: String, private val reversed: MutableState<*>,
    private val current: Int, private val onSecond: Function1<*, *>, private val scrollSeed: Int?, private val itemCount: Int?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val pages = list as List<PageItem>
        if (currentPage != null) EpisodeDrawerContent.episodeIndexText(currentPage, Modifier.padding(vertical = 4.dp), currentComposer, 0, 0)
        val extras = showExtras as MutableState<Boolean>
        val order = reversed as MutableState<Boolean>
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            EpisodeDrawerContent.episodeTabs(extras.value, { extra: Boolean -> extras.value = extra }, Modifier.weight(1f), currentComposer, 0, 0)
            Text(if (order.value) "\u2191" else "\u2193", Modifier.clickable { order.value = !order.value }.padding(8.dp), color = Color(colors.onBackground.toULong()))
        }
        if (chapterList != null) Text(chapterList, Modifier.clickable { (onAction as (String) -> Unit)(chapterList) }.padding(vertical = 4.dp), color = Color(colors.accent.toULong()))
        val start = scrollSeed?.let { seed -> pages.indexOfFirst { it.index == seed } }?.coerceAtLeast(0) ?: 0
        val state = rememberLazyGridState(start)
        val columns = itemCount ?: if (compactLandscape || configuration.screenWidthDp >= 600) 8 else 5
        LazyVerticalGrid(GridCells.Fixed(columns), Modifier.fillMaxWidth().padding(top = 8.dp), state, horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(pages, key = { it.index }) { page ->
                val locked = !page.isFree && page.unlocked != true
                EpisodeDrawerContent.episodeItem(page, page.index == current, locked, EpisodeStatus.isOffline(page.availability, null),
                    { if (locked) (onSecond as (PageItem) -> Unit)(page) else (onSelect as (PageItem) -> Unit)(page) }, currentComposer, 0)
            }
        }
    }
}
