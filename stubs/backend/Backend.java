// Stand-in for the app's backend servers (every made-up host and fixed IP the code names). The JVM's
// http(s).proxyHost/Port point at this in-process server: plain requests arrive in absolute form,
// https ones as CONNECT host:port, answered with TLS from the keystore the build makes. Requests are
// routed on the path after the interface prefix, whatever the host; the handlers come from the
// Area classes listed in META-INF/services/backend.Area.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class Backend {
    /** Interface prefixes, longest first; the route is the path after the one that matches. */
    static final String[] PREFIXES = {"/hzmetro2-web/client/phone", "/hy_hz_metro/client/feedback", "/itps/api/sdk",
            "/hfmetro-app-interface", "/metro-app-interface", "/app-interface", "/hfmetro-sms", "/metro-sms",
            "/hfmetro-file", "/interface"};
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static Backend running;

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket server;
    private SSLContext tls;

    /** Answers one request: the returned object is sent as JSON (or as-is when it is a Reply). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Registers a route: a path after the prefix, e.g. "user/loginV2" or "user/tp/{channel}/login". */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    /**
     * Starts the server with fresh seed data, on the port of -Dhttp.proxyPort, or on a free port
     * that then becomes the JVM's proxy setting. Idempotent.
     */
    /** The port the JVM was started with (-Dhttp.proxyPort), else 0: a free port at each start. */
    private static final int GIVEN_PORT = Integer.getInteger("http.proxyPort", 0);

    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Store.reset();
            Backend b = new Backend();
            for (Area a : ServiceLoader.load(Area.class, Backend.class.getClassLoader())) {
                a.routes(b);
            }
            b.server = new ServerSocket(GIVEN_PORT, 50, InetAddress.getLoopbackAddress());
            String port = String.valueOf(b.server.getLocalPort());
            for (String p : new String[]{"http", "https"}) {
                System.setProperty(p + ".proxyHost", "127.0.0.1");
                System.setProperty(p + ".proxyPort", port);
            }
            // the safety net: a fixed IP the code names must go to this server, never out
            Proxy via = ProxySelector.getDefault().select(URI.create("http://203.0.113.10:10240/")).get(0);
            InetSocketAddress at = (InetSocketAddress) via.address();
            if (at == null || !"127.0.0.1".equals(at.getHostString()) || at.getPort() != b.port()) {
                b.server.close();
                throw new IllegalStateException("the JVM proxy setting does not lead to the backend: " + via);
            }
            b.pool.execute(b::accept);
            running = b;
        }
        return running;
    }

    /** Runs the server on its own, e.g. for a manual run of the app (java backend.Backend). */
    public static void main(String[] args) throws Exception {
        log("listening on 127.0.0.1:" + start().port() + " (set http.proxyPort/https.proxyPort to it)");
        Thread.currentThread().join();
    }

    /** Stops the server and closes every open connection (clients must not reuse them). */
    public static synchronized void stop() {
        if (running != null) {
            try {
                running.server.close();
            } catch (IOException ignored) {
            }
            for (Socket s : running.open) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            running.pool.shutdownNow();
            running = null;
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                open.add(s);
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket raw) {
        Socket s = raw;
        try {
            String scheme = "http";
            String authority = null;
            while (true) {
                InputStream in = s.getInputStream();
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    return;
                }
                String[] start = line.split(" ");
                Map<String, String> headers = readHeaders(in);
                if ("CONNECT".equals(start[0])) {
                    OutputStream out = s.getOutputStream();
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    authority = start[1];
                    String host = authority.substring(0, authority.lastIndexOf(':'));
                    SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(s, host,
                            Integer.parseInt(authority.substring(authority.lastIndexOf(':') + 1)), true);
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    open.add(ssl);
                    s = ssl;
                    scheme = "https";
                    continue;
                }
                URI uri = URI.create(start[1].replace(" ", "%20"));
                String host = uri.getHost() != null ? uri.getRawAuthority()
                        : headers.getOrDefault("host", authority);
                byte[] body = readBody(in, headers);
                Req req = new Req(start[0], scheme + "://" + host, uri.getRawPath(), uri.getRawQuery(), headers, body);
                reply(s.getOutputStream(), req);
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (Exception e) {
            if (!server.isClosed()) {
                log("connection failed: " + e);
            }
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            open.remove(raw);
            open.remove(s);
        }
    }

    private void reply(OutputStream out, Req req) throws IOException {
        int status = 200;
        Object result;
        Handler h = route(req);
        if (h == null) {
            log("no route for " + req.method + " " + req.base + req.rawPath);
            status = 404;
            result = Api.error(404, "no such endpoint: " + req.path);
        } else {
            try {
                result = h.handle(req);
            } catch (Api.Fail f) {
                result = f.body;
            } catch (Exception e) {
                log(req.path + " failed: " + e);
                status = 500;
                result = Api.error(500, String.valueOf(e));
            }
        }
        Reply r = result instanceof Reply ? (Reply) result
                : new Reply("application/json;charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + r.contentType
                + "\r\nContent-Length: " + r.bytes.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        if (!"HEAD".equals(req.method)) {
            out.write(r.bytes);
        }
        out.flush();
    }

    /** Finds the handler of the request's route; {name} segments become params. */
    private Handler route(Req req) {
        Handler exact = routes.get(req.path);
        if (exact != null) {
            return exact;
        }
        String[] have = req.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] want = e.getKey().split("/");
            if (want.length != have.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < want.length && ok; i++) {
                if (want[i].startsWith("{")) {
                    vars.put(want[i].substring(1, want[i].length() - 1), have[i]);
                } else {
                    ok = want[i].equals(have[i]);
                }
            }
            if (ok) {
                req.params.putAll(vars);
                return e.getValue();
            }
        }
        return null;
    }

    private synchronized SSLContext tls() throws Exception {
        // made at the first CONNECT, from the provider preferred then (Conscrypt under Robolectric)
        if (tls == null) {
            char[] pass = System.getProperty("stub.keyStorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keyStore", "target/stub-tls/server.p12"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        return tls;
    }

    /** Reads one CRLF line byte by byte (so nothing after a CONNECT head is consumed). */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString("UTF-8");
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                b.write(readN(in, size));
                readLine(in);
            }
            readHeaders(in);
        } else if (headers.containsKey("content-length")) {
            b.write(readN(in, Integer.parseInt(headers.get("content-length"))));
        }
        return b.toByteArray();
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        for (int off = 0; off < n; ) {
            int k = in.read(buf, off, n - off);
            if (k < 0) {
                throw new IOException("body cut short");
            }
            off += k;
        }
        return buf;
    }

    /** A non-JSON answer (file bytes, HTML). */
    public static final class Reply {
        final String contentType;
        final byte[] bytes;

        public Reply(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
