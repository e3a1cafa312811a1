/*
 * Converts one value into another, with kind picking the conversion: file checks, rate and DSD
 * labels, regex matches to numbers, peer descriptions and link addresses.
 */
package app.download;

import android.net.LinkAddress;

import com.tortarix.infinitylink.Tailnet;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class Mapper implements Function1 {
    public final int kind;

    public Mapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                File it = (File) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // True only for an existing regular file; directories and missing paths give
                // false.
                return Boolean.valueOf(it.isFile());
            }
            case 1:
                Intrinsics.checkNotNullParameter((b1.e_2) obj, "$this$LinearProgressIndicator");
                return Unit.INSTANCE;
            case 2:
                return DacSettingsScreens.rateMultipleLabel((Integer) obj);
            case 3:
                return SampleRateFormatter.format((Integer) obj);
            case 4: {
                n4.d_2 match = (n4.d_2) obj;
                Intrinsics.checkNotNullParameter(match, "it");
                String group = match.a.group();
                Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                // parseInt throws NumberFormatException when the matched text is not a decimal int
                // or overflows it.
                return Integer.valueOf(Integer.parseInt(group));
            }
            case 5: {
                int intValue = (Integer) obj;
                // DSD multiple relative to its 44.1 kHz or 48 kHz base
                return b.b_2.d("DSD", intValue / (intValue % 44100 != 0 ? 48000 : 44100));
            }
            case 6: {
                PeerInfo peer = (PeerInfo) obj;
                boolean nativeLoaded = Tailnet.nativeLoaded;
                Intrinsics.checkNotNullParameter(peer, "it");
                // Gives the peer name followed by "direct" or by "through relay" and the relay
                // value.
                return peer.name + " " + (peer.direct ? "direct" : "through relay " + peer.relay);
            }
            default: {
                String address = ((LinkAddress) obj).toString();
                Intrinsics.checkNotNullExpressionValue(address, "toString(...)");
                return address;
            }
        }
    }
}
