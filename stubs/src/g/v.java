// Stand-in for OkHttp's MediaType (shortened name g.v): b("text/xml") parses a media type into
// an okhttp3.MediaType (null when unreadable).
package g;

import okhttp3.MediaType;

public class v {

    private final MediaType mediaType;

    private v(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    MediaType mediaType() {
        return mediaType;
    }

    public static v b(String value) {
        MediaType parsed = MediaType.parse(value);
        return parsed == null ? null : new v(parsed);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
