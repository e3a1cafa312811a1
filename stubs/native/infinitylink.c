/*
 * Stand-in for libinfinitylink, the app's streaming engine behind com.tortarix.infinitylink.Native.
 *
 * It talks to no network. It keeps what the app hands it: the AudioOut and the device description
 * given to start(), the volume, the quality limits, the compress flag, the network type, the
 * local-play folder, the remote commands and what usbAttach() is given. now() answers with the
 * status keys the app reads, built from that state, plus an "engine" object that shows the kept
 * values. advertised() is false, so the app registers its NSD service itself. USB opens (while a
 * USB device is attached) and AAudio opens get a handle; writes consume all the frames they are
 * handed and nothing is ever left queued.
 * A sender stand-in for tests (testutil.Sender, bound here): play() stands for a sender that
 * connects and plays a track at a rate and encoding, so now() reports it (connected, "playing",
 * title, artist, sender); cover() for the track's cover (bytes for art(), or an https URL), each
 * with a new art_gen; leave() for its going away. While a sender plays and the engine is started,
 * a player thread of its own (attached to the JVM) opens the AudioOut at the track's format, writes
 * silence to it in 10 ms pieces, pauses it while a remote "pause" holds, and closes it when the
 * sender leaves, a new track or a new start comes, or the engine stops; now()'s buffered_ms and
 * underruns are what the AudioOut's delayFrames() and underruns() answer.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* What start() was given. */
static jobject out_ref;
static int started;
static char *device_id, *device_name, *model, *volume_mode;
static int *rates, *formats, *kinds, *dsd;
static int n_rates, n_formats, n_kinds, n_dsd = -1; /* n_dsd -1: no DSD formats given */
static int exclusive, android_max;
static int volume = -1;

/* The sender stand-in's track (NULL while no sender is connected), its format and cover. */
static char *sender_name, *sender_title, *sender_artist;
static int sender_rate = 44100, sender_encoding = 2, sender_paused;
static jbyte *art_bytes;
static int art_length, art_gen;
static char *art_url;

/* The player thread: it plays the sender's track into the AudioOut. */
static JavaVM *vm;
static pthread_cond_t player_done = PTHREAD_COND_INITIALIZER;
static int player_running;
static unsigned play_gen; /* bumped by each start, stop, track and leave: the output opens anew */
static long long buffered_ms, underruns;
/* What the other calls were given; -1 or NULL while nothing was given. */
static int limit_rate = -1, limit_bits = -1, limit_max = -1;
static int compress = -1;
static char *net_type;
static int net_rssi;
static int local_allow = -1;
static char *local_dir;
static char *remote_cmd;
static long long remote_pos = -1;
static int usb_fd = -1, usb_descriptor_bytes;
static int usb_volume = -1, usb_muted;

/* Open USB and AAudio streams. */
#define MAX_STREAMS 32
struct stream { jlong handle; int usb; int rate; int format; long long frames; int paused; };
static struct stream streams[MAX_STREAMS];
static jlong next_handle;

/* ── helpers ─────────────────────────────────────────────────────────────── */

static char *copy_string(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL) return NULL;
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static void set_string(char **field, JNIEnv *env, jstring s) {
    free(*field);
    *field = copy_string(env, s);
}

static int *copy_ints(JNIEnv *env, jintArray a, int *count) {
    if (a == NULL) { *count = -1; return NULL; }
    jsize n = (*env)->GetArrayLength(env, a);
    int *copy = malloc(sizeof(int) * (n > 0 ? n : 1));
    if (n > 0) (*env)->GetIntArrayRegion(env, a, 0, n, (jint *) copy);
    *count = n;
    return copy;
}

struct buf { char *p; size_t len, cap; };

static void put(struct buf *b, const char *fmt, ...) {
    va_list ap;
    for (;;) {
        size_t room = b->cap - b->len;
        va_start(ap, fmt);
        int n = vsnprintf(b->p + b->len, room, fmt, ap);
        va_end(ap);
        if (n < 0) return;
        if ((size_t) n < room) { b->len += n; return; }
        b->cap = b->cap * 2 + n + 1;
        b->p = realloc(b->p, b->cap);
    }
}

