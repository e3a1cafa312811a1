/*
 * Pairs with a remote core in two steps, each a variant of the same Function0. Variant 0 marks the
 * attempt busy, clears Api.pendingState, takes the pin from discovery when host and pin match a
 * candidate, and hands variant 1 to Tasks.runInThread. Variant 1 reads /lan/hello, checks its pin
 * against the peer key seen on that connection and against the discovered pin, posts the code to
 * /lan/pair with a LinkConfig carrying that pin, and saves the token through Api.addCore. It
 * leaves a message in Api.pendingState, null on success, then clears busy and runs onDone only on
 * success.
 */
package app.download;

import android.content.Context;

import com.tortarix.infinitycore.mobile.R;

import app.link.LinkConfig;
import g0.a1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONObject;

public final class PairingTask implements Function0 {
    public final int variant;
    public final Context ctx;
    /**
     * Holds the code holder in variant 0 and the discovered pin string in variant 1.
     */
    public final Object pinDraft;
    public final Function0 $pending;
    public final a1_2 hostDraft$delegate;
    public final a1_2 $deviceName$delegate;
    public final a1_2 $pairMessage$delegate;

    /**
     * Variant 0 holders, in order: busy, host, pin, and last the pairing code.
     */
    public PairingTask(a1_2 mutableState, a1_2 mutableState2, a1_2 mutableState3, Context context, Function0 onDone, a1_2 mutableState4) {
        this.variant = 0;
        this.hostDraft$delegate = mutableState;
        this.$deviceName$delegate = mutableState2;
        this.$pairMessage$delegate = mutableState3;
        this.ctx = context;
        this.$pending = onDone;
        this.pinDraft = mutableState4;
    }

