/*
 * Immutable value holder for a coin purchase option. The constructor sets six final fields once,
 * and equals, hashCode and toString all cover the same fields in the same order, so equal packages
 * always hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutPackage {
    public final int coinsBase;
    public final int coinsBonus;
    public final boolean newUserOnly;
    /**
     * May be null, like amountUsd; equals and hashCode both handle null.
     */
    public final Double amountYuan;
    public final String amountUsd;
    public final int sortOrder;

    public CheckoutPackage(int coinsBase, int coinsBonus, boolean newUserOnly, Double amountYuan, String amountUsd, int sortOrder) {
        this.coinsBase = coinsBase;
        this.coinsBonus = coinsBonus;
        this.newUserOnly = newUserOnly;
        this.amountYuan = amountYuan;
        this.amountUsd = amountUsd;
        this.sortOrder = sortOrder;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CheckoutPackage)) {
            return false;
        }
        CheckoutPackage other = (CheckoutPackage)object;
        if (this.coinsBase != other.coinsBase) {
            return false;
        }
        if (this.coinsBonus != other.coinsBonus) {
            return false;
        }
        if (this.newUserOnly != other.newUserOnly) {
            return false;
        }
        // areEqual is null-safe, so two null amounts count as equal and a null never equals a set
        // amount.
        if (!Intrinsics.areEqual(this.amountYuan, other.amountYuan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountUsd, other.amountUsd)) {
            return false;
        }
        return this.sortOrder == other.sortOrder;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.coinsBase) * 31;
        // Each field is folded in as result * 31 + hash, in declaration order, and int arithmetic
        // wraps on overflow. With coinsBase 1, coinsBonus 0, false (hash 1237), null amounts and
        // sortOrder 0: 31, then (31*31+1237)*31 = 68138, then 68138*961 = 65480618.
        result = ((result + Integer.hashCode(this.coinsBonus)) * 31 + Boolean.hashCode(this.newUserOnly)) * 31;
        Object object = this.amountYuan;
        int usdHash = 0;
        int yuanHash = object == null ? 0 : object.hashCode();
        object = this.amountUsd;
        if (object != null) {
            usdHash = object.hashCode();
        }
        return ((result + yuanHash) * 31 + usdHash) * 31 + Integer.hashCode(this.sortOrder);
    }

    @Override
    public final String toString() {
        // Lists each field as name=value in declaration order, e.g. CheckoutPackage(coinsBase=1,
        // coinsBonus=0, newUserOnly=false, amountYuan=null, amountUsd=null, sortOrder=0).
        StringBuilder stringBuilder = new StringBuilder("CheckoutPackage(coinsBase=").append(this.coinsBase).append(", coinsBonus=").append(this.coinsBonus).append(", newUserOnly=");
        stringBuilder.append(this.newUserOnly);
        stringBuilder.append(", amountYuan=");
        stringBuilder.append(this.amountYuan);
        stringBuilder.append(", amountUsd=");
        stringBuilder.append(this.amountUsd);
        stringBuilder.append(", sortOrder=");
        stringBuilder.append(this.sortOrder);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
