/*
 * Three composable bodies in one class, selected by kind. Kind 0 draws one row per PeerInfo in the
 * list held in data, with a divider between rows, a status dot, a title taken from the matching
 * saved core, and a status line. Kind 1 hands the scope and the LinkState in data to
 * DacSettingsScreens.showPanel. Other kinds set up a layout node and call the o0.a_2 body held in
 * data inside it. Each body tests the change mask first and may call composer.R() instead of
 * drawing.
 */
package app.download;

import androidx.compose.foundation.BorderModifierNodeElement;

import com.tortarix.infinitycore.mobile.R;

import compose.widgets.p3_2;
import compose.widgets.u3_2;
import compose.widgets.v3_2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import s0.Modifier;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SheetContent implements Function3 {
    public final int kind;
    /**
     * A List of PeerInfo for kind 0, a LinkState for kind 1 and an o0.a_2 otherwise; a mismatch
     * fails with ClassCastException.
     */
    public final Object data;

    public SheetContent(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                r.t_2 scope = (r.t_2) obj;
                g0.p_2 composer = (g0.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Group");
                // A mask with bit 16 set and bit 1 clear, such as 16 or 20, takes the R() path
                // when composer.D() is true; 17 or 0 always draw.
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    Iterator iterator = ((List) this.data).iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // The index goes negative only after passing Integer.MAX_VALUE, and
                        // throwIndexOverflow then throws instead of drawing with a wrapped index.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        PeerInfo peerInfo = (PeerInfo) next;
                        composer.W(120451136);
                        // Dividers go before every row but the first, so n peers give n-1
                        // dividers.
                        if (index > 0) {
                            DacSettingsScreens.divider(0, composer);
                        }
                        composer.q(false);
                        // the saved core whose slug matches this peer's host name
                        ListIterator coreIterator = Api.cores.listIterator();
                        Object match;
                        do {
                            q0.u_2 stateIterator = (q0.u_2) coreIterator;
                            if (!stateIterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = stateIterator.next();
                        } while (!DacSettingsScreens.toCoreSlug(((CoreProfile) match).name).equals(peerInfo.name));
                        CoreProfile coreProfile = (CoreProfile) match;
                        // With no saved core, the peer's own name is shown minus the
                        // "infinity-core-" prefix, e.g. "infinity-core-studio" becomes "studio";
                        // names without the prefix stay as they are.
                        String title = coreProfile != null ? coreProfile.name : StringsKt.removePrefix(peerInfo.name, "infinity-core-");
                        String relay = peerInfo.relay;
                        Pair status;
                        // Branch order sets priority: offline, then direct, then relayed through a
                        // named relay, then relayed with no name. An online, non-direct peer with
                        // relay "fra" gets the away_relayed_via text with "fra" and
                        // Colors.swatch16.
                        if (!peerInfo.online) {
                            composer.W(451213655);
                            String label = q.f_2.y(R.string.away_offline, composer);
                            // Offline is the only case with a null colour, which later selects the
                            // outlined dot.
                            status = new Pair(label, null);
                            composer.q(false);
                        } else if (peerInfo.direct) {
                            composer.W(451216410);
                            String label = q.f_2.y(R.string.away_direct, composer);
                            // Direct peers get Colors.swatch15; both relayed cases share
                            // Colors.swatch16.
                            status = new Pair(label, new z0.u_2(Colors.swatch15));
                            composer.q(false);
                        } else if (relay.length() > 0) {
                            composer.W(451219653);
                            String label = q.f_2.z(R.string.away_relayed_via, new Object[]{relay}, composer);
                            status = new Pair(label, new z0.u_2(Colors.swatch16));
                            composer.q(false);
                        } else {
                            composer.W(451222712);
                            String label = q.f_2.y(R.string.away_relayed, composer);
                            status = new Pair(label, new z0.u_2(Colors.swatch16));
                            composer.q(false);
                        }
                        String statusText = (String) status.getFirst();
                        z0.u_2 dotColor = (z0.u_2) status.getSecond();
                        Modifier rowModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a,
                                52, Float.NaN), 16, 0.0F, 2);
                        s0.h_2 centerVertically = s0.b_2.n;
                        r.l0_2 rowPolicy = r.k0_2.a(r.j_2.a, centerVertically, composer, 48);
                        // Captured before composer.Z() and the node calls, and handed to b.b_2.k
                        // below only when composer.O is true or composer.M() holds a different
                        // Integer.
                        int keyHash = composer.P;
                        g0.l1_2 localMap = composer.m();
                        Modifier materialized = s0.a_2.c(composer, rowModifier);
                        r1.j_2.c.getClass();
                        r1.n_2 nodeFactory = r1.i_2.b;
                        composer.Z();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        g0.d_2.Q(r1.i_2.e, composer, rowPolicy);
                        g0.d_2.Q(r1.i_2.d, composer, localMap);
                        r1.h_2 setKeyHash = r1.i_2.f;
                        if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(keyHash))) {
                            b.b_2.k(keyHash, composer, keyHash, setKeyHash);
                        }
                        g0.d_2.Q(r1.i_2.c, composer, materialized);
                        s0.n_2 modifier = s0.n_2.a;
                        Modifier dotSize = androidx.compose.foundation.layout.c_2.g(modifier, 8);
                        w.d_2 circle = w.e_2.a;
                        Modifier clipped = SampleRateFormatter.clip(dotSize, circle);
                        // filled dot with the status colour, or an outlined dot when offline
                        Modifier fill;
                        if (dotColor != null) {
                            fill = androidx.compose.foundation.a_2.a(modifier, dotColor.a, z0.j0_2.a_3);
                        } else {
                            // The outline is 1.5 wide in Colors.swatch7 and uses the same circle
                            // shape as the clip, so offline and online dots share one outline
                            // shape.
                            long border = Colors.swatch7;
                            z0.p0_2 brush = new z0.p0_2(border);
                            fill = new BorderModifierNodeElement((float) 1.5, brush, circle);
                        }
                        r.n_2.a(clipped.e(fill), composer, 0);
                        r.c_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 12));
                        Modifier weighted = r.m0_2.a();
                        g0.m2_2 typographyLocal = v3_2.a;
                        a2.k0_2 titleStyle = ((u3_2) composer.k(typographyLocal)).j;
                        // The title is drawn in Colors.swatch5 when online and Colors.swatch6 when
                        // offline; the status line below always uses Colors.swatch6.
                        p3_2.b(title, weighted, peerInfo.online ? Colors.swatch5 : Colors.swatch6, 0L, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65528);
                        a2.k0_2 statusStyle = ((u3_2) composer.k(typographyLocal)).l;
                        p3_2.b(statusText, null, Colors.swatch6, 0L, 0L, 0L, 0, false, 0, 0, statusStyle, composer, 0, 0, 65530);
                        composer.q(true);
                        // Advanced only after the row is finished, so the divider test above sees
                        // 0 for the first row alone.
                        index = nextIndex;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                r.t_2 scope = (r.t_2) obj;
                g0.p_2 composer = (g0.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Sheet");
                // Bits 4 and 2 are filled in only when neither is set yet: 4 when
                // composer.f(scope) is true, 2 otherwise. E.g. 16 with f false becomes 18, which
                // passes the skip test below; 16 with f true becomes 20 and draws.
                if ((changed & 6) == 0) {
                    changed |= composer.f(scope) ? 4 : 2;
                }
                if ((changed & 19) == 18 && composer.D()) {
                    composer.R();
                } else {
                    // Only bits 2, 4 and 8 of the mask (changed & 14) go on to showPanel.
                    DacSettingsScreens.showPanel(scope, (LinkState) this.data, composer, changed & 14);
                }
                return Unit.INSTANCE;
            }
            default: {
                r.t_2 scope = (r.t_2) obj;
                g0.p_2 composer = (g0.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$ModalBottomSheet");
                // Same skip test as kind 0: 16 or 20 with composer.D() true skip, 17 or 0 draw.
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    float horizontal = 20;
                    Modifier content = h4.a_2.c0(s0.a_2.a(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.f(s0.n_2.a,
                            horizontal, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24, 7), new r.v0_2(3, 0)), h4.a_2.P(composer));
                    r.f_2 spacing = r.j_2.g(8);
                    // This cast succeeds only when the instance was built with an o0.a_2 for this
                    // kind.
                    o0.a_2 sheetBody = (o0.a_2) this.data;
                    r.s_2 columnPolicy = r.r_2.a(spacing, composer, 6);
                    int keyHash = composer.P;
                    g0.l1_2 localMap = composer.m();
                    Modifier materialized = s0.a_2.c(composer, content);
                    r1.j_2.c.getClass();
                    r1.n_2 nodeFactory = r1.i_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    g0.d_2.Q(r1.i_2.e, composer, columnPolicy);
                    g0.d_2.Q(r1.i_2.d, composer, localMap);
                    r1.h_2 setKeyHash = r1.i_2.f;
                    if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(keyHash))) {
                        b.b_2.k(keyHash, composer, keyHash, setKeyHash);
                    }
                    g0.d_2.Q(r1.i_2.c, composer, materialized);
                    // The body runs only after the node and its values are set up, and
                    // composer.q(true) follows it.
                    sheetBody.f(r.t_2.a, composer, 6);
                    composer.q(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
