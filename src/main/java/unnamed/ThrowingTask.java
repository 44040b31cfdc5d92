/*
 * A unit of work whose run may throw the checked TaskException.
 */
package unnamed;

public interface ThrowingTask {
    void run() throws TaskException;
}
