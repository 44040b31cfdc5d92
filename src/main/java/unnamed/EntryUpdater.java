/*
 * Writes each entry into the inherited builder after converting its type index and value to
 * platform form.
 */
package unnamed;

public final class EntryUpdater extends BaseEntryUpdater {
    public EntryUpdater() {
    }

    public EntryUpdater(EntrySource entrySource) {
        super(entrySource);
    }

    @Override
    public void setEntry(int i, EntryValue entryValue) {
        EntryWriter.apply(builder, EntryTypes.toPlatform(i), entryValue.toPlatform());
    }
}
