/*
 * Alipay SDK stand-in (the SDK is not served here): the result of an H5 payment; a is the result
 * code ("9000" paid, "6001" backed out).
 */
package unnamed;

public final class hi1 {
    public final String a;

    public hi1(String a) {
        this.a = a;
    }
}
