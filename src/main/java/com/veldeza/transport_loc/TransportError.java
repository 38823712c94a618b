/*
 * Holds the code and message of a failed SDK call; TransportRes carries it as data.
 */
package com.veldeza.transport_loc;

public class TransportError {

    public String errorCode;
    public String errorMsg;

    public TransportError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

}
