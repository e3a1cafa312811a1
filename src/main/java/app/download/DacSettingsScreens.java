/*
 * Builds the app's Compose screens: the themed root, the main screen with its tab sheet and
 * connect form, the core pager with its cards and pairing page, the link, downloads, away and data
 * tabs, the sound output settings with test tones, and the shared rows these are made of. Screen
 * state lives in remembered mutable states created through rememberState, and each click is
 * handled by a small action object made through remember, so it is rebuilt only when one of its
 * key flags changes. Live values come from the shared holders LinkState2, Api, DownloadSync and
 * Tailnet, and several sections read the counter so that a written setting makes them recompose.
 * Every W(...) call in a composable must be balanced by a q(...) call in the same order, and every
 * node, row or column by a q(true), or the slots of the calls that follow would be misread.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import com.tortarix.infinitycore.mobile.R;
import com.tortarix.infinitylink.Tailnet;

import compose.widgets.p3_2;
import compose.widgets.u3_2;
import compose.widgets.v3_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The main screen, its tabs and its sheets. Other files call some of these composables through
 * the names LinkScreens and SideContent. Each restartable composable opens a restart group and
 * hands the runtime the restart lambda the other files hold for it. Several composables are
 * called under two names (Header and headerSection, CorePage and drawCoreSelector ...); the
 * second name runs the first.
 */
public abstract class DacSettingsScreens {

    /** The refresh counter: bumped when a setting is written, read by the screens that show it. */
    public static final g0.e1_2 counter = g0.d_2.H(0);

    /**
     * Kept index-aligned with PATH_LABELS: the loop in SoundOutputSettings uses one index i into
     * both arrays, so the two must have the same length and order. The string itself is what is
     * saved under the "path" preference, and "auto" doubles as the default when nothing is saved.
     */
    private static final String[] PATHS = {"auto", "usb", "bitperfect", "direct", "device"};
    private static final int[] PATH_LABELS = {R.string.path_auto, R.string.path_usb, R.string.path_bitperfect,
            R.string.path_direct, R.string.path_device};
    /**
     * Indexed by LinkState.ordinal() in ActionRow and LinkStateContent, so the order must follow
     * the enum's declaration order (LINK, DL, AWAY, then the data tab); a LinkState whose ordinal
     * is past the last label would throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] TAB_LABELS = {R.string.tab_link, R.string.tab_dl, R.string.tab_away, R.string.tab_data};

    // ---- shared pieces ----

    private static Context context(g0.p_2 composer) {
        // Every composable here that needs preferences or a Context for an action gets it this
        // way; the cast assumes the value read from the composer is a Context.
        return (Context) composer.k(s1.q0_2.b);
    }

    private static u3_2 type(g0.p_2 composer) {
        // The returned typography supplies the h, j, k, l and n styles used throughout, so a style
        // change there changes every row at once.
        return (u3_2) composer.k(v3_2.a);
    }

    /** Text with only the given arguments marked as given: a null modifier or style and a 0 colour are left out. */
    private static void text(String text, s0.q_2 modifier, long color, a2.k0_2 style, g0.p_2 composer) {
        // The mask starts with a bit set for each optional argument and clearing a bit marks that
        // argument as given. For example, with a modifier and a style but a 0 colour the mask is
        // 131070 & ~2 & ~65536 = 65532, so the colour keeps its default.
        int mask = 131070;
        if (modifier != null) mask &= ~2;
        if (color != 0L) mask &= ~4;
        if (style != null) mask &= ~65536;
        // The zeros and falses are placeholders for arguments the mask leaves marked as not given;
        // only text itself, and whichever of modifier, color and style were kept, take effect.
        p3_2.b(text, modifier, color, 0L, 0L, 0L, 0, false, 0, 0, style, composer, 0, 0, mask);
    }

