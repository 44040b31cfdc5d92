/*
 * Collects item entries into an ItemStore by running a content function on itself during
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ItemList extends IntervalContent {

    /**
     * Initialized before the constructor body runs, so content can insert into it.
     */
    public final ItemStore items = new ItemStore();

    public ItemList(Function1 content) {
        content.invoke(this);
    }

    @Override
    public final ItemStore getItems() {
        return items;
    }

    public final void addItemEntry(int count, Function1 key, Function1 contentType,
                                   ComposableLambdaImpl itemContent) {
        items.insert(count, new KeyValueEntry(key, contentType, itemContent));
    }

    /**
     * The int argument is passed on as the count, with no key and Placeholders.EMPTY as content
     * type.
     */
    public static void addItemAt(ItemList itemList, int index, ComposableLambdaImpl content) {
        itemList.addItemEntry(index, null, Placeholders.EMPTY, content);
    }

    public static void addItem(ItemList itemList, String key, ComposableLambdaImpl content, int i) {
        // Bit 0 of i drops the key; otherwise the key is wrapped in Label(24, key), and exactly
        // one entry is inserted.
        if (((i & 1) != 0)) key = null;
        itemList.items.insert(1, new KeyValueEntry(key != null ? new Label(24, key) : null,
                new ConstantLambda(17), new ComposableLambdaImpl(-857469575,
                new ItemCallback(content, 1), true)));
    }
}
