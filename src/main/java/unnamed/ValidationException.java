package unnamed;

public class ValidationException
extends z84 {
    /**
     * Only passes the message on; it adds no state of its own.
     */
    public ValidationException(String message) {
        super(message);
    }
}
