/*
 * Plays a stream of PCM or DSD audio through one of three outputs: a native USB handle (usb), a
 * native handle used for rates above 192 kHz before API 33 (aa), or an AudioTrack. open() first
 * calls close() and then opens only one of them. It picks the path from the output mode, rate and
 * API level, sets frameBytes and publishes a label through LinkState2.setHostAddress. write(),
 * delayFrames(), underruns(), pause() and flush() act on whichever output is open. written counts
 * frames accepted since open or flush, and delayFrames() subtracts the playback head from it to
 * give the queued delay.
 */
package com.tortarix.infinitylink;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioMixerAttributes;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import app.download.AudioDevice;
import app.download.AudioTester;
import app.download.Events;
import app.download.LinkState2;
import app.download.OutputMode;
import app.download.SampleRateFormatter;
import app.download.UsbDacManager;

import compat.AudioRouting;


import java.nio.ByteBuffer;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import q3.h_2;

import util.Strings;

public final class AudioOut {
    public static final int $stable = 8;
    public static final AudioTester Companion = new AudioTester();
    private final AudioDevice output;
    private final AudioManager am;
    private final AudioAttributes attrs;
    /**
     * Native handle returned by Native.aaOpen; 0 means this path is closed.
     */
    public long aa;
    private AudioTrack track;
    /**
     * Native handle returned by Native.usbOpen; 0 means closed. write, delayFrames, underruns,
     * pause and flush check it before aa and track.
     */
    public long usb;
    /**
     * close(), delayFrames(), underruns() and write() take this lock, so a native handle is never
     * released by close() while the others are using it.
     */
    private final Object aaLock = new Object();
    /**
     * Frames, not bytes, accepted since the last open() or flush(). It is volatile so a reader on
     * another thread sees the updates made by write().
     */
    public volatile long written = 0;
    /**
     * Bytes per stereo frame, set by open(): encoding 2 gives 4, 21 gives 6, 31 gives 2, and any
     * other encoding gives 8. Native frame counts and written are converted with it.
     */
    private int frameBytes = 4;
    /**
     * Last unsigned 32-bit AudioTrack head seen by delayFrames(); a smaller next reading counts as
     * a wrap.
     */
    private long lastHead = 0;
    /**
     * Number of times the AudioTrack head has wrapped past 2^32. It is used to bring written into
     * the head's 32-bit range.
     */
    private long wraps = 0;
    /**
     * Text published through LinkState2. write() compares the published value with it before
     * adding the no-sound hint.
     */
    public String label = "";

    /**
     * Elapsed-realtime ms of the first stalled write() while no sound has been heard; 0 means not
     * started.
     */
    private long since = 0;
    /**
     * True once the AudioTrack head has moved past 0. Native paths set it at open, so the head
     * check in write() is skipped for them.
     */
    private boolean heard = false;

