/*
 * Four outcome values, OK, MOVED, STOP and FAIL, carrying no data or behaviour of their own.
 */
package app.download;

public enum ResultCode {
    OK,
    MOVED,
    STOP,
    FAIL
}
