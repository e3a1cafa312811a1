/*
 * Builds two composable bodies chosen by kind, one per constructor. Kind 0 fills a sheet with one
 * selectable row per BitrateMode, ticking the mode held in the mobile or Wi-Fi state. Each row has
 * a size estimate, followed by footnotes. Kind 1 fills a group with pairing texts, a row per
 * discovered device, a pair button and a second button. That button is outlined on Wi-Fi and
 * text-only on mobile. Click handlers are built only when their inputs change, and each
 * composer.W(key) is closed by a later composer.q(false) while each composer.Z() is closed by a
 * composer.q(true).
 */
package app.download;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;

import com.tortarix.infinitycore.mobile.R;
import com.tortarix.infinitylink.Tailnet;

import compose.widgets.p3_2;
import compose.widgets.u3_2;
import compose.widgets.v3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PairingScreenContent implements Function3 {

    /**
     * Set only by the constructors: 0 for the sheet body, 1 for the pairing group body. It selects
     * the switch branch in invoke.
     */
    public final int kind;

    public final boolean mobile;

    public final Context context;

    public final g0.a1_2 mobileModeState;

    public final g0.a1_2 wifiModeState;

    /**
     * Its type depends on kind. Kind 0 reads it as a g0.a1_2 holding a Boolean that gates the zip
     * note. Kind 1 casts it to the ArrayList of DiscoveredDevice to list.
     */
    public final Object extra;

    /**
     * Sheet constructor; it always sets kind to 0.
     */
    public PairingScreenContent(boolean mobile, Context context, g0.a1_2 mobileModeState, g0.a1_2 wifiModeState, g0.a1_2 extra) {
        this.kind = 0;
        this.mobile = mobile;
        this.context = context;
        this.mobileModeState = mobileModeState;
        this.wifiModeState = wifiModeState;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        Object extra = this.extra;
        boolean mobile = this.mobile;
        s0.n_2 modifierCompanion = s0.n_2.a;
        g0.u0_2 emptyValue = g0.l_2.a;
        // kind 0 draws the quality sheet, kind 1 the pairing group
        switch (kind) {
            case 0:
                {
                    r.t_2 sheet = (r.t_2) receiver;
                    g0.p_2 composer = (g0.p_2) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    Intrinsics.checkNotNullParameter(sheet, "$this$Sheet");
                    // When the flag bits read 16 under mask 17 and composer.D() is true, only
                    // composer.R() runs and nothing below is emitted.
                    if ((flags & 17) == 16 && composer.D()) {
                        composer.R();
                    } else {
                        DacSettingsScreens.TextRow(q.f_2.y(mobile ? R.string.q_mobile : R.string.q_wifi, composer), composer, 0);
                        composer.W(1066182214);
                        ActionContent2 qualityLabel = ActionContent2.qualityLabel;
                        // Rows follow the order of BitrateMode.entries. Every iteration opens a
                        // row node and a column node and closes both through the two
                        // composer.q(true) calls at its end.
                        for (BitrateMode bitrateMode : (Iterable<BitrateMode>) BitrateMode.entries) {
                            boolean isMobile = this.mobile;
                            g0.a1_2 mobileState = this.mobileModeState;
                            g0.a1_2 wifiState = this.wifiModeState;
                            // The mobile flag picks which state is compared, so the same sheet
                            // serves both networks. Exactly one row is ticked when that state
                            // holds one of the entries.
                            boolean selected = bitrateMode == (isMobile ? (BitrateMode) mobileState.getValue() : (BitrateMode) wifiState.getValue());
                            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                            composer.W(1033392370);
                            Context itemContext = this.context;
                            // The four checks are OR-ed with the bitwise operator, so every check
                            // runs even after one reports a change. A new SaveQualityAction is
                            // built when any check is true or the slot still holds the empty
                            // marker.
                            boolean changed = composer.g(selected) | composer.g(isMobile) | composer.f(bitrateMode) | composer.h(itemContext);
                            Object rememberedValue = composer.M();
                            if (changed || rememberedValue == emptyValue) {
                                rememberedValue = new SaveQualityAction(selected, isMobile, bitrateMode, itemContext, mobileState, wifiState);
                                composer.f0(rememberedValue);
                            }
                            Function0 onSelect = (Function0) rememberedValue;
                            composer.q(false);
                            s0.q_2 rowModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.a_2.d(fillMaxWidth, false, null, onSelect, 7), 0.0f, 4, 1);
                            s0.h_2 verticalAlignment = s0.b_2.n;
                            r.l0_2 rowMeasurePolicy = r.k0_2.a(r.j_2.a, verticalAlignment, composer, 48);
                            int current = composer.P;
                            g0.l1_2 currentCompositionLocalMap = composer.m();
                            s0.q_2 materialize = s0.a_2.c(composer, rowModifier);
                            r1.j_2.c.getClass();
                            r1.n_2 nodeFactory = r1.i_2.b;
                            // Node emit sequence used throughout: composer.Z(), then either
                            // composer.l(nodeFactory) when composer.O is set, or composer.i0().
                            // After that, the measure policy, composition locals and modifier are
                            // applied with g0.d_2.Q.
                            composer.Z();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.i0();
                            }
                            r1.h_2 setMeasurePolicy = r1.i_2.e;
                            g0.d_2.Q(setMeasurePolicy, composer, rowMeasurePolicy);
                            r1.h_2 setCompositionLocals = r1.i_2.d;
                            g0.d_2.Q(setCompositionLocals, composer, currentCompositionLocalMap);
                            r1.h_2 setCompositeKeyHash = r1.i_2.f;
                            // The key-hash setter runs only when composer.O is set or the value
                            // read by composer.M() differs from the composer.P captured before the
                            // node was opened.
                            if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(current))) {
                                b.b_2.k(current, composer, current, setCompositeKeyHash);
                            }
                            r1.h_2 setModifier = r1.i_2.c;
                            g0.d_2.Q(setModifier, composer, materialize);
                            d0.q2_2.a(selected, null, false, null, composer, 48);
                            r.c_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifierCompanion, 8));
                            r.s_2 columnMeasurePolicy = r.r_2.a(r.j_2.b, composer, 0);
                            int current2 = composer.P;
                            g0.l1_2 currentCompositionLocalMap2 = composer.m();
                            s0.q_2 materialize2 = s0.a_2.c(composer, modifierCompanion);
                            composer.Z();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.i0();
                            }
                            g0.d_2.Q(setMeasurePolicy, composer, columnMeasurePolicy);
                            g0.d_2.Q(setCompositionLocals, composer, currentCompositionLocalMap2);
                            if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(current2))) {
                                b.b_2.k(current2, composer, current2, setCompositeKeyHash);
                            }
                            g0.d_2.Q(setModifier, composer, materialize2);
                            String str = (String) qualityLabel.invoke(bitrateMode, composer, 0);
                            g0.m2_2 localTypography = v3_2.a;
                            // The label text comes from ActionContent2.qualityLabel for this mode
                            // and uses the typography entry j.
                            p3_2.b(str, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer.k(localTypography)).j, composer, 0, 0, 65534);
                            String detail;
                            // MAX gets a fixed description instead of an estimate. Every other
                            // mode shows sampleRate times channels times 2 times 3600, divided by
                            // 8 and then by 1e9, with one decimal in Locale.US.
                            if (bitrateMode == BitrateMode.MAX) {
                                composer.W(1471283310);
                                detail = q.f_2.y(R.string.q_max_desc, composer);
                                composer.q(false);
                            } else {
                                composer.W(1471285565);
                                // estimated gigabytes per hour
                                detail = q.f_2.z(R.string.q_per_hour, new Object[]{String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(bitrateMode.sampleRate * bitrateMode.channels * 2.0d * 3600 / 8 / 1.0E9d)}, 1))}, composer);
                                composer.q(false);
                            }
                            a2.k0_2 textStyle = ((u3_2) composer.k(localTypography)).l;
                            p3_2.b(detail, null, Colors.swatch7, 0L, 0L, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530);
                            // The first q(true) closes the column opened for the two texts; the
                            // second closes the row opened for this mode.
                            composer.q(true);
                            composer.q(true);
                        }
                        // Closes the composer.W(1066182214) group opened before the loop.
                        composer.q(false);
                        String note = q.f_2.y(R.string.q_note, composer);
                        g0.m2_2 localTypography = v3_2.a;
                        a2.k0_2 noteStyle = ((u3_2) composer.k(localTypography)).l;
                        long noteColor = Colors.swatch7;
                        p3_2.b(note, null, noteColor, 0L, 0L, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 65530);
                        boolean nativeLoaded = Tailnet.nativeLoaded;
                        // The zip note needs both Tailnet.isTailnetEnabled(context) and a true
                        // value in the Boolean state held in extra. The general note above is
                        // always shown.
                        if (Tailnet.isTailnetEnabled(context) && ((Boolean) ((g0.a1_2) extra).getValue()).booleanValue()) {
                            p3_2.b(q.f_2.y(R.string.q_zip_note, composer), null, noteColor, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer.k(localTypography)).l, composer, 0, 0, 65530);
                        }
                    }
                    return unit;
                }
            default:
                {
                    // Pairing group branch, reached for kind 1, where extra is the device list.
                    r.t_2 group = (r.t_2) receiver;
                    g0.p_2 composer2 = (g0.p_2) composerArg;
                    int flags2 = ((Number) flagsArg).intValue();
                    Intrinsics.checkNotNullParameter(group, "$this$Group");
                    if ((flags2 & 17) == 16 && composer2.D()) {
                        composer2.R();
                    } else {
                        // The outer column has padding 20 and spacing 14. It is closed by the
                        // composer.q(true) just before this branch returns.
                        s0.q_2 padded = androidx.compose.foundation.layout.b_2.d(modifierCompanion, 20);
                        r.f_2 verticalArrangement2 = r.j_2.g(14);
                        ArrayList arrayList = (ArrayList) extra;
                        r.s_2 columnMeasurePolicy3 = r.r_2.a(verticalArrangement2, composer2, 6);
                        int current3 = composer2.P;
                        g0.l1_2 currentCompositionLocalMap3 = composer2.m();
                        s0.q_2 materialize3 = s0.a_2.c(composer2, padded);
                        r1.j_2.c.getClass();
                        r1.n_2 nodeFactory2 = r1.i_2.b;
                        composer2.Z();
                        if (composer2.O) {
                            composer2.l(nodeFactory2);
                        } else {
                            composer2.i0();
                        }
                        r1.h_2 setMeasurePolicy2 = r1.i_2.e;
                        g0.d_2.Q(setMeasurePolicy2, composer2, columnMeasurePolicy3);
                        r1.h_2 setCompositionLocals2 = r1.i_2.d;
                        g0.d_2.Q(setCompositionLocals2, composer2, currentCompositionLocalMap3);
                        r1.h_2 setCompositeKeyHash2 = r1.i_2.f;
                        if (composer2.O || !Intrinsics.areEqual(composer2.M(), Integer.valueOf(current3))) {
                            b.b_2.k(current3, composer2, current3, setCompositeKeyHash2);
                        }
                        r1.h_2 setModifier2 = r1.i_2.c;
                        g0.d_2.Q(setModifier2, composer2, materialize3);
                        // The title switches between add_label and connect_label by the mobile
                        // flag. The pair_title line below appears only when mobile is false.
                        String title = q.f_2.y(mobile ? R.string.add_label : R.string.connect_label, composer2);
                        g0.m2_2 localTypography2 = v3_2.a;
                        a2.k0_2 titleStyle = ((u3_2) composer2.k(localTypography2)).n;
                        long mutedColor = Colors.swatch7;
                        p3_2.b(title, null, mutedColor, 0L, 0L, 0L, 0, false, 0, 0, titleStyle, composer2, 0, 0, 65530);
                        composer2.W(1675765018);
                        if (!mobile) {
                            p3_2.b(q.f_2.y(R.string.pair_title, composer2), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer2.k(localTypography2)).f, composer2, 0, 0, 65534);
                        }
                        composer2.q(false);
                        String hint = q.f_2.y(R.string.pair_hint, composer2);
                        a2.k0_2 hintStyle = ((u3_2) composer2.k(localTypography2)).k;
                        p3_2.b(hint, null, Colors.swatch6, 0L, 0L, 0L, 0, false, 0, 0, hintStyle, composer2, 0, 0, 65530);
                        composer2.W(1675772706);
                        boolean noDevices = arrayList.isEmpty();
                        g0.a1_2 mobileState = this.mobileModeState;
                        g0.a1_2 wifiState = this.wifiModeState;
                        // With an empty list, neither the found_here caption nor any device row is
                        // emitted. Its keyed group is still opened and closed, so the group
                        // structure stays the same.
                        if (!noDevices) {
                            r.s_2 columnMeasurePolicy4 = r.r_2.a(r.j_2.g(8), composer2, 6);
                            int current4 = composer2.P;
                            g0.l1_2 currentCompositionLocalMap4 = composer2.m();
                            s0.q_2 materialize4 = s0.a_2.c(composer2, modifierCompanion);
                            composer2.Z();
                            if (composer2.O) {
                                composer2.l(nodeFactory2);
                            } else {
                                composer2.i0();
                            }
                            g0.d_2.Q(setMeasurePolicy2, composer2, columnMeasurePolicy4);
                            g0.d_2.Q(setCompositionLocals2, composer2, currentCompositionLocalMap4);
                            if (composer2.O || !Intrinsics.areEqual(composer2.M(), Integer.valueOf(current4))) {
                                b.b_2.k(current4, composer2, current4, setCompositeKeyHash2);
                            }
                            g0.d_2.Q(setModifier2, composer2, materialize4);
                            p3_2.b(q.f_2.y(R.string.found_here, composer2), null, mutedColor, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer2.k(localTypography2)).l, composer2, 0, 0, 65530);
                            composer2.W(-57627787);
                            int size = arrayList.size();
                            int index = 0;
                            while (index < size) {
                                Object item = arrayList.get(index);
                                index++;
                                DiscoveredDevice discoveredDevice = (DiscoveredDevice) item;
                                String name = discoveredDevice.name;
                                String host = discoveredDevice.host;
                                composer2.W(-1137461213);
                                // Each device gets its own keyed group. Its LinkStateUpdater with
                                // mode 1 is rebuilt only when composer.f(discoveredDevice) reports
                                // a change or the slot is empty.
                                boolean deviceChanged = composer2.f(discoveredDevice);
                                Object rememberedDevice = composer2.M();
                                if (deviceChanged || rememberedDevice == emptyValue) {
                                    rememberedDevice = new LinkStateUpdater(discoveredDevice, mobileState, wifiState, 1);
                                    composer2.f0(rememberedDevice);
                                }
                                Function0 onPick = (Function0) rememberedDevice;
                                composer2.q(false);
                                // Each row shows the device name and host address taken from the
                                // discovered entry.
                                DacSettingsScreens.checkRow(384, onPick, composer2, name, host, false);
                            }
                            composer2.q(false);
                            composer2.q(true);
                        }
                        composer2.q(false);
                        composer2.W(1675784104);
                        Object rememberedValue2 = composer2.M();
                        // There is no change check here. The BackgroundAction built on first use
                        // keeps the two states it captured for as long as the stored slot holds
                        // it.
                        if (rememberedValue2 == emptyValue) {
                            rememberedValue2 = new BackgroundAction(mobileState, 2, wifiState);
                            composer2.f0(rememberedValue2);
                        }
                        Function0 onPair = (Function0) rememberedValue2;
                        composer2.q(false);
                        FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                        // The same 52 is used with the full-width element for both the pair button
                        // and the outlined button.
                        float f2 = 52;
                        d0.s0_2.a(onPair, androidx.compose.foundation.layout.c_2.b(fillMaxWidth, f2), false, null, null, null, null, null, ComposableCache.pairEnterContent, composer2, 805306422, 508);
                        // Each branch opens two keyed groups and closes both. Its DownloadTask,
                        // mode 11 on Wi-Fi or 12 on mobile, is rebuilt only when
                        // composer.h(context) reports a change or the slot is empty.
                        if (!mobile) {
                            composer2.W(1675799303);
                            composer2.W(1675799850);
                            boolean contextChanged = composer2.h(context);
                            Object rememberedValue3 = composer2.M();
                            if (contextChanged || rememberedValue3 == emptyValue) {
                                rememberedValue3 = new DownloadTask(context, 11);
                                composer2.f0(rememberedValue3);
                            }
                            Function0 onOutlinedClick = (Function0) rememberedValue3;
                            composer2.q(false);
                            d0.s0_2.d(onOutlinedClick, androidx.compose.foundation.layout.c_2.b(fillMaxWidth, f2), false, null, null, a.a_2.a((float) 1.5d, Colors.swatch10), null, ComposableCache.tryDemoContent, composer2, 805306416, 444);
                            composer2.q(false);
                        } else {
                            composer2.W(1675808246);
                            composer2.W(1675808746);
                            boolean contextChanged = composer2.h(context);
                            Object rememberedValue4 = composer2.M();
                            if (contextChanged || rememberedValue4 == emptyValue) {
                                rememberedValue4 = new DownloadTask(context, 12);
                                composer2.f0(rememberedValue4);
                            }
                            Function0 onTextClick = (Function0) rememberedValue4;
                            composer2.q(false);
                            // The mobile variant uses HorizontalAlignElement instead of the
                            // fixed-height width modifier.
                            d0.s0_2.e(onTextClick, new HorizontalAlignElement(), false, null, null, null, ComposableCache.tryDemoTextContent, composer2, 805306368, 508);
                            composer2.q(false);
                        }
                        // Closes the padded outer column opened at the start of this branch.
                        composer2.q(true);
                    }
                    return unit;
                }
        }
    }

    /**
     * Group constructor; it always sets kind to 1 and stores the device list in extra.
     */
    public PairingScreenContent(boolean mobile, ArrayList extra, Context context, g0.a1_2 mobileModeState, g0.a1_2 wifiModeState) {
        this.kind = 1;
        this.mobile = mobile;
        this.extra = extra;
        this.context = context;
        this.mobileModeState = mobileModeState;
        this.wifiModeState = wifiModeState;
    }
}
