/*
 * Implements ek4 with an empty b(), so calling it has no effect.
 */
package unnamed;

public final class NoOpCallback implements ek4 {
    @Override
    public final void b() {
    }
}
