/*
 * Runnable whose kind selects one of three jobs. Kind 0 renames the saved core whose id is target
 * to the name in value, updates Api.selectedCore when that core is selected, and saves the list.
 * Kind 1 sets two cookies on the local proxy origin and loads the remote page into the
 * RemoteActivity's WebView. Other kinds hand value and target to u0.a_2.a.
 */
package app.download;

import android.content.Context;
import android.util.LongSparseArray;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.tortarix.infinitylink.RemoteActivity;


import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteLoadTask implements Runnable {
    public final int kind;
    /**
     * The core id for kind 0, the RemoteActivity for kind 1 and a LongSparseArray for other kinds.
     */
    public final Object target;
    public final Object value;

    /**
     * Always builds a kind 1 task carrying the page fragment.
     */
    public RemoteLoadTask(RemoteActivity remoteActivity, String str) {
        this.kind = 1;
        this.target = remoteActivity;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // renames the core with the given id
                String name = (String) this.value;
                String id = (String) this.target;
                q0.q_2 coreList = Api.cores;
                ListIterator iterator = coreList.listIterator();
                // Linear search for the first core with the id; index becomes -1 when none
                // matches.
                int index = 0;
                while (true) {
                    q0.u_2 stateIterator = (q0.u_2) iterator;
                    if (!stateIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((CoreProfile) stateIterator.next()).id.equals(id)) {
                        break;
                    }
                    index++;
                }
                // Nothing is written or saved when the id is absent or the name is already the
                // same.
                if (index >= 0 && !((CoreProfile) coreList.get(index)).name.equals(name)) {
                    CoreProfile coreProfile = (CoreProfile) coreList.get(index);
                    // A new CoreProfile copying every other field replaces the entry at the same
                    // index, so list order is kept.
                    CoreProfile coreProfile2 = new CoreProfile(coreProfile.id, name, coreProfile.host, coreProfile.port, coreProfile.pin, coreProfile.token);
                    coreList.set(index, coreProfile2);
                    Api coreManager = Api.INSTANCE;
                    CoreProfile selectedCore = (CoreProfile) Api.selectedCore.getValue();
                    // Keeps the selected core in step with the renamed entry instead of holding
                    // the old name.
                    if (Intrinsics.areEqual(selectedCore != null ? selectedCore.id : null, id)) {
                        Api.selectedCore.setValue(coreProfile2);
                    }
                    Context context = Api.appContext;
                    // Without Api.appContext the rename stays in memory only.
                    if (context != null) {
                        Api.saveCores(context);
                    }
                }
                return;
            }
            case 1: {
                RemoteActivity remoteActivity = (RemoteActivity) this.target;
                String fragment = (String) this.value;
                int flags = RemoteActivity.DEFAULT_FLAGS;
                // A destroyed activity is left untouched: no cookies are set and nothing is
                // loaded.
                if (!remoteActivity.isDestroyed()) {
                    // The origin is rebuilt from the current Api.proxyPort on each run.
                    remoteActivity.baseUrl = b.b_2.d("http://127.0.0.1:", Api.proxyPort);
                    CookieManager cookieManager = CookieManager.getInstance();
                    String str4 = remoteActivity.baseUrl;
                    if (str4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("origin");
                        throw null;
                    }
                    // Cookies for the origin are set before loadUrl, so the first page request
                    // already carries the session secret as "ir".
                    cookieManager.setCookie(str4, "ir=" + Api.sessionSecret + "; path=/");
                    String str5 = remoteActivity.baseUrl;
                    if (str5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("origin");
                        throw null;
                    }
                    // The "gpu" choice from the "remote" preferences, with "measure" used when
                    // none is saved.
                    String string = remoteActivity.getSharedPreferences("remote", Context.MODE_PRIVATE).getString("gpu", null);
                    if (string == null) {
                        string = "measure";
                    }
                    cookieManager.setCookie(str5, "gpu=" + string + "; path=/");
                    WebView webView = remoteActivity.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("web");
                        throw null;
                    }
                    String str6 = remoteActivity.baseUrl;
                    if (str6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("origin");
                        throw null;
                    }
                    // A fragment of "settings" loads origin + "/m/#settings"; a null or empty
                    // fragment loads origin + "/m/".
                    webView.loadUrl(str6 + "/m/" + (fragment != null && fragment.length() != 0 ? "#".concat(fragment) : ""));
                }
                return;
            }
            default:
                u0.a_2.a((u0.c_2) this.value, (LongSparseArray) this.target);
                return;
        }
    }

    /**
     * Takes value before target, the reverse of the field order.
     */
    public RemoteLoadTask(Object value, int kind, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }
}
