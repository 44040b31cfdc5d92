package unnamed;

public final class StateHolder {
    public final Key pendingCounter = new Key(0, 0);
    /**
     * Holds null until a value is set.
     */
    public final ObservableState stateFlow = Scope.createState(null);
}
