/*
 * Unchecked exception for the nine-patch package, with four constructors that hand the message and
 * cause to RuntimeException.
 */
package com.wellara.eos.basecomponent.fresco.ninepatch;

public class DivLengthException extends RuntimeException {
    public DivLengthException() {
        super();
    }

    public DivLengthException(String message) {
        super(message);
    }

    public DivLengthException(String message, Throwable cause) {
        super(message, cause);
    }

    public DivLengthException(Throwable cause) {
        super(cause);
    }
}
