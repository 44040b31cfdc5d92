/*
 * Immutable value pairing a discount code with its quote, where equality and hashing use both
 * fields.
 */
package unnamed;

public final class QuotedDiscount {
    public final String code;
    public final DiscountQuote price;

    public QuotedDiscount(String code, DiscountQuote price) {
        // getClass() throws NullPointerException on a null argument, so neither field can ever be
        // null.
        code.getClass();
        price.getClass();
        this.code = code;
        this.price = price;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuotedDiscount)) {
            return false;
        }
        QuotedDiscount quotedDiscount = (QuotedDiscount) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.code, quotedDiscount.code)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.price, quotedDiscount.price);
    }

    public final int hashCode() {
        // Combines the fields as 31 times the code hash plus the price hash; for example, hashes 2
        // and 5 give 67.
        return this.price.hashCode() + (this.code.hashCode() * 31);
    }

    public final String toString() {
        return "QuotedDiscount(code=" + this.code + ", price=" + this.price + ")";
    }
}