/* A JSON string, or null. Bytes from 0x80 up pass through unchanged. */
static void put_string(struct buf *b, const char *s) {
    if (s == NULL) { put(b, "null"); return; }
    put(b, "\"");
    for (const unsigned char *c = (const unsigned char *) s; *c; c++) {
        if (*c == '"' || *c == '\\') put(b, "\\%c", *c);
        else if (*c == '\n') put(b, "\\n");
        else if (*c == '\r') put(b, "\\r");
        else if (*c == '\t') put(b, "\\t");
        else if (*c < 0x20) put(b, "\\u%04x", *c);
        else put(b, "%c", *c);
    }
    put(b, "\"");
}

static void put_ints(struct buf *b, const int *a, int n) {
    if (n < 0) { put(b, "null"); return; }
    put(b, "[");
    for (int i = 0; i < n; i++) put(b, i ? ",%d" : "%d", a[i]);
    put(b, "]");
}

static const char *flag(int v) { return v < 0 ? "null" : v ? "true" : "false"; }

static int open_stream_count(void) {
    int n = 0;
    for (int i = 0; i < MAX_STREAMS; i++) if (streams[i].handle) n++;
    return n;
}

static jlong open_stream(int usb, int rate, int format) {
    for (int i = 0; i < MAX_STREAMS; i++) {
        if (streams[i].handle == 0) {
            streams[i] = (struct stream) { ++next_handle, usb, rate, format, 0, 0 };
            return streams[i].handle;
        }
    }
    return 0;
}

static struct stream *find_stream(jlong handle, int usb) {
    if (handle == 0) return NULL;
    for (int i = 0; i < MAX_STREAMS; i++)
        if (streams[i].handle == handle && streams[i].usb == usb) return &streams[i];
    return NULL;
}

static void close_streams(int usb) {
    for (int i = 0; i < MAX_STREAMS; i++)
        if (streams[i].handle && streams[i].usb == usb) streams[i].handle = 0;
}

#define NATIVE(ret, name) JNIEXPORT ret JNICALL Java_com_tortarix_infinitylink_Native_##name

/* ── the player ───────────────────────────────────────────────────────────── */

/* Calls an AudioOut method; a Java exception is printed and cleared. */
static jvalue call_out(JNIEnv *env, jobject out, const char *name, const char *sig, ...) {
    jvalue result = { 0 };
    va_list ap;
    va_start(ap, sig);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), name, sig);
    char kind = strchr(sig, ')')[1];
    if (m == NULL) ;
    else if (kind == 'V') (*env)->CallVoidMethodV(env, out, m, ap);
    else if (kind == 'I') result.i = (*env)->CallIntMethodV(env, out, m, ap);
    else if (kind == 'J') result.j = (*env)->CallLongMethodV(env, out, m, ap);
    else result.l = (*env)->CallObjectMethodV(env, out, m, ap);
    va_end(ap);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    return result;
}

