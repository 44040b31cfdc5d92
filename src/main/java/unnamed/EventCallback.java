package unnamed;

/**
 * Subclasses must implement onMessage; onAttached does nothing unless overridden.
 */
public abstract class EventCallback {

  public static final DefaultEventCallback DEFAULT =
    new DefaultEventCallback();

  public void onAttached(
      EventHost recomposer,
      SlotTable2 slots
  ) {
  }

  public abstract void onMessage(
      EventMessage message
  );
}