    /**
     * Variant 1: txtPin is the discovered pin or empty, followed by the host, code and busy
     * holders.
     */
    public PairingTask(Context context, String txtPin, Function0 onDone, a1_2 mutableState, a1_2 mutableState2, a1_2 mutableState3) {
        this.variant = 1;
        this.ctx = context;
        this.pinDraft = txtPin;
        this.$pending = onDone;
        this.hostDraft$delegate = mutableState;
        this.$deviceName$delegate = mutableState2;
        this.$pairMessage$delegate = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                a1_2 busy = this.hostDraft$delegate;
                a1_2 hostState = this.$deviceName$delegate;
                a1_2 pinState = this.$pairMessage$delegate;
                Context context = this.ctx;
                Function0 onDone = this.$pending;
                a1_2 codeState = (a1_2) this.pinDraft;
                busy.setValue(Boolean.TRUE);
                Api.pendingState.setValue(null);
                q0.q_2 cores = Api.candidates;
                // The advertised pin is only trusted when the host was found by discovery with that pin
                String txtPin = "";
                // Stops at the first candidate matching both values; a host and pin that match no
                // candidate leave txtPin empty, which skips the discovery check later.
                if (!cores.isEmpty()) {
                    q0.u_2 iterator = (q0.u_2) cores.listIterator();
                    while (iterator.hasNext()) {
                        DiscoveredDevice device = (DiscoveredDevice) iterator.next();
                        if (device.host.equals((String) hostState.getValue()) && device.pin.equals((String) pinState.getValue())) {
                            txtPin = (String) pinState.getValue();
                            break;
                        }
                    }
                }
                // Returns at once while busy is still TRUE; variant 1 clears it when it ends.
                Tasks.runInThread("remote-pair", new PairingTask(context, txtPin, onDone, hostState, codeState, busy), 23);
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.ctx;
                String txtPin = (String) this.pinDraft;
                Function0 onDone = this.$pending;
                a1_2 hostState = this.hostDraft$delegate;
                a1_2 codeState = this.$deviceName$delegate;
                a1_2 busy = this.$pairMessage$delegate;
                // Host and code are read once, so edits made during the attempt do not affect it.
                String host = (String) hostState.getValue();
                String code = (String) codeState.getValue();
                String message;
                // Each failed check leaves this block with a message and skips the failure
                // extraction; the normal path sets message from result.
                pairing: {
                    Object result;
                    try {
                        // Null from tailnetUrl ends the attempt with err_away_off before any
                        // request is made.
                        String address = Api.tailnetUrl(host, 8931);
                        if (address == null) {
                            message = context.getString(R.string.err_away_off);
                            break pairing;
                        }
                        // This LinkConfig has no pin, and its peer record is read after the
                        // request to compare keys.
                        LinkConfig helloTls = new LinkConfig(false, null);
                        InputStream helloStream = Api.openConnection(address, helloTls, "GET", "/lan/hello", null, null, null, java.util.Collections.emptyMap(), 6000,
                                6000).body;
                        Charset charset = Charsets.UTF_8;
                        InputStreamReader reader = new InputStreamReader(helloStream, charset);
                        String helloText = a.a_2.J(new BufferedReader(reader, 8192));
                        JSONObject hello = new JSONObject(helloText);
                        String pin = hello.optString("pin");
                        // optString returns an empty string for a missing key, so a reply without
                        // a pin also ends with err_not_core.
                        if (pin.length() == 0) {
                            message = context.getString(R.string.err_not_core);
                            break pairing;
                        }
                        // The pin must match the certificate the core presented
                        if (!pin.equals(helloTls.peer.lastSeenKey)) {
                            message = context.getString(R.string.err_key);
                            break pairing;
                        }
                        // Applied only when discovery supplied a pin, so a hand-entered host skips
                        // this comparison.
                        if (txtPin.length() > 0 && !pin.equals(txtPin)) {
                            message = context.getString(R.string.err_key_network);
                            break pairing;
                        }
                        LinkConfig pairTls = new LinkConfig(false, pin);
                        // The code is trimmed so spaces around it are not sent.
                        String body = new JSONObject().put("code", StringsKt.trim((CharSequence) code).toString())
                                .put("name", "Infinity Link \u00b7 " + LinkState2.getDeviceName(context)).toString();
                        byte[] bytes = body.getBytes(charset);
                        HttpResponse reply = Api.openConnection(address, pairTls, "POST", "/lan/pair", null, "application/json", bytes, java.util.Collections.emptyMap(),
                                5000, 10000);
                        InputStream replyStream = reply.body;
                        InputStreamReader replyReader = new InputStreamReader(replyStream, charset);
                        String replyText = a.a_2.J(new BufferedReader(replyReader, 8192));
                        JSONObject replyJson = new JSONObject(replyText);
                        // Either a non-200 status or an empty token fails; the server's error text
                        // wins, else err_not_paired with the status code.
                        if (reply.statusCode != 200 || replyJson.optString("token").length() == 0) {
                            message = replyJson.optString("error");
                            if (message.length() == 0) {
                                message = context.getString(R.string.err_not_paired, Integer.valueOf(reply.statusCode));
                            }
                            break pairing;
                        }
                        // getString throws when id or token is missing, and the catch below turns
                        // that into the message.
                        String id = hello.getString("id");
                        String name = hello.optString("name");
                        String token = replyJson.getString("token");
                        Api.addCore(context, new CoreProfile(id, name, host, 8931, pin, token));
                        result = null;
                    } catch (Throwable error) {
                        result = Tasks.failure(error);
                    }
                    // result is null on success; when q3.i_2.a(result) returns a Throwable, its
                    // message, or its toString when the message is null, becomes the text.
                    Throwable failure = q3.i_2.a(result);
                    if (failure != null) {
                        result = failure.getMessage();
                        if (result == null) {
                            result = failure.toString();
                        }
                    }
                    message = (String) result;
                }
                // Busy is reset on every path, and onDone runs only after the message has been
                // cleared to null.
                Api.pendingState.setValue(message);
                busy.setValue(Boolean.FALSE);
                if (message == null) {
                    onDone.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
