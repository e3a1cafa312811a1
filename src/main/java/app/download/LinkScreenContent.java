/*
 * Draws the link screen body: a header, a notice when the status JSON reports connected, tabs over
 * the current link state, and an action button. Two callbacks are kept in the composer so the same
 * objects are reused across redraws. The select callback is rebuilt when composer.g(awayOn)
 * returns true. Only the phase holder is read here; the other two go to the callbacks.
 */
package app.download;

import g0.a1_2;
import g0.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class LinkScreenContent implements Function2 {
    public final boolean $awayOn;
    public final a1_2 $deviceName$delegate;
    public final a1_2 $phase$delegate;
    public final a1_2 pinDraft$delegate;

    public LinkScreenContent(boolean awayOn, a1_2 mutableState, a1_2 mutableState2, a1_2 mutableState3) {
        this.$awayOn = awayOn;
        this.$phase$delegate = mutableState;
        this.$deviceName$delegate = mutableState2;
        this.pinDraft$delegate = mutableState3;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Object phase;
        p_2 composer = (p_2) composerArg;
        // Drawing is skipped in favour of composer.R() only when the low two flag bits equal 2 and
        // composer.D() is true.
        if ((((Number) flags).intValue() & 3) != 2 || !composer.D()) {
            DacSettingsScreens.Header(0, composer);
            // Each W call is matched by q(false) before the next one, around each conditional or
            // remembered part.
            composer.W(1424835145);
            JSONObject statusJson = LinkState2.getStatusJson();
            // optBoolean yields false for a missing key, so a status without "connected" shows no
            // notice.
            if (statusJson.optBoolean("connected")) {
                DacSettingsScreens.ConnectedNotice(0, composer);
            }
            composer.q(false);
            a1_2 mutableState = this.$phase$delegate;
            boolean awayOn = this.$awayOn;
            // With away mode off the tabs get null instead of the stored state.
            if (awayOn) {
                phase = (LinkState) mutableState.getValue();
            } else {
                phase = null;
            }
            composer.W(1424838718);
            LinkState linkState = (LinkState) phase;
            a1_2 mutableState2 = mutableState;
            boolean changed = composer.g(awayOn);
            Object onSelect = composer.M();
            g0.u0_2 empty = g0.l_2.a;
            // The stored object from M() is reused unless g reported true or the slot still holds
            // g0.l_2.a; the new one is stored with f0.
            if (changed || onSelect == empty) {
                onSelect = new DeviceSelectCallback(this.$awayOn, mutableState2, this.$deviceName$delegate);
                composer.f0(onSelect);
            }
            composer.q(false);
            DacSettingsScreens.LinkStateTabs(linkState, (Function1) onSelect, composer, 0);
            composer.W(1424840963);
            Object onAdd = composer.M();
            if (onAdd == empty) {
                // Built only when the slot holds g0.l_2.a; ValueSetter variant 16 sets
                // pinDraft$delegate to true when the button fires.
                onAdd = new ValueSetter(this.pinDraft$delegate, 16);
                composer.f0(onAdd);
            }
            composer.q(false);
            DacSettingsScreens.ActionButton((Function0) onAdd, composer, 6);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
