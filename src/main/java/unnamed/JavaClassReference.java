/*
 * Presents a Java Class as a Kotlin classifier. Equality and hashing delegate to the wrapped
 * class, so two wrappers of the same class compare equal and hash alike, and toString notes that
 * Kotlin reflection is unavailable.
 */
package unnamed;

import kotlin.reflect.KClassifier;

public final class JavaClassReference implements KClassifier {
    public final Class jClass;

    public JavaClassReference(Class cls) {
        this.jClass = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof JavaClassReference) && this.jClass.equals(((JavaClassReference) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
