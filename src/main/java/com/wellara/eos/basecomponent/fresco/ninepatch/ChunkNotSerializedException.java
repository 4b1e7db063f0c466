/*
 * Unchecked exception for the nine-patch package. Its four constructors pass the message and cause
 * straight to RuntimeException.
 */
package com.wellara.eos.basecomponent.fresco.ninepatch;

public class ChunkNotSerializedException extends RuntimeException {
    public ChunkNotSerializedException() {
        super();
    }

    public ChunkNotSerializedException(String message) {
        super(message);
    }

    public ChunkNotSerializedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ChunkNotSerializedException(Throwable cause) {
        super(cause);
    }
}
