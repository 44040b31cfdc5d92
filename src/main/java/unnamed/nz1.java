/*
 * Wraps a SerialDescriptor that is computed on demand. The Function0 runs on the first delegating
 * call through b(), and every later call reuses the cached result. The delegate's own nullability,
 * inline flag and top-level annotations are never consulted.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import java.util.List;

/**
 * Forwards most members to the SerialDescriptor held by a; isNullable(), isInline() and
 * getAnnotations() answer fixed values
 * without touching it.
 */
public final class nz1 implements SerialDescriptor {

    /**
     * Kotlin lazy in its default mode, which synchronizes the first computation across threads.
     */
    public final Lazy a;

    public nz1(Function0 initializer) {
        this.a = LazyKt.lazy(initializer);
    }

    @Override
    public final String getSerialName() {
        return b().getSerialName();
    }

    /**
     * Every delegating member goes through here, so the initializer is only run on first use.
     */
    public final SerialDescriptor b() {
        return (SerialDescriptor) this.a.getValue();
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        // A null name throws here before the delegate is built or asked.
        name.getClass();
        return b().getElementIndex(name);
    }

    @Override
    public final SerialKind getKind() {
        return b().getKind();
    }

    @Override
    public final int getElementsCount() {
        return b().getElementsCount();
    }

    @Override
    public final String getElementName(int index) {
        return b().getElementName(index);
    }

    @Override
    public final List getAnnotations() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final List getElementAnnotations(int index) {
        return b().getElementAnnotations(index);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return b().getElementDescriptor(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        return b().isElementOptional(index);
    }
}
