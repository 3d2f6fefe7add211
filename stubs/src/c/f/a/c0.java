package c.f.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Stand-in for Picasso's Target under its shortened name c.f.a.c0: a real Target whose callbacks
 * are handed on to a (failed), c (loaded) and b (about to load). Picasso keeps targets weakly, so
 * the caller keeps a reference, as with the real one.
 */
public interface c0 extends Target {

    void a(Exception e, Drawable errorDrawable);

    void c(Bitmap bitmap, t.e_2 loadedFrom);

    void b(Drawable placeHolderDrawable);

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        c(bitmap, t.e_2.valueOf(from.name()));
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        a(e, errorDrawable);
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
        b(placeHolderDrawable);
    }
}
