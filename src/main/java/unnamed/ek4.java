package unnamed;

/** A callback with one argumentless action, b(). */
public interface ek4 {
    void b();
}
