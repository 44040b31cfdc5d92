/*
 * SerializationException subclass that carries only a message string.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public class ValidationException
extends SerializationException {
    public ValidationException(String message) {
        super(message);
    }
}
