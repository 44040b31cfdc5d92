/*
 * Gathers the whole tree eagerly and recursively at construction, then hands out the finished list
 * through its own iterator.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bottom-up walk of a FileTreeIterable's file: each directory comes after everything in it.
 */
public final class FileTreeWalker implements Iterator {
    public final List files = new ArrayList();
    public final Iterator iterator;

    public FileTreeWalker(FileTreeIterable walk) {
        add((File) walk.file);
        this.iterator = this.files.iterator();
    }

    private void add(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                add(child);
            }
        }
        // Added after the recursion returns, so a directory follows its contents; a plain file or
        // unreadable directory, whose listFiles gives null, is added alone.
        this.files.add(file);
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }
}
