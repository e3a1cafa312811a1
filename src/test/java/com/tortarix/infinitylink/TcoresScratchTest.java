package com.tortarix.infinitylink;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.download.Api;
import testutil.Cores;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class TcoresScratchTest {
    @Test
    public void explore() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(activity, "Try the demo core");
        System.out.println("DEMO1 " + Ui.texts(activity) + " " + Api.cores + " sel=" + Api.selectedCore.getValue());
        Thread.sleep(500);
        System.out.println("DEMO2 " + Ui.texts(activity));
        Ui.clickDescribed(activity, "More for Infinity Core demo");
        System.out.println("MENU " + Ui.texts(activity));
        print(Ui.root(activity), "");
    }

    static void print(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println("V " + ind + v.getClass().getSimpleName() + (v.isClickable() ? " C" : "") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.getContentDescription() != null ? " d=" + v.getContentDescription() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
