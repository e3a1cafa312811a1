/*
 * Builds two composable bodies chosen by kind. Kind 0 draws the sound output chevron row, with a
 * subtitle summarising the selected device's sample rates and bit depth. Its click handler is
 * built from pairingState. Any other kind draws a button label that reads pairing or pair
 * depending on the Boolean in pairingState.
 */
package app.download;

import com.tortarix.infinitycore.mobile.R;

import compose.widgets.p3_2;
import compose.widgets.u3_2;
import compose.widgets.v3_2;

import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SoundOutputContent implements Function3 {

    public final int kind;

    public final g0.a1_2 pairingState;

    /**
     * The int becomes kind; 0 selects the row, any other value selects the button label.
     */
    public SoundOutputContent(g0.a1_2 mutableState, int i) {
        this.kind = i;
        this.pairingState = mutableState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                r.t_2 group = (r.t_2) receiver;
                g0.p_2 composer = (g0.p_2) composerArg;
                int intValue = ((Number) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(group, "$this$Group");
                // Default bit depth, kept when no format flag matches the two checks below.
                int bits = 16;
                if ((intValue & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    String stringResource = q.f_2.y(R.string.sound_output, composer);
                    AudioDevice device = LinkState2.getSelectedDevice();
                    String subtitle;
                    if (device != null) {
                        int[] iArr = device.formatFlags;
                        int length = iArr.length;
                        int i3 = 0;
                        // 32-bit if any format has flag 4, else 24-bit if any has flag 2
                        while (true) {
                            // Only after every entry fails the flag 4 test does a second pass look
                            // for flag 2. For example, flags [2, 6] give 32 because 6 has bit 4,
                            // while flags [2, 1] give 24.
                            if (i3 >= length) {
                                for (int flag : iArr) {
                                    if ((flag & 2) != 0) {
                                        bits = 24;
                                        break;
                                    }
                                }
                                break;
                            }
                            if ((iArr[i3] & 4) != 0) {
                                bits = 32;
                                break;
                            }
                            i3++;
                        }
                        int[] rates = device.supportedRates;
                        String rate;
                        StringBuilder builder;
                        // A single rate prints as PCM plus that rate. Two or more print PCM up to
                        // plus the last element of the array.
                        if (rates.length == 1) {
                            rate = SampleRateFormatter.formatRate(rates[0]);
                            builder = new StringBuilder("PCM ");
                        } else {
                            if (rates.length == 0) {
                                // An empty rate array throws NoSuchElementException, so a selected
                                // device must have at least one rate.
                                throw new NoSuchElementException("Array is empty.");
                            }
                            rate = SampleRateFormatter.formatRate(rates[rates.length - 1]);
                            builder = new StringBuilder("PCM up to ");
                        }
                        // For example, rates [44100, 96000] with flags [2] give PCM up to, then
                        // formatRate(96000), then kHz · 24-bit.
                        subtitle = builder.append(rate).append(" kHz").toString() + " · " + bits + "-bit";
                        // The device name is prefixed only when info is non-null or the mode is
                        // USB. With no selected device the subtitle stays null.
                        if (device.info != null || device.mode == OutputMode.USB) {
                            subtitle = device.name + " · " + subtitle;
                        }
                    } else {
                        subtitle = null;
                    }
                    composer.W(1448728879);
                    Object rememberedValue = composer.M();
                    // There is no change check here. The ValueSetter built with pairingState and
                    // 14 is created once, when the slot still holds the empty marker g0.l_2.a.
                    if (rememberedValue == g0.l_2.a) {
                        rememberedValue = new ValueSetter(this.pairingState, 14);
                        composer.f0(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.q(false);
                    DacSettingsScreens.chevronRow(stringResource, subtitle, 0L, false, onClick, composer, 24576, 12);
                }
                return Unit.INSTANCE;
            default:
                r.m0_2 button = (r.m0_2) receiver;
                g0.p_2 composer2 = (g0.p_2) composerArg;
                int intValue2 = ((Number) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(button, "$this$Button");
                if ((intValue2 & 17) == 16 && composer2.D()) {
                    composer2.R();
                } else {
                    // Shares the same flag-bit skip as the row branch; the label uses the
                    // typography entry h.
                    p3_2.b(q.f_2.y(((Boolean) this.pairingState.getValue()).booleanValue() ? R.string.pairing : R.string.pair, composer2), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer2.k(v3_2.a)).h, composer2, 0, 0, 65534);
                }
                return Unit.INSTANCE;
        }
    }
}
