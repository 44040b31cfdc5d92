/*
 * Loading this class passes an InitAction built with argument 4 to ComposeHelpers.ensure.
 */
package unnamed;

public final class ComposeInitializer {
    static {
        ComposeHelpers.ensure(new InitAction(4));
    }
}
