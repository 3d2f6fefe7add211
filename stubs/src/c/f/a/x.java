package c.f.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for Picasso's RequestCreator under its shortened name c.f.a.x: hands on to the real
 * one. f: into an ImageView, h: into a target, i: no fade, d: fit the view, j: placeholder.
 */
public final class x {

    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    public void f(ImageView view) {
        request.into(view);
    }

    public void h(c0 target) {
        request.into(target);
    }

    public x i() {
        request.noFade();
        return this;
    }

    public x d() {
        request.fit();
        return this;
    }

    public x j(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }
}
