/*
 * A no-argument callback that writes a discovered device into two state holders in one of two
 * ways, picked by variant.
 */
package app.download;

import g0.a1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkStateUpdater implements Function0 {
    public final int variant;
    public final DiscoveredDevice source;
    public final a1_2 hostState;
    public final a1_2 codeState;

    public LinkStateUpdater(DiscoveredDevice discoveredDevice, a1_2 mutableState, a1_2 mutableState2, int variant) {
        this.variant = variant;
        this.source = discoveredDevice;
        this.hostState = mutableState;
        this.codeState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Variant 0 copies the host and pin strings; any other variant stores the device object
        // itself, clears Api.pendingState and sets the second holder to TRUE.
        switch (this.variant) {
            case 0:
                this.hostState.setValue(this.source.host);
                this.codeState.setValue(this.source.pin);
                return Unit.INSTANCE;
            default:
                this.hostState.setValue(this.source);
                Api.pendingState.setValue(null);
                this.codeState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
