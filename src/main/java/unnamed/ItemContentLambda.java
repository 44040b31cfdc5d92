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
    public final Function3 clickHandler;
    public final List items;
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
                LazyGridItemScope scope2 = (LazyGridItemScope) scope;
                int itemIndex = ((Number) itemIndexObj).intValue();
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                int flags;
                // The scope is checked only when neither bit of 6 is set in changed: 4 is added
                // when f returns true, 2 otherwise. Bits already present in changed are kept as
                // given.
                if ((changed & 6) == 0) {
                    flags = changed | (composer.changed(scope2) ? 4 : flag2);
                } else {
                    flags = changed;
                }
                // The item index follows the same rule in the 0x30 bits: 32 is added when d
                // returns true, 16 otherwise.
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(itemIndex) ? 32 : flag16;
                }
                // 0x93 keeps bits 1, 2, 16 and 128. The second argument is false only when 2, 16
                // and 128 are set and 1 is clear; flags 146 give false, while 18 give true. When X
                // returns false the case calls a0 and returns without building a card.
                if (!composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // An index outside the list throws here, before g0 is called.
                CollectionItem drama = (CollectionItem) items.get(itemIndex);
                composer.startReplaceGroup(1740779041);
                String title = ItemCard.titleOf(drama);
                String subtitle = drama.subtitle;
                // Plain | rather than || makes all three checks run on every pass; with || a true
                // first result would skip the later calls.
                boolean inputsChanged = composer.changed(clickHandler) | composer.changedInstance(drama) | composer.changed(title);
                Object target = composer.rememberedValue();
                // A new click action is built only when an input reported a change or the stored
                // value is the EMPTY marker. Otherwise the stored action is reused, bound to the
                // item and title it was built with.
                if (inputsChanged || target == emptyMarker) {
                    target = new ItemClickLambda(clickHandler, drama, title, 0);
                    composer.updateRememberedValue(target);
                }
                Function0 action = (Function0) target;
                UiHelpers.InfoCard(title, subtitle, null, action, composer, 0, 28);
                // Every path past the early return calls g0 and then q(false); keep them paired
                // when adding branches.
                composer.endReplaceGroup();
                return unit;
            }
            case 1:
            {
                LazyGridItemScope scope3 = (LazyGridItemScope) scope;
                int itemIndex2 = ((Number) itemIndexObj).intValue();
                Composer composer2 = (Composer) composerObj;
                int bits = ((Number) changedObj).intValue();
                int flags;
                if ((bits & 6) == 0) {
                    flags = bits | (composer2.changed(scope3) ? 4 : flag2);
                } else {
                    flags = bits;
                }
                if ((bits & 0x30) == 0) {
                    flags |= composer2.changed(itemIndex2) ? 32 : flag16;
                }
                if (!composer2.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                CollectionItem drama2 = (CollectionItem) items.get(itemIndex2);
                composer2.startReplaceGroup(1626944388);
                String title2 = ItemCard.titleOf(drama2);
                String subtitle2 = drama2.subtitle;
                // One tag per row, e.g. item index 3 gives "e2e_poster_3".
                StringBuilder segB = new StringBuilder("e2e_poster_");
                segB.append(itemIndex2);
                String key1 = segB.toString();
                Modifier modifier1 = TestTagKt.testTag(Modifier.Companion, key1);
                boolean inputsChanged = composer2.changed(clickHandler) | composer2.changedInstance(drama2) | composer2.changed(title2);
                Object target2 = composer2.rememberedValue();
                if (inputsChanged || target2 == emptyMarker) {
                    target2 = new ItemClickLambda(clickHandler, drama2, title2, 1);
                    composer2.updateRememberedValue(target2);
                }
                Function0 action2 = (Function0) target2;
                // This is the only InfoCard call with a modifier, and its last argument is 24
                // where the modifier-less calls pass 28.
                UiHelpers.InfoCard(title2, subtitle2, modifier1, action2, composer2, 0, 24);
                composer2.endReplaceGroup();
                return unit;
            }
            case 2:
            {
                LazyItemScope scope4 = (LazyItemScope) scope;
                int itemIndex3 = ((Number) itemIndexObj).intValue();
                Composer composer3 = (Composer) composerObj;
                int bits2 = ((Number) changedObj).intValue();
                int flags;
                if ((bits2 & 6) == 0) {
                    flags = bits2 | (composer3.changed(scope4) ? 4 : flag2);
                } else {
                    flags = bits2;
                }
                if ((bits2 & 0x30) == 0) {
                    flags |= composer3.changed(itemIndex3) ? 32 : flag16;
                }
                if (!composer3.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                Object[] argumentsL = new Object[1];
                FavoriteItem favorite = (FavoriteItem) items.get(itemIndex3);
                composer3.startReplaceGroup(-1275647427);
                String title3 = ItemCard.preferredTitle(favorite.altTitle, favorite.title);
                String subtitle3 = favorite.subtitle;
                String posterPath = favorite.posterPath;
                String formattedDate = UiHelpers.formatIsoTimestamp(favorite.favoritedAt, composer3, 0);
                argumentsL[0] = formattedDate;
                String text = StringResources_androidKt.stringResource(R.string.collection_date_favorited, argumentsL, composer3, 0);
                boolean inputsChanged = composer3.changed(clickHandler) | composer3.changedInstance(favorite) | composer3.changed(title3);
                Object target3 = composer3.rememberedValue();
                if (inputsChanged || target3 == emptyMarker) {
                    // Favorites and purchases use ItemActionLambda with 1 and 4. The drama cases
                    // use ItemClickLambda with 0 to 3, one value per case.
                    target3 = new ItemActionLambda(clickHandler, favorite, title3, 1);
                    composer3.updateRememberedValue(target3);
                }
                Function0 action3 = (Function0) target3;
                ItemCard.render(title3, subtitle3, posterPath, text, action3, composer3, 0);
                composer3.endReplaceGroup();
                return unit;
            }
            case 3:
            {
                LazyItemScope scope5 = (LazyItemScope) scope;
                int itemIndex4 = ((Number) itemIndexObj).intValue();
                Composer composer4 = (Composer) composerObj;
                int bits3 = ((Number) changedObj).intValue();
                int flags;
                if ((bits3 & 6) == 0) {
                    flags = bits3 | (composer4.changed(scope5) ? 4 : flag2);
                } else {
                    flags = bits3;
                }
                if ((bits3 & 0x30) == 0) {
                    flags |= composer4.changed(itemIndex4) ? 32 : flag16;
                }
                if (!composer4.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                Object[] argumentsL2 = new Object[2];
                Object[] argumentsL3 = new Object[1];
                PurchasedItem purchased = (PurchasedItem) items.get(itemIndex4);
                composer4.startReplaceGroup(12970763);
                String title4 = ItemCard.preferredTitle(purchased.altTitle, purchased.title);
                String subtitle4 = purchased.subtitle;
                String posterPath2 = purchased.posterPath;
                String formattedDate2 = UiHelpers.formatIsoTimestamp(purchased.purchasedAt, composer4, 0);
                argumentsL3[0] = formattedDate2;
                String purchasedDateText = StringResources_androidKt.stringResource(R.string.collection_date_purchased, argumentsL3, composer4, 0);
                // These are positional format arguments: currency goes first and the formatted
                // price second.
                argumentsL2[0] = purchased.currency;
                argumentsL2[1] = purchased.priceFormatted;
                String unlockedText = StringResources_androidKt.stringResource(R.string.purchased_unlocked_badge, argumentsL2, composer4, 0);
                // The result joins the two texts with a middle dot, e.g. "A" and "B" give "A · B".
                StringBuilder appended = new StringBuilder(purchasedDateText);
                appended.append(" \u00b7 ");
                appended.append(unlockedText);
                String statusText = appended.toString();
                boolean inputsChanged = composer4.changed(clickHandler) | composer4.changedInstance(purchased) | composer4.changed(title4);
                Object target4 = composer4.rememberedValue();
                if (inputsChanged || target4 == emptyMarker) {
                    target4 = new ItemActionLambda(clickHandler, purchased, title4, 4);
                    composer4.updateRememberedValue(target4);
                }
                Function0 action4 = (Function0) target4;
                ItemCard.render(title4, subtitle4, posterPath2, statusText, action4, composer4, 0);
                composer4.endReplaceGroup();
                return unit;
            }
            case 4:
            {
                LazyGridItemScope scope6 = (LazyGridItemScope) scope;
                int itemIndex6 = ((Number) itemIndexObj).intValue();
                Composer composer6 = (Composer) composerObj;
                int bits5 = ((Number) changedObj).intValue();
                int flags;
                if ((bits5 & 6) == 0) {
                    // The condition is negated here, but it still yields 4 when f returns true and
                    // 2 otherwise, like the other cases.
                    flags = bits5 | (!composer6.changed(scope6) ? flag2 : flag4);
                } else {
                    flags = bits5;
                }
                if ((bits5 & 0x30) == 0) {
                    flags |= composer6.changed(itemIndex6) ? 32 : flag16;
                }
                if (!composer6.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer6.skipToGroupEnd();
                    return unit;
                }
                CollectionItem drama3 = (CollectionItem) items.get(itemIndex6);
                composer6.startReplaceGroup(918290996);
                String title5 = ItemCard.coverOf(drama3);
                String subtitle5 = drama3.title;
                boolean inputsChanged = composer6.changed(clickHandler) | composer6.changedInstance(drama3) | composer6.changed(title5);
                Object target6 = composer6.rememberedValue();
                if (inputsChanged || target6 == emptyMarker) {
                    target6 = new ItemClickLambda(clickHandler, drama3, title5, 2);
                    composer6.updateRememberedValue(target6);
                }
                Function0 action6 = (Function0) target6;
                UiHelpers.InfoCard(title5, subtitle5, null, action6, composer6, 0, 28);
                composer6.endReplaceGroup();
                return unit;
            }
            default:
            {
                LazyGridItemScope scope7 = (LazyGridItemScope) scope;
                int itemIndex7 = ((Number) itemIndexObj).intValue();
                Composer composer7 = (Composer) composerObj;
                int bits8 = ((Number) changedObj).intValue();
                int flags;
                if ((bits8 & 6) == 0) {
                    flags = bits8 | (composer7.changed(scope7) ? 4 : flag2);
                } else {
                    flags = bits8;
                }
                if ((bits8 & 0x30) == 0) {
                    flags |= composer7.changed(itemIndex7) ? 32 : flag16;
                }
                if (!composer7.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    composer7.skipToGroupEnd();
                    return unit;
                }
                CollectionItem drama5 = (CollectionItem) items.get(itemIndex7);
                composer7.startReplaceGroup(-625012900);
                String title6 = ItemCard.titleOf(drama5);
                String subtitle6 = drama5.subtitle;
                boolean inputsChanged = composer7.changed(clickHandler) | composer7.changedInstance(drama5) | composer7.changed(title6);
                Object target8 = composer7.rememberedValue();
                if (inputsChanged || target8 == emptyMarker) {
                    target8 = new ItemClickLambda(clickHandler, drama5, title6, 3);
                    composer7.updateRememberedValue(target8);
                }
                Function0 action8 = (Function0) target8;
                UiHelpers.InfoCard(title6, subtitle6, null, action8, composer7, 0, 28);
                composer7.endReplaceGroup();
                return unit;
            }
        }
    }
}