    public AudioOut(Context ctx, AudioDevice audioDevice) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(audioDevice, "output");
        this.output = audioDevice;
        // The attributes come from a static on AudioDevice, not from the given device. They are
        // reused for mixer routing and for every AudioTrack.
        this.am = ctx.getSystemService(AudioManager.class);
        int[] rates = AudioDevice.rates44Family;
        this.attrs = AudioDevice.attributes;
    }

    /**
     * Native handles are released and zeroed under aaLock, so a write() waiting for the lock sees
     * 0 and stops instead of using a freed handle. The AudioTrack is then paused, flushed and
     * released, and the published label is cleared. On API 34+ with bit-perfect output, the
     * preferred mixer set by open() is reset.
     */
    public final void close() {
        synchronized (this.aaLock) {
            try {
                long aaHandle = this.aa;
                if (aaHandle != 0) {
                    Native.aaClose(aaHandle);
                    this.aa = 0L;
                }
                long usbHandle = this.usb;
                if (usbHandle != 0) {
                    Native.usbClose(usbHandle);
                    this.usb = 0L;
                }
            } catch (Throwable th) {
                throw th;
            }
        }
        AudioTrack audioTrack = this.track;
        if (audioTrack != null) {
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.release();
        }
        this.track = null;
        LinkState2.setHostAddress("");
        if (Build.VERSION.SDK_INT >= 34 && this.output.mode == OutputMode.BIT_PERFECT) {
            AudioManager audioManager = this.am;
            AudioAttributes audioAttributes = this.attrs;
            AudioDeviceInfo audioDeviceInfo = this.output.info;
            // Throws NullPointerException when a bit-perfect output has no device info.
            Intrinsics.checkNotNull(audioDeviceInfo);
            AudioRouting.resetPreferredMixer(audioManager, audioAttributes, audioDeviceInfo);
        }
    }

    /**
     * Frames written but not yet played. Native paths ask the native side. The AudioTrack path
     * compares written with the playback head, and the result is 0 when no output is open.
     */
    public final long delayFrames() {
        synchronized (this.aaLock) {
            try {
                long usbHandle = this.usb;
                if (usbHandle != 0) {
                    return Native.usbDelay(usbHandle);
                }
                long aaHandle = this.aa;
                if (aaHandle != 0) {
                    return Native.aaDelay(aaHandle);
                }
            } catch (Throwable th) {
                throw th;
            }
        }
        AudioTrack audioTrack = this.track;
        if (audioTrack == null) {
            return 0L;
        }
        // getPlaybackHeadPosition() is a signed int that wraps, so it is masked to an unsigned
        // 32-bit count.
        long playbackHeadPosition = audioTrack.getPlaybackHeadPosition() & 4294967295L;
        if (playbackHeadPosition < this.lastHead) {
            this.wraps++;
        }
        this.lastHead = playbackHeadPosition;
        // Example: written = 4,294,967,400 (2^32 + 104), wraps = 1 and head = 100 give queued 104
        // and a delay of 4 frames. A head ahead of queued is clamped, so the result is never
        // negative.
        long queued = this.written - (this.wraps << 32);
        if (queued < playbackHeadPosition) {
            playbackHeadPosition = queued;
        }
        return Math.max(0L, queued - playbackHeadPosition);
    }

    /**
     * Drops queued audio and zeroes written. The AudioTrack is paused first because its flush()
     * only discards data while paused or stopped. lastHead and wraps are reset so the head's
     * return to 0 is not counted as a wrap, heard is cleared to re-arm the no-sound hint, and
     * playback resumes.
     */
    public final void flush() {
        long usbHandle = this.usb;
        if (usbHandle != 0) {
            Native.usbFlush(usbHandle);
            this.written = 0L;
            return;
        }
        long aaHandle = this.aa;
        if (aaHandle != 0) {
            Native.aaFlush(aaHandle);
            this.written = 0L;
            return;
        }
        AudioTrack audioTrack = this.track;
        if (audioTrack != null) {
            audioTrack.pause();
            audioTrack.flush();
            this.written = 0L;
            this.lastHead = 0L;
            this.wraps = 0L;
            this.since = 0L;
            this.heard = false;
            audioTrack.play();
        }
    }

    public final long getGiveUpMs$app_release() {
        return this.giveUpMs;
    }

    public final AudioTrack getTrack$app_release() {
        return this.track;
    }

    /**
     * USB output hands volume and mute to UsbDacManager. Other non-bit-perfect outputs map volume
     * as a percentage of the music stream's maximum, and muted sets it to 0.
     */
    public final void onVolume(int volume, boolean muted) {
        OutputMode outputMode = this.output.mode;
        if (outputMode != OutputMode.USB) {
            if (outputMode != OutputMode.BIT_PERFECT) {
                int streamMaxVolume = this.am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The percentage is rounded to the nearest step: volume 50 with a maximum of 15
                // gives (750+50)/100 = 8. Bit-perfect output keeps the system volume untouched.
                this.am.setStreamVolume(AudioManager.STREAM_MUSIC, muted ? 0 : (volume * streamMaxVolume + 50) / 100, 0);
                return;
            }
            return;
        }
        UsbDacManager usbDacManager = UsbDacManager.instance;
        usbDacManager.setVolume(volume, muted);
    }

    /**
     * Returns null on success, or a message made of the format text and the reason. It closes any
     * open output, then chooses in this order: the native USB driver in USB mode, then the native
     * aa path for rates above 192000 before API 33, otherwise an AudioTrack. In bit-perfect mode
     * on API 34+, the AudioTrack first needs a matching mixer format.
     */
    public final String open(int rate, int encoding) {
        String format;
        Object obj;
        close();
        // Encodings 31 and 33 are handled as DSD: they get the DSD format name, a fixed 0.1 s
        // buffer and the Native DSD label.
        boolean dsd = encoding == 31 || encoding == 33;
        this.frameBytes = (encoding != 2 ? encoding != 21 ? encoding != 31 ? 4 : 1 : 3 : 2) * 2;
        if (dsd) {
            // The DSD number is the rate times 8 (or 32 for encoding 33), divided by 44100, or by
            // 48000 when the rate is not a multiple of 44100. Example: encoding 31 at 352800 gives
            // 8 × 352800 / 44100 = 64.
            format = Strings.concat("DSD", (encoding == 33 ? 32 : 8) * rate / (rate % 44100 != 0 ? 48000 : 44100));
        } else {
            // Bit depth is frameBytes × 4, since a frame holds two samples: 6 bytes gives 24-bit.
            format = SampleRateFormatter.formatKhz(rate) + " kHz " + (this.frameBytes * 4) + "-bit";
        }
        if (this.output.mode == OutputMode.USB) {
            long usbOpen = Native.usbOpen(rate, encoding);
            this.usb = usbOpen;
            if (usbOpen == 0) {
                return format + ": the DAC refused";
            }
            this.written = 0L;
            // Native paths mark sound as heard at once, because write()'s no-sound check reads the
            // AudioTrack head, which these paths do not have.
            this.heard = true;
            this.label = "USB driver · " + format;
            LinkState2.setHostAddress(this.label);
            return null;
        }
        int[] rates = AudioDevice.rates44Family;
        if (rate > 192000 && Build.VERSION.SDK_INT < 33) {
            // The native call takes a bit depth: 24 for encoding 21, otherwise 32.
            long aaOpen = Native.aaOpen(rate, encoding == 21 ? 24 : 32);
            this.aa = aaOpen;
            if (aaOpen == 0) {
                return format + ": Android refused";
            }
            this.written = 0L;
            this.heard = true;
            this.label = "Device path · " + format;
            LinkState2.setHostAddress(this.label);
            return null;
        }
        // The exact rate and encoding must be in the device's bit-perfect list and be accepted as
        // the preferred mixer before the track is built. There is no fallback to another path.
        if (Build.VERSION.SDK_INT >= 34 && this.output.mode == OutputMode.BIT_PERFECT) {
            // pick the first bit-perfect mixer format that matches rate and encoding
            Iterator it = this.output.bitPerfectFormats.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = it.next();
                AudioMixerAttributes audioMixerAttributes = (AudioMixerAttributes) next;
                if (audioMixerAttributes.getFormat().getSampleRate() == rate && audioMixerAttributes.getFormat().getEncoding() == encoding) {
                    obj = next;
                    break;
                }
            }
            AudioMixerAttributes audioMixerAttributes2 = (AudioMixerAttributes) obj;
            if (audioMixerAttributes2 == null) {
                return format + ": not in the bit-perfect list";
            }
            AudioManager audioManager = this.am;
            AudioAttributes audioAttributes = this.attrs;
            AudioDeviceInfo audioDeviceInfo = this.output.info;
            Intrinsics.checkNotNull(audioDeviceInfo);
            if (!audioManager.setPreferredMixerAttributes(audioAttributes, audioDeviceInfo, audioMixerAttributes2)) {
                return format + ": the bit-perfect mixer refused it";
            }
        }
        // An unsupported rate or encoding may make build() throw. The error goes through
        // Events.failureOf, and an h_2 result is treated below as no format.
        try {
            obj = new AudioFormat.Builder().setSampleRate(rate).setEncoding(encoding).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build();
        } catch (Throwable th) {
            obj = Events.failureOf(th);
        }
        AudioFormat audioFormat = (AudioFormat) (obj instanceof h_2 ? null : obj);
        if (audioFormat == null) {
            return format + ": Android refused";
        }
        // DSD uses 0.1 s of frames (rate / 10 × frameBytes). PCM calls getMinBufferSize with
        // channel mask 12 (stereo), which returns a negative error code for unsupported settings;
        // the check below catches it.
        int bufferSize = dsd ? (rate / 10) * this.frameBytes : AudioTrack.getMinBufferSize(rate, 12, encoding);
        if (bufferSize <= 0) {
            return format + ": Android refused";
        }
        AudioTrack audioTrack;
        try {
            // The buffer is the larger of twice that minimum and 0.2 s of frames. Example: 48000
            // Hz at 4 bytes a frame gives 9600 × 4 = 38400 bytes, which beats a minimum of 15000
            // doubled to 30000. A build failure is reported as refused.
            audioTrack = new AudioTrack.Builder().setAudioAttributes(this.attrs).setAudioFormat(audioFormat).setBufferSizeInBytes(Math.max(bufferSize * 2, (rate / 5) * this.frameBytes)).setTransferMode(AudioTrack.MODE_STREAM).build();
        } catch (Exception unused) {
            return format + ": Android refused";
        }
        Intrinsics.checkNotNull(audioTrack);
        AudioDeviceInfo audioDeviceInfo2 = this.output.info;
        if (audioDeviceInfo2 != null) {
            // Routes the track to the chosen device when one is known; otherwise the system picks
            // the device.
            audioTrack.setPreferredDevice(audioDeviceInfo2);
        }
        audioTrack.play();
        this.track = audioTrack;
        this.written = 0L;
        this.lastHead = 0L;
        this.wraps = 0L;
        // The label is chosen in this order: DSD, bit-perfect mode, direct playback reported on
        // API 33+, device mode, and otherwise the system mixer.
        this.label = (dsd ? "Native DSD" : this.output.mode == OutputMode.BIT_PERFECT ? "Bit-perfect" : Build.VERSION.SDK_INT >= 33 && AudioManager.getDirectPlaybackSupport(audioFormat, this.attrs) != 0 ? "Direct output" : this.output.mode == OutputMode.DEVICE ? "Device path" : "Android mixer") + " · " + format;
        this.since = 0L;
        // heard false arms the no-sound hint in write() until the head first moves.
        this.heard = false;
        LinkState2.setHostAddress(this.label);
        return null;
    }

    /**
     * Pauses or resumes whichever output is open; does nothing when none is open.
     */
    public final void pause(boolean paused) {
        AudioTrack audioTrack;
        long usbHandle = this.usb;
        if (usbHandle != 0) {
            Native.usbPause(usbHandle, paused);
            return;
        }
        long aaHandle = this.aa;
        if (aaHandle != 0) {
            Native.aaPause(aaHandle, paused);
        } else if ((audioTrack = this.track) != null) {
            if (paused) {
                audioTrack.pause();
            } else {
                audioTrack.play();
            }
        }
    }

    public final void setGiveUpMs$app_release(long giveUpMs) {
        this.giveUpMs = giveUpMs;
    }

    public final void setTrack$app_release(AudioTrack track) {
        this.track = track;
    }

    /**
     * Underrun count from the open output, or 0 when none is open.
     */
    public final long underruns() {
        synchronized (this.aaLock) {
            try {
                long usbHandle = this.usb;
                if (usbHandle != 0) {
                    return Native.usbXruns(usbHandle);
                }
                long aaHandle = this.aa;
                if (aaHandle != 0) {
                    return Native.aaXruns(aaHandle);
                }
            } finally {
            }
        }
        AudioTrack audioTrack = this.track;
        if (audioTrack != null) {
            return audioTrack.getUnderrunCount();
        }
        return 0L;
    }

    /**
     * Writes length bytes and returns how many were taken, or -1 when no output is open. It loops
     * until all bytes are in, sleeping 5 ms while the output accepts nothing. It returns early
     * with the count so far on an error, on a closed output or when giveUpMs passes. written then
     * grows by the whole frames taken.
     */
    public final int write(ByteBuffer byteBuffer, int length) throws InterruptedException {
        int result;
        Intrinsics.checkNotNullParameter(byteBuffer, "buf");
        AudioTrack audioTrack = this.track;
        if (audioTrack == null && this.aa == 0 && this.usb == 0) {
            return -1;
        }
        int offset = 0;
        long stalledSince = 0;
        while (offset < length) {
            // The handles are read under aaLock, so close() cannot release one mid-write; a
            // handle that close() has zeroed ends the write.
            synchronized (this.aaLock) {
                long usbHandle = this.usb;
                long aaHandle = this.aa;
                if (usbHandle != 0) {
                    // Native calls take and return frame counts, so bytes are divided by
                    // frameBytes on the way in and multiplied on the way out. A negative result is
                    // passed through as an error.
                    int usbWrite = Native.usbWrite(usbHandle, byteBuffer, offset, (length - offset) / this.frameBytes);
                    result = usbWrite < 0 ? usbWrite : usbWrite * this.frameBytes;
                } else if (audioTrack != null) {
                    // Mode 1 is WRITE_NON_BLOCKING, so 0 means the track's buffer is full. The
                    // ByteBuffer form advances the buffer's position itself, which is why no
                    // offset is passed here, while the native calls get the offset explicitly.
                    result = audioTrack.write(byteBuffer, length - offset, 1);
                } else {
                    result = aaHandle != 0 ? Native.aaWrite(aaHandle, byteBuffer, offset, (length - offset) / this.frameBytes) * this.frameBytes : -1;
                }
            }
            // On error, the bytes taken so far are returned without being added to written.
            if (result < 0) {
                return offset;
            }
            if (result > 0) {
                offset += result;
                stalledSince = 0;
            } else {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (stalledSince == 0) {
                    stalledSince = elapsedRealtime;
                }
                // If the track head is still 0 more than 2000 ms after the first stall and the
                // published text still equals label, a hint is appended. The changed text no
                // longer equals label, so the hint is added only once.
                if (!this.heard) {
                    if (this.since == 0) {
                        this.since = elapsedRealtime;
                    }
                    Intrinsics.checkNotNull(audioTrack);
                    if (audioTrack.getPlaybackHeadPosition() != 0) {
                        this.heard = true;
                    } else if (elapsedRealtime - this.since > 2000 && Intrinsics.areEqual(LinkState2.hostAddress.getValue(), this.label)) {
                        LinkState2.setHostAddress(this.label + " — no sound? Try another Output path");
                    }
                }
                // nothing accepted: wait, unless the output was closed or the give-up time has passed
                if (this.track != null || this.aa != 0 || this.usb != 0) {
                    long giveUp = this.giveUpMs;
                    // Example: with giveUpMs 500 and the stall starting at 1000 ms, the loop keeps
                    // sleeping until 1500 ms and gives up at 1501. A value of 0 or less waits as
                    // long as the output stays open.
                    if (giveUp <= 0 || elapsedRealtime - stalledSince <= giveUp) {
                        Thread.sleep(5L);
                        continue;
                    }
                }
                break;
            }
        }
        this.written += offset / this.frameBytes;
        // Catches the head moving during a write that never stalled.
        if (!this.heard && audioTrack != null && audioTrack.getPlaybackHeadPosition() != 0) {
            this.heard = true;
        }
        return offset;
    }

    private long giveUpMs;
}
