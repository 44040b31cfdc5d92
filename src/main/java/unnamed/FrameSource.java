/*
 * Declares start, time setting, state and output reads, listener registration and flush.
 */
package unnamed;

public interface FrameSource {

    void start();

    void setTime(long time);

    Object getState();

    Object getOutput();

    void setListener(FrameListener listener);

    void flush();
}
