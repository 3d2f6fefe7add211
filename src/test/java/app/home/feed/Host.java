package app.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntPredicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test host for the list adapters: shows one in a RecyclerView (LinearLayoutManager, as the app's
 * activities do) on a tall activity, lays it out, and reads what Picasso put into an ImageView.
 * Picasso is the real one, given a handler that serves each *.example image URL (no network here)
 * as a solid bitmap whose colour is the URL's index in URLS + 1.
 */
public final class Host {
    public static final List<String> URLS = Collections.synchronizedList(new ArrayList<>());
    private static Picasso picasso;

    public static RecyclerView show(RecyclerView.Adapter<?> adapter) throws Exception {
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        usePicasso(activity.getApplicationContext());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        settle(list);
        return list;
    }

    private static void usePicasso(Context context) throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        if (picasso != null && singleton.get(null) == picasso) return;
        picasso = new Picasso.Builder(context).addRequestHandler(new RequestHandler() {
            @Override public boolean canHandleRequest(Request r) {
                return r.uri != null && r.uri.getHost() != null && r.uri.getHost().endsWith(".example");
            }
            @Override public Result load(Request r, int networkPolicy) {
                String url = r.uri.toString();
                synchronized (URLS) { if (!URLS.contains(url)) URLS.add(url); }
                Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFF000000 | (URLS.indexOf(url) + 1));
                return new Result(b, Picasso.LoadedFrom.NETWORK);
            }
        }).build();
        singleton.set(null, picasso);
        // the stand-in c.f.a.t keeps the Picasso it first got: let it take this one
        for (Field f : c.f.a.t.class.getDeclaredFields()) {
            if (f.getType() == c.f.a.t.class) { f.setAccessible(true); f.set(null, null); }
        }
    }

    /** Runs what is pending on the main looper (frames, animations, Picasso deliveries). */
    public static void settle(RecyclerView list) {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @SuppressWarnings("unchecked")
    public static <T> T row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return (T) holder;
    }

    /** Asserts that v comes to show the drawable resource res (told apart by colour). */
    public static void assertIcon(int res, ImageView v) throws InterruptedException {
        Bitmap b = BitmapFactory.decodeResource(v.getResources(), res);
        int want = b.getPixel(b.getWidth() / 2, b.getHeight() / 4);
        assertEquals(Integer.toHexString(want), Integer.toHexString(await(v, c -> c == want)));
    }

    /** The *.example URL whose image v comes to show. */
    public static String url(ImageView v) throws InterruptedException {
        int index = (await(v, c -> (c & 0xFFFFFF) > 0 && (c & 0xFFFFFF) <= URLS.size()) & 0xFFFFFF) - 1;
        return index >= 0 && index < URLS.size() ? URLS.get(index) : null;
    }

    private static int await(ImageView v, IntPredicate done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.test(colour(v)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        return colour(v);
    }

    private static int colour(ImageView v) {
        if (!(v.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 4);
    }
}
