/*
 * Renders one cell of a lazy grid or one row of a lazy list from a shared item list. Each call
 * reads the list entry at the given item index and derives a title and subtitle. For favorited and
 * purchased entries it also builds a localized date line, then draws the card. The click action is
 * remembered per row, keyed on the click handler, the item and the title, and built as an
 * ItemClickLambda or ItemActionLambda tagged with a per-case number. Cases 0, 1, 4 and default
 * expect a LazyGridItemScope; cases 2 and 3 expect a LazyItemScope.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.ui.platform.TestTagKt;
import com.velsaren.R;

import java.util.List;

// Content lambda for lazy list items. The index field selects the variant: drama rows
// are shown as info cards, favorited and purchased rows as item cards; each card gets a
// remembered click action bound to the clicked item.
public final class ItemContentLambda implements Function4 {
    /**
     * Forwarded into every click lambda and used as one of its remember keys, so supplying a new
     * handler replaces the remembered actions.
     */
    public final Function3 clickHandler;
    /**
     * Indexed directly by the item index; an index outside the list throws before any group is
     * started.
     */
    public final List items;
    /**
     * Values 0 to 4 pick their own cases; any other value uses the default grid case.
     */
    public final int index;

    public ItemContentLambda(List list, Function3 handler, int index) {
        this.index = index;
        this.items = list;
        this.clickHandler = handler;
    }

    /**
     * Each case casts scope, item index, composer and changed flags to the types it expects. The
     * list entry at the item index must be of the type the case reads (CollectionItem, FavoriteItem or
     * PurchasedItem), or the cast throws. Every case repeats the same bit handling.
     */
    @Override
    public final Object invoke(Object scope, Object itemIndexObj, Object composerObj, Object changedObj) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        Object emptyMarker = Composer.Companion.getEmpty();
        List items = this.items;
        int flag16 = 16;
        Function3 clickHandler = this.clickHandler;
        int flag2 = 2;
        int flag4 = 4;
        switch (index) {
            case 0:
            {
                LazyGridItemScope gridScope = (LazyGridItemScope) scope;
                int itemIndex = ((Number) itemIndexObj).intValue();
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                int flags;
                // Bits 1 and 2 of changed hold the scope's state. When the caller left them at 0,
                // the composer compares the scope and stores 4 if it changed or 2 if not. The
                // scope is used for nothing else.
                if ((changed & 6) == 0) {
                    flags = changed | (composer.changed(gridScope) ? 4 : flag2);
                } else {
                    flags = changed;
                }
                // Bits 4 and 5 do the same for the item index: 32 when it changed, 16 when it did
                // not.
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(itemIndex) ? 32 : flag16;
                }
                // Masking with 0x93 keeps bits 0, 1, 4 and 7, and only 146 (bits 1, 4 and 7 set,
                // bit 0 clear) means unchanged and skippable. For example, a caller value of 128
                // with unchanged scope and index gives 128 | 2 | 16 = 146, so false is passed. A
                // caller value of 0 gives 18, so the row composes.
                if (!composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The entry must be a CollectionItem. It is read only after the skip check, so a
                // skipped row never touches the list.
                CollectionItem drama = (CollectionItem) items.get(itemIndex);
                // Each case opens a replace group with its own key and closes it before returning.
                // The early skip return comes before the group opens, so no end call is owed
                // there.
                composer.startReplaceGroup(1740779041);
                String title = ItemCard.titleOf(drama);
                String subtitle = drama.subtitle;
                // The non-short-circuit | makes all three changed calls run every time. Each one
                // compares against its own stored slot, so skipping one with || would misalign the
                // slots read after it.
                boolean inputsChanged = composer.changed(clickHandler) | composer.changedInstance(drama) | composer.changed(title);
                Object target = composer.rememberedValue();
                // A new click lambda is built only on first composition or when one of the three
                // keys changed; otherwise the stored lambda is reused and the card keeps the same
                // action object.
                if (inputsChanged || target == emptyMarker) {
                    target = new ItemClickLambda(clickHandler, drama, title, 0);
                    composer.updateRememberedValue(target);
                }
                Function0 action = (Function0) target;
                UiHelpers.InfoCard(title, subtitle, null, action, composer, 0, 28);
                composer.endReplaceGroup();
                return unit;
            }
            case 1:
            {
                LazyGridItemScope gridScope = (LazyGridItemScope) scope;
                int itemIndex = ((Number) itemIndexObj).intValue();
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                int flags;
                if ((changed & 6) == 0) {
                    flags = changed | (composer.changed(gridScope) ? 4 : flag2);
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(itemIndex) ? 32 : flag16;
                }
                if (!composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                CollectionItem drama = (CollectionItem) items.get(itemIndex);
                composer.startReplaceGroup(1626944388);
                String title = ItemCard.titleOf(drama);
                String subtitle = drama.subtitle;
                // The tag is the fixed prefix plus the item index, so the row at index 3 gets
                // e2e_poster_3 and each poster in the grid gets a distinct tag.
                StringBuilder tagBuilder = new StringBuilder("e2e_poster_");
                tagBuilder.append(itemIndex);
                String tag = tagBuilder.toString();
                Modifier modifier = TestTagKt.testTag(Modifier.Companion, tag);
                boolean inputsChanged = composer.changed(clickHandler) | composer.changedInstance(drama) | composer.changed(title);
                Object target = composer.rememberedValue();
                if (inputsChanged || target == emptyMarker) {
                    target = new ItemClickLambda(clickHandler, drama, title, 1);
                    composer.updateRememberedValue(target);
                }
                Function0 action = (Function0) target;
                UiHelpers.InfoCard(title, subtitle, modifier, action, composer, 0, 24);
                composer.endReplaceGroup();
                return unit;
            }
            case 2:
            {
                LazyItemScope listScope = (LazyItemScope) scope;
                int itemIndex = ((Number) itemIndexObj).intValue();
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                int flags;
                if ((changed & 6) == 0) {
                    flags = changed | (composer.changed(listScope) ? 4 : flag2);
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(itemIndex) ? 32 : flag16;
                }
                if (!composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Filled with the formatted favorite date and passed as the single format argument
                // of collection_date_favorited.
                Object[] formatArgs = new Object[1];
                FavoriteItem favorite = (FavoriteItem) items.get(itemIndex);
                composer.startReplaceGroup(-1275647427);
                // preferredTitle chooses between altTitle and title; the resulting title is both
                // shown and used as a remember key below.
                String title = ItemCard.preferredTitle(favorite.altTitle, favorite.title);
                String subtitle = favorite.subtitle;
                String posterPath = favorite.posterPath;
                // formatIsoTimestamp is itself composable and takes the composer, so it runs
                // inside this replace group.
                String formattedDate = UiHelpers.formatIsoTimestamp(favorite.favoritedAt, composer, 0);
                formatArgs[0] = formattedDate;
                String text = StringResources_androidKt.stringResource(R.string.collection_date_favorited, formatArgs, composer, 0);
                boolean inputsChanged = composer.changed(clickHandler) | composer.changedInstance(favorite) | composer.changed(title);
                Object target = composer.rememberedValue();
                if (inputsChanged || target == emptyMarker) {
                    // Favorites use ItemActionLambda with tag 1, not the ItemClickLambda used for
                    // collection rows.
                    target = new ItemActionLambda(clickHandler, favorite, title, 1);
                    composer.updateRememberedValue(target);
                }
                Function0 action = (Function0) target;
                ItemCard.render(title, subtitle, posterPath, text, action, composer, 0);
                composer.endReplaceGroup();
                return unit;
            }
            case 3:
            {
                LazyItemScope listScope = (LazyItemScope) scope;
                int itemIndex = ((Number) itemIndexObj).intValue();
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                int flags;
                if ((changed & 6) == 0) {
                    flags = changed | (composer.changed(listScope) ? 4 : flag2);
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(itemIndex) ? 32 : flag16;
                }
                if (!composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                Object[] unlockedArgs = new Object[2];
                Object[] dateArgs = new Object[1];
                PurchasedItem purchased = (PurchasedItem) items.get(itemIndex);
                composer.startReplaceGroup(12970763);
                String title = ItemCard.preferredTitle(purchased.altTitle, purchased.title);
                String subtitle = purchased.subtitle;
                String posterPath = purchased.posterPath;
                String formattedDate = UiHelpers.formatIsoTimestamp(purchased.purchasedAt, composer, 0);
                dateArgs[0] = formattedDate;
                // Two resources are resolved: the purchase date line from dateArgs, and the
                // unlocked badge from currency then formatted price, in that order in
                // unlockedArgs.
                String purchasedDateText = StringResources_androidKt.stringResource(R.string.collection_date_purchased, dateArgs, composer, 0);
                unlockedArgs[0] = purchased.currency;
                unlockedArgs[1] = purchased.priceFormatted;
                String unlockedText = StringResources_androidKt.stringResource(R.string.purchased_unlocked_badge, unlockedArgs, composer, 0);
                // Joins both with a space, a middle dot and a space, so a date line D and a badge
                // B become "D · B".
                StringBuilder statusBuilder = new StringBuilder(purchasedDateText);
                statusBuilder.append(" \u00b7 ");
                statusBuilder.append(unlockedText);
                String statusText = statusBuilder.toString();
                boolean inputsChanged = composer.changed(clickHandler) | composer.changedInstance(purchased) | composer.changed(title);
                Object target = composer.rememberedValue();
                if (inputsChanged || target == emptyMarker) {
                    // Purchased rows use ItemActionLambda with tag 4.
                    target = new ItemActionLambda(clickHandler, purchased, title, 4);
                    composer.updateRememberedValue(target);
                }
                Function0 action = (Function0) target;
                ItemCard.render(title, subtitle, posterPath, statusText, action, composer, 0);
                composer.endReplaceGroup();
                return unit;
            }
            case 4:
            {
                LazyGridItemScope gridScope = (LazyGridItemScope) scope;
                int itemIndex = ((Number) itemIndexObj).intValue();
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                int flags;
                if ((changed & 6) == 0) {
                    // The ternary is written the other way round but yields the same 4 or 2 as the
                    // other cases.
                    flags = changed | (!composer.changed(gridScope) ? flag2 : flag4);
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(itemIndex) ? 32 : flag16;
                }
                if (!composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                CollectionItem drama = (CollectionItem) items.get(itemIndex);
                composer.startReplaceGroup(918290996);
                // Here the title comes from coverOf and the item's own title field becomes the
                // subtitle, the reverse of the titleOf and subtitle pairing in cases 0, 1 and
                // default.
                String title = ItemCard.coverOf(drama);
                String subtitle = drama.title;
                boolean inputsChanged = composer.changed(clickHandler) | composer.changedInstance(drama) | composer.changed(title);
                Object target = composer.rememberedValue();
                if (inputsChanged || target == emptyMarker) {
                    target = new ItemClickLambda(clickHandler, drama, title, 2);
                    composer.updateRememberedValue(target);
                }
                Function0 action = (Function0) target;
                UiHelpers.InfoCard(title, subtitle, null, action, composer, 0, 28);
                composer.endReplaceGroup();
                return unit;
            }
            default:
            {
                // Reached for any index other than 0 to 4; it matches case 0 except for its group
                // key and its click tag 3.
                LazyGridItemScope gridScope = (LazyGridItemScope) scope;
                int itemIndex = ((Number) itemIndexObj).intValue();
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                int flags;
                if ((changed & 6) == 0) {
                    flags = changed | (composer.changed(gridScope) ? 4 : flag2);
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(itemIndex) ? 32 : flag16;
                }
                if (!composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                CollectionItem drama = (CollectionItem) items.get(itemIndex);
                composer.startReplaceGroup(-625012900);
                String title = ItemCard.titleOf(drama);
                String subtitle = drama.subtitle;
                boolean inputsChanged = composer.changed(clickHandler) | composer.changedInstance(drama) | composer.changed(title);
                Object target = composer.rememberedValue();
                if (inputsChanged || target == emptyMarker) {
                    target = new ItemClickLambda(clickHandler, drama, title, 3);
                    composer.updateRememberedValue(target);
                }
                Function0 action = (Function0) target;
                UiHelpers.InfoCard(title, subtitle, null, action, composer, 0, 28);
                composer.endReplaceGroup();
                return unit;
            }
        }
    }
}
