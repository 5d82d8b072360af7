package com.ixtatia.minikacocuk.urlconnectionwrapper;

/**
 * Receives the body that URLConnectionWrapper read, on the main thread.
 */
public interface URLConnectionWrapperResponse {
    /**
     * success is true only when the body was read; result is null on failure.
     */
    public void dataReadComplete(Boolean success, String result);
}
