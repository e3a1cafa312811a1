/*
 * Supplies the bodies of two settings groups as three-argument functions, chosen by variant.
 * Variant 0 draws a now-playing card from a JSONObject and a sender name: artwork or a
 * placeholder, a label, a title, a joined subtitle, an optional wire row and the stats section.
 * Any other variant lists link states as rows separated by dividers. It marks the row equal to
 * item and routes each row's click through a kind-3 BackgroundAction to the callback in sender.
 */
package app.download;

import android.graphics.Bitmap;

import app.link.UiHelpers;

import com.tortarix.infinitycore.mobile.R;
import com.tortarix.infinitylink.Tailnet;

import compose.widgets.p3_2;
import compose.widgets.u3_2;
import compose.widgets.v3_2;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.ListIterator;

import org.json.JSONObject;

public final class NowPlayingContent implements Function3 {

    /**
     * 0 selects the now-playing card and every other value selects the link-state list; item is a
     * JSONObject and sender a String for 0, and a LinkState and a Function1 otherwise.
     */
    public final int variant;
    public final Object item;
    public final Object sender;

    public NowPlayingContent(Object obj, int i, Object obj2) {
        this.variant = i;
        this.item = obj;
        this.sender = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                r.t_2 controller = (r.t_2) obj;
                g0.p_2 composer = (g0.p_2) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(controller, "$this$Group");
                if ((intValue & 17) != 16 || !composer.D()) {
                    s0.n_2 companion = s0.n_2.a;
                    // The outer node gets padding arguments 16 and 14 and spacing 12 from f10,
                    // which is reused below for the gap after the artwork.
                    s0.q_2 e10 = androidx.compose.foundation.layout.b_2.e(companion, 16, 14);
                    float f10 = 12;
                    r.f_2 arrangement = r.j_2.g(f10);
                    JSONObject info = (JSONObject) this.item;
                    String senderName = (String) this.sender;
                    r.s_2 e11 = r.r_2.a(arrangement, composer, 6);
                    int i11 = composer.P;
                    g0.l1_2 currentRecomposeScope = composer.m();
                    s0.q_2 materialized = s0.a_2.c(composer, e10);
                    r1.n_2 nodeFactory = r1.i_2.b;
                    // Each of the three composer.Z() calls in this branch has a matching
                    // composer.q(true) later, nested in reverse: the two after the subtitle pair
                    // with the third and second Z(), and the last before return pairs with this
                    // one. Moving a block across those calls changes where it is emitted.
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    r1.h_2 setMeasurePolicy = r1.i_2.e;
                    g0.d_2.Q(setMeasurePolicy, composer, e11);
                    r1.h_2 setDensity = r1.i_2.d;
                    g0.d_2.Q(setDensity, composer, currentRecomposeScope);
                    r1.h_2 nodeSetter = r1.i_2.f;
                    // UiHelpers.setCompositeKey runs only when composer.O is set or composer.M()
                    // differs from the key; the same check follows each Z() below.
                    if (composer.O || !Intrinsics.areEqual(composer.M(), i11)) {
                        UiHelpers.setCompositeKey(i11, composer, i11, nodeSetter);
                    }
                    r1.h_2 nodeSetter2 = r1.i_2.c;
                    g0.d_2.Q(nodeSetter2, composer, materialized);
                    s0.h_2 horizontalAlignment = s0.b_2.n;
                    r.l0_2 rowPolicy = r.k0_2.a(r.j_2.a, horizontalAlignment, composer, 48);
                    int i12 = composer.P;
                    g0.l1_2 currentRecomposeScope2 = composer.m();
                    s0.q_2 materialized2 = s0.a_2.c(composer, companion);
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    g0.d_2.Q(setMeasurePolicy, composer, rowPolicy);
                    g0.d_2.Q(setDensity, composer, currentRecomposeScope2);
                    if (composer.O || !Intrinsics.areEqual(composer.M(), i12)) {
                        UiHelpers.setCompositeKey(i12, composer, i12, nodeSetter);
                    }
                    g0.d_2.Q(nodeSetter2, composer, materialized2);
                    // The artwork comes from the shared LinkState2.linkInfo, not from info; with
                    // no bitmap, a placeholder of the same 56 size and clip, filled with
                    // Colors.swatch4, takes its place.
                    Bitmap bitmap = (Bitmap) LinkState2.linkInfo.getValue();
                    if (bitmap != null) {
                        composer.W(1174937508);
                        z0.g_2 androidImageBitmap = new z0.g_2(bitmap);
                        s0.q_2 clip = Clips.clip(androidx.compose.foundation.layout.c_2.g(companion, 56), w.e_2.a(10));
                        s0.i_2 alignment = s0.b_2.h;
                        boolean changed = composer.f(androidImageBitmap);
                        Object rememberedValue = composer.M();
                        // The painter is rebuilt when composer.f(androidImageBitmap) returns true
                        // or composer.M() returns g0.l_2.a, and it is sized from the bitmap's own
                        // width and height.
                        if (changed || rememberedValue == g0.l_2.a) {
                            long bitmapSize = a.a_2.g(bitmap.getWidth(), bitmap.getHeight());
                            e1.a_2 painter = new e1.a_2(androidImageBitmap, bitmapSize);
                            rememberedValue = painter;
                            painter.g = 1;
                            composer.f0(rememberedValue);
                        }
                        a.a_2.d((e1.a_2) rememberedValue, clip, alignment, p1.i_2.a, 1.0f, composer, 24624, 0);
                        composer.q(false);
                    } else {
                        composer.W(176454722);
                        r.n_2.a(androidx.compose.foundation.a_2.a(Clips.clip(androidx.compose.foundation.layout.c_2.g(companion, 56), w.e_2.a(10)), Colors.swatch4, z0.j0_2.a_3), composer, 0);
                        composer.q(false);
                    }
                    r.c_2.b(composer, androidx.compose.foundation.layout.c_2.j(companion, f10));
                    s0.q_2 fillModifier = r.m0_2.a();
                    r.s_2 columnPolicy = r.r_2.a(r.j_2.b, composer, 0);
                    int i13 = composer.P;
                    g0.l1_2 currentRecomposeScope3 = composer.m();
                    s0.q_2 materialized3 = s0.a_2.c(composer, fillModifier);
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    g0.d_2.Q(setMeasurePolicy, composer, columnPolicy);
                    g0.d_2.Q(setDensity, composer, currentRecomposeScope3);
                    if (composer.O || !Intrinsics.areEqual(composer.M(), i13)) {
                        UiHelpers.setCompositeKey(i13, composer, i13, nodeSetter);
                    }
                    g0.d_2.Q(nodeSetter2, composer, materialized3);
                    String stringResource = q.f_2.y(R.string.playing_here, composer);
                    g0.m2_2 providableCompositionLocal = v3_2.a;
                    a2.k0_2 labelStyle = ((u3_2) composer.k(providableCompositionLocal)).n;
                    p3_2.b(stringResource, null, Colors.swatch12, 0L, 0L, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530);
                    String optString = info.optString("title");
                    // optString gives "" for a missing title, so both a missing and an empty title
                    // show an em dash.
                    p3_2.b(optString.length() == 0 ? "\u2014" : optString, null, 0L, 0L, 0L, 0L, 2, false, 1, 0, ((u3_2) composer.k(providableCompositionLocal)).h, composer, 0, 3120, 55294);
                    // The parts are artist, sender name and, when processed is true, the
                    // processed_by_sender string; empty parts are dropped. For artist "A", sender
                    // "Phone" and processed false, the line reads "A · Phone"; if all three parts
                    // are empty, it is blank.
                    Iterable parts = ArraysKt.asList(new String[]{info.optString("artist"), senderName, info.optBoolean("processed") ? q.f_2.y(R.string.processed_by_sender, composer) : ""});
                    ArrayList arrayList = new ArrayList<>();
                    for (Object obj4 : parts) {
                        String part = (String) obj4;
                        if (part.length() > 0) {
                            arrayList.add(obj4);
                        }
                    }
                    // A limit of -1 joins every kept part, so the "..." marker is never added.
                    p3_2.b(CollectionsKt.joinToString(arrayList, " \u00b7 ", "", "", -1, "...", null), null, Colors.swatch6, 0L, 0L, 0L, 2, false, 1, 0, ((u3_2) composer.k(v3_2.a)).l, composer, 0, 3120, 55290);
                    composer.q(true);
                    composer.q(true);
                    // wire selects at most one info row: "local" shows dl_playing_local with
                    // ic_local, "flac" shows zip_title with ic_zip, and any other value, including
                    // a missing one, shows none.
                    String optString2 = info.optString("wire");
                    if (Intrinsics.areEqual(optString2, "local")) {
                        composer.W(-958198362);
                        DacSettingsScreens.infoRow(q.f_2.y(R.string.dl_playing_local, composer), Colors.swatch10, null, R.drawable.ic_local, composer, 0, 4);
                        composer.q(false);
                    } else if (Intrinsics.areEqual(optString2, "flac")) {
                        composer.W(-958194787);
                        DacSettingsScreens.infoRow(q.f_2.y(R.string.zip_title, composer), Colors.swatch10, null, R.drawable.ic_zip, composer, 0, 4);
                        composer.q(false);
                    } else {
                        composer.W(360819601);
                        composer.q(false);
                    }
                    // The stats section follows for every wire value.
                    DacSettingsScreens.statsSection(0, composer);
                    composer.q(true);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                r.t_2 controller2 = (r.t_2) obj;
                g0.p_2 composer2 = (g0.p_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(controller2, "$this$Group");
                if ((intValue2 & 17) != 16 || !composer2.D()) {
                    s3.b_2 listBuilder = new s3.b_2(10);
                    listBuilder.add(LinkState.LINK);
                    listBuilder.add(LinkState.DL);
                    // LINK, DL and DATA are always added in that order; AWAY goes between DL and
                    // DATA only when Tailnet.nativeLoaded is true, which gives three or four rows.
                    if (Tailnet.nativeLoaded) {
                        listBuilder.add(LinkState.AWAY);
                    }
                    listBuilder.add(LinkState.DATA);
                    listBuilder.f();
                    listBuilder.f = true;
                    s3.b_2 build = listBuilder.e <= 0 ? s3.b_2.g : listBuilder;
                    LinkState selected = (LinkState) this.item;
                    Function1 callback = (Function1) this.sender;
                    ListIterator iterator = build.listIterator(0);
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index turns negative only after int overflow, which
                        // CollectionsKt.throwIndexOverflow reports.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        LinkState linkState = (LinkState) next;
                        composer2.W(-1568933393);
                        // A divider comes before every row except the first, so four rows get
                        // three dividers.
                        if (index > 0) {
                            DacSettingsScreens.divider(0, composer2);
                        }
                        composer2.q(false);
                        // States are compared by reference, so a row is marked only when item is
                        // the same object as its state.
                        boolean isSelected = selected == linkState;
                        composer2.W(189385988);
                        boolean changed2 = composer2.f(callback) | composer2.f(linkState);
                        Object rememberedValue2 = composer2.M();
                        // The handler is a kind-3 BackgroundAction that calls callback with this
                        // row's state; it is rebuilt when either composer.f call returns true or
                        // M() returns g0.l_2.a.
                        if (changed2 || rememberedValue2 == g0.l_2.a) {
                            rememberedValue2 = new BackgroundAction(callback, 3, linkState);
                            composer2.f0(rememberedValue2);
                        }
                        Function0 onClick = (Function0) rememberedValue2;
                        composer2.q(false);
                        DacSettingsScreens.NetworkStatusRow(linkState, isSelected, onClick, composer2, 0);
                        index = nextIndex;
                    }
                } else {
                    composer2.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
