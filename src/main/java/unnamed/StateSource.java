package unnamed;

/**
 * Adds no members to ScopeFunction1.
 */
public interface StateSource extends ScopeFunction1 {
}
