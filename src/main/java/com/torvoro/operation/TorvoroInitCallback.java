package com.torvoro.operation;

/**
 * Answer of TorvoroSDKUtils.setContext: true with "SUCCESS" when the licence check passed, false
 * with "LOCAL CHECK FAIL" otherwise.
 */
public interface TorvoroInitCallback {
    void initResult(boolean ok, String message);
}
