/*
 * Alipay SDK stand-in (the SDK is not served here): its result statuses. a(code) gives the status for
 * a result code (an unknown code counts as a failure), b(status) the status's code, c(status) its memo.
 */
package unnamed;

public final class qd2 {
    private static final int[] CODES = {9000, 8000, 4000, 5000, 6001, 6002, 6004};
    private static final String[] MEMOS = {"处理成功", "正在处理中", "系统繁忙，请稍后再试", "重复请求", "用户取消", "网络连接异常", "支付结果未知"};

    public static int a(int code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) return i;
        }
        return 2;
    }

    public static int b(int status) {
        return CODES[status];
    }

    public static String c(int status) {
        return MEMOS[status];
    }
}
