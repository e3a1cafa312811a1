/*
 * Two-argument callback that draws the ic_more icon, labelled with R.string.more_for formatted
 * with the core's name and tinted Colors.swatch6, unless the mask and composer.D() send it to
 * composer.R() alone.
 */
package app.download;

import com.tortarix.infinitycore.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreButtonContent implements Function2 {
    public final CoreProfile peer;

    public MoreButtonContent(CoreProfile coreProfile) {
        this.peer = coreProfile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        // Only a mask whose low two bits equal 2 can take the R() path: 2 or 6 give 2, while 0, 1
        // or 3 always draw.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.D()) {
            d0.g0_2.a(ErrorLog.painterResource(R.drawable.ic_more, 0, composer), q.f_2.z(R.string.more_for, new Object[]{this.peer.name}, composer), null, Colors.swatch6, composer, 0, 4);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
