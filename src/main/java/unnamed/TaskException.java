package unnamed;

/** The checked failure a ThrowingTask may raise. */
public class TaskException extends Exception {
}
