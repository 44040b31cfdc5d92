/*
 * Extends DataReader with reads into a buffer at an offset and length, boolean variants taking an
 * allowEndOfInput flag, length-only operations, and long position queries.
 */
package unnamed;

import androidx.media3.common.DataReader;

public interface d31 extends DataReader {
    boolean b(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    boolean d(int length, boolean allowEndOfInput);

    boolean e(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    long f();

    void g(int length);

    long getPosition();

    int h(int length);

    long i();

    int j(byte[] buffer, int offset, int length);

    void l();

    void m(int length);

    void n(byte[] buffer, int offset, int length);

    void readFully(byte[] buffer, int offset, int length);
}
