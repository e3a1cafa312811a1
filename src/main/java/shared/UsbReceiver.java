package shared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.download.UsbDacManager;

import com.tortarix.infinitylink.LinkService;

import java.util.Objects;

/**
 * Runs on the service's poll thread. A granted USB permission, or the held DAC being unplugged,
 * schedules a restart of the endpoint: the restart detects the output again and takes the DAC, or
 * gives it back.
 */
public final class UsbReceiver extends BroadcastReceiver {
    public final LinkService service;

    public UsbReceiver(LinkService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if ("com.tortarix.infinitylink.USB_PERMISSION".equals(intent.getAction())) {
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                service.scheduleRestart();
            }
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
            if (device != null && Objects.equals(device.getDeviceName(), UsbDacManager.deviceName)) {
                service.scheduleRestart();
            }
        }
    }
}
