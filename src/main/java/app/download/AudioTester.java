/*
 * Plays short test signals to an audio output and turns each outcome into a one-line message for
 * the user. The players open an AudioOut, set its give-up time to 3000 ms, write whole buffers,
 * sleep 300 ms and close it, and a short write ends the test with a "took nothing for 3 s"
 * message. playDsdTone, playToneAtVolume and testSampleRate call stopStreamAndWait before opening
 * anything, so a test does not start while LinkState2 still holds a host address; playSineTone
 * leaves that to its caller. DSD tones come from Native.dsdTone or from the sigma-delta modulator,
 * packed into three-byte frames with an alternating marker byte.
 */
package app.download;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioMixerAttributes;
import android.media.AudioTrack;
import android.os.Build;

import com.tortarix.infinitylink.AudioOut;
import com.tortarix.infinitylink.Native;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class AudioTester {

    // Turns a sine into 8 one-bit samples per call with a second-order sigma-delta loop.
    public static final int sigmaDeltaModulate(Ref.DoubleRef output, double amplitude, Ref.DoubleRef phase, double step, Ref.DoubleRef integrator) {
        int bit;
        int n = 0;
        int bits = 0;
        // Eight decisions per call; the three refs carry the loop state, so consecutive calls
        // continue one waveform without a seam.
        while (n < 8) {
            // The bit follows the sign of the second accumulator before it is updated, and zero
            // counts as +1, so a call from all-zero state starts with a 1.
            if (output.element >= 0.0d) {
                bit = 1;
            } else {
                bit = -1;
            }
            // Earlier bits shift left, so the first decision ends in bit 7 and the result lies in
            // 0..255.
            bits = (bits << 1) | (bit > 0 ? 1 : 0);
            double sin = amplitude * Math.sin(phase.element);
            phase.element += step;
            // Both stages subtract the ±1 output as feedback; from zero state with phase 0 the
            // first step gives bit 1, sin 0, integrator -1 and output -2, so the next bit is -1.
            integrator.element += sin - bit;
            output.element += integrator.element - bit;
            n++;
        }
        return bits;
    }

    /**
     * Returns a message on every path, success included, whereas playSineTone returns null when it
     * finishes.
     */
    public static String playDsdTone(int rate, Context context, AudioDevice audioDevice) throws InterruptedException {
        int width;
        boolean exclusive = audioDevice.exclusive;
        String stopStreamAndWait = stopStreamAndWait();
        if (stopStreamAndWait != null) {
            return stopStreamAndWait;
        }
        if (exclusive) {
            width = 4;
        } else {
            width = 1;
        }
        // Example: rate 2822400 with exclusive gives words 352800/4 = 88200 and bytes 88200·2·4·2
        // = 1,411,200; shared gives 352800 words of width 1 and the same byte count.
        int words = (rate / 8) / width;
        int bytes = (words * 2) * width * 2;
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(bytes);
        // The direct buffer is filled natively from words*2 and width, the same values that sized
        // it.
        Native.dsdTone(allocateDirect, words * 2, width, rate);
        AudioOut audioOut = new AudioOut(context, audioDevice);
        String open = audioOut.open(words, exclusive ? 33 : 31);
        // A non-null result from open is the failure text and is returned unchanged.
        if (open != null) {
            return open;
        }
        String label = audioOut.label;
        LinkState2.setHostAddress("");
        // Set before the write; the failure message below quotes this 3 s.
        audioOut.setGiveUpMs$app_release(3000);
        // The whole buffer goes out in one write, and anything less than bytes counts as failure.
        if (audioOut.write(allocateDirect, bytes) < bytes) {
            audioOut.close();
            return label + ": the DAC took nothing for 3 s — this path is silent here";
        }
        // Queued audio gets 300 ms before close; finally still closes the output if the sleep is
        // interrupted, and the InterruptedException then propagates.
        try {
            Thread.sleep(300);
        } finally {
            audioOut.close();
        }
        return label + ": played — did you hear a clean tone?";
    }

    /**
     * Builds the DSD tone in Java from the sigma-delta modulator and returns null on success or a
     * failure message.
     */
    public static String playSineTone(Context context, AudioDevice audioDevice, int rate, double amplitude) throws InterruptedException {
        AudioOut audioOut = new AudioOut(context, audioDevice);
        String open = audioOut.open(rate / 16, 21);
        if (open != null) {
            return open;
        }
        LinkState2.setHostAddress("");
        audioOut.setGiveUpMs$app_release(3000);
        // Example at rate 2822400: 17640 frames of 6 bytes (2 channels × 3 bytes) make 105840
        // bytes and rate/10 bits per channel, so the 20 blocks carry 2·rate bits.
        int frames = rate / 160;
        int bytes = frames * 6;
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(bytes);
        // The modulator state starts at zero and is kept across all frames and blocks, so nothing
        // resets between writes.
        Ref.DoubleRef integrator = new Ref.DoubleRef();
        Ref.DoubleRef output = new Ref.DoubleRef();
        Ref.DoubleRef phase = new Ref.DoubleRef();
        // 2π·1000/rate radians per one-bit sample, giving 1000 cycles for every rate bits.
        double step = 6283.185307179586d / ((double) rate);
        // DoP marker bytes alternate between 0x05 and 0xFA from frame to frame
        int marker = 5;
        for (int block = 0; block < 20; block++) {
            allocateDirect.clear();
            for (int frame = 0; frame < frames; frame++) {
                // Two calls give 16 consecutive bits; the later byte is put first, then the
                // earlier, then the marker, and both channels get the same three bytes.
                int first = sigmaDeltaModulate(output, amplitude, phase, step, integrator);
                int second = sigmaDeltaModulate(output, amplitude, phase, step, integrator);
                for (int channel = 0; channel < 2; channel++) {
                    allocateDirect.put((byte) second);
                    allocateDirect.put((byte) first);
                    allocateDirect.put((byte) marker);
                }
                // The marker flips once per frame, not per channel, so both channels of a frame
                // carry the same marker.
                marker = marker == 5 ? 250 : 5;
            }
            allocateDirect.flip();
            if (audioOut.write(allocateDirect, bytes) < bytes) {
                audioOut.close();
                return "The DAC took nothing for 3 s";
            }
        }
        try {
            Thread.sleep(300);
        } finally {
            audioOut.close();
        }
        // Null signals success; only the short-write path returns text.
        return null;
    }

    /**
     * Plays at amplitude 0.1 unless the output is a DEVICE-mode route with device info; there it
     * plays at 0.03 with the music stream raised to maximum.
     */
    public static String playToneAtVolume(int rate, Context context, AudioDevice audioDevice) throws InterruptedException {
        String stopStreamAndWait = stopStreamAndWait();
        if (stopStreamAndWait != null) {
            return stopStreamAndWait;
        }
        if (audioDevice.info == null || audioDevice.mode != OutputMode.DEVICE) {
            return playSineTone(context, audioDevice, rate, 0.1d);
        }
        // Through the phone's own routing: raise the music stream to full, play quieter, then restore it
        AudioManager audioManager = (AudioManager) context.getSystemService(AudioManager.class);
        // The previous volume is saved so that finally restores it whether playSineTone returns or
        // throws.
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        try {
            return playSineTone(context, audioDevice, rate, 0.03d);
        } finally {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
        }
    }

    /**
     * Plays 2 s of a 1 kHz PCM sine and reports how much the output consumed; the encoding is
     * chosen before any stream is stopped, so the "not listed" replies leave a running stream
     * alone.
     */
    public static String testSampleRate(int rate, Context context, AudioDevice audioDevice) throws InterruptedException {
        int encoding;
        int firstOrPacked;
        int bytesPerSample;
        Object match;
        Iterable formats = audioDevice.bitPerfectFormats;
        int[] rates = audioDevice.supportedRates;
        int[] rates44 = AudioDevice.rates44Family;
        // This reduces to rate <= 192000 or API 31 and up; higher rates on older releases go
        // straight to the "not on this Android" message at the end.
        if (rate <= 192000 || Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 31) {
            OutputMode outputMode = audioDevice.mode;
            OutputMode usbMode = OutputMode.USB;
            if (outputMode == usbMode) {
                int flags = 0;
                // supportedRates and formatFlags are parallel arrays; a rate missing from the list
                // leaves flags at 0 and ends in "does not list it".
                int index = ArraysKt.indexOf(rates, rate);
                if (index >= 0) {
                    flags = audioDevice.formatFlags[index];
                }
                // Bits are checked in the order 2, 4, 1: flags 7 picks 21, flags 5 picks 22, and
                // flags 1 picks 2.
                if ((flags & 2) != 0) {
                    encoding = 21;
                } else if ((flags & 4) != 0) {
                    encoding = 22;
                } else if ((flags & 1) != 0) {
                    encoding = 2;
                } else {
                    return RateLabels.khz(rate) + " kHz: the DAC does not list it";
                }
            } else if (outputMode == OutputMode.BIT_PERFECT) {
                Integer firstEncoding = null;
                // The first pass keeps the first mixer attribute whose format rate equals rate,
                // and its encoding is the fallback choice.
                Iterator it = formats.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it.next();
                    if (((AudioMixerAttributes) match).getFormat().getSampleRate() == rate) {
                        break;
                    }
                }
                AudioMixerAttributes audioMixerAttributes = (AudioMixerAttributes) match;
                if (audioMixerAttributes != null) {
                    AudioFormat format = audioMixerAttributes.getFormat();
                    if (format != null) {
                        firstEncoding = format.getEncoding();
                    }
                }
                if (firstEncoding == null) {
                    return RateLabels.khz(rate) + " kHz: not in the bit-perfect list";
                }
                // The second pass gathers every encoding offered at this rate so that 21 can win;
                // for example, entries at 96000 with encodings 22 then 21 give 21.
                ArrayList atRate = new ArrayList();
                Iterator it2 = formats.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (((AudioMixerAttributes) next).getFormat().getSampleRate() == rate) {
                        atRate.add(next);
                    }
                }
                ArrayList encodings = new ArrayList(CollectionsKt.collectionSizeOrDefault(atRate, 10));
                Iterator it3 = atRate.iterator();
                while (it3.hasNext()) {
                    encodings.add(Integer.valueOf(((AudioMixerAttributes) it3.next()).getFormat().getEncoding()));
                }
                // Packed 24-bit is preferred whenever it is offered at this rate
                boolean hasPacked24 = false;
                for (Object value : encodings) {
                    if (((Number) value).intValue() == 21) {
                        hasPacked24 = true;
                        break;
                    }
                }
                if (hasPacked24) {
                    firstOrPacked = 21;
                } else {
                    firstOrPacked = firstEncoding;
                }
                encoding = firstOrPacked;
            } else if (Build.VERSION.SDK_INT < 31) {
                encoding = 2;
            } else {
                encoding = 21;
            }
            // Stopping happens only once an encoding is known; a non-null result means the stream
            // did not end within the wait.
            String stopStreamAndWait = stopStreamAndWait();
            if (stopStreamAndWait != null) {
                return stopStreamAndWait;
            }
            AudioOut audioOut = new AudioOut(context, audioDevice);
            String open = audioOut.open(rate, encoding);
            if (open != null) {
                return open;
            }
            audioOut.setGiveUpMs$app_release(3000);
            // Sample width follows the encoding: 2 bytes for 2, 3 for 21, and 4 for anything else,
            // including 22 and encodings taken from the bit-perfect list.
            if (encoding != 2) {
                if (encoding == 21) {
                    bytesPerSample = 3;
                } else {
                    bytesPerSample = 4;
                }
            } else {
                bytesPerSample = 2;
            }
            // A block holds a tenth of a second of stereo frames; at 48000 with 3-byte samples
            // that is 4800 frames and 28800 bytes, and 20 blocks make 2 s.
            int frames = rate / 10;
            int bytes = (frames * 2) * bytesPerSample;
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(bytes);
            // Phase advances 2π·1000/rate per frame, which gives 1 kHz, and carries across blocks
            // so the tone does not jump between writes.
            double step = 6283.185307179586d / ((double) rate);
            String label = audioOut.label;
            LinkState2.setHostAddress("");
            double phase = 0.0d;
            for (int block = 0; block < 20; block++) {
                allocateDirect.clear();
                for (int frame = 0; frame < frames; frame++) {
                    // Amplitude 0.1 of full scale; 32767, 8388607 and 2147483647 are the largest
                    // positive 16-, 24- and 32-bit values.
                    double sin = 0.1d * Math.sin(phase);
                    phase += step;
                    if (bytesPerSample != 2) {
                        if (bytesPerSample != 3) {
                            sin *= 2.147483647E9d;
                        } else {
                            sin *= 8388607.0d;
                        }
                    } else {
                        sin *= 32767.0d;
                    }
                    // The cast truncates toward zero and the shifts emit little-endian bytes with
                    // the sign kept: -3276.7 becomes -3276 and is written as 0x34 then 0xF3.
                    long sample = (long) sin;
                    for (int channel = 0; channel < 2; channel++) {
                        for (int b = 0; b < bytesPerSample; b++) {
                            allocateDirect.put((byte) ((int) (sample >> (b * 8))));
                        }
                    }
                }
                allocateDirect.flip();
                if (audioOut.write(allocateDirect, bytes) < bytes) {
                    audioOut.close();
                    return label + ": the DAC took nothing for 3 s — this path is silent here";
                }
            }
            // An interrupted sleep closes the output before rethrowing; otherwise the output stays
            // open so the delay below can still be read.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                audioOut.close();
                throw e;
            }
            long played;
            // Played frames are written minus the native delay when usb or aa is non-zero, floored
            // at 0, or else the AudioTrack head position, or 0 when there is no track.
            if (audioOut.usb != 0) {
                played = Math.max(0, audioOut.written - Native.usbDelay(audioOut.usb));
            } else if (audioOut.aa != 0) {
                played = Math.max(0, audioOut.written - Native.aaDelay(audioOut.aa));
            } else {
                AudioTrack track = audioOut.getTrack$app_release();
                played = track != null ? (long) track.getPlaybackHeadPosition() : 0;
            }
            audioOut.close();
            StringBuilder sb = new StringBuilder("");
            // The direct-rate note is built first; on silence the failure text is inserted before
            // it and on success the played text is prepended, so the note always comes last.
            if (!ArraysKt.contains(rates, rate)) {
                sb.append(" Not a direct rate here: Android's mixer resamples it.");
            }
            if (played == 0) {
                sb.insert(0, "the DAC took nothing — this path is silent here");
            } else {
                StringBuilder result = new StringBuilder();
                // played is treated as frames: 96000 played at 48000 prints 2.0 s.
                Object[] args = {Double.valueOf(((double) played) / ((double) rate))};
                String formatted = String.format("the DAC played %.1f s — did you hear it?", Arrays.copyOf(args, args.length));
                result.append(formatted);
                result.append((CharSequence) sb);
                sb = result;
            }
            return label + ": " + sb;
        }
        StringBuilder message = new StringBuilder();
        message.append(RateLabels.khz(rate));
        message.append(" kHz: not on this Android");
        return message.toString();
    }

    // Asks a running stream to stop and waits up to 2 s for it to end.
    public static String stopStreamAndWait() throws InterruptedException {
        // An empty host address means no stream is running; null tells callers to go on, and any
        // text is returned to the user as is.
        if (((CharSequence) LinkState2.hostAddress.getValue()).length() == 0) {
            return null;
        }
        // release is called once, and the loop after it only watches for the address to become
        // empty.
        Native.release();
        for (int i = 0; i < 100; i++) {
            if (((CharSequence) LinkState2.hostAddress.getValue()).length() == 0) {
                return null;
            }
            Thread.sleep(20);
        }
        return "A stream is playing — stop it on the sender first";
    }
}
