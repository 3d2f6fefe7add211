// Stand-in for the radio's web services (content server): answers every path the app's ApiService
// asks for, from XML and text files in a data folder, on 127.0.0.1 only. JDK only, one file:
//   java stubs/server/src/radioserver/ContentServer.java PORT DATA_DIR
// Data layout (DATA_DIR/...):
//   app/AppRadiosListV2.xml, app/AppPodcastList.xml, app/AppContentVersion.xml (the version as an XML <string>)
//   podcasts.xml          all podcasts with their episodes (GetRubricasForApp, GetRubricas)
//   videos.xml            all must-see videos (SearchArticles2)
//   articles/<id>.xml     GetArticlesInfoWithItemsFromSite?article_id=<id>
//   lyrics/<songId>.xml   GetSongLyric?song_id=<songId>
//   nowplaying/<file>     GET /<file>
//   now_playing_logs/<file>  GET /now_playing_logs/<file>
//   any other path        the file at that path (images with their image type; doubled slashes count once)
// InsertVoteSong keeps the votes in memory (votes()); lastHeaders() is the last request's headers.
package radioserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each request first replaces lastHeaders with a copy of its headers, then GET requests go through
 * answer, which checks the fixed service paths, then single-name now-playing paths, then any file
 * under the data folder. Other methods get 405, a missing or non-numeric number parameter gets 400
 * (parseInt of "" throws), and any other exception gets 500 with its text. Paged replies copy the
 * children start_line..end_line, clamped to 1 and the list size. Votes are read and written under
 * the instance lock, and an empty reply body is sent with length -1.
 */
public final class ContentServer {

    private static final String XML = "text/xml; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String NAME = "[A-Za-z0-9_%.-]+";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path data;
    private final Map<Integer, Integer> votes = new LinkedHashMap<>();
    private volatile Headers lastHeaders = new Headers();

