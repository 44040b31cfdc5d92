/*
 * Updates fields of Node and Waiter objects through sun.misc.Unsafe, using offsets resolved once
 * in the static block. Each of the three CAS methods swaps one Node field by its offset.
 * clearState and clearNext build on casState and casNext to swap in a terminal value. setThread
 * and setNext are plain stores.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeNodeUpdater
extends NodeUpdaterBase {
    public static final Unsafe unsafe;
    public static final long stateOffset;
    public static final long headOffset;
    public static final long itemOffset;
    public static final long threadOffset;
    public static final long nextOffset;

    @Override
    public final void setThread(Waiter waiter, Thread value) {
        unsafe.putObject(waiter, threadOffset, value);
    }

    @Override
    public final void setNext(Waiter waiter, Waiter next) {
        unsafe.putObject(waiter, nextOffset, next);
    }

    // Retries while the swap fails but the field still holds the expected value.
    @Override
    public final boolean casState(Node node, State expected, State update) {
        while (true) {
            if (unsafe.compareAndSwapObject(node, headOffset, expected, update)) {
                return true;
            }
            if (unsafe.getObject(node, headOffset) != expected) {
                return false;
            }
        }
    }

    @Override
    public final boolean casItem(Node node, Object expected, Object update) {
        while (true) {
            if (unsafe.compareAndSwapObject(node, itemOffset, expected, update)) {
                return true;
            }
            if (unsafe.getObject(node, itemOffset) != expected) {
                return false;
            }
        }
    }

    @Override
    public final boolean casNext(Node node, Waiter expected, Waiter update) {
        while (true) {
            if (unsafe.compareAndSwapObject(node, stateOffset, expected, update)) {
                return true;
            }
            if (unsafe.getObject(node, stateOffset) != expected) {
                return false;
            }
        }
    }

    @Override
    public final State clearState(Node node) {
        State state;
        do {
            state = node.state;
        } while (State.CLEARED != state && !this.casState(node, state, State.CLEARED));
        return state;
    }

    @Override
    public final Waiter clearNext(Node node) {
        Waiter next;
        do {
            next = node.next;
        } while (Waiter.SENTINEL != next && !this.casNext(node, next, Waiter.SENTINEL));
        return next;
    }

    static {
        Unsafe instance;
        try {
            // getUnsafe throws SecurityException unless the caller was loaded by the boot loader,
            // so the fallback obtains the instance inside a privileged action. A failure there
            // becomes a RuntimeException.
            instance = Unsafe.getUnsafe();
        }
        catch (SecurityException sse) {
            try {
                instance = (Unsafe)AccessController.doPrivileged(new UnsafeAction(0));
            }
            catch (PrivilegedActionException e) {
                throw new RuntimeException("Could not initialize intrinsics", e.getCause());
            }
        }
        try {
            // Offsets are found by declared field name, so renaming those fields makes class
            // initialization fail through ListErrors.fail.
            stateOffset = instance.objectFieldOffset(Node.class.getDeclaredField("c"));
            headOffset = instance.objectFieldOffset(Node.class.getDeclaredField("b"));
            itemOffset = instance.objectFieldOffset(Node.class.getDeclaredField("a"));
            threadOffset = instance.objectFieldOffset(Waiter.class.getDeclaredField("a"));
            nextOffset = instance.objectFieldOffset(Waiter.class.getDeclaredField("b"));
            unsafe = instance;
        }
        catch (NoSuchFieldException e) {
            ListErrors.fail(e);
            throw null;
        }
    }
}