    /** Starts a layout node (Column, Row or Box by its measure policy); q(true) ends it. */
    private static void node(Object policy, s0.q_2 modifier, g0.p_2 composer) {
        // keyHash is taken before the node starts so it names this call's place in the
        // composition; it is compared and written below so the node's key-hash property is only
        // set again when it differs.
        int keyHash = composer.P;
        g0.l1_2 locals = composer.m();
        // The modifier is materialized against this composer before the node starts, and the
        // result is written to the node last, after the policy, the locals and the key hash.
        s0.q_2 materialized = s0.a_2.c(composer, modifier);
        composer.Z();
        // Both branches are followed by the same property writes, so a node reached for the first
        // time and one reached again both end up with the current policy, locals and modifier.
        if (composer.O) {
            composer.l(r1.i_2.b);
        } else {
            composer.i0();
        }
        g0.d_2.Q(r1.i_2.e, composer, policy);
        g0.d_2.Q(r1.i_2.d, composer, locals);
        // The key-hash property is written either on the O path or when the value stored in the
        // slot no longer equals keyHash; otherwise the stored value is left as it is.
        if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(keyHash))) {
            b.b_2.k(keyHash, composer, keyHash, r1.i_2.f);
        }
        g0.d_2.Q(r1.i_2.c, composer, materialized);
    }

    private static void column(float spacing, s0.q_2 modifier, g0.p_2 composer) {
        // spacing is the vertical gap between children; tintedPanel passes 0 and the text columns
        // inside rows pass 2.
        node(r.r_2.a(r.j_2.g(spacing), composer, 6), modifier, composer);
    }

    private static void row(s0.q_2 modifier, g0.p_2 composer) {
        // Rows have no spacing argument; rows whose children need a gap (tone buttons, DoP
        // buttons, icon lines) call node directly with r.j_2.g(8) or r.j_2.g(10) instead.
        node(r.k0_2.a(r.j_2.a, s0.b_2.n, composer, 48), modifier, composer);
    }

    private static s0.q_2 clickable(s0.q_2 modifier, boolean enabled, Object onClick) {
        // When enabled is false the row is still drawn but the click is not delivered; chevronRow
        // and optionItem pass their own enabled flag through here.
        return androidx.compose.foundation.a_2.d(modifier, enabled, null, onClick, 6);
    }

    /** remember { mutableStateOf(initial) } in a group of its own key. */
    private static g0.a1_2 rememberState(g0.p_2 composer, int key, Object initial) {
        // initial is only used the first time this group is reached; on later passes the stored
        // state is returned and a different initial is ignored. showConnectForm relies on this: a
        // new host argument does not replace what the user typed.
        composer.W(key);
        Object value = composer.M();
        // The stored state object stays the same for the life of the group, so handlers remembered
        // once with it (the ValueSetter objects) keep writing to the state the screen reads.
        if (value == g0.l_2.a) {
            value = g0.d_2.J(initial, g0.u0_2.i);
            composer.f0(value);
        }
        composer.q(false);
        return (g0.a1_2) value;
    }

    /** remember(keys) { fresh }: the stored value is kept unless a key changed. */
    private static Object remember(g0.p_2 composer, int key, boolean changed, Object fresh) {
        // fresh is constructed by the caller on every pass even when it is discarded here, so the
        // action constructors passed in must do nothing but store their arguments.
        composer.W(key);
        Object value = composer.M();
        // A true changed replaces the stored value even if one exists; for example ChoiceList
        // passes a flag that is true when isSelected flips, so the row gets a new DeferredInvoke
        // with the new flag.
        if (changed || value == g0.l_2.a) {
            value = fresh;
            composer.f0(value);
        }
        composer.q(false);
        return value;
    }

    /**
     * Boxes an int array for joinToString, keeping the order; values must not be null, which is
     * why DeviceRow checks channelMasks before calling this for it.
     */
    private static List boxed(int[] values) {
        ArrayList list = new ArrayList();
        for (int value : values) {
            list.add(Integer.valueOf(value));
        }
        return list;
    }

    // ---- the root ----

    /** SideContent: the app theme around the background surface (LabelContent.BACKGROUND). */
    public static final void show(int changed, g0.p_2 composer) {
        composer.X(-1069971470);
        // The skip path is taken only when the low two bits of changed are 2 and D() is true; any
        // other value, such as the 0 most callers here pass, always runs the body.
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The theme is applied first so the cached background content reads the app colours
            // and typography when it is drawn.
            d0.i0_2.a(AppTheme.colors, null, AppTheme.typography, composer, 3462);
            ComposableCache.labelContent.h(composer, 6);
        }
        // When u() returns a scope, the restart lambda stored in d reruns this function; every
        // composable below ends the same way with its own lambda object and its own captured
        // arguments.
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = LabelContent.SIDE_CONTENT;
        }
    }

    /**
     * The main screen. It holds the tab shown beside the body (wide layout), the tab opened in a
     * sheet (narrow layout) and the connect form's open flag, and shows the sheets they open.
     */
    public static final void showModeSelector(int changed, g0.p_2 composer) {
        composer.X(-1433361553);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The four states live for as long as the main screen does; each has its own group key
            // so adding or removing one does not shift the slots of the others.
            g0.a1_2 phase = rememberState(composer, 1181393466, LinkState.LINK);
            g0.a1_2 sheetTab = rememberState(composer, 1181395602, null);
            g0.a1_2 formOpen = rememberState(composer, 1181397730, Boolean.FALSE);
            g0.a1_2 picked = rememberState(composer, 1181399858, null);
            // The adaptive layout gets phase, sheetTab and formOpen and decides from its own
            // constraints whether the tab is shown beside the body or opened as a sheet by setting
            // sheetTab.
            r.BoxWithConstraints.a(androidx.compose.foundation.layout.c_2.b,
                    o0.f_2.b(-1847282941, new AdaptiveContent(phase, sheetTab, formOpen), composer), composer, 6);
            // A non-null sheetTab opens that tab in a bottom sheet; the sheet's close handler
            // writes to the same sheetTab state, which closes it.
            LinkState tab = (LinkState) sheetTab.getValue();
            // The conditional sits in its own keyed group so the slots of the connect form below
            // do not move when the tab sheet appears or disappears.
            composer.W(1181410331);
            if (tab != null) {
                // Remembered with no key change because sheetTab is the same state object for the
                // whole screen, so one ValueSetter is enough.
                Object close = remember(composer, 1181411388, false, new ValueSetter(sheetTab, 0));
                actionScaffold((Function0) close, o0.f_2.b(-1150622209, new SheetContent(1, tab), composer), composer, 0);
            }
            composer.q(false);
            composer.W(1181417215);
            // The connect form opened from the main screen is created with editHost true, so the
            // core's address is typed rather than fixed.
            if ((Boolean) formOpen.getValue()) {
                Object close = remember(composer, 1181418272, false, new ValueSetter(formOpen, 15));
                actionScaffold((Function0) close, o0.f_2.b(905447375, new ConnectFormSheet(true, picked, formOpen), composer),
                        composer, 0);
            }
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = LabelContent.MODE_SELECTOR;
        }
    }

    /** The app's name and the About link, which opens the About sheet. */
    public static final void appHeader(int changed, g0.p_2 composer) {
        composer.X(-560208367);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // aboutOpen is local to the header, so opening or closing the About sheet recomposes
            // only this header.
            g0.a1_2 aboutOpen = rememberState(composer, 2012417713, Boolean.FALSE);
            row(androidx.compose.foundation.layout.c_2.a, composer);
            text(q.f_2.y(R.string.app_name, composer), r.m0_2.a(), 0L, AppTheme.defaultStyle, composer);
            Object open = remember(composer, 2012421154, false, new ValueSetter(aboutOpen, 14));
            AboutSection((Function0) open, composer, 0);
            // The row is ended before the sheet is emitted so the sheet is not laid out as one of
            // the row's children.
            composer.q(true);
            composer.W(2012425571);
            if ((Boolean) aboutOpen.getValue()) {
                Object close = remember(composer, 2012426628, false, new ValueSetter(aboutOpen, 15));
                // changed is passed as 48, not 0, for the cached About content.
                actionScaffold((Function0) close, ComposableCache.sheetContent, composer, 48);
            }
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandAction(0, 6);
        }
    }

    public static final void AboutSection(Function0 onOpen, g0.p_2 composer, int changed) {
        composer.X(1403540211);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The About label is a text with 8 of padding made clickable; onOpen is the handler
            // appHeader remembered for aboutOpen.
            s0.q_2 link = clickable(androidx.compose.foundation.layout.b_2.d(s0.n_2.a, 8), true, onOpen);
            text(q.f_2.y(R.string.about, composer), link, Colors.swatch10, type(composer).h, composer);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ProfileAction(onOpen, changed, 0);
        }
    }

    /** The banner for a newer version (LinkState2.tailnetState holds its version and URL). */
    public static final void updateBanner(int changed, g0.p_2 composer) {
        footerSection(changed, composer);
    }

    public static final void footerSection(int changed, g0.p_2 composer) {
        composer.X(-1739261290);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Only a kotlin.Pair shows the banner: its first value is formatted into the message
            // and its second is cast to String as the URL; null or any other value shows nothing.
            Object update = LinkState2.tailnetState.getValue();
            composer.W(-1198624201);
            if (update instanceof kotlin.Pair) {
                kotlin.Pair versionUrl = (kotlin.Pair) update;
                Context ctx = context(composer);
                String url = (String) versionUrl.getSecond();
                // The open action is rebuilt when the context or the URL changes, so a newer
                // version's URL replaces the older one without leaving the screen.
                Object open = remember(composer, -1198621737, composer.h(ctx) | composer.f(url), new OpenUrlTask(ctx, url, 1));
                // The version is passed as the format argument of update_ready, and the row uses
                // defaults 0 so Colors.swatch10 and enabled true are kept.
                chevronRow(q.f_2.z(R.string.update_ready, new Object[]{versionUrl.getFirst()}, composer),
                        q.f_2.y(R.string.update_get, composer), Colors.swatch10, true, open, composer, 0, 0);
            }
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandAction(0, 2);
        }
    }

    // ---- the body (LinkScreenContent) ----

    /** The core pager: a card per saved core, then the page that adds one. */
    public static final void Header(int changed, g0.p_2 composer) {
        headerSection(changed, composer);
    }

    public static final void headerSection(int changed, g0.p_2 composer) {
        composer.X(1919347331);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // cores is read in full here; the pager has one page per core plus a final page for
            // adding one.
            q0.q_2 cores = Api.cores;
            Context ctx = context(composer);
            // It shows the selected core's page, again whenever the selection changes (a group keyed by
            // its index holds the pager's state); settling on a core's page selects that core.
            int selected = Math.max(0, cores.indexOf(Api.selectedCore.getValue()));
            // A settled page index past the last core (the add page) gives null from getOrNull and
            // selects nothing. For example with two cores, settling on page 2 leaves the selection
            // as it is.
            Object onSettled = remember(composer, 1919352118, composer.h(ctx), (Function1) page -> {
                CoreProfile core = (CoreProfile) CollectionsKt.getOrNull(cores, (Integer) page);
                // Api.addCore is what selects the settled core, as the comment above says; the
                // handler is rebuilt only when the context changes and captures the cores list
                // read on this pass.
                if (core != null) Api.addCore(ctx, core);
                return Unit.INSTANCE;
            });
            // Keying the group by the selected index gives the pager a fresh state whenever the
            // selection moves, which is how it scrolls to the newly selected core.
            composer.W(selected);
            // The page count is cores.size() + 1; for an empty list the pager still has one page,
            // the add page.
            t.HorizontalPager.a(cores.size() + 1, selected, s0.n_2.a, new PagerPageContent(cores), onSettled, composer, 0);
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandAction(0, 0);
        }
    }

    /** The now-playing card, shown while a sender streams here. */
    public static final void ConnectedNotice(int changed, g0.p_2 composer) {
        statusSection(changed, composer);
    }

    public static final void statusSection(int changed, g0.p_2 composer) {
        composer.X(-297604510);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // optString gives an empty string for a missing "sender", so the card gets "" rather
            // than null.
            JSONObject status = LinkState2.getStatusJson();
            tintedPanel(s0.n_2.a, Colors.swatch2, 16,
                    o0.f_2.b(-1567010301, new NowPlayingContent(status, 0, status.optString("sender")), composer),
                    composer, 0, 0);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandAction(0, 1);
        }
    }

    /** The stream's codec, buffer and dropouts under the now-playing card. */
    public static final void statsSection(int changed, g0.p_2 composer) {
        composer.X(620471233);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            JSONObject status = LinkState2.getStatusJson();
            ArrayList parts = new ArrayList();
            // A missing codec comes back as "" from optString and is left out of the line; a
            // missing buffered_ms reads as 0, so the buffer part is always shown.
            String codec = status.optString("codec");
            if (codec.length() > 0) {
                parts.add(codec);
            }
            parts.add(q.f_2.z(R.string.stats_buffer, new Object[]{Integer.valueOf(status.optInt("buffered_ms"))}, composer));
            int underruns = status.optInt("underruns");
            composer.W(-408151580);
            // Underruns appear only when above 0; for example
            // {"codec":"FLAC","buffered_ms":250,"underruns":0} gives just the codec and the buffer
            // text.
            if (underruns > 0) {
                parts.add(q.f_2.z(R.string.stats_underruns, new Object[]{Integer.valueOf(underruns)}, composer));
            }
            composer.q(false);
            // The parts are joined with " · " and no limit (-1), so with a codec, a buffer and 3
            // underruns the line has three parts in that order.
            text(CollectionsKt.joinToString(parts, " \u00b7 ", "", "", -1, "...", null), null, Colors.swatch7, type(composer).l, composer);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandAction(0, 5);
        }
    }

    /** The tab list: a row per tab in a group, the selected one marked. */
    public static final void LinkStateTabs(LinkState selected, Function1 onSelect, g0.p_2 composer, int changed) {
        linkStatus(selected, onSelect, composer, changed);
    }

    public static final void linkStatus(LinkState selected, Function1 onSelect, g0.p_2 composer, int changed) {
        composer.X(-1330815426);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The tab list reuses NowPlayingContent with selected and onSelect in place of the
            // status and sender, drawn inside the same kind of tinted panel as the card.
            tintedPanel(s0.n_2.a, Colors.swatch2, 16,
                    o0.f_2.b(1262146590, new NowPlayingContent(selected, 1, onSelect), composer), composer, 0, 0);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ActionContent(selected, (Function) onSelect, changed, 1);
        }
    }

    public static final void NetworkStatusRow(LinkState tab, boolean selected, Function0 onClick, g0.p_2 composer, int changed) {
        ActionRow(tab, selected, onClick, composer, changed);
    }

    public static final void ActionRow(LinkState tab, boolean selected, Function0 onClick, g0.p_2 composer, int changed) {
        composer.X(-1904166640);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The row is 52 high, clickable over its whole width and padded 16 on each side; the
            // background is added on top of that only for the selected tab.
            s0.q_2 rowModifier = androidx.compose.foundation.layout.b_2.e(clickable(androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.a, 52, Float.NaN), true, onClick), 16, 0);
            if (selected) {
                rowModifier = androidx.compose.foundation.a_2.a(rowModifier, Colors.swatch3, z0.j0_2.a_3);
            }
            row(rowModifier, composer);
            // The label comes from TAB_LABELS by ordinal; an unselected tab passes colour 0, which
            // the text helper leaves out so the default text colour is used.
            text(q.f_2.y(TAB_LABELS[tab.ordinal()], composer), r.m0_2.a(), selected ? Colors.swatch10 : 0L,
                    type(composer).j, composer);
            // A trailing chevron in swatch7 marks the row as one that opens something.
            text("\u203a", null, Colors.swatch7, type(composer).h, composer);
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ActionRowContent(tab, selected, onClick, changed, 0);
        }
    }

    /** The row that opens the connect form. */
    public static final void ActionButton(kotlin.jvm.functions.Function0 onAdd, g0.p_2 composer, int changed) {
        // changed is not passed on; the row always runs with defaults 0, so Colors.swatch10 and
        // enabled true are used as given.
        chevronRow(q.f_2.y(R.string.add_label, composer), null, Colors.swatch10, true, onAdd, composer, 0, 0);
    }

    // ---- the core pager's pages ----

    public static final void CorePage(CoreProfile core, g0.p_2 composer, int changed) {
        drawCoreSelector(core, composer, changed);
    }

    /** A core's card, and the sheet that asks before forgetting it. */
    public static final void drawCoreSelector(CoreProfile core, g0.p_2 composer, int changed) {
        composer.X(-91716347);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            g0.a1_2 menuOpen = rememberState(composer, -1634125062, Boolean.FALSE);
            // forgetSize null means no forget sheet; a Long value opens the sheet and is passed to
            // ForgetDeviceSheet as the size to show.
            g0.a1_2 forgetSize = rememberState(composer, -1634122934, null);
            // Only the selected core has a route; the others show that they are being looked for.
            String mode = core.equals(Api.selectedCore.getValue()) ? (String) Api.selectedToken.getValue() : "";
            tintedPanel(s0.n_2.a, Colors.swatch2, 16,
                    o0.f_2.b(-1478592890, new ConnectionCardContent(mode, ctx, core, menuOpen, forgetSize), composer),
                    composer, 0, 0);
            // The forget sheet is emitted after the panel, inside its own group, so opening it
            // does not move the card's slots.
            Long size = (Long) forgetSize.getValue();
            composer.W(-1634115208);
            if (size != null) {
                // Closing the sheet goes through a ValueSetter on forgetSize, the same state that
                // opened it.
                Object close = remember(composer, -1634114151, false, new ValueSetter(forgetSize, 11));
                actionScaffold((Function0) close,
                        o0.f_2.b(1797419330, new ForgetDeviceSheet(size, ctx, forgetSize, core), composer), composer, 0);
            }
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ActionHandler(changed, 0, core);
        }
    }

    public static final void EmptyPage(boolean hasCores, g0.p_2 composer, int changed) {
        showDiscovery(hasCores, composer, changed);
    }

    /** The pairing group (cores found here, pair, try the demo) and the connect form it opens. */
    public static final void showDiscovery(boolean hasCores, g0.p_2 composer, int changed) {
        composer.X(1594811077);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            // picked holds the core chosen from the ones found here, or null; formOpen opens the
            // connect form below.
            g0.a1_2 picked = rememberState(composer, 1062381574, null);
            g0.a1_2 formOpen = rememberState(composer, 1062383702, Boolean.FALSE);
            tintedPanel(s0.n_2.a, Colors.swatch2, 16, o0.f_2.b(-2043386810,
                    new PairingScreenContent(hasCores, new ArrayList(Api.candidates), ctx, picked, formOpen), composer),
                    composer, 0, 0);
            composer.W(1062391434);
            if ((Boolean) formOpen.getValue()) {
                Object close = remember(composer, 1062392491, false, new ValueSetter(formOpen, 15));
                actionScaffold((Function0) close, o0.f_2.b(-1020542003,
                        new ConnectFormSheet(picked.getValue() == null, picked, formOpen), composer), composer, 0);
            }
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new FlagContent(changed, hasCores);
        }
    }

    /**
     * The connect form: the core's address (typed, or fixed when the core was picked from the
     * ones found here), the pairing code, the last pairing message and the Pair button.
     */
    public static final void showConnectForm(int changed, Function0 onDismiss, g0.p_2 composer, String host, String pin,
                                             boolean editHost) {
        composer.X(-1286262226);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            // hostState and pinState are seeded from the arguments once; if the same form is shown
            // again with other values, the first ones stay until the form leaves the composition.
            g0.a1_2 hostState = rememberState(composer, 470541522, host);
            g0.a1_2 pinState = rememberState(composer, 470543650, pin);
            // codeState is the typed pairing code and busy disables the Pair button while pairing
            // runs; both start empty or false each time the form is composed anew.
            g0.a1_2 codeState = rememberState(composer, 470545778, "");
            g0.a1_2 busy = rememberState(composer, 470547906, Boolean.FALSE);
            TextRow(q.f_2.y(R.string.pair_title, composer), composer, 0);
            composer.W(470551169);
            // With editHost the address is a text field bound to hostState; otherwise the host
            // argument, not hostState, is shown as a tinted line.
            if (editHost) {
                Object onHost = remember(composer, 470552226, false, new DigitsCallback(hostState, 0));
                d0.TextField.a((String) hostState.getValue(), onHost, androidx.compose.foundation.layout.c_2.a, true,
                        ComposableCache.titleContent, ComposableCache.subtitleContent, true, null, composer, 0);
            } else {
                tintedText(host, Colors.swatch7, composer, 0);
            }
            composer.q(false);
            Object onCode = remember(composer, 470560963, false, new DigitsCallback(codeState, 1));
            d0.TextField.a((String) codeState.getValue(), onCode, androidx.compose.foundation.layout.c_2.a, true,
                    ComposableCache.actionContent, null, true, null, composer, 0);
            // A non-null pendingState shows the last pairing message in swatch16; null shows
            // nothing.
            String message = (String) Api.pendingState.getValue();
            composer.W(470567781);
            if (message != null) {
                tintedText(message, Colors.swatch16, composer, 0);
            }
            composer.q(false);
            // The pairing task is rebuilt when the context or onDismiss changes and gets every
            // piece of form state, so it reads the current typed values when it runs rather than
            // those of this pass.
            Object onPair = remember(composer, 470571011, composer.h(ctx) | composer.f(onDismiss),
                    new PairingTask(busy, hostState, pinState, ctx, (kotlin.jvm.functions.Function0) onDismiss, codeState));
            // The button is 52 high and enabled only while busy is false; SoundOutputContent mode
            // 1 draws its label from busy.
            d0.s0_2.a(onPair, androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 52),
                    !(Boolean) busy.getValue(), null, null, null, null, null,
                    o0.f_2.b(-155208893, new SoundOutputContent(busy, 1), composer), composer, 48, 504);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new TextFieldContent(changed, onDismiss, host, pin, editHost);
        }
    }

    // ---- the tabs ----

    public static final void showPanel(r.t_2 scope, LinkState tab, g0.p_2 composer, int changed) {
        LinkStateContent(scope, tab, composer, changed);
    }

    /** A tab's panel: its title, then its section. */
    public static final void LinkStateContent(r.t_2 controller, LinkState tab, g0.p_2 composer, int changed) {
        composer.X(1139432004);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The title comes from TAB_LABELS by the same ordinal used for the group key below.
            TextRow(q.f_2.y(TAB_LABELS[tab.ordinal()], composer), composer, 0);
            // Each tab's section sits under its own key so switching tabs does not reuse slots
            // from the section shown before.
            composer.W(tab.ordinal());
            switch (tab) {
                case LINK:
                    // 6 has low bits 2, so a section called here may take its skip path like any
                    // call the runtime repeats.
                    linkSection(controller, composer, 6);
                    break;
                case DL:
                    DownloadContent(controller, composer, 6);
                    break;
                case AWAY:
                    drawTailnetStatus(controller, composer, 6);
                    break;
                // Any tab other than LINK, DL and AWAY lands in the default branch and shows the
                // data tab.
                default:
                    NetworkStatusContent(controller, composer, 6);
                    break;
            }
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposableCall(changed, 0, controller, tab);
        }
    }

    /**
     * The link tab: the on/off switch, the speaker name, the sound output row and the quality
     * rows; the sound output row opens the sound output settings in its place.
     */
    public static final void linkSection(r.t_2 controller, g0.p_2 composer, int changed) {
        composer.X(-1604454446);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            // Reading the counter here makes this section recompose whenever a setting is written
            // and the counter is bumped.
            counter.h();
            g0.a1_2 soundOpen = rememberState(composer, -1299718549, Boolean.FALSE);
            // The sound output settings replace the whole link form; the two branches have
            // different group keys so each keeps its own slots.
            if ((Boolean) soundOpen.getValue()) {
                composer.W(-1299715347);
                Object back = remember(composer, -1299714290, false, new ValueSetter(soundOpen, 15));
                SoundOutputSettings((Function0) back, composer, 0);
                composer.q(false);
            } else {
                composer.W(-1299709043);
                Object onLink = remember(composer, -1299707986, composer.h(ctx), new ToggleHandler(ctx, 0));
                // isServiceOn is read on each pass, so the switch shows the service's state, not a
                // remembered flag.
                TitleSwitchRow(q.f_2.y(R.string.link_on, composer), LinkState2.isServiceOn(ctx), true, (Function1) onLink,
                        composer, 0, 0);
                // The engine's start error, or why the link is not announced.
                String problem = (String) LinkState2.statusText.getValue();
                composer.W(-1299704845);
                if (problem != null) {
                    tintedText(problem, Colors.swatch16, composer, 0);
                }
                composer.q(false);
                // The name field is seeded from the saved device name once; later edits live in
                // this state and are handed to SettingsCallback on done.
                g0.a1_2 name = rememberState(composer, -1299702717, LinkState2.getDeviceName(ctx));
                Object onName = remember(composer, -1299700589, false, new DigitsCallback(name, 0));
                // The done handler gets a value read from the composer, the context and the name
                // state, and is rebuilt only when the context changes.
                Object onDone = remember(composer, -1299698461, composer.h(ctx),
                        new SettingsCallback(composer.k(s1.j1_2.f), ctx, name, 1));
                d0.TextField.a((String) name.getValue(), onName, androidx.compose.foundation.layout.c_2.a, true,
                        ComposableCache.iconContent, null, true, onDone, composer, 0);
                tintedPanel(s0.n_2.a, Colors.swatch2, 16,
                        o0.f_2.b(1690235018, new SoundOutputContent(soundOpen, 0), composer), composer, 0, 0);
                // Both quality choices and the "zip" flag (true when never saved) are read from
                // storage once and then held in state; the quality panel and sheet write to these
                // same states.
                g0.a1_2 wifiQuality = rememberState(composer, -1299689965, UsageTracker.loadSavedQuota(ctx, false));
                g0.a1_2 mobileQuality = rememberState(composer, -1299687837, UsageTracker.loadSavedQuota(ctx, true));
                g0.a1_2 zip = rememberState(composer, -1299685709, LinkState2.getPrefs(ctx).getBoolean("zip", true));
                // null while closed; false for the Wi-Fi choice, true for the mobile one.
                g0.a1_2 qualitySheet = rememberState(composer, -1299683581, null);
                tintedPanel(s0.n_2.a, Colors.swatch2, 16, o0.f_2.b(-2114497654,
                        new ConnectionCardContent(ctx, wifiQuality, qualitySheet, mobileQuality, zip), composer),
                        composer, 0, 0);
                Boolean mobile = (Boolean) qualitySheet.getValue();
                composer.W(-1299675317);
                // The quality sheet gets mobile so it knows which of the two states to write, plus
                // both states and zip.
                if (mobile != null) {
                    Object close = remember(composer, -1299674260, false, new ValueSetter(qualitySheet, 8));
                    actionScaffold((Function0) close, o0.f_2.b(-367006069,
                            new PairingScreenContent(mobile, ctx, mobileQuality, wifiQuality, zip), composer), composer, 0);
                }
                // The first q(false) closes the group around the quality sheet and the second
                // closes the else branch's group.
                composer.q(false);
                composer.q(false);
            }
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScreenBlock(controller, changed, 0);
        }
    }

    /**
     * The sound output settings: back, the output path, native DSD, the output in use with its
     * details, and the test tones (PCM rates, native DSD, DSD over PCM with its question).
     */
    public static final void SoundOutputSettings(Function0 onBack, g0.p_2 composer, int changed) {
        composer.X(-1995326315);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            // prefs supplies the saved path and the native DSD flag; both are read only to seed
            // their states.
            SharedPreferences prefs = LinkState2.getPrefs(ctx);
            counter.h();
            u3_2 typography = type(composer);
            text(q.f_2.y(R.string.back, composer), clickable(androidx.compose.foundation.layout.b_2.d(s0.n_2.a, 8), true, onBack),
                    Colors.swatch10, typography.h, composer);
            TextRow(q.f_2.y(R.string.sound_output, composer), composer, 0);
            // A changed choice restarts the link with it.
            DownloadTask restart = (DownloadTask) remember(composer, 1530203409, composer.h(ctx), new DownloadTask(ctx, 10));
            Label(q.f_2.y(R.string.path_title, composer), s0.n_2.a, composer, 0);
            // "auto" is the path shown when nothing has been saved.
            g0.a1_2 path = rememberState(composer, 1530207697, prefs.getString("path", "auto"));
            // Each path row's group uses the same key and the rows are told apart by position,
            // which holds because PATHS never changes length.
            for (int i = 0; i < PATHS.length; i++) {
                String choice = PATHS[i];
                composer.W(1530210945);
                // Keyed on choice so each row's action is built for its own path and the path
                // state it updates.
                Object choose = remember(composer, 1530212002, composer.f(choice),
                        new PathSelectionAction(choice, ctx, restart, path));
                // The radio is checked when the saved or chosen path equals this row's string.
                checkRow(0, choose, composer, q.f_2.y(PATH_LABELS[i], composer), null, choice.equals(path.getValue()));
                composer.q(false);
            }
            // Native DSD defaults to off; the switch's handler writes the flag and uses restart,
            // so the link restarts with the new setting.
            g0.a1_2 dsdNative = rememberState(composer, 1530218305, prefs.getBoolean("dsdnative", false));
            Object onDsd = remember(composer, 1530220433, composer.h(ctx), new SettingsCallback(ctx, restart, dsdNative, 2));
            switchRow(q.f_2.y(R.string.dsd_native, composer), q.f_2.y(R.string.dsd_native_hint, composer),
                    (Boolean) dsdNative.getValue(), 0, (Function1) onDsd, composer, 0, 0);
            // Without a selected output the device row, the details, the test tones and the DoP
            // section are all left out.
            AudioDevice device = LinkState2.getSelectedDevice();
            composer.W(1530226772);
            if (device != null) {
                g0.a1_2 details = rememberState(composer, 1530227829, Boolean.FALSE);
                boolean shown = (Boolean) details.getValue();
                // The toggle is keyed on shown, so each flip builds a new ValueSetter: false
                // builds it with 14 and, after the tap, true rebuilds it with 15.
                Object toggle = remember(composer, 1530230022, composer.g(shown), new ValueSetter(details, shown ? 15 : 14));
                DeviceRow(device, (kotlin.jvm.functions.Function0) toggle, composer, 0);
                composer.W(1530233213);
                if (shown) {
                    // The diagnostics text is shown under the row only while shown is true.
                    text(device.diagnostics, null, Colors.swatch7, typography.l, composer);
                }
                composer.q(false);
                Label(q.f_2.y(R.string.tone_tests, composer), s0.n_2.a, composer, 0);
                String playing = (String) LinkState2.hostName.getValue();
                composer.W(1530238553);
                // LinkState2.hostName is shown here above the tone tests when it is neither null
                // nor empty.
                if (playing != null && playing.length() > 0) {
                    tintedText(playing, Colors.swatch10, composer, 0);
                }
                composer.q(false);
                // PCM rate buttons are always drawn; the channelMasks array is drawn as native DSD
                // buttons only while native DSD is on and the array is not null.
                toneButtons(device.supportedRates, false, ctx, device, composer);
                composer.W(1530242871);
                if ((Boolean) dsdNative.getValue() && device.channelMasks != null) {
                    toneButtons(device.channelMasks, true, ctx, device, composer);
                }
                composer.q(false);
                // DSD over PCM: the kind under test, its state ("playing", "ask", or what went wrong)
                g0.e1_2 testedKind = (g0.e1_2) remember(composer, 1530247192, false, g0.d_2.H(0));
                // "" shows nothing, "ask" shows the question below, and any other text is shown as
                // a plain line.
                g0.a1_2 testStatus = rememberState(composer, 1530249320, "");
                Label(q.f_2.y(R.string.dop_tests, composer), s0.n_2.a, composer, 0);
                node(r.k0_2.a(r.j_2.g(8), s0.b_2.n, composer, 54), s0.n_2.a, composer);
                for (int kind : AudioDevice.KINDS) {
                    // Each kind has its own keyed group, so the remember with key 1 inside refers
                    // to a different slot for each kind.
                    composer.W(kind);
                    if (device.supports(kind)) {
                        Object test = remember(composer, 1, composer.h(ctx) | composer.f(device),
                                new PlayAction(kind, testStatus, testedKind, ctx, device));
                        // base is 44100 for multiples of 44100 and 48000 otherwise, and the button
                        // shows kind / base. For example 176400 gives 44100 and 4, 192000 gives
                        // 48000 and 4, 88200 gives 44100 and 2.
                        int base = kind % 44100 != 0 ? 48000 : 44100;
                        d0.s0_2.d(test, null, false, null, null, null, null, o0.f_2.b(1287453417,
                                new DsdButtonContent(LinkState2.getDeviceSetting(kind, ctx, device), kind / base, device, kind,
                                        Colors.swatch10), composer), composer, 0, 510);
                    }
                    composer.q(false);
                }
                composer.q(true);
                String status = (String) testStatus.getValue();
                composer.W(1530262540);
                // For "ask" the question appears with Yes and No in a row spaced 10; both answers
                // reach ConfirmAction with the same state, modes 0 and 1.
                if ("ask".equals(status)) {
                    text(q.f_2.y(R.string.dop_question, composer), null, 0L, typography.j, composer);
                    node(r.k0_2.a(r.j_2.g(10), s0.b_2.n, composer, 54), s0.n_2.a, composer);
                    Object yes = remember(composer, 1530266880, composer.h(ctx) | composer.f(device),
                            new ConfirmAction(ctx, device, restart, testedKind, counter, testStatus, 0));
                    d0.s0_2.a(yes, r.m0_2.a(), true, null, null, null, null, null, ComposableCache.cleanToneContent, composer, 0,
                            508);
                    Object no = remember(composer, 1530271114, composer.h(ctx) | composer.f(device),
                            new ConfirmAction(ctx, device, restart, testedKind, counter, testStatus, 1));
                    d0.s0_2.d(no, r.m0_2.a(), true, null, null, null, null, ComposableCache.noiseContent, composer, 0, 508);
                    composer.q(true);
                } else if (status.length() > 0) {
                    tintedText(status, Colors.swatch7, composer, 0);
                }
                composer.q(false);
            }
            // Closes the group opened for the device check, which every pass runs whether or not a
            // device is selected.
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ProfileAction(onBack, changed, 1);
        }
    }

    /** Test-tone buttons, three to a row: PCM rates (TonePlayAction) or native DSD rates (TonePlayTask). */
    private static void toneButtons(int[] rates, boolean dsd, Context ctx, AudioDevice device, g0.p_2 composer) {
        // Rates are laid out three to a row; for example seven rates give rows of 3, 3 and 1, and
        // an empty array draws no rows.
        for (int start = 0; start < rates.length; start += 3) {
            node(r.k0_2.a(r.j_2.g(8), s0.b_2.n, composer, 54), s0.n_2.a, composer);
            for (int i = start; i < Math.min(start + 3, rates.length); i++) {
                int rate = rates[i];
                // Each button's group is keyed by its rate, so the remember with key 1 inside is
                // per rate.
                composer.W(rate);
                Object play = remember(composer, 1, composer.h(ctx) | composer.f(device),
                        dsd ? new TonePlayTask(rate, ctx, device) : new TonePlayAction(ctx, rate));
                d0.s0_2.d(play, null, false, null, null, null, null,
                        o0.f_2.b(-1511046374, new OutlinedLabel(rate, dsd ? 1 : 0), composer), composer, 0, 510);
                composer.q(false);
            }
            composer.q(true);
        }
    }

    /** The output in use: its name, PCM rates and DSD rates; onClick shows or hides its details. */
    public static final void DeviceRow(AudioDevice device, kotlin.jvm.functions.Function0 onClick, g0.p_2 composer, int changed) {
        composer.X(-1747703869);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            u3_2 typography = type(composer);
            // The whole row is clickable and padded 8 top and bottom; its click is the details
            // toggle from SoundOutputSettings.
            row(androidx.compose.foundation.layout.b_2.e(clickable(androidx.compose.foundation.layout.c_2.a, true, onClick), 0, 8),
                    composer);
            column(2, r.m0_2.a(), composer);
            text(device.name, null, 0L, typography.j, composer);
            // The PCM rates are always listed and the DSD line is added only when channelMasks is
            // non-null and not empty; both are joined with " · " and formatted by their Mapper.
            text(CollectionsKt.joinToString(boxed(device.supportedRates), " \u00b7 ", "", "", -1, "...", new Mapper(2)), null, Colors.swatch7,
                    typography.l, composer);
            composer.W(-1747693437);
            if (device.channelMasks != null && device.channelMasks.length > 0) {
                text(CollectionsKt.joinToString(boxed(device.channelMasks), " \u00b7 ", "", "", -1, "...", new Mapper(5)), null, Colors.swatch7,
                        typography.l, composer);
            }
            composer.q(false);
            // The first q(true) ends the text column, the chevron follows in the row, and the last
            // q(true) ends the row.
            composer.q(true);
            text("\u203a", null, Colors.swatch7, typography.h, composer);
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposableCall(changed, 3, device, onClick);
        }
    }

    /**
     * The downloads tab: on/off; when off, Download (with the saved limit); when on, the status
     * with its progress, the network choice, play from this phone and the web app; Delete.
     */
    public static final void DownloadContent(r.t_2 controller, g0.p_2 composer, int changed) {
        composer.X(1277958391);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            DownloadSync.revision.h();
            u3_2 typography = type(composer);
            // The on flag is read from storage on each pass and picks between the Download button
            // and the status block.
            boolean on = DownloadSync.isEnabled(ctx);
            Object onSwitch = remember(composer, -1386361161, composer.h(ctx), new ToggleHandler(ctx, 1));
            TitleSwitchRow(q.f_2.y(R.string.dl_title, composer), on, true, (Function1) onSwitch, composer, 0, 0);
            text(q.f_2.y(R.string.dl_intro, composer), null, Colors.swatch6, typography.k, composer);
            // onState is seeded with on once and handed to the delete action below.
            g0.a1_2 onState = rememberState(composer, -1386354826, Boolean.valueOf(on));
            composer.W(-1386352698);
            if (!on) {
                // The start task gets DownloadSync.limit(ctx) as read when it is built; it is
                // rebuilt only for a new context.
                Object start = remember(composer, -1386351641, composer.h(ctx),
                        new StartStreamTask(ctx, DownloadSync.limit(ctx)));
                d0.s0_2.d(start, androidx.compose.foundation.layout.c_2.a, false, null, null, a.a_2.a(1.5f, Colors.swatch10),
                        null, ComposableCache.downloadContent, composer, 0, 444);
            } else {
                String state = DownloadSync.state();
                int planned = DownloadSync.planFiles.h();
                long plannedBytes = DownloadSync.planBytes.h();
                // Progress exists only while the state is "downloading" and plannedBytes is above
                // 0, which also keeps the division from running on zero. For example 250 of 1000
                // bytes gives 0.25.
                Float progress = "downloading".equals(state) && plannedBytes > 0
                        ? Float.valueOf((float) DownloadSync.neededBytes.h() / plannedBytes) : null;
                // The files line takes neededFiles, the planned count and the formatted
                // localBytes, in that order, as format arguments.
                optionItem(0, q.f_2.z(R.string.dl_state, new Object[]{state}, composer),
                        q.f_2.z(R.string.dl_files, new Object[]{Integer.valueOf(DownloadSync.neededFiles.h()),
                                Integer.valueOf(planned), UsageTracker.formatBytes(DownloadSync.localBytes.h())}, composer),
                        Colors.swatch10, true, null, true, false, progress, null, composer, 0, 0);
                Label(q.f_2.y(R.string.dl_network, composer), s0.n_2.a, composer, 0);
                Object onNetwork = remember(composer, -1386330281, composer.h(ctx), new ToggleHandler(ctx, 2));
                // Index 0 is Wi-Fi only and index 1 Wi-Fi and mobile; allowMobile picks the marked
                // row and onNetwork receives the chosen index.
                ChoiceList(ArraysKt.asList(new String[]{q.f_2.y(R.string.dl_wifi_only, composer), q.f_2.y(R.string.dl_wifi_mobile, composer)}),
                        DownloadSync.allowMobile(ctx) ? 1 : 0, (Function1) onNetwork, composer, 0);
                Object onPlay = remember(composer, -1386323953, composer.h(ctx), new ToggleHandler(ctx, 3));
                // The "play" flag is read directly from the "downloads" preferences and is on when
                // never saved.
                switchRow(q.f_2.y(R.string.dl_play, composer), q.f_2.y(R.string.dl_play_hint, composer),
                        ctx.getSharedPreferences("downloads", Context.MODE_PRIVATE).getBoolean("play", true), 0,
                        (Function1) onPlay, composer, 0, 0);
                Object openWeb = remember(composer, -1386316601, composer.h(ctx), new DownloadTask(ctx, 9));
                // defaults 4 resets the colour to 0, so the web app row uses the default text
                // colour.
                chevronRow(q.f_2.y(R.string.dl_open_web, composer), null, 0L, true, openWeb, composer, 0, 4);
            }
            composer.q(false);
            // Delete sits outside the on/off group, so it is shown in both states.
            Object delete = remember(composer, -1386311253, composer.h(ctx), new BackgroundAction(ctx, 1, onState));
            d0.s0_2.a(delete, androidx.compose.foundation.layout.c_2.a, true, null, null, null, null, null,
                    ComposableCache.deleteContent, composer, 0, 504);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScreenBlock(controller, changed, 2);
        }
    }

    /**
     * The away tab: the away switch; while on, the engine's state, this phone's address, a start
     * error, Sign in (while it needs a login) or Sign out and the cores it reaches (while running).
     */
    public static final void drawTailnetStatus(r.t_2 controller, g0.p_2 composer, int changed) {
        composer.X(-842617916);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            counter.h();
            u3_2 typography = type(composer);
            // The away flag is seeded once from storage; its switch handler writes both this state
            // and the setting.
            g0.a1_2 away = rememberState(composer, 1907563708, Boolean.valueOf(Tailnet.isTailnetEnabled(ctx)));
            Object onAway = remember(composer, 1907565836, composer.h(ctx), new PrefToggleAction(ctx, away, 0));
            boolean awayOn = (Boolean) away.getValue();
            // The switch is enabled only while Tailnet.nativeLoaded is true.
            TitleSwitchRow(q.f_2.y(R.string.away_title, composer), awayOn, Tailnet.nativeLoaded, (Function1) onAway, composer, 0, 0);
            text(q.f_2.y(R.string.away_hint, composer), null, Colors.swatch6, typography.k, composer);
            composer.W(1907573226);
            if (awayOn) {
                // An empty result from getIpAddress is shown as "…"; the same string is compared
                // with "NeedsLogin" and "Running" below.
                String backend = Tailnet.getIpAddress();
                tintedText(q.f_2.z(R.string.away_state, new Object[]{backend.length() == 0 ? "\u2026" : backend}, composer),
                        Colors.swatch10, composer, 0);
                String address = (String) Tailnet.errorState.getValue();
                composer.W(1907578552);
                // The line from Tailnet.errorState is shown only when non-null and not empty.
                if (address != null && address.length() > 0) {
                    text(q.f_2.z(R.string.away_ip, new Object[]{address}, composer), null, Colors.swatch7, typography.l, composer);
                }
                composer.q(false);
                String problem = (String) Tailnet.detailState.getValue();
                composer.W(1907583878);
                if (problem != null) {
                    tintedText(problem, Colors.swatch16, composer, 0);
                }
                composer.q(false);
                String login = (String) Tailnet.loginUrlState.getValue();
                composer.W(1907588211);
                // Sign in appears only when the backend string is "NeedsLogin" and a non-empty
                // login URL exists.
                if ("NeedsLogin".equals(backend) && login != null && login.length() > 0) {
                    Object signIn = remember(composer, 1907589268, composer.h(ctx), new DownloadTask(controller, ctx));
                    d0.s0_2.a(signIn, androidx.compose.foundation.layout.c_2.a, true, null, null, null, null, null,
                            ComposableCache.signInContent, composer, 0, 508);
                }
                composer.q(false);
                composer.W(1907594537);
                // Only "Running" shows Sign out and the reachable cores; Sign out writes the away
                // state through ValueSetter mode 6.
                if ("Running".equals(backend)) {
                    Object signOut = remember(composer, 1907595594, false, new ValueSetter(away, 6));
                    d0.s0_2.e(signOut, new HorizontalAlignElement(), false, null, null, null,
                            ComposableCache.signOutTailscaleContent, composer, 0, 508);
                    ArrayList peers = Api.findInfinityCores();
                    composer.W(1907600863);
                    // The peers label and panel appear only when findInfinityCores returns at
                    // least one core.
                    if (!peers.isEmpty()) {
                        Label(q.f_2.y(R.string.away_peers, composer), s0.n_2.a, composer, 0);
                        tintedPanel(s0.n_2.a, Colors.swatch2, 16, o0.f_2.b(-2092356279, new SheetContent(0, peers), composer),
                                composer, 0, 0);
                    }
                    composer.q(false);
                }
                composer.q(false);
            }
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScreenBlock(controller, changed, 4);
        }
    }

    /** The data tab: today and this month by Wi-Fi and mobile, and Reset. */
    public static final void NetworkStatusContent(r.t_2 controller, g0.p_2 composer, int changed) {
        composer.X(-1040391427);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            tintedPanel(s0.n_2.a, Colors.swatch2, 16, ComposableCache.netStatsContent, composer, 0, 0);
            // The reset action is rebuilt only for a new context; the stats themselves come from
            // the cached netStatsContent.
            Object reset = remember(composer, 2083190141, composer.h(ctx), new DownloadTask(ctx, 4));
            d0.s0_2.e(reset, new HorizontalAlignElement(), false, null, null, null, ComposableCache.netResetContent, composer,
                    0, 508);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScreenBlock(controller, changed, 1);
        }
    }

    /** The About sheet: name, version, a line on what the app does, and the two licences. */
    public static final void showAbout(r.t_2 controller, g0.p_2 composer, int changed) {
        composer.X(-1517347011);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            Context ctx = context(composer);
            u3_2 typography = type(composer);
            TextRow(q.f_2.y(R.string.app_name, composer), composer, 0);
            // The version string is a literal passed as the format argument.
            text(q.f_2.z(R.string.version, new Object[]{"14.0-beta17"}, composer), null, Colors.swatch7, typography.l, composer);
            text(q.f_2.y(R.string.about_text, composer), null, 0L, typography.k, composer);
            Object own = remember(composer, -1722683611, composer.h(ctx), new DownloadTask(ctx, 6));
            chevronRow(q.f_2.y(R.string.licence, composer), null, 0L, true, own, composer, 0, 4);
            Object others = remember(composer, -1722681483, composer.h(ctx), new DownloadTask(ctx, 7));
            chevronRow(q.f_2.y(R.string.licence_third, composer), null, 0L, true, others, composer, 0, 4);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScreenBlock(controller, changed, 6);
        }
    }

    // ---- rows and small pieces ----

    /** A bottom sheet around content (a ColumnScope lambda); onDismiss closes it. */
    public static final void actionScaffold(Function0 onDismiss, o0.a_2 content, g0.p_2 composer, int changed) {
        composer.X(1835412913);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The content is wrapped in SheetContent mode 2 and dismissing the sheet calls
            // onDismiss, which every caller here ties to the state that opened it.
            d0.ModalBottomSheet.a(onDismiss, null, o0.f_2.b(-1934003629, new SheetContent(2, content), composer), composer, 0);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ActionContent(onDismiss, content, changed, 0);
        }
    }

    /** A group: a rounded column in colour that runs content (a ColumnScope lambda). */
    public static final void tintedPanel(s0.q_2 modifier, long color, float radius, o0.a_2 content, g0.p_2 composer,
                                         int changed, int defaults) {
        composer.X(-231871101);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Bit 1 restores the modifier, bit 2 the colour swatch2 and bit 4 the radius 16; for
            // example defaults 6 keeps the modifier and takes both other defaults. Every call here
            // passes 0.
            if ((defaults & 1) != 0) {
                modifier = s0.n_2.a;
            }
            if ((defaults & 2) != 0) {
                color = Colors.swatch2;
            }
            if ((defaults & 4) != 0) {
                radius = 16;
            }
            // The panel spans the width from c_2.a and is filled with color clipped to a rounded
            // shape of radius.
            column(0, androidx.compose.foundation.a_2.a(modifier.e(androidx.compose.foundation.layout.c_2.a), color,
                    w.e_2.a(radius)), composer);
            // content runs inside the open column, before q(true) ends it.
            content.f(r.t_2.a, composer, 6);
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new SectionRenderer(modifier, color, radius, content, changed, defaults);
        }
    }

    /** A line across: thickness high, in color, inset from the start. */
    public static final void InfoCard(float thickness, long color, s0.q_2 modifier, float inset, g0.p_2 composer, int changed,
                                      int defaults) {
        composer.X(1609377047);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The line is offset by inset from the start, then given thickness as its height;
            // divider passes 0 and paddedDivider 16.
            s0.q_2 line = androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.b_2.h(modifier.e(androidx.compose.foundation.layout.c_2.a), inset, 0, 0, 0, 14),
                    thickness);
            // The line is drawn as a box filled with color.
            r.n_2.a(androidx.compose.foundation.a_2.a(line, color, z0.j0_2.a_3), composer, 0);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new InfoCardContent(thickness, color, modifier, inset, changed, defaults);
        }
    }

    public static final void divider(int changed, g0.p_2 composer) {
        composer.X(-1296350003);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Thickness 1 in swatch8 across the full width.
            InfoCard(1, Colors.swatch8, s0.n_2.a, 0, composer, 0, 0);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandAction(0, 4);
        }
    }

    public static final void paddedDivider(int changed, g0.p_2 composer) {
        composer.X(-1118305525);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Same line as divider but inset 16 from the start.
            InfoCard(1, Colors.swatch8, s0.n_2.a, 16, composer, 0, 0);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandAction(0, 3);
        }
    }

    /** A sheet's or panel's title. */
    public static final void TextRow(String text, g0.p_2 composer, int changed) {
        composer.X(-1992186218);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Titles use the h style with the default colour.
            text(text, null, 0L, type(composer).h, composer);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ActionHandler(changed, 1, text);
        }
    }

    /** A section's caption. */
    public static final void Label(String text, s0.q_2 modifier, g0.p_2 composer, int changed) {
        composer.X(-1431218150);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Captions are always in swatch7 with the n style.
            text(text, modifier, Colors.swatch7, type(composer).n, composer);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposableCall(changed, 1, text, modifier);
        }
    }

    /** A status line in its colour. */
    public static final void tintedText(String text, long color, g0.p_2 composer, int changed) {
        composer.X(-2036532587);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Only the colour varies; the style is always l.
            text(text, null, color, type(composer).l, composer);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new StreamAction(text, color, changed);
        }
    }

    /** A small line with an icon (a drawable id, or null) and an optional hint under it. */
    public static final void infoRow(String label, long color, String hint, Integer iconRes, g0.p_2 composer, int changed,
                                     int defaults) {
        composer.X(-666337322);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Bit 2 resets the colour to 0, bit 4 the hint and bit 8 the icon; bit 1 has no field
            // here.
            if ((defaults & 2) != 0) {
                color = 0L;
            }
            if ((defaults & 4) != 0) {
                hint = null;
            }
            if ((defaults & 8) != 0) {
                iconRes = null;
            }
            u3_2 typography = type(composer);
            node(r.k0_2.a(r.j_2.g(8), s0.b_2.n, composer, 54), s0.n_2.a, composer);
            composer.W(-666331851);
            // The icon is tinted with color; when color is 0 the last argument becomes 8 so the
            // icon keeps its own tint.
            if (iconRes != null) {
                d0.g0_2.a(ErrorLog.painterResource(iconRes.intValue(), 0, composer), null,
                        androidx.compose.foundation.layout.c_2.g(s0.n_2.a, 18), color, composer, 0, color != 0L ? 0 : 8);
            }
            composer.q(false);
            column(0, s0.n_2.a, composer);
            text(label, null, color, typography.l, composer);
            composer.W(-666325654);
            if (hint != null) {
                text(hint, null, Colors.swatch7, typography.l, composer);
            }
            composer.q(false);
            // The first q(true) ends the label column and the second ends the row.
            composer.q(true);
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new InfoRowContent(label, color, hint, iconRes, changed, defaults);
        }
    }

    /** A clickable row: title (in color), an optional subtitle and a chevron. */
    public static final void chevronRow(String title, String subtitle, long color, boolean enabled, Object onClick,
                                        g0.p_2 composer, int changed, int defaults) {
        composer.X(-1013584350);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Bit 4 resets the colour to 0 and bit 8 sets enabled to true; callers pass 0 or 4.
            if ((defaults & 4) != 0) {
                color = 0L;
            }
            if ((defaults & 8) != 0) {
                enabled = true;
            }
            u3_2 typography = type(composer);
            // The row is 56 high, padded 16 across and 8 down, and the whole row is clickable when
            // enabled is true.
            row(androidx.compose.foundation.layout.b_2.e(clickable(androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.a, 56, Float.NaN), enabled, onClick), 16, 8), composer);
            column(2, r.m0_2.a(), composer);
            text(title, null, color, typography.j, composer);
            composer.W(-1013576812);
            if (subtitle != null) {
                text(subtitle, null, Colors.swatch7, typography.l, composer);
            }
            composer.q(false);
            composer.q(true);
            text("\u203a", null, Colors.swatch7, typography.h, composer);
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            // onClick must be a Function0, since it is cast here on every pass to build the
            // restart lambda.
            scope.d = new TransferAction(title, subtitle, color, enabled, (Function0) onClick, changed, defaults);
        }
    }

    /** A row with a title, an optional subtitle and a switch; padding is its horizontal inset. */
    public static final void switchRow(String title, String subtitle, boolean checked, float padding, Function1 onChange,
                                       g0.p_2 composer, int changed, int defaults) {
        composer.X(1436125850);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Bit 2 drops the subtitle and bit 8 sets the inset to 16; callers here pass 0, so
            // their padding of 0 is used.
            if ((defaults & 2) != 0) {
                subtitle = null;
            }
            if ((defaults & 8) != 0) {
                padding = 16;
            }
            u3_2 typography = type(composer);
            row(androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.layout.c_2.a, padding, 10), composer);
            column(2, r.m0_2.a(), composer);
            text(title, null, 0L, typography.j, composer);
            composer.W(1436132600);
            if (subtitle != null) {
                text(subtitle, null, Colors.swatch7, typography.l, composer);
            }
            composer.q(false);
            composer.q(true);
            // The switch is always enabled here, unlike TitleSwitchRow, which takes enabled.
            d0.Switch.a(checked, onChange, null, true, composer, 0);
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new FormRowLambda(title, subtitle, checked, padding, onChange, changed, defaults);
        }
    }

    /** A section's title with its switch. */
    public static final void TitleSwitchRow(String label, boolean checked, boolean enabled, Function1 onChange, g0.p_2 composer,
                                            int changed, int defaults) {
        composer.X(-1860271040);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // Bit 4 sets enabled to true; callers pass 0, so their own flag holds.
            if ((defaults & 4) != 0) {
                enabled = true;
            }
            row(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 56, Float.NaN), composer);
            text(label, r.m0_2.a(), 0L, type(composer).h, composer);
            // The away tab passes Tailnet.nativeLoaded here to disable the switch when the native
            // part is missing.
            d0.Switch.a(checked, onChange, null, enabled, composer, 0);
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ToggleRowLambda(label, checked, enabled, onChange, changed, defaults);
        }
    }

    /** A clickable row with a radio mark, a title and an optional subtitle. */
    public static final void checkRow(int changed, Object onClick, g0.p_2 composer, String title, String subtitle,
                                      boolean checked) {
        composer.X(-1208817237);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            u3_2 typography = type(composer);
            row(androidx.compose.foundation.layout.b_2.e(clickable(androidx.compose.foundation.layout.c_2.a, true, onClick), 0, 6),
                    composer);
            // The radio mark itself takes no click; the row's clickable delivers it.
            d0.q2_2.a(checked, null, true, null, composer, 48);
            r.c_2.b(composer, androidx.compose.foundation.layout.c_2.j(s0.n_2.a, 8));
            column(0, r.m0_2.a(), composer);
            text(title, null, 0L, typography.j, composer);
            composer.W(-1208808427);
            // Unlike chevronRow, an empty subtitle is skipped here as well as a null one.
            if (subtitle != null && subtitle.length() > 0) {
                text(subtitle, null, Colors.swatch7, typography.l, composer);
            }
            composer.q(false);
            composer.q(true);
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ConnectAction(changed, (Function0) onClick, title, subtitle, checked);
        }
    }

    /** One radio row per choice; picking another one hands its index to onSelect. */
    public static final void ChoiceList(List choices, int selected, Function1 onSelect, g0.p_2 composer, int changed) {
        composer.X(-1672407437);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            column(0, s0.n_2.a, composer);
            for (int i = 0; i < choices.size(); i++) {
                // Every choice uses the same group key, so rows are told apart by position.
                composer.W(-1672403161);
                boolean isSelected = i == selected;
                // Rebuilt when onSelect or the row's selected flag changes. For example with
                // selected 1, row 0 gets DeferredInvoke(false, onSelect, 0) and row 1 gets one
                // with true.
                Object choose = remember(composer, -1672401033, composer.f(onSelect) | composer.g(isSelected),
                        new DeferredInvoke(isSelected, onSelect, i));
                // String.valueOf lets choices hold any objects, showing each by its toString.
                checkRow(0, choose, composer, String.valueOf(choices.get(i)), null, isSelected);
                composer.q(false);
            }
            composer.q(true);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposableCall(choices, selected, onSelect, changed);
        }
    }

    /**
     * A status item: an optional icon (a drawable id, 0 for none) and radio mark, the title (in
     * color while active), the subtitle, an optional progress bar and a divider under it.
     */
    public static final void optionItem(int iconRes, String title, String subtitle, long color, boolean active, Boolean checked,
                                        boolean enabled, boolean divided, Float progress, Function0 onClick, g0.p_2 composer,
                                        int changed, int defaults) {
        composer.X(-523962318);
        if ((changed & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            u3_2 typography = type(composer);
            s0.q_2 modifier = androidx.compose.foundation.layout.c_2.a;
            // Without onClick the item is not clickable at all; enabled then only affects the
            // radio mark.
            if (onClick != null) {
                modifier = clickable(modifier, enabled, onClick);
            }
            column(4, androidx.compose.foundation.layout.b_2.e(modifier, 0, 8), composer);
            row(s0.n_2.a, composer);
            composer.W(-523955086);
            // A null checked leaves out the radio mark; true or false draws it in that state.
            if (checked != null) {
                d0.q2_2.a(checked.booleanValue(), null, enabled, null, composer, 48);
            }
            composer.q(false);
            composer.W(-523951855);
            if (iconRes != 0) {
                d0.g0_2.a(ErrorLog.painterResource(iconRes, 0, composer), null,
                        androidx.compose.foundation.layout.c_2.g(s0.n_2.a, 18), color, composer, 0, 0);
            }
            composer.q(false);
            // The title takes color only while active; otherwise 0 keeps the default colour.
            text(title, r.m0_2.a(), active ? color : 0L, typography.j, composer);
            composer.q(true);
            composer.W(-523944581);
            if (subtitle != null) {
                text(subtitle, null, Colors.swatch7, typography.l, composer);
            }
            composer.q(false);
            composer.W(-523941350);
            if (progress != null) {
                // The bar gets the progress wrapped in ClampedFloat; the downloads tab passes null
                // except while downloading.
                d0.LinearProgressIndicator.a(new ClampedFloat(progress.floatValue()), androidx.compose.foundation.layout.c_2.a,
                        composer, 0);
            }
            composer.q(false);
            composer.q(true);
            composer.W(-523936999);
            // The divider is drawn after the item's column is closed, so it spans the full width
            // under it.
            if (divided) {
                divider(0, composer);
            }
            composer.q(false);
        }
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new OptionItemContent(iconRes, title, subtitle, color, active, checked, enabled, divided, progress, onClick,
                    changed, defaults);
        }
    }

    // ---- plain functions ----

    /** Saves a DSD-over-PCM answer for the kind under test, then clears the question and runs onDone. */
    public static final void saveTestResult(Context ctx, AudioDevice device, Function0 onDone, g0.e1_2 testedKind,
                                            g0.e1_2 refresh, g0.a1_2 status, String answer) {
        // The answer is stored under the key for this device and the kind in testedKind; apply
        // updates the in-memory preferences at once and writes to disk later, so screens that
        // recompose next read the new answer.
        LinkState2.getPrefs(ctx).edit().putString(LinkState2.deviceKey(device, testedKind.h()), answer).apply();
        // Bumped after the write so the recompose it causes sees the saved answer.
        refresh.i(refresh.h() + 1);
        // Clearing the status hides the question and its buttons before onDone runs.
        status.setValue("");
        onDone.invoke();
    }

    /** The Tailnet host name a core with this name has: lower case, other runs as '-', at most 40. */
    public static final String toCoreSlug(String name) {
        // Locale.ROOT keeps the lower-casing the same on every device locale; letters outside a-z,
        // like accented ones, become '-' below.
        String lowerCase = name.toLowerCase(Locale.ROOT);
        // Runs of other characters become one '-', trailing dashes are cut, then at most 40
        // characters are kept. For example "Living Room #2" gives "infinity-core-living-room-2"; a
        // leading run stays, so " Den" gives "infinity-core--den".
        return "infinity-core-".concat(StringsKt.take(StringsKt.trimEnd(Pattern.compile("[^a-z0-9]+").matcher(lowerCase).replaceAll("-"), '-'), 40));
    }

    /** A rate with its unit, as the output's rate list shows it. */
    public static final Object rateMultipleLabel(Integer rate) {
        // rate must not be null, since it is unboxed here; the formatted rate gets " kHz"
        // appended.
        return SampleRateFormatter.formatRate(rate.intValue()) + " kHz";
    }
}