static void *play_loop(void *unused) {
    JNIEnv *env;
    static unsigned char silence[192000 / 100 * 8];
    jobject out = NULL;
    unsigned gen = 0;
    int rate = 44100, frame_bytes = 4, paused = 0;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    pthread_mutex_lock(&lock);
    for (;;) {
        int want = started && out_ref != NULL && sender_name != NULL;
        jobject next = NULL;
        if (want && (out == NULL || gen != play_gen)) {
            next = (*env)->NewGlobalRef(env, out_ref);
            rate = sender_rate > 0 ? sender_rate : 44100;
            int encoding = sender_encoding;
            /* Bytes per stereo frame, as AudioOut counts them. */
            frame_bytes = (encoding == 2 ? 2 : encoding == 21 ? 3 : encoding == 31 ? 1 : 4) * 2;
            gen = play_gen;
            pthread_mutex_unlock(&lock);
            if (out != NULL) {
                call_out(env, out, "close", "()V");
                (*env)->DeleteGlobalRef(env, out);
            }
            out = next;
            jstring refused = call_out(env, out, "open", "(II)Ljava/lang/String;", rate, encoding).l;
            if (refused != NULL) { /* the output refused the format: nothing plays until the next change */
                (*env)->DeleteLocalRef(env, refused);
                (*env)->DeleteGlobalRef(env, out);
                out = NULL;
                pthread_mutex_lock(&lock);
                while (gen == play_gen) pthread_cond_wait(&player_done, &lock);
                continue;
            }
            paused = 0;
            pthread_mutex_lock(&lock);
            continue;
        }
        if (!want) {
            pthread_mutex_unlock(&lock);
            if (out != NULL) {
                call_out(env, out, "close", "()V");
                (*env)->DeleteGlobalRef(env, out);
                out = NULL;
            }
            pthread_mutex_lock(&lock);
            if (started && out_ref != NULL && sender_name != NULL) continue; /* it came back meanwhile */
            player_running = 0;
            buffered_ms = underruns = 0;
            pthread_cond_broadcast(&player_done);
            break;
        }
        int pause = sender_paused;
        pthread_mutex_unlock(&lock);
        if (pause != paused) call_out(env, out, "pause", "(Z)V", (jboolean) pause);
        paused = pause;
        if (!paused) {
            jlong bytes = (jlong) (rate / 100) * frame_bytes;
            if (bytes > (jlong) sizeof silence) bytes = sizeof silence;
            jobject piece = (*env)->NewDirectByteBuffer(env, silence, bytes);
            call_out(env, out, "write", "(Ljava/nio/ByteBuffer;I)I", piece, (jint) bytes);
            (*env)->DeleteLocalRef(env, piece);
        }
        jlong delay = call_out(env, out, "delayFrames", "()J").j;
        jlong xruns = call_out(env, out, "underruns", "()J").j;
        usleep(10000);
        pthread_mutex_lock(&lock);
        buffered_ms = delay * 1000 / rate;
        underruns = xruns;
    }
    pthread_mutex_unlock(&lock);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

/* With the lock held: something changed for the player; it starts when there is something to play. */
static void player_changed(void) {
    play_gen++;
    pthread_cond_broadcast(&player_done);
    if (player_running || !started || out_ref == NULL || sender_name == NULL || vm == NULL) return;
    pthread_t thread;
    if (pthread_create(&thread, NULL, play_loop, NULL) == 0) {
        player_running = 1;
        pthread_detach(thread);
    }
}

/* ── endpoint ─────────────────────────────────────────────────────────────── */

NATIVE(jstring, start)(JNIEnv *env, jclass cls, jobject out, jstring id, jstring name, jstring mdl,
                       jintArray rate_list, jintArray format_list, jintArray kind_list,
                       jintArray dsd_list, jboolean excl, jstring mode, jint vol, jint max) {
    pthread_mutex_lock(&lock);
    if (out_ref != NULL) (*env)->DeleteGlobalRef(env, out_ref);
    out_ref = out != NULL ? (*env)->NewGlobalRef(env, out) : NULL;
    set_string(&device_id, env, id);
    set_string(&device_name, env, name);
    set_string(&model, env, mdl);
    set_string(&volume_mode, env, mode);
    free(rates); rates = copy_ints(env, rate_list, &n_rates);
    free(formats); formats = copy_ints(env, format_list, &n_formats);
    free(kinds); kinds = copy_ints(env, kind_list, &n_kinds);
    free(dsd); dsd = copy_ints(env, dsd_list, &n_dsd);
    exclusive = excl;
    volume = vol;
    android_max = max;
    started = 1;
    if (vm == NULL) (*env)->GetJavaVM(env, &vm);
    player_changed();
    pthread_mutex_unlock(&lock);
    return NULL;
}

/* Stops the engine; the player closes the output before this returns. */
NATIVE(void, stop)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    if (out_ref != NULL) (*env)->DeleteGlobalRef(env, out_ref);
    out_ref = NULL;
    started = 0;
    player_changed();
    while (player_running) pthread_cond_wait(&player_done, &lock);
    pthread_mutex_unlock(&lock);
}

