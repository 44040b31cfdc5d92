/*
 * Holds one long value behind the tq4 interface. b() returns the value, a() derives a float from
 * it through p20.c, and c() always returns null. equals compares two values through hy4.a, and
 * hashCode uses Long.hashCode.
 */
package unnamed;

public final class ColorStyle implements tq4 {
    public final long value;

    public ColorStyle(long value) {
        this.value = value;
        // A value of exactly 16 is passed to bu1.a with the message below, and the field has
        // already been assigned before this check runs.
        if (!(value != 16L)) {
            bu1.a("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final float a() {
        return p20.c(this.value);
    }

    @Override
    public final long b() {
        return this.value;
    }

    @Override
    public final ws c() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ColorStyle) {
            long other = ((ColorStyle) obj).value;
            int i = p20.h;
            return hy4.a(this.value, other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = p20.h;
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + p20.h(this.value) + ")";
    }
}
