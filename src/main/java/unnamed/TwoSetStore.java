/*
 * Abstract base whose constructor picks a mode. Mode 1 makes addedNames and scratch two concurrent
 * sets. Any other value makes scratch an int[2] and leaves addedNames null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TwoSetStore {
    public final Object scratch;
    public Object addedNames;

    public TwoSetStore(int n) {
        switch (n) {
            case 1:
                this.addedNames = Collections.newSetFromMap(new ConcurrentHashMap<>());
                this.scratch = Collections.newSetFromMap(new ConcurrentHashMap<>());
                return;
            default:
                this.scratch = new int[2];
                return;
        }
    }

    /**
     * Needs mode 1: the name is added to addedNames and removed from scratch.
     */
    public void recordAdd(String string) {
        ((Set)this.addedNames).add(string);
        ((Set)this.scratch).remove(string);
    }

    public abstract int[] computeRange(int var1);

    public abstract int[] computeSpans(int var1);

    public abstract void reset();

    public int[] makeRange(int n, int n2) {
        // Returns the shared scratch array, so each call overwrites the previous result. A
        // negative end, or two equal ends, gives null.
        if (n >= 0 && n2 >= 0 && n != n2) {
            int[] nArray = (int[])this.scratch;
            nArray[0] = n;
            nArray[1] = n2;
            return nArray;
        }
        return null;
    }

    public String getText() {
        // Expects a String in addedNames. While addedNames is null this throws the
        // uninitialized-property error for text.
        String string = (String)this.addedNames;
        if (string == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
            throw null;
        }
        return string;
    }
}
