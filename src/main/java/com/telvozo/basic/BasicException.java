package com.telvozo.basic;

/**
 * Error raised by the data layer, holding the cause that the database gave.
 */
public class BasicException extends Exception {

    public BasicException(Throwable cause) {
        super(cause);
    }
}
