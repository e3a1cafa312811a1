/*
 * Declares the JNI entry points of the infinitylink library as static native methods. The static
 * initializer loads the library when the class is first initialized, before any of these methods
 * can run. The methods cover endpoint start and stop, USB attach and detach, volume control and
 * queries, output limits, local and remote network settings, state queries, and two parallel
 * stream families, aa and usb. In each stream family, the open call returns a long handle that the
 * write, pause, flush, xrun, delay and close calls take.
 */
package com.tortarix.infinitylink;

import java.nio.ByteBuffer;

/** Native bridge to {@code libinfinitylink.so}. */
public final class Native {
    /**
     * The private constructor makes this field the only instance; every method is static.
     */
    public static final Native INSTANCE = new Native();

    static { System.loadLibrary("infinitylink"); }

    /**
     * LinkService treats a null return as a successful start and any other string as error text
     * for the status display.
     */
    public static final native String       start(AudioOut out,
                                     String deviceId, String deviceName, String model,
                                     int[] rates, int[] formats,
                                     int[] kinds,
                                     int[] dsdFormats,
                                     boolean exclusive,
                                     String mode, int hardwareVolume, int androidMax);
    public static final native void         stop();

    public static final native boolean      advertised();
    public static final native String       usbAttach(int fd, byte[] descriptors);
    public static final native void         usbVolume(int volume, boolean muted);
    /**
     * LinkService reads this only while a USB connection exists and treats a negative result as no
     * hardware volume.
     */
    public static final native int          usbVolumeNow();
    public static final native void         localVolume(int volume, boolean adopt);

    public static final native void         limit(int rateLimit, int bitsOverride, boolean allow44Bit);
    public static final native void         compress(boolean volumeCompress);
    public static final native void         remote(String peerHost, long localAddr);
    public static final native void         network(String host, int port);
    public static final native String       now();
    public static final native byte[]       art();

    public static final native void         dsdTone(java.nio.ByteBuffer out, int sampleRate, int channels, int format);

    public static final native void         usbDetach();
    public static final native void         release();

    public static final native void         local(boolean allow, String hostname);
    public static final native boolean      canLocal();

    /**
     * The returned handle is passed back to the other aa calls until aaClose.
     */
    public static final native long         aaOpen(int sampleRate, int channels);
    public static final native int          aaWrite(long handle, ByteBuffer pcm, int sampleRate, int channels);
    public static final native void         aaPause(long handle, boolean pause);
    public static final native void         aaFlush(long handle);
    public static final native void         aaClose(long handle);
    public static final native int          aaXruns(long handle);
    public static final native long         aaDelay(long handle);

    /**
     * The returned handle is passed back to the other usb stream calls until usbClose.
     */
    public static final native long         usbOpen(int sampleRate, int channels);
    public static final native int          usbWrite(long handle, ByteBuffer pcm, int sampleRate, int channels);
    public static final native void         usbPause(long handle, boolean pause);
    public static final native void         usbFlush(long handle);
    public static final native void         usbClose(long handle);
    public static final native int          usbXruns(long handle);
    public static final native long         usbDelay(long handle);

    private Native() {}
}