NATIVE(jboolean, advertised)(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

NATIVE(jstring, now)(JNIEnv *env, jclass cls) {
    struct buf b = { malloc(1024), 0, 1024 };
    pthread_mutex_lock(&lock);
    /* The player: it plays only what the sender stand-in plays. */
    int playing = started && sender_name != NULL;
    put(&b, "{\"connected\":%s,\"state\":\"%s\"", playing ? "true" : "false",
        playing ? sender_paused ? "paused" : "playing" : started ? "idle" : "stopped");
    put(&b, ",\"title\":"); put_string(&b, playing ? sender_title : "");
    put(&b, ",\"artist\":"); put_string(&b, playing ? sender_artist : "");
    put(&b, ",\"album\":\"\",\"kind\":\"\",\"sender\":"); put_string(&b, playing ? sender_name : "");
    put(&b, ",\"sender_addr\":\"%s\"", playing ? "127.0.0.1" : "");
    put(&b, ",\"duration_ms\":0,\"pos_ms\":0,\"volume\":%d,\"muted\":false", started ? volume : -1);
    put(&b, ",\"art_url\":"); put_string(&b, playing && art_url ? art_url : "");
    put(&b, ",\"art_gen\":%d,\"underruns\":%lld,\"buffered_ms\":%lld", art_gen, underruns, buffered_ms);
    put(&b, ",\"wire\":\"\",\"codec\":\"\",\"processed\":false");
    /* What the engine was handed. */
    put(&b, ",\"engine\":{\"started\":%s,\"output\":%s", started ? "true" : "false", out_ref ? "true" : "false");
    put(&b, ",\"device_id\":"); put_string(&b, device_id);
    put(&b, ",\"device_name\":"); put_string(&b, device_name);
    put(&b, ",\"model\":"); put_string(&b, model);
    put(&b, ",\"rates\":"); put_ints(&b, rates, rates ? n_rates : -1);
    put(&b, ",\"formats\":"); put_ints(&b, formats, formats ? n_formats : -1);
    put(&b, ",\"kinds\":"); put_ints(&b, kinds, kinds ? n_kinds : -1);
    put(&b, ",\"dsd\":"); put_ints(&b, dsd, dsd ? n_dsd : -1);
    put(&b, ",\"exclusive\":%s,\"volume_mode\":", exclusive ? "true" : "false"); put_string(&b, volume_mode);
    put(&b, ",\"android_max\":%d", android_max);
    put(&b, ",\"limit_rate\":%d,\"limit_bits\":%d,\"limit_max\":%s", limit_rate, limit_bits, flag(limit_max));
    put(&b, ",\"compress\":%s", flag(compress));
    put(&b, ",\"network\":"); put_string(&b, net_type);
    put(&b, ",\"rssi\":%d", net_rssi);
    put(&b, ",\"local\":%s,\"local_dir\":", flag(local_allow)); put_string(&b, local_dir);
    put(&b, ",\"remote\":"); put_string(&b, remote_cmd);
    put(&b, ",\"remote_pos\":%lld", remote_pos);
    put(&b, ",\"usb_fd\":%d,\"usb_descriptor_bytes\":%d", usb_fd, usb_descriptor_bytes);
    put(&b, ",\"usb_volume\":%d,\"usb_muted\":%s", usb_volume, usb_muted ? "true" : "false");
    put(&b, ",\"streams\":%d}}", open_stream_count());
    pthread_mutex_unlock(&lock);
    jstring json = (*env)->NewStringUTF(env, b.p);
    free(b.p);
    return json;
}

/* The cover the sender gave with its track, or null. */
NATIVE(jbyteArray, art)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jbyteArray a = NULL;
    if (sender_name != NULL && art_bytes != NULL) {
        a = (*env)->NewByteArray(env, art_length);
        if (a != NULL) (*env)->SetByteArrayRegion(env, a, 0, art_length, art_bytes);
    }
    pthread_mutex_unlock(&lock);
    return a;
}

NATIVE(void, localVolume)(JNIEnv *env, jclass cls, jint vol, jboolean adopt) {
    pthread_mutex_lock(&lock);
    volume = vol;
    pthread_mutex_unlock(&lock);
}

