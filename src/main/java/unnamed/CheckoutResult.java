/*
 * Holds one checkout outcome as an immutable value: order id, status text, paid flag, and optional
 * coins and pay URL. isTerminal treats the outcome as final only when status and paid agree:
 * SUCCESS must be paid, and VOIDED, TIMEOUT, EXPIRED, REFUNDED, CLOSED or FAILED must be unpaid.
 * Any other status gives false. equals, hashCode and toString cover all five fields in declaration
 * order. The six-argument constructor takes a bit mask that can force coins and payUrl to null
 * before it delegates to the main constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutResult {

    /**
     * 订单号。
     */
    public final String orderId;

    /**
     * 支付状态（SUCCESS / FAILED / CLOSED 等）。
     */
    public final String status;

    /**
     * 是否已支付。
     */
    public final boolean paid;

    /**
     * 入账 coins，可能为空。
     */
    public final Integer coins;

    /**
     * 支付链接，可能为空。
     */
    public final String payUrl;

    public CheckoutResult(String orderId, String status, boolean paid, Integer coins, String payUrl) {
        this.orderId = orderId;
        this.status = status;
        this.paid = paid;
        this.coins = coins;
        this.payUrl = payUrl;
    }

    /**
     * 状态与 paid 一致的终态：SUCCESS 需已支付，VOIDED / TIMEOUT / EXPIRED / REFUNDED / CLOSED / FAILED 需未支付。
     */
    public final boolean isTerminal() {
        String status = this.status;
        // Switches on the hash first and then confirms with equals, since two strings can share a
        // hash. status must be non-null, or hashCode throws NullPointerException.
        int hashCode = status.hashCode();
        boolean paid = this.paid;
        switch (hashCode) {
            case -1757659853:
                if (!status.equals("VOIDED")) {
                    return false;
                }
                break;
            case -1149187101:
                if (!status.equals("SUCCESS")) {
                    return false;
                }
                // SUCCESS is the one status that needs paid to be true, so SUCCESS with paid false
                // is not terminal.
                return paid;
            case -595928767:
                if (!status.equals("TIMEOUT")) {
                    return false;
                }
                break;
            case -591252731:
                if (!status.equals("EXPIRED")) {
                    return false;
                }
                break;
            case 74702359:
                if (!status.equals("REFUNDED")) {
                    return false;
                }
                break;
            case 1990776172:
                if (!status.equals("CLOSED")) {
                    return false;
                }
                break;
            case 2066319421:
                if (!status.equals("FAILED")) {
                    return false;
                }
                break;
            default:
                return false;
        }
        // Every other matched status breaks to here, so for example CLOSED with paid true returns
        // false.
        return !paid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckoutResult)) {
            return false;
        }
        CheckoutResult other = (CheckoutResult) o;
        if (!Intrinsics.areEqual(orderId, other.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, other.status)) {
            return false;
        }
        if (paid != other.paid) {
            return false;
        }
        if (!Intrinsics.areEqual(coins, other.coins)) {
            return false;
        }
        if (!Intrinsics.areEqual(payUrl, other.payUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // orderId and status are dereferenced directly and must be non-null; a null coins or
        // payUrl adds 0.
        int result = orderId.hashCode() * 31;
        int withFlags = ((result + status.hashCode()) * 31 + Boolean.hashCode(paid)) * 31;
        Integer coins = this.coins;
        int withCoins = (withFlags + (coins == null ? 0 : coins.hashCode())) * 31;
        String payUrl = this.payUrl;
        return withCoins + (payUrl != null ? payUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("CheckoutResult(orderId=").append(orderId).append(", status=").append(status).append(", paid=").append(paid).append(", coins=")
                .append(coins).append(", payUrl=").append(payUrl).append(")").toString();
    }

    /**
     * Bit 8 nulls coins and bit 0x10 nulls payUrl, whatever was passed. A mask of 0x18 clears
     * both, and other bits have no effect.
     */
    public CheckoutResult(String orderId, String status, boolean paid, Integer coins, String payUrl, int defaultsMask) {
        this(orderId, status, paid, (defaultsMask & 8) != 0 ? null : coins, (defaultsMask & 0x10) != 0 ? null : payUrl);
    }
}
