/*
 * Stand-in for the app's Tailscale-like network engine (libtailnet), loaded by
 * com.tortarix.infinitylink.Tailnet.
 *
 * It joins no network. start(dir, host) creates the state folder, keeps the folder and the host
 * name, and answers null (no error). status() answers with BackendState "NeedsLogin" and an AuthURL
 * on http://127.0.0.1/ until a file named "logged-in" exists in the state folder, then with
 * "Running"; "Peer" is the JSON object in the state folder's "peers.json" while running (the other
 * machines of the network, as whoever plays them writes them there), else empty, and Self's
 * TailscaleIPs holds the address in the state folder's "self-ip" file, if there is one. listen()
 * succeeds once started. dial("ip:port") answers the "LocalPort" of the online peer in peers.json
 * whose TailscaleIPs hold ip (the port on this machine at which that peer is served), else 0.
 * error() gives the last error, or null.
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

/* Reads the state folder's file name into buf (empty when there is none). */
static void read_state_file(const char *name, char *buf, size_t size) {
    char path[1024];
    snprintf(path, sizeof path, "%s/%s", state_dir, name);
    buf[0] = 0;
    FILE *f = fopen(path, "r");
    if (f == NULL) return;
    size_t n = fread(buf, 1, size - 1, f);
    buf[n] = 0;
    fclose(f);
}

static int is_running(void) {
    char marker[1024];
    snprintf(marker, sizeof marker, "%s/logged-in", state_dir);
    return access(marker, F_OK) == 0;
}

NATIVE(jstring, status)(JNIEnv *env, jclass cls) {
    char json[20480] = "";
    pthread_mutex_lock(&lock);
    if (state_dir == NULL) {
        strcpy(json, "{\"BackendState\":\"NoState\",\"Peer\":{}}");
    } else {
        int running = is_running();
        strcat(json, "{\"BackendState\":\"");
        strcat(json, running ? "Running" : "NeedsLogin");
        strcat(json, "\",\"AuthURL\":\"");
        if (!running) {
            strcat(json, "http://127.0.0.1/login/");
            put_escaped(json, 1024, host_name);
        }
        strcat(json, "\",\"Self\":{\"HostName\":\"");
        put_escaped(json, 2048, host_name);
        strcat(json, "\",\"TailscaleIPs\":[");
        char self_ip[64];
        read_state_file("self-ip", self_ip, sizeof self_ip);
        self_ip[strcspn(self_ip, " \r\n")] = 0;
        if (self_ip[0]) {
            strcat(json, "\"");
            put_escaped(json, 2048, self_ip);
            strcat(json, "\"");
        }
        strcat(json, "]},\"Peer\":");
        char peers[16384];
        if (running) read_state_file("peers.json", peers, sizeof peers);
        strcat(json, running && peers[0] ? peers : "{}");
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

/* The text after "key": in the object [from, to), or NULL. */
static const char *value_of(const char *from, const char *to, const char *key) {
    char quoted[64];
    snprintf(quoted, sizeof quoted, "\"%s\"", key);
    const char *at = strstr(from, quoted);
    if (at == NULL || at >= to) return NULL;
    at += strlen(quoted);
    while (at < to && (*at == ' ' || *at == ':' || *at == '\n' || *at == '\t' || *at == '\r')) at++;
    return at;
}

/* The LocalPort of the online peer whose TailscaleIPs hold ip, or 0. */
static int served_port(char *peers, const char *ip) {
    char quoted[80];
    snprintf(quoted, sizeof quoted, "\"%s\"", ip);
    int depth = 0, in_string = 0;
    char *start = NULL;
    for (char *c = peers; *c; c++) {
        if (in_string) {
            if (*c == '\\' && c[1]) c++;
            else if (*c == '"') in_string = 0;
            continue;
        }
        if (*c == '"') in_string = 1;
        else if (*c == '{' && ++depth == 2) start = c;
        else if (*c == '}' && depth-- == 2 && start != NULL) {
            char saved = c[1];
            c[1] = 0; /* the peer's object alone, for strstr */
            const char *ips = value_of(start, c, "TailscaleIPs");
            const char *ips_end = ips ? strchr(ips, ']') : NULL;
            const char *hit = ips ? strstr(ips, quoted) : NULL;
            const char *online = value_of(start, c, "Online");
            const char *port = value_of(start, c, "LocalPort");
            int found = hit != NULL && hit < ips_end && online != NULL && strncmp(online, "true", 4) == 0 && port != NULL
                        ? atoi(port) : 0;
            c[1] = saved;
            if (found > 0) return found;
        }
    }
    return 0;
}

NATIVE(jint, dial)(JNIEnv *env, jclass cls, jstring address) {
    char *a = copy_string(env, address);
    int port = 0;
    pthread_mutex_lock(&lock);
    if (a != NULL && state_dir != NULL && is_running()) {
        char ip[64];
        snprintf(ip, sizeof ip, "%s", a);
        char *colon = strrchr(ip, ':');
        if (colon != NULL) *colon = 0;
        char peers[16384];
        read_state_file("peers.json", peers, sizeof peers);
        port = served_port(peers, ip);
    }
    if (port == 0) snprintf(last_error, sizeof last_error, "dial %s: no such peer", a ? a : "");
    pthread_mutex_unlock(&lock);
    free(a);
    return port;
}
