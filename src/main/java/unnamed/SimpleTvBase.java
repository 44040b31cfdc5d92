/*
 * Final subclass of TvBase that declares no members, so every behaviour is inherited unchanged.
 */
package unnamed;

public final class SimpleTvBase extends TvBase {
}
