/*
 * Receives NsdManager registration callbacks for a LinkService. Only a failed registration has an
 * effect: it formats the not_advertised string resource with the error code and publishes the text
 * through LinkState2.statusText. The other three callbacks only reject a null service info.
 */
package app.download;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.tortarix.infinitycore.mobile.R;
import com.tortarix.infinitylink.LinkService;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertiseListener implements NsdManager.RegistrationListener {
    public final LinkService service;

    public AdvertiseListener(LinkService svc) {
        this.service = svc;
    }

    public final void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "s");
        g0.h1_2 enabledState = LinkState2.linkEnabled;
        // The error code is the only format argument, so failure code 3 reaches getString as the
        // single value 3.
        Object[] args = {Integer.valueOf(errorCode)};
        String string = this.service.getString(R.string.not_advertised, args);
        LinkState2.statusText.setValue(string);
    }

    public final void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "s");
    }

    public final void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "s");
    }

    public final void onUnregistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "s");
    }
}
