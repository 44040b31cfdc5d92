/*
 * Immutable key of four nullable parts. It is equal to another QuadKey only when all four parts
 * are pairwise equal, and it hashes with the usual base-31 fold.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class QuadKey {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public QuadKey(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so the instanceof test admits only exact QuadKeys; null and other
        // types give false.
        if (other == null || !(other instanceof QuadKey)) {
            return false;
        }
        QuadKey quadKey = (QuadKey) other;
        // Intrinsics.areEqual treats two nulls as equal, so keys with null in the same positions
        // can match.
        return Intrinsics.areEqual(this.first, quadKey.first) && Intrinsics.areEqual(this.second, quadKey.second) && Intrinsics.areEqual(this.third, quadKey.third) && Intrinsics.areEqual(this.fourth, quadKey.fourth);
    }

    @Override
    public final int hashCode() {
        // Computes ((h1*31 + h2)*31 + h3)*31 + h4 with null as 0. Part hashes 1, 2, 3, 4 give
        // 31810, and all-null parts give 0.
        Object firstPart = this.first;
        int hashCode = (firstPart == null ? 0 : firstPart.hashCode()) * 31;
        Object secondPart = this.second;
        int hashCode2 = (hashCode + (secondPart == null ? 0 : secondPart.hashCode())) * 31;
        Object thirdPart = this.third;
        int hashCode3 = (hashCode2 + (thirdPart == null ? 0 : thirdPart.hashCode())) * 31;
        Object fourthPart = this.fourth;
        return hashCode3 + (fourthPart != null ? fourthPart.hashCode() : 0);
    }
}