NATIVE(void, limit)(JNIEnv *env, jclass cls, jint rate, jint bits, jboolean allow_max) {
    pthread_mutex_lock(&lock);
    limit_rate = rate;
    limit_bits = bits;
    limit_max = allow_max ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

NATIVE(void, compress)(JNIEnv *env, jclass cls, jboolean on) {
    pthread_mutex_lock(&lock);
    compress = on ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

/* The app passes the command ("play", "pause", "seek", "next", "previous") and a position in ms. */
NATIVE(void, remote)(JNIEnv *env, jclass cls, jstring cmd, jlong pos) {
    pthread_mutex_lock(&lock);
    set_string(&remote_cmd, env, cmd);
    remote_pos = pos;
    /* The sender obeys a pause and a play. */
    if (remote_cmd != NULL && strcmp(remote_cmd, "pause") == 0) sender_paused = 1;
    if (remote_cmd != NULL && strcmp(remote_cmd, "play") == 0) sender_paused = 0;
    pthread_mutex_unlock(&lock);
}

/* The app passes the network type ("wifi" or "cellular") and the Wi-Fi signal strength. */
NATIVE(void, network)(JNIEnv *env, jclass cls, jstring type, jint rssi) {
    pthread_mutex_lock(&lock);
    set_string(&net_type, env, type);
    net_rssi = rssi;
    pthread_mutex_unlock(&lock);
}

NATIVE(void, local)(JNIEnv *env, jclass cls, jboolean allow, jstring dir) {
    pthread_mutex_lock(&lock);
    local_allow = allow ? 1 : 0;
    set_string(&local_dir, env, dir);
    pthread_mutex_unlock(&lock);
}

NATIVE(jboolean, canLocal)(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

/* The stream is the sender's: it plays on until the sender stops it. */
NATIVE(void, release)(JNIEnv *env, jclass cls) {
}

/*
 * The app passes the buffer, the number of frames (two channels of `width` bytes each) and the
 * DSD bit rate. The buffer is filled with a 1 kHz tone, one bit per sample, most significant bit
 * first, from a second-order sigma-delta loop; both channels carry the same bits.
 */
NATIVE(void, dsdTone)(JNIEnv *env, jclass cls, jobject out, jint frames, jint width, jint rate) {
    unsigned char *p = (*env)->GetDirectBufferAddress(env, out);
    jlong capacity = (*env)->GetDirectBufferCapacity(env, out);
    if (p == NULL || capacity <= 0 || frames <= 0 || width <= 0) return;
    if (rate <= 0) rate = 2822400;
    long long bytes = (long long) frames * width * 2;
    if (bytes > capacity) bytes = capacity;
    /* The sine turns by one small step per sample: a rotation, so no maths library is needed. */
    double step = 2 * 3.14159265358979323846 * 1000.0 / rate;
    double step_cos = 1 - step * step / 2 + step * step * step * step / 24;
    double step_sin = step - step * step * step / 6 + step * step * step * step * step / 120;
    double s = 0, c = 1, integrator = 0, output = 0;
    for (long long at = 0; at + 2 * width <= bytes; at += 2 * width) {
        for (int k = 0; k < width; k++) {
            int bits = 0;
            for (int n = 0; n < 8; n++) {
                int bit = output >= 0 ? 1 : -1;
                bits = (bits << 1) | (bit > 0);
                double x = 0.5 * s;
                double next_s = s * step_cos + c * step_sin;
                c = c * step_cos - s * step_sin;
                s = next_s;
                integrator += x - bit;
                output += integrator - bit;
            }
            p[at + k] = (unsigned char) bits;
            p[at + width + k] = (unsigned char) bits;
        }
    }
}

/* ── USB DAC ─────────────────────────────────────────────────────────────── */

/*
 * Reports what it is handed: the descriptors are not parsed; diag names the file descriptor and
 * the descriptor length. The DAC it stands for plays PCM from 44.1 to 192 kHz at 16, 24 and 32 bits
 * (mask 7 at each rate), no DSD, and has a hardware volume control, at full volume when plugged in.
 */
NATIVE(jstring, usbAttach)(JNIEnv *env, jclass cls, jint fd, jbyteArray descriptors) {
    char reply[256];
    pthread_mutex_lock(&lock);
    usb_fd = fd;
    usb_descriptor_bytes = descriptors != NULL ? (*env)->GetArrayLength(env, descriptors) : 0;
    usb_volume = 100;
    usb_muted = 0;
    snprintf(reply, sizeof reply, "{\"rates\":[44100,48000,88200,96000,176400,192000],\"masks\":[7,7,7,7,7,7],"
             "\"dsd\":[],\"diag\":\"fd %d, %d descriptor bytes\"}",
             usb_fd, usb_descriptor_bytes);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, reply);
}

NATIVE(void, usbDetach)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    close_streams(1);
    usb_fd = -1;
    usb_descriptor_bytes = 0;
    usb_volume = -1;
    usb_muted = 0;
    pthread_mutex_unlock(&lock);
}

NATIVE(void, usbVolume)(JNIEnv *env, jclass cls, jint vol, jboolean muted) {
    pthread_mutex_lock(&lock);
    if (usb_fd >= 0) {
        usb_volume = vol;
        usb_muted = muted ? 1 : 0;
    }
    pthread_mutex_unlock(&lock);
}

/* The attached DAC's volume; -1 (no hardware volume) while none is attached. */
NATIVE(jint, usbVolumeNow)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    int v = usb_fd >= 0 ? usb_volume : -1;
    pthread_mutex_unlock(&lock);
    return v;
}

