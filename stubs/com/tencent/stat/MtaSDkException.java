// Stand-in for Tencent MTA's MtaSDkException: the statistics service failed to start.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
