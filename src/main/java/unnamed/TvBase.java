package unnamed;

/** Base class of SimpleTvBase; it holds nothing. */
public class TvBase {
}
