/*
 * Stand-in for the app's Tailscale-like network engine (libtailnet), loaded by
 * com.tortarix.infinitylink.Tailnet.
 *
 * It joins no network. start(dir, host) creates the state folder, keeps the folder and the host
 * name, and answers null (no error). status() answers with BackendState "NeedsLogin" and an AuthURL
 * on http://127.0.0.1/ until a file named "logged-in" exists in the state folder, then with
 * "Running"; "Peer" is the JSON object in the state folder's "peers.json" while running (the other
 * machines of the network, as whoever plays them writes them there), else empty. listen() succeeds once started. dial() finds no peer
 * and returns 0. error() gives the last error, or null.
 */
#include <jni.h>
#include <errno.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *state_dir;
static char *host_name;
static char last_error[512];

static char *copy_string(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL) return NULL;
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

/* mkdir -p */
static int make_dirs(const char *path) {
    char *p = strdup(path);
    for (char *c = p + 1; *c; c++) {
        if (*c != '/') continue;
        *c = 0;
        if (mkdir(p, 0700) != 0 && errno != EEXIST) { free(p); return -1; }
        *c = '/';
    }
    int rc = (mkdir(p, 0700) != 0 && errno != EEXIST) ? -1 : 0;
    free(p);
    return rc;
}

/* Appends s to out as a JSON string body (quotes and backslashes escaped, control bytes dropped). */
static void put_escaped(char *out, size_t size, const char *s) {
    size_t n = strlen(out);
    for (; s != NULL && *s && n + 2 < size; s++) {
        if (*s == '"' || *s == '\\') out[n++] = '\\';
        if ((unsigned char) *s >= 0x20) out[n++] = *s;
    }
    out[n] = 0;
}

#define NATIVE(ret, name) JNIEXPORT ret JNICALL Java_com_tortarix_infinitylink_Tailnet_##name

NATIVE(jstring, start)(JNIEnv *env, jclass cls, jstring dir, jstring host) {
    char *d = copy_string(env, dir);
    char *h = copy_string(env, host);
    jstring error = NULL;
    pthread_mutex_lock(&lock);
    if (d == NULL || make_dirs(d) != 0) {
        snprintf(last_error, sizeof last_error, "cannot create the state folder %s: %s",
                 d ? d : "(none)", strerror(errno));
        error = (*env)->NewStringUTF(env, last_error);
        free(d);
        free(h);
    } else {
        free(state_dir);
        free(host_name);
        state_dir = d;
        host_name = h;
        last_error[0] = 0;
    }
    pthread_mutex_unlock(&lock);
    return error;
}

NATIVE(jstring, status)(JNIEnv *env, jclass cls) {
    char json[2048] = "";
    pthread_mutex_lock(&lock);
    if (state_dir == NULL) {
        strcpy(json, "{\"BackendState\":\"NoState\",\"Peer\":{}}");
    } else {
        char marker[1024];
        snprintf(marker, sizeof marker, "%s/logged-in", state_dir);
        int running = access(marker, F_OK) == 0;
        strcat(json, "{\"BackendState\":\"");
        strcat(json, running ? "Running" : "NeedsLogin");
        strcat(json, "\",\"AuthURL\":\"");
        if (!running) {
            strcat(json, "http://127.0.0.1/login/");
            put_escaped(json, sizeof json - 200, host_name);
        }
        strcat(json, "\",\"Self\":{\"HostName\":\"");
        put_escaped(json, sizeof json - 100, host_name);
        strcat(json, "\",\"TailscaleIPs\":[]},\"Peer\":");
        char peers[1024] = "{}";
        snprintf(marker, sizeof marker, "%s/peers.json", state_dir);
        FILE *f = running ? fopen(marker, "r") : NULL;
        if (f != NULL) {
            size_t n = fread(peers, 1, sizeof peers - 1, f);
            peers[n] = 0;
            fclose(f);
        }
        strcat(json, peers);
        strcat(json, "}");
    }
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, json);
}

NATIVE(jboolean, listen)(JNIEnv *env, jclass cls, jint local_port, jint remote_port) {
    pthread_mutex_lock(&lock);
    jboolean ok = state_dir != NULL;
    if (!ok) snprintf(last_error, sizeof last_error, "listen %d: not started", local_port);
    pthread_mutex_unlock(&lock);
    return ok;
}

NATIVE(jstring, error)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jstring e = last_error[0] ? (*env)->NewStringUTF(env, last_error) : NULL;
    pthread_mutex_unlock(&lock);
    return e;
}

/* Without a network of its own there is no path to look for again. */
NATIVE(void, networkChanged)(JNIEnv *env, jclass cls) {
}

NATIVE(jint, dial)(JNIEnv *env, jclass cls, jstring address) {
    char *a = copy_string(env, address);
    pthread_mutex_lock(&lock);
    snprintf(last_error, sizeof last_error, "dial %s: no such peer", a ? a : "");
    pthread_mutex_unlock(&lock);
    free(a);
    return 0;
}
