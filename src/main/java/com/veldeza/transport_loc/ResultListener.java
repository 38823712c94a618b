/*
 * Callback that receives the TransportRes of each location SDK operation.
 */
package com.veldeza.transport_loc;

public interface ResultListener {
    public void onResult(TransportRes res);
}
