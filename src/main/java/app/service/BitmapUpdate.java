package app.service;

import android.graphics.Bitmap;

import app.download.LinkState2;

import com.tortarix.infinitylink.LinkService;

/**
 * Runs on the poll thread with a cover fetched from the art URL. It is used only while the link
 * still reports that URL; clearing the track key makes the next poll publish the session metadata
 * again, now with the cover.
 */
public final class BitmapUpdate implements Runnable {
    public final String url;
    public final LinkService service;
    public final Bitmap bitmap;
    public final int kind;

    public BitmapUpdate(String url, LinkService service, Bitmap bitmap, int kind) {
        this.url = url;
        this.service = service;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (url.equals(service.statusText)) {
            LinkState2.linkInfo.setValue(bitmap);
            service.pendingName = "";
        }
    }
}
