package unnamed;

/** The event a SwitchableListener gets on start and stop. */
public class StateEvent {
}