/* ── output streams: the app passes (rate, encoding or bits) and writes (handle, buffer, offset, frames) ── */

static jlong open_locked(int usb, jint rate, jint format) {
    pthread_mutex_lock(&lock);
    jlong h = (usb && usb_fd < 0) ? 0 : open_stream(usb, rate, format);
    pthread_mutex_unlock(&lock);
    return h;
}

static jint write_locked(int usb, jlong handle, jint frames) {
    pthread_mutex_lock(&lock);
    struct stream *s = find_stream(handle, usb);
    jint taken = -1;
    if (s != NULL) {
        taken = frames > 0 ? frames : 0;
        s->frames += taken;
    }
    pthread_mutex_unlock(&lock);
    return taken;
}

static void pause_locked(int usb, jlong handle, jboolean pause) {
    pthread_mutex_lock(&lock);
    struct stream *s = find_stream(handle, usb);
    if (s != NULL) s->paused = pause ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

static void close_locked(int usb, jlong handle) {
    pthread_mutex_lock(&lock);
    struct stream *s = find_stream(handle, usb);
    if (s != NULL) s->handle = 0;
    pthread_mutex_unlock(&lock);
}

NATIVE(jlong, usbOpen)(JNIEnv *env, jclass cls, jint rate, jint encoding) { return open_locked(1, rate, encoding); }
NATIVE(jint, usbWrite)(JNIEnv *env, jclass cls, jlong h, jobject pcm, jint offset, jint frames) { return write_locked(1, h, frames); }
NATIVE(void, usbPause)(JNIEnv *env, jclass cls, jlong h, jboolean pause) { pause_locked(1, h, pause); }
NATIVE(void, usbFlush)(JNIEnv *env, jclass cls, jlong h) { }
NATIVE(void, usbClose)(JNIEnv *env, jclass cls, jlong h) { close_locked(1, h); }
NATIVE(jint, usbXruns)(JNIEnv *env, jclass cls, jlong h) { return 0; }
NATIVE(jlong, usbDelay)(JNIEnv *env, jclass cls, jlong h) { return 0; }

NATIVE(jlong, aaOpen)(JNIEnv *env, jclass cls, jint rate, jint bits) { return open_locked(0, rate, bits); }
NATIVE(jint, aaWrite)(JNIEnv *env, jclass cls, jlong h, jobject pcm, jint offset, jint frames) { return write_locked(0, h, frames); }
NATIVE(void, aaPause)(JNIEnv *env, jclass cls, jlong h, jboolean pause) { pause_locked(0, h, pause); }
NATIVE(void, aaFlush)(JNIEnv *env, jclass cls, jlong h) { }
NATIVE(void, aaClose)(JNIEnv *env, jclass cls, jlong h) { close_locked(0, h); }
NATIVE(jint, aaXruns)(JNIEnv *env, jclass cls, jlong h) { return 0; }
NATIVE(jlong, aaDelay)(JNIEnv *env, jclass cls, jlong h) { return 0; }

/* ── sender stand-in (testutil.Sender) ───────────────────────────────────── */

JNIEXPORT void JNICALL Java_testutil_Sender_play(JNIEnv *env, jclass cls, jstring name, jstring title, jstring artist,
                                                  jint rate, jint encoding) {
    pthread_mutex_lock(&lock);
    set_string(&sender_name, env, name);
    set_string(&sender_title, env, title);
    set_string(&sender_artist, env, artist);
    sender_rate = rate;
    sender_encoding = encoding;
    sender_paused = 0;
    player_changed();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_testutil_Sender_cover(JNIEnv *env, jclass cls, jbyteArray bytes, jstring url) {
    pthread_mutex_lock(&lock);
    free(art_bytes);
    art_bytes = NULL;
    art_length = bytes != NULL ? (*env)->GetArrayLength(env, bytes) : 0;
    if (bytes != NULL) {
        art_bytes = malloc(art_length > 0 ? art_length : 1);
        (*env)->GetByteArrayRegion(env, bytes, 0, art_length, art_bytes);
    }
    set_string(&art_url, env, url);
    art_gen++;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_testutil_Sender_leave(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    free(sender_name); sender_name = NULL;
    player_changed();
    pthread_mutex_unlock(&lock);
}
