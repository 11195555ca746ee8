// STAND-IN: a small stand-in for the learning site that the app talks to (the real site and its
// sign-in service can't be had here). It serves, over https on localhost, what the app's own code
// reads: the login and register forms with a CSRF _token tied to a session cookie, the sign-in and
// sign-out posts, the signed-in /dashboard and /app/ pages, and the app's version.json and apk.
// Every answer is computed from what it is sent and from the values given at its start.
//
// Start (the JDK alone):  java stubs/SiteStub.java [--port 8443] [--version-code 34]
//   [--version-name 3.4] [--notes text] [--force-update] [--apk-url url] [--apk file]
//   [--whatsapp number] [--messenger name] [--account email:password[:name]] [--challenge]
//   [--maintenance]
// It makes its certificate with keytool at start and prints the trust store to hand the app's JVM.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SiteStub {
    public static final String PASSWORD = "obrivik";

    /** An account: its password and name, and the obrivik_device cookie of its last sign-in. */
    public static final class Account {
        public final String password;
        public final String name;
        public volatile String device;
        public Account(String password, String name) { this.password = password; this.name = name; }
    }

    private static final class Sess {
        String token = random();
        String user;
        String error;
    }

    // What version.json says; set at start, and changeable while it runs.
    public volatile int versionCode = 0;
    public volatile String versionName = "1.0";
    public volatile String notes = "";
    public volatile boolean forceUpdate = false;
    public volatile String apkUrl;
    public volatile String whatsapp = "";
    public volatile String messenger = "";
    public volatile File apk;
    /** Answers /login and /register with the security challenge page. */
    public volatile boolean challenge = false;
    /** Down for maintenance: every request gets 503, as a Laravel site does. */
    public volatile boolean maintenance = false;

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Sess> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> remembered = new ConcurrentHashMap<>();
    private final SSLContext ssl;
    private HttpsServer server;
    private int port;
    public final String base;
    public final File trustStore;

    public SiteStub(int port, File dir) throws Exception {
        trustStore = makeCertificate(dir);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStore)) { ks.load(in, PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        this.port = port;
        start();
        base = "https://localhost:" + this.port;
        apkUrl = base + "/app/obrivik-app.apk";
    }

    /** Serves on the port it was given (or was given first, for port 0). */
    public void start() throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "site-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", ex -> {
            try { handle(ex); } catch (Exception e) { send(ex, 500, "text/plain", e.toString()); }
        });
        server.start();
        port = server.getAddress().getPort();
    }

    public void stop() { server.stop(0); }

    /** A key pair for localhost from keytool, in a PKCS12 store that is also the app's trust store. */
    private static File makeCertificate(File dir) throws Exception {
        dir.mkdirs();
        File store = new File(dir, "site.p12");
        Files.deleteIfExists(store.toPath());
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "site", "-keyalg", "RSA",
            "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
            "-ext", "SAN=dns:localhost", "-storetype", "PKCS12", "-keystore", store.getPath(),
            "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        return store;
    }

    // ── requests ────────────────────────────────────────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> cookies = cookies(ex);
        Sess s = sessions.get(cookies.getOrDefault("obrivik_session", ""));
        if (s == null) {
            s = new Sess();
            newSession(ex, s);
        }
        if (s.user == null) {
            for (Map.Entry<String, String> c : cookies.entrySet()) {
                if (c.getKey().startsWith("remember_web_") && remembered.containsKey(c.getValue()))
                    s.user = remembered.get(c.getValue());
            }
        }
        boolean post = method.equals("POST");
        Map<String, String> form = post ? form(ex) : Map.of();

        if (maintenance) {
            send(ex, 503, "text/html", page("Service Unavailable", "<p>Service Unavailable</p>"));
        } else if (path.equals("/app/version.json")) {
            send(ex, 200, "application/json", versionJson());
        } else if (path.equals("/app/obrivik-app.apk")) {
            if (apk == null || !apk.isFile()) send(ex, 404, "text/plain", "no apk");
            else send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
        } else if (post && !form.getOrDefault("_token", "").equals(s.token)) {
            send(ex, 419, "text/html", page("Page Expired", "<p>Page Expired</p>"));
        } else if (path.equals("/login") || path.equals("/register")) {
            if (post && path.equals("/login")) login(ex, s, form, cookies);
            else if (post) register(ex, s, form, cookies);
            else if (s.user != null) redirect(ex, "/dashboard");
            else if (challenge) send(ex, 200, "text/html", page("Security Check Required",
                "<h1>Security Check Required</h1><div id=\"altchaBox\"></div>"
                    + "<script src=\"/altcha.php\"></script>"));
            else authForm(ex, s, path.equals("/login"));
        } else if (path.equals("/logout") && post) {
            s.user = null;
            s.token = random();
            for (String name : cookies.keySet()) {
                if (name.startsWith("remember_web_")) {
                    remembered.remove(cookies.get(name));
                    ex.getResponseHeaders().add("Set-Cookie", name + "=deleted; Path=/; Max-Age=0");
                }
            }
            redirect(ex, "/");
        } else if (path.equals("/") && !post) {
            send(ex, 200, "text/html", page("Obrivik",
                "<meta name=\"csrf-token\" content=\"" + s.token + "\">"
                    + (s.user == null ? "<a href=\"/login\">Login</a>" : "<p>Signed in as " + esc(s.user) + "</p>")));
        } else if (path.equals("/dashboard") || path.startsWith("/app/")) {
            if (s.user == null) redirect(ex, "/login");
            else send(ex, 200, "text/html", page(path, "<meta name=\"csrf-token\" content=\"" + s.token
                + "\"><header>Obrivik</header><p>" + esc(path) + " for " + esc(s.user) + "</p><footer></footer>"));
        } else {
            send(ex, 404, "text/html", page("Not Found", "<p>Not Found</p>"));
        }
    }

    private void login(HttpExchange ex, Sess s, Map<String, String> form, Map<String, String> cookies) throws IOException {
        String email = form.getOrDefault("email", "").trim().toLowerCase();
        Account a = accounts.get(email);
        if (a == null || !a.password.equals(form.getOrDefault("password", ""))) {
            s.error = "These credentials do not match our records.";
            redirect(ex, "/login");
            return;
        }
        a.device = cookies.get("obrivik_device");
        signIn(ex, s, email, "1".equals(form.get("remember")));
    }

    private void register(HttpExchange ex, Sess s, Map<String, String> form, Map<String, String> cookies) throws IOException {
        String name = form.getOrDefault("name", "").trim();
        String email = form.getOrDefault("email", "").trim().toLowerCase();
        String password = form.getOrDefault("password", "");
        if (name.isEmpty()) s.error = "The name field is required.";
        else if (email.isEmpty()) s.error = "The email field is required.";
        else if (accounts.containsKey(email)) s.error = "The email has already been taken.";
        else if (password.isEmpty()) s.error = "The password field is required.";
        else if (!password.equals(form.get("password_confirmation"))) s.error = "The password field confirmation does not match.";
        else if (!"1".equals(form.get("terms"))) s.error = "The terms field must be accepted.";
        if (s.error != null) {
            redirect(ex, "/register");
            return;
        }
        Account a = new Account(password, name);
        a.device = cookies.get("obrivik_device");
        accounts.put(email, a);
        signIn(ex, s, email, false);
    }

    /** Signs the session in under a new session id, as a Laravel site does, and goes to /dashboard. */
    private void signIn(HttpExchange ex, Sess old, String email, boolean remember) throws IOException {
        sessions.values().remove(old);
        // Laravel's session regenerate keeps the session's data, CSRF token included, under the
        // new id; here a fresh Sess is made, so the signed-in session also gets a new token.
        Sess s = new Sess();
        s.user = email;
        newSession(ex, s);
        if (remember) {
            String token = random();
            remembered.put(token, email);
            ex.getResponseHeaders().add("Set-Cookie", "remember_web_" + Integer.toHexString(email.hashCode())
                + "=" + token + "; Path=/; Max-Age=2592000; Secure; HttpOnly");
        }
        redirect(ex, "/dashboard");
    }

    private void newSession(HttpExchange ex, Sess s) {
        String id = random();
        sessions.put(id, s);
        ex.getResponseHeaders().add("Set-Cookie", "obrivik_session=" + id + "; Path=/; Secure; HttpOnly");
    }

    private void authForm(HttpExchange ex, Sess s, boolean login) throws IOException {
        String error = s.error;
        s.error = null;
        StringBuilder b = new StringBuilder("<form method=\"POST\" action=\"/").append(login ? "login" : "register")
            .append("\"><input type=\"hidden\" name=\"_token\" value=\"").append(s.token).append("\">");
        if (error != null) b.append("<div role=\"alert\">").append(esc(error)).append("</div>");
        if (!login) b.append("<input name=\"name\"><input name=\"phone\">");
        b.append("<input name=\"email\"><input type=\"password\" name=\"password\">");
        if (!login) b.append("<input type=\"password\" name=\"password_confirmation\"><input type=\"checkbox\" name=\"terms\" value=\"1\">");
        else b.append("<input type=\"checkbox\" name=\"remember\" value=\"1\">");
        send(ex, 200, "text/html", page(login ? "Login" : "Register", b.append("</form>").toString()));
    }

    private String versionJson() {
        // A site that was given no version code has none to say.
        return "{" + (versionCode > 0 ? "\"versionCode\":" + versionCode + "," : "") + "\"versionName\":\"" + json(versionName) + "\",\"apkUrl\":\""
            + json(apkUrl) + "\",\"whatsapp\":\"" + json(whatsapp) + "\",\"messenger\":\"" + json(messenger)
            + "\",\"notes\":\"" + json(notes) + "\",\"forceUpdate\":" + forceUpdate + "}";
    }

    // ── helpers ─────────────────────────────────────────────────────────────

    private static final SecureRandom RANDOM = new SecureRandom();

    private static String random() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 40; i++) b.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(RANDOM.nextInt(62)));
        return b.toString();
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) out.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return out;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String page(String title, String body) {
        return "<!doctype html><html><head><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#039;");
    }

    private static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }

    private void redirect(HttpExchange ex, String path) throws IOException {
        ex.getResponseHeaders().set("Location", base + path);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(String[] args) throws Exception {
        SiteStub site;
        int port = 8443;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
        }
        site = new SiteStub(port, new File(System.getProperty("java.io.tmpdir"), "obrivik-site"));
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> i++;
                case "--version-code" -> site.versionCode = Integer.parseInt(args[++i]);
                case "--version-name" -> site.versionName = args[++i];
                case "--notes" -> site.notes = args[++i];
                case "--force-update" -> site.forceUpdate = true;
                case "--apk-url" -> site.apkUrl = args[++i];
                case "--apk" -> site.apk = new File(args[++i]);
                case "--whatsapp" -> site.whatsapp = args[++i];
                case "--messenger" -> site.messenger = args[++i];
                case "--challenge" -> site.challenge = true;
                case "--maintenance" -> site.maintenance = true;
                case "--account" -> {
                    String[] a = args[++i].split(":", 3);
                    site.accounts.put(a[0].toLowerCase(), new Account(a[1], a.length > 2 ? a[2] : a[0]));
                }
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        System.out.println("Stand-in site at " + site.base);
        System.out.println("Hand the app's JVM: -Dobrivik.base=" + site.base
            + " -Djavax.net.ssl.trustStore=" + site.trustStore.getAbsolutePath()
            + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        System.out.println("Start the app: mvn -q test -Dtest=LaunchApp -Dobrivik.base=" + site.base
            + " -Dsite.trustStore=" + site.trustStore.getAbsolutePath());
    }
}
