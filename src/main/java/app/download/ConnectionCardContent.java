/*
 * Draws one of two settings card bodies, chosen by the stage that each constructor fixes. Stage 0
 * lays out a core's card: a label, the core name, a status line picked from the connection kind
 * string, an overflow menu, and a retry or open button. Stage 1 lays out bitrate rows for wifi and
 * mobile, plus an optional switch row. Both stages store values in the same six fields but read
 * them as different types, so an instance only works with the branch matching its constructor.
 * Every click handler is built through the same composer.M() and composer.f0 sequence and handed
 * to a drawing call.
 */
package app.download;

import android.content.Context;

import com.tortarix.infinitycore.mobile.R;
import com.tortarix.infinitylink.Tailnet;

import compose.widgets.p3_2;
import compose.widgets.u3_2;
import compose.widgets.v3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionCardContent implements Function3 {
    public final int stage;
    public final Context context;
    /**
     * In stage 0 this state is read as a Boolean for the menu's expanded flag and is the target of
     * both menu ValueSetters; in stage 1 it holds the BitrateMode shown in the wifi row.
     */
    public final g0.a1_2 wifiEnabled;
    /**
     * In stage 0 it is only passed on to NetworkMenuContent; in stage 1 it is the target of both
     * row click ValueSetters, keys 12 and 13.
     */
    public final g0.a1_2 mobileEnabled;
    /**
     * A String kind in stage 0; in stage 1, a state holding the BitrateMode shown in the mobile
     * row.
     */
    public final Object connectionKind;
    /**
     * A CoreProfile in stage 0; in stage 1, a state holding the Boolean shown by the switch row.
     */
    public final Object profileState;

    /**
     * Stage 0 constructor. kind must be non-null, because a Java switch on a null String throws
     * NullPointerException in invoke.
     */
    public ConnectionCardContent(String kind, Context context, CoreProfile core, g0.a1_2 wifiState, g0.a1_2 mobileState) {
        this.stage = 0;
        this.connectionKind = kind;
        this.context = context;
        this.profileState = core;
        this.wifiEnabled = wifiState;
        this.mobileEnabled = mobileState;
    }

    /**
     * Stage 1 constructor. Its argument order differs from stage 0, and the two extra states land
     * in connectionKind and profileState.
     */
    public ConnectionCardContent(Context context, g0.a1_2 wifiState, g0.a1_2 mobileState, g0.a1_2 kindState, g0.a1_2 profileState) {
        this.stage = 1;
        this.context = context;
        this.wifiEnabled = wifiState;
        this.mobileEnabled = mobileState;
        this.connectionKind = kindState;
        this.profileState = profileState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // All fields are copied to locals first; the types they are cast to depend on stage.
        int stage = this.stage;
        Unit unit = Unit.INSTANCE;
        Object kindObject = this.connectionKind;
        // Sentinel compared against composer.M() results. Each click handler is built and passed
        // to composer.f0 only when M() returns this value, or also when composer.h(context) is
        // true for the handlers bound to the context.
        g0.u0_2 empty = g0.l_2.a;
        g0.a1_2 wifiState = this.wifiEnabled;
        g0.a1_2 mobileState = this.mobileEnabled;
        Object profileObject = this.profileState;
        Context context = this.context;
        switch (stage) {
            case 0:
            {
                r.t_2 scope = (r.t_2)scopeArg;
                g0.p_2 composer = (g0.p_2)composerArg;
                int intValue = ((Number)changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Group");
                // The test holds when bit 0x10 of the mask is set and bit 0x01 is clear. For
                // example, 16 and 18 pass (18 & 0x11 = 16) while 17 fails. When composer.D() is
                // also true, only composer.R() runs and nothing is drawn.
                if ((intValue & 0x11) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // The outer column passes 20, 14, 8, 20 to b_2.g in this order; spacing also
                    // sets the gap between column children through r.j_2.g.
                    float edgePadding = 20;
                    float endPadding = 8;
                    float spacing = 14;
                    s0.n_2 baseModifier = s0.n_2.a;
                    s0.q_2 column = androidx.compose.foundation.layout.b_2.g(baseModifier,
                            edgePadding, spacing, endPadding, edgePadding);
                    r.f_2 verticalArrangement = r.j_2.g(spacing);
                    String kind = (String)kindObject;
                    CoreProfile profile = (CoreProfile)profileObject;
                    r.s_2 columnPolicy = r.r_2.a(verticalArrangement, composer, 6);
                    // This node setup repeats for the row, the text column and the box, each with
                    // its own policy and captured hash. It calls Z, then l with nodeFactory when
                    // composer.O is true or i0 otherwise, then the policy, locals, hash and
                    // modifier setters.
                    int columnHash = composer.P;
                    g0.l1_2 columnLocals = composer.m();
                    s0.q_2 columnModifier = s0.a_2.c(composer, column);
                    r1.j_2.c.getClass();
                    r1.n_2 nodeFactory = r1.i_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    r1.h_2 setPolicy = r1.i_2.e;
                    g0.d_2.Q(setPolicy, composer, columnPolicy);
                    r1.h_2 setLocals = r1.i_2.d;
                    g0.d_2.Q(setLocals, composer, columnLocals);
                    r1.h_2 setHash = r1.i_2.f;
                    // The hash setter runs only when composer.O is true or the value from
                    // composer.M() differs from columnHash; the policy, locals and modifier
                    // setters run every time.
                    if (composer.O || !Intrinsics.areEqual(composer.M(), columnHash)) {
                        b.b_2.k(columnHash, composer, columnHash, setHash);
                    }
                    r1.h_2 setModifier = r1.i_2.c;
                    g0.d_2.Q(setModifier, composer, columnModifier);
                    s0.h_2 verticalAlignment = s0.b_2.m;
                    // The row uses s0.b_2.m for vertical alignment; its children are the text
                    // column and the menu box.
                    r.l0_2 rowPolicy = r.k0_2.a(r.j_2.a, verticalAlignment, composer, 48);
                    int rowHash = composer.P;
                    g0.l1_2 rowLocals = composer.m();
                    s0.q_2 rowModifier = s0.a_2.c(composer, baseModifier);
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    g0.d_2.Q(setPolicy, composer, rowPolicy);
                    g0.d_2.Q(setLocals, composer, rowLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.M(), rowHash)) {
                        b.b_2.k(rowHash, composer, rowHash, setHash);
                    }
                    g0.d_2.Q(setModifier, composer, rowModifier);
                    s0.q_2 textBase = r.m0_2.a();
                    float textSpacing = 6;
                    // textSpacing serves both as a padding value here and as the gap between the
                    // text lines.
                    s0.q_2 textColumn = androidx.compose.foundation.layout.b_2.h(textBase, 0.0F, textSpacing, 0.0F, 0.0F, 13);
                    r.s_2 textColumnPolicy = r.r_2.a(r.j_2.g(textSpacing), composer, 6);
                    int textColumnHash = composer.P;
                    g0.l1_2 textColumnLocals = composer.m();
                    s0.q_2 textColumnModifier = s0.a_2.c(composer, textColumn);
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    g0.d_2.Q(setPolicy, composer, textColumnPolicy);
                    g0.d_2.Q(setLocals, composer, textColumnLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.M(), textColumnHash)) {
                        b.b_2.k(textColumnHash, composer, textColumnHash, setHash);
                    }
                    g0.d_2.Q(setModifier, composer, textColumnModifier);
                    String coreLabel = q.f_2.y(R.string.core_label, composer);
                    g0.m2_2 localTypography = v3_2.a;
                    a2.k0_2 labelStyle = ((u3_2)composer.k(localTypography)).n;
                    // labelColor is also reused for the default status line below.
                    long labelColor = Colors.swatch7;
                    p3_2.b(coreLabel, null, labelColor, 0L, 0L, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530);
                    p3_2.b(profile.name, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2)composer.k(localTypography)).f, composer, 0, 0, 65534);
                    // status line for the current connection kind
                    switch (kind) {
                        case "web": {
                            // Each case opens with composer.W and its own int key and ends with
                            // composer.q(false), so the group calls stay balanced whichever branch
                            // runs.
                            composer.W(-1814011079);
                            // The profile's host is inserted into the connected_ip format string.
                            DacSettingsScreens.tintedText(q.f_2.z(R.string.connected_ip, new Object[]{profile.host}, composer), Colors.swatch15, composer, 0);
                            composer.q(false);
                            break;
                        }
                        case "tailnet": {
                            composer.W(-1814014125);
                            DacSettingsScreens.tintedText(q.f_2.y(R.string.away_tailscale, composer), Colors.swatch10, composer, 0);
                            composer.q(false);
                            break;
                        }
                        case "none": {
                            composer.W(-1814003099);
                            int messageId;
                            // The result is not_reachable when Tailnet.getIpAddress() returns
                            // exactly "Running" or when Api.isDemo(profile) is true, and
                            // not_on_network otherwise. For example, any other address with a
                            // non-demo profile shows not_on_network in swatch16.
                            if (!Intrinsics.areEqual(Tailnet.getIpAddress(), "Running")) {
                                if (!Api.isDemo(profile)) {
                                    messageId = R.string.not_on_network;
                                } else {
                                    messageId = R.string.not_reachable;
                                }
                            } else {
                                messageId = R.string.not_reachable;
                            }
                            DacSettingsScreens.tintedText(q.f_2.y(messageId, composer), Colors.swatch16, composer, 0);
                            composer.q(false);
                            break;
                        }
                        case "lan": {
                            composer.W(-1814017324);
                            DacSettingsScreens.tintedText(q.f_2.y(R.string.on_this_network, composer), Colors.swatch15, composer, 0);
                            composer.q(false);
                            break;
                        }
                        default: {
                            // Any other kind, including the empty string, shows the looking
                            // message in the label color.
                            composer.W(-1813997555);
                            DacSettingsScreens.tintedText(q.f_2.y(R.string.looking, composer), labelColor, composer, 0);
                            composer.q(false);
                            break;
                        }
                    }
                    // Pairs with the text column's Z(); the next node is a box inside the row that
                    // holds the overflow button and its menu.
                    composer.q(true);
                    p1.f0_2 boxPolicy = r.n_2.e(s0.b_2.d, false);
                    int boxHash = composer.P;
                    g0.l1_2 boxLocals = composer.m();
                    s0.q_2 boxModifier = s0.a_2.c(composer, baseModifier);
                    composer.Z();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    g0.d_2.Q(setPolicy, composer, boxPolicy);
                    g0.d_2.Q(setLocals, composer, boxLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.M(), boxHash)) {
                        b.b_2.k(boxHash, composer, boxHash, setHash);
                    }
                    g0.d_2.Q(setModifier, composer, boxModifier);
                    // overflow button with its dropdown menu
                    composer.W(-1813992507);
                    Object openMenu = composer.M();
                    if (openMenu == empty) {
                        // Key 9 targets wifiState, the same state that expanded is read from
                        // below, so both menu handlers act on the flag the menu displays.
                        openMenu = new ValueSetter(wifiState, 9);
                        composer.f0(openMenu);
                    }
                    Function0 openMenuAction = (Function0)openMenu;
                    composer.q(false);
                    d0.s0_2.b(openMenuAction, null, false, null, o0.f_2.b(2030112377, new MoreButtonContent(profile), composer), composer, 196614);
                    boolean expanded = (Boolean)wifiState.getValue();
                    composer.W(-1813984250);
                    Object dismissMenu = composer.M();
                    if (dismissMenu == empty) {
                        dismissMenu = new ValueSetter(wifiState, 10);
                        composer.f0(dismissMenu);
                    }
                    Function0 dismissMenuAction = (Function0)dismissMenu;
                    composer.q(false);
                    // The menu shows while wifiState is true. Its items come from
                    // NetworkMenuContent, which receives the context, both states and the profile.
                    d0.e_2.a(expanded, dismissMenuAction, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                            o0.f_2.b(-380127679, new NetworkMenuContent(context, wifiState, mobileState, profile), composer), composer, 48);
                    // These two q(true) calls pair with the box and row openings, so the button
                    // that follows is a child of the outer column, below the row.
                    composer.q(true);
                    composer.q(true);
                    // One modifier, with the fixed values 12 and 52, is built for whichever of the
                    // two buttons is drawn.
                    s0.q_2 buttonModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a,
                            0.0F, 0.0F, 12, 0.0F, 11), 52);
                    // retry button when unreachable, otherwise the open button
                    if (kind.equals("none")) {
                        // Two nested groups open here, each ended by one composer.q(false).
                        composer.W(-454001978);
                        composer.W(-454001396);
                        Object retry = composer.M();
                        if (retry == empty) {
                            // LinkTask(2) takes no context, so it is built only when M() returns
                            // the sentinel.
                            retry = new LinkTask(2);
                            composer.f0(retry);
                        }
                        Object retryAction = retry;
                        composer.q(false);
                        d0.s0_2.d(retryAction, buttonModifier, false, null, null, a.a_2.a((float)1.5, Colors.swatch10), null, ComposableCache.tryAgainContent, composer,
                                805306422, 444);
                        composer.q(false);
                    } else {
                        composer.W(-1188917597);
                        // The open button is disabled only when kind is empty. For example, kind
                        // "" shows the looking line with a disabled button, while "lan" enables
                        // it.
                        boolean enabled = !kind.equals("");
                        composer.W(-453993802);
                        boolean contextChanged = composer.h(context);
                        Object open = composer.M();
                        // Besides the sentinel case, a true composer.h(context) also makes it
                        // build a new DownloadTask(context, 8).
                        if (contextChanged || open == empty) {
                            open = new DownloadTask(context, 8);
                            composer.f0(open);
                        }
                        Function0 openAction = (Function0)open;
                        composer.q(false);
                        d0.s0_2.a(openAction, buttonModifier, enabled, null, null, null, null, null, ComposableCache.openContent, composer, 805306416, 504);
                        composer.q(false);
                    }
                    // Pairs with the outer column's Z().
                    composer.q(true);
                }
                return unit;
            }
            default:
            {
                r.t_2 scope = (r.t_2)scopeArg;
                g0.p_2 composer = (g0.p_2)composerArg;
                int intValue = ((Number)changedArg).intValue();
                // In this stage profileState is read as the state holding the switch row's
                // Boolean.
                g0.a1_2 hotplugState = (g0.a1_2)profileObject;
                ActionContent2 qualityLabel = ActionContent2.qualityLabel;
                // Passed as the changed flags to qualityLabel for both rows.
                Integer changedFlags = 0;
                Intrinsics.checkNotNullParameter(scope, "$this$Group");
                if ((intValue & 0x11) == 16 && composer.D()) {
                    composer.R();
                } else {
                    String wifiTitle = q.f_2.y(R.string.q_wifi, composer);
                    String wifiValue = (String)qualityLabel.invoke((BitrateMode)wifiState.getValue(), composer, changedFlags);
                    composer.W(-792439070);
                    Object wifiClick = composer.M();
                    if (wifiClick == empty) {
                        // Clicking the wifi row stores through ValueSetter(mobileState, 12); the
                        // mobile row uses key 13 on the same state.
                        wifiClick = new ValueSetter(mobileState, 12);
                        composer.f0(wifiClick);
                    }
                    Function0 wifiAction = (Function0)wifiClick;
                    composer.q(false);
                    DacSettingsScreens.chevronRow(wifiTitle, wifiValue, 0L, false, wifiAction, composer, 24576, 12);
                    DacSettingsScreens.divider(0, composer);
                    String mobileTitle = q.f_2.y(R.string.q_mobile, composer);
                    // The mobile value comes from connectionKind, which is cast to a state in this
                    // stage.
                    String mobileValue = (String)qualityLabel.invoke((BitrateMode)((g0.a1_2)kindObject).getValue(), composer, changedFlags);
                    composer.W(-792435711);
                    Object mobileClick = composer.M();
                    if (mobileClick == empty) {
                        mobileClick = new ValueSetter(mobileState, 13);
                        composer.f0(mobileClick);
                    }
                    Function0 mobileAction = (Function0)mobileClick;
                    composer.q(false);
                    DacSettingsScreens.chevronRow(mobileTitle, mobileValue, 0L, false, mobileAction, composer, 24576, 12);
                    // The divider and switch row are drawn only when Tailnet.nativeLoaded is true;
                    // otherwise the card ends after the mobile row.
                    if (Tailnet.nativeLoaded) {
                        DacSettingsScreens.divider(0, composer);
                        String zipTitle = q.f_2.y(R.string.zip_title, composer);
                        String zipSummary = q.f_2.y(R.string.zip_short, composer);
                        boolean checked = (Boolean)hotplugState.getValue();
                        float rowWeight = 16;
                        composer.W(-792426315);
                        boolean contextChanged = composer.h(context);
                        Object toggle = composer.M();
                        if (contextChanged || toggle == empty) {
                            // PrefToggleAction gets the context and hotplugState with kind 1. It
                            // is rebuilt when M() returns the sentinel or composer.h(context) is
                            // true.
                            toggle = new PrefToggleAction(context, hotplugState, 1);
                            composer.f0(toggle);
                        }
                        Function1 toggleAction = (Function1)toggle;
                        composer.q(false);
                        // 16 is passed in the weight slot, and the switch shows hotplugState's
                        // current Boolean.
                        DacSettingsScreens.switchRow(zipTitle, zipSummary, checked, rowWeight, toggleAction, composer, 3072, 0);
                    }
                }
                return unit;
            }
        }
    }
}
