/*
 * Shows one bundled text asset as escaped, preformatted HTML in a dark WebView. The boolean "own"
 * extra selects the asset and styling: when true it loads license.txt, sets the licence title and
 * uses larger sans-serif text; when false or absent it loads third-party-licenses.txt at 12px.
 */
package com.tortarix.infinitylink;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;

import app.link.HostActivity;

import com.tortarix.infinitycore.mobile.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.download.Events;

import text.Encodings;

import util.LinkUtils;

/** Open-source licences — the third-party attribution list, or Infinity Link's own licence. */
public final class LicencesActivity extends HostActivity {

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        boolean own = getIntent().getBooleanExtra("own", false);
        if (own) setTitle(R.string.licence);
        WebView web = new WebView(this);
        // The view uses the same colour as the page body below, so the view and the page behind
        // the text match.
        web.setBackgroundColor(Color.parseColor("#141416"));
        // This string is placed straight after "font-size:", so in the own case it also carries
        // the line-height and font-family declarations.
        String size = own ? "13px;line-height:1.55;font-family:sans-serif" : "12px";
        String file = own ? "license.txt" : "third-party-licenses.txt";
        String text;
        try {
            InputStream in = getAssets().open(file);
            text = LinkUtils.readText(new BufferedReader(new InputStreamReader(in, Encodings.DEFAULT), 8192));
        } catch (IOException e) {
            // A missing or unreadable asset ends onCreate with the IOException itself instead of
            // showing an empty page.
            throw sneakyThrow(e);
        }
        // escapeHtml keeps any <, > or & in the licence text as literal characters rather than
        // markup.
        String html = "<html><body style=\"background:#141416;color:rgba(255,255,255,.78);margin:16px\">"
                + "<pre style=\"white-space:pre-wrap;font-size:" + size + "\">"
                + Html.escapeHtml(text) + "</pre></body></html>";
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        setContentView(Events.wrap(web));
    }

    /** Rethrows a checked exception unchanged, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
