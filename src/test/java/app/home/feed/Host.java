/*
 * Hosts an adapter in a Robolectric activity and reads back what its rows show. show() installs a
 * Picasso singleton whose handler answers every *.example URL with a 4x4 bitmap coloured by the
 * URL's first-seen index plus one. url() then turns a pixel back into the requested URL, while
 * assertIcon() compares a pixel with a decoded resource. Both poll through await(), which advances
 * the main looper and sleeps while Picasso delivers; settle() only advances the looper. URLS is
 * shared by all tests and only grows.
 */
package app.home.feed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.squareup.picasso.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.function.IntPredicate;
import org.robolectric.*;

/** Shows an adapter as the app does; reads texts, visibility (V/I/G) and Picasso's images. */
public final class Host {
  /**
   * A Vector, since Picasso's load() runs off the main thread while url() reads the list.
   */
  static final List<String> URLS = new Vector<>();
  private static Picasso picasso; // the real one, serving each *.example URL (no network) as colour index + 1

  public static RecyclerView show(RecyclerView.Adapter<?> adapter) throws Exception {
    // A very tall screen keeps every row laid out, so row() finds a holder even at position 9.
    RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The built instance is written into Picasso's private singleton field by reflection, so code
    // calling Picasso.get() uses it; it is rebuilt only when that field no longer holds it.
    Field singleton = Picasso.class.getDeclaredField("singleton");
    singleton.setAccessible(true);
    if (picasso == null || singleton.get(null) != picasso) {
      picasso = new Picasso.Builder(activity.getApplicationContext()).addRequestHandler(new RequestHandler() {
        @Override public boolean canHandleRequest(Request r) {
          return String.valueOf(r.uri.getHost()).endsWith(".example");
        }
        // synchronized so that adding a URL and reading its index happen together; the first URL
        // seen is coloured 0xFF000001.
        @Override public synchronized Result load(Request r, int policy) {
          if (!URLS.contains(r.uri.toString())) URLS.add(r.uri.toString());
          Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
          // Opaque black plus index + 1, so no loaded image is pure black.
          b.eraseColor(0xFF000000 | (URLS.indexOf(r.uri.toString()) + 1));
          return new Result(b, Picasso.LoadedFrom.NETWORK);
        }
      }).build();
      singleton.set(null, picasso);
    }
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    list.setAdapter(adapter);
    activity.setContentView(list);
    // Lets the first layout run before the test reads any row.
    settle();
    return list;
  }

  public static void settle() {
    // Five 20 ms steps move the paused main looper 100 ms ahead, running posted layout and adapter
    // updates.
    for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }

  public static <T> T row(RecyclerView list, int position) {
    // The cast follows the caller's expected holder type; a position without a holder fails with
    // "row N".
    return (T) Objects.requireNonNull(list.findViewHolderForAdapterPosition(position), "row " + position);
  }

  public static String text(TextView... views) {
    StringBuilder s = new StringBuilder();
    for (TextView v : views) s.append(v.getText()).append('|');
    return s.toString();
  }

  public static String vis(View... views) {
    StringBuilder s = new StringBuilder();
    for (View v : views) s.append("VIG".charAt(v.getVisibility() / 4));
    return s.toString();
  }

  /** Asserts that v comes to show drawable res (told by colour). */
  public static void assertIcon(int res, ImageView v) throws InterruptedException {
    int want = colour(BitmapFactory.decodeResource(v.getResources(), res));
    // Hex strings make a colour mismatch readable.
    assertEquals(Integer.toHexString(want), Integer.toHexString(await(v, c -> c == want)));
  }

  /** The *.example URL whose image v comes to show. */
  public static String url(ImageView v) throws InterruptedException {
    // Opaque colours are negative ints and the stub colours are the smallest of them, so the wait
    // ends once a stub image shows; subtracting 0xFF000000 leaves index + 1, and anything outside
    // 1..size gives null.
    int i = await(v, c -> c < 0xFF000000 + URLS.size() + 1) - 0xFF000000;
    return i > 0 && i <= URLS.size() ? URLS.get(i - 1) : null;
  }

  private static int await(ImageView v, IntPredicate done) throws InterruptedException {
    // Up to 100 rounds of 10 ms looper time plus a 20 ms real sleep give Picasso's worker time to
    // finish; the last colour is returned even if done never held, so the caller's assert reports
    // it.
    for (int i = 0; i < 100 && !done.test(colour(v)); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(20);
    }
    return colour(v);
  }

  private static int colour(ImageView v) {
    // Any other drawable, or none, reads as 0.
    return v.getDrawable() instanceof BitmapDrawable ? colour(((BitmapDrawable) v.getDrawable()).getBitmap()) : 0;
  }

  private static int colour(Bitmap b) {
    // One pixel at half width and a quarter of the height stands for the whole image.
    return b.getPixel(b.getWidth() / 2, b.getHeight() / 4);
  }
}
