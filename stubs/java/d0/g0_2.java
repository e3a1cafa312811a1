// Stand-in for Material3's Icon, under the short name the app's shrunk code uses.
package d0;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import compose.Ui;

public final class g0_2 {
    private g0_2() {
    }

    /** Shows a painter: a drawable resource id, a Drawable, a Bitmap or a BitmapPainter (e1.a_2). */
    public static void image(ImageView v, Object painter) {
        if (painter instanceof Integer) v.setImageResource((Integer) painter);
        else if (painter instanceof Drawable) v.setImageDrawable((Drawable) painter);
        else if (painter instanceof Bitmap) v.setImageBitmap((Bitmap) painter);
        else if (painter instanceof e1.a_2) v.setImageBitmap(((e1.a_2) painter).a.a);
    }

    /** Icon(painter, contentDescription, modifier, tint, ...): a 24dp ImageView. */
    public static void a(Object painter, String contentDescription, Object modifier, long tint, g0.p_2 composer, int changed, int mask) {
        ImageView v = new ImageView(composer.context());
        image(v, painter);
        v.setContentDescription(contentDescription);
        if ((mask & 8) == 0 && tint != 16L) v.setColorFilter(Ui.argb(tint));
        s0.Modifier size = s0.Mod.then((mask & 4) == 0 ? modifier : null, androidx.compose.foundation.layout.c_2.g(s0.n_2.a, 24));
        Ui.add(composer, v, size);
    }
}
