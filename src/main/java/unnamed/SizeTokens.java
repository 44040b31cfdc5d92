/*
 * Holds two shared AvatarSize constants, built once when the class loads.
 */
package unnamed;

public abstract class SizeTokens {
    public static final AvatarSize largeSize;
    public static final AvatarSize smallSize;

    static {
        smallSize = new AvatarSize(15);
        largeSize = new AvatarSize(16);
    }
}
