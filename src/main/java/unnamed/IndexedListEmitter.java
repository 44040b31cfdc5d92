/*
 * Reads an int start index and a list from the argument scope, and passes each element to both of
 * the emitter's insert calls at the start index plus the element's position.
 */
package unnamed;

import java.util.List;

/**
 * Inserts each element of a list argument at consecutive indices, starting from an index argument.
 */
public final class IndexedListEmitter extends ActionBase {

  public IndexedListEmitter(int intArgCount, int objectArgCount, int kind) {
    super(intArgCount, objectArgCount, kind);
  }

  public static final IndexedListEmitter INSTANCE = new IndexedListEmitter(0, 2, 1);

  @Override
  public void execute(ArrayScope args, Emitter emitter, Input input, Output output, Extra extra) {
    int startIndex = ((IntHolder) args.get(0)).value;
    List items = (List) args.get(1);
    int size = items.size();
    // An empty list emits nothing. For start 4 and three items, the indices are 4, 5 and 6, and
    // each index gets the top-down insert before the bottom-up one.
    for (int i = 0; i < size; i++) {
      Object item = items.get(i);
      int index = startIndex + i;
      emitter.insertTopDown(index, item);
      emitter.insertBottomUp(index, item);
    }
  }
}
