/*
 * Alipay SDK stand-in (the SDK is not served here): blank-string checks.
 */
package unnamed;

public final class BlankChecks {
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
