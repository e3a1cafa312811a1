package com.tortarix.infinitylink;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import app.download.LinkState2;
import testutil.Ui;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TscrExplore {
    @Test
    public void narrow() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("SVC " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Robolectric.buildService(LinkService.class, new Intent()).create().startCommand(0, 1);
        Ui.idle();
        System.out.println("DEV " + LinkState2.getSelectedDevice().id + " rates " + java.util.Arrays.toString(LinkState2.getSelectedDevice().supportedRates) + " mode " + LinkState2.getSelectedDevice().mode + " masks " + java.util.Arrays.toString(LinkState2.getSelectedDevice().channelMasks));
        System.out.println("NOW " + Native.now());
        System.out.println("TAILNET " + Tailnet.nativeLoaded);
        for (String tab : new String[]{"Link", "Downloads", "Away", "Data usage"}) {
            Ui.click(a, tab);
            System.out.println("TAB " + tab + " -> " + Ui.texts(a));
        }
        Ui.click(a, "About");
        System.out.println("ABOUT -> " + Ui.texts(a));
    }
    @Test @Config(qualifiers = "w900dp-h600dp")
    public void wide() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("WIDE -> " + Ui.texts(a));
        Ui.click(a, "Data usage");
        System.out.println("WIDE DATA -> " + Ui.texts(a));
    }
}
