package unnamed;

/** The event a SwitchableListener gets with a message. */
public class MessageEvent {
}
