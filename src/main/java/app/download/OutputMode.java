/*
 * Output paths for an AudioDevice; the constant's name starts the device id.
 */
package app.download;

public enum OutputMode {
    USB,
    BIT_PERFECT,
    DIRECT,
    DEVICE,
    MIXER
}
