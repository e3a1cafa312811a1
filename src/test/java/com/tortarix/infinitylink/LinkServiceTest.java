package com.tortarix.infinitylink;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.download.LinkState2;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkServiceTest {
    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<LinkService> c = Robolectric.buildService(LinkService.class, new Intent(app, LinkService.class)).create().startCommand(0, 1);
        LinkService s = c.get();
        Notification n = shadowOf(s).getLastForegroundNotification();
        System.out.println("NOTIF " + n + " " + n.extras);
        System.out.println("NOW " + Native.now());
        System.out.println("STATUS " + LinkState2.statusText.getValue() + " " + LinkState2.linkEnabled.getValue());
        System.out.println("DEV " + LinkState2.getSelectedDevice().mode + " " + LinkState2.getSelectedDevice().diagnostics);
        NsdManager nsd = app.getSystemService(NsdManager.class);
        System.out.println("NSD " + shadowOf(nsd).getRegisteredServiceInfo(s.registrationListener));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        System.out.println("JSON " + LinkState2.statusJson.getValue());
        System.out.println("NOTIFTEXT " + s.notifText);
        c.destroy();
        System.out.println("NOW2 " + Native.now());
    }
}