    private ContentServer(HttpServer server, ExecutorService executor, Path data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    public static ContentServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        ContentServer content = new ContentServer(http, executor, dataDir.toAbsolutePath());
        http.createContext("/", content::handle);
        http.setExecutor(executor);
        http.start();
        return content;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Song id -> last vote type stored by InsertVoteSong. */
    public synchronized Map<Integer, Integer> votes() {
        return new LinkedHashMap<>(votes);
    }

    /** Headers of the last request seen (names are matched case-insensitively by getFirst). */
    public Headers lastHeaders() {
        return lastHeaders;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        ContentServer content = start(port, dir);
        System.out.println("Content server on http://127.0.0.1:" + content.port() + " serving " + dir.toAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Headers copy = new Headers();
            copy.putAll(exchange.getRequestHeaders());
            lastHeaders = copy;
            Reply reply;
            try {
                reply = "GET".equals(exchange.getRequestMethod())
                        ? answer(rawPath(exchange.getRequestURI()), query(exchange.getRequestURI().getRawQuery()))
                        : new Reply(405, TEXT, "Only GET");
            } catch (NumberFormatException e) {
                reply = new Reply(400, TEXT, "Bad number: " + e.getMessage());
            } catch (Exception e) {
                reply = new Reply(500, TEXT, e.toString());
            }
            byte[] body = reply.body;
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Reply answer(String path, Map<String, String> q) throws Exception {
        switch (path) {
            case "/app/AppRadiosListV2.xml":
            case "/app/AppPodcastList.xml":
                return file(XML, "app", path.substring(5));
            case "/app/AppContentVersion.xml":
                return file(XML, "app", "AppContentVersion.xml");
            case "/webservices/m80/m80_rubrica.asmx/GetRubricasForApp":
                return window(parse(data.resolve("podcasts.xml")), q);
            case "/webservices/m80/m80_rubrica.asmx/GetRubricas":
                return episodes(q);
            case "/webservices/destaques.asmx/SearchArticles2":
                return window(parse(data.resolve("videos.xml")), q);
            case "/webservices/destaques.asmx/GetArticlesInfoWithItemsFromSite":
                return file(XML, "articles", Integer.parseInt(q.getOrDefault("article_id", "")) + ".xml");
            case "/webservices/songs.asmx/GetSongLyric":
                return file(XML, "lyrics", Integer.parseInt(q.getOrDefault("song_id", "")) + ".xml");
            case "/webservices/m80/m80_songs.asmx/InsertVoteSong":
                return vote(q);
            default:
                if (path.matches("/now_playing_logs/" + NAME))
                    return file(XML, "now_playing_logs", decode(path.substring(18)));
                if (path.matches("/" + NAME))
                    return file(XML, "nowplaying", decode(path.substring(1)));
                return staticFile(decode(path));
        }
    }

    private Reply vote(Map<String, String> q) {
        int song = Integer.parseInt(q.getOrDefault("in_fk_song_id", ""));
        int type = Integer.parseInt(q.getOrDefault("in_vote_type", ""));
        synchronized (this) {
            votes.put(song, type);
        }
        return new Reply(200, XML, "<string>vote stored: song " + song + " type " + type + "</string>");
    }

    /** GetRubricas: episodes start_line..end_line (1-based, inclusive) of podcast type_id. */
    private Reply episodes(Map<String, String> q) throws Exception {
        String id = String.valueOf(Integer.parseInt(q.getOrDefault("type_id", "")));
        for (Element podcast : children(parse(data.resolve("podcasts.xml")).getDocumentElement())) {
            if (!id.equals(text(podcast, "id"))) continue;
            Document out = newDocument();
            out.appendChild(out.createElement("episodes"));
            for (Element list : children(podcast))
                if (list.getTagName().equals("episodes")) copyWindow(list, out, q);
            return new Reply(200, XML, serialize(out));
        }
        return notFound();
    }

    /** The root element of doc with only its children start_line..end_line. */
    private static Reply window(Document doc, Map<String, String> q) throws Exception {
        Document out = newDocument();
        out.appendChild(out.createElement(doc.getDocumentElement().getTagName()));
        copyWindow(doc.getDocumentElement(), out, q);
        return new Reply(200, XML, serialize(out));
    }

    private static void copyWindow(Element from, Document to, Map<String, String> q) {
        List<Element> items = children(from);
        int start = Math.max(1, Integer.parseInt(q.getOrDefault("start_line", "1")));
        int end = Math.min(items.size(), Integer.parseInt(q.getOrDefault("end_line", String.valueOf(items.size()))));
        for (int i = start; i <= end; i++)
            to.getDocumentElement().appendChild(to.importNode(items.get(i - 1), true));
    }

    private Reply file(String type, String folder, String name) throws IOException {
        if (!name.matches(NAME) || name.startsWith(".")) return notFound();
        Path file = data.resolve(folder).resolve(name);
        if (!Files.isRegularFile(file)) return notFound();
        String body = Files.readString(file, StandardCharsets.UTF_8);
        return new Reply(200, type, body);
    }

    /** Any other GET: the file at that path under the data folder, typed by its name. */
    private Reply staticFile(String path) throws IOException {
        Path file = data.resolve(path.replaceAll("/+", "/").substring(1)).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) return notFound();
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static Reply notFound() {
        return new Reply(404, TEXT, "Not found");
    }

    /** The request's path: one that starts with "//" parses as an authority and a path, joined back here. */
    private static String rawPath(URI uri) {
        return uri.getScheme() == null && uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Document parse(Path file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setIgnoringComments(true);
        return factory.newDocumentBuilder().parse(file.toFile());
    }

    private static Document newDocument() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    private static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) out.add((Element) n);
        return out;
    }

    private static String text(Element parent, String tag) {
        for (Element child : children(parent))
            if (child.getTagName().equals(tag)) return child.getTextContent().trim();
        return null;
    }

    private static String serialize(Document doc) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter out = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, String body) {
            this(code, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }
}
