/*
 * Part of the stand-in for the maker's servers (see stubs/README.md): the HTTPS server. One
 * HttpsServer on 127.0.0.1, or the address -Dstandin.ip gives, serves the three host names (landing,
 * shop, services); calls are routed by path. Start:
 *   java [-Dstandin.log=<log file>] [-Dstandin.ip=<address>] -classpath <test class path>
 *        com.beldaza.standin.StandInServer <data folder> <keystore.p12> <password> [port]
 */
package com.beldaza.standin;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

import com.beldaza.standin.State.Book;
import com.beldaza.standin.State.Failure;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class StandInServer {

    /** A request: method, path, session token header, and the query and form parameters together. */
    static final class Request {
        final String method, path, token;
        final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            token = exchange.getRequestHeaders().getFirst("X-Session-Token");
            parse(exchange.getRequestURI().getRawQuery());
            if (method.equals("POST")) {
                parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            if (encoded == null) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                try {
                    if (!pair.isEmpty()) {
                        params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                                equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                    }
                } catch (IllegalArgumentException e) {
                    throw new Failure(400, "BadRequest");
                }
            }
        }

        /** A parameter that must be there: without it the call answers 400. */
        String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(400, "BadRequest: " + name);
            }
            return value;
        }
    }

    record Reply(int status, String type, byte[] body, String location) {
        static Reply json(JSONObject json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/plain; charset=utf-8", new byte[0], location);
        }
    }

    private final State state;
    private final Services services;
    private final Pages pages;

    private StandInServer(State state) {
        this.state = state;
        this.services = new Services(state);
        this.pages = new Pages(state);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: StandInServer <data folder> <keystore.p12> <password> [port]");
            System.exit(2);
        }
        String log = System.getProperty("standin.log");
        if (log != null) {
            PrintStream out = new PrintStream(new FileOutputStream(log, true), true, StandardCharsets.UTF_8);
            System.setOut(out);
            System.setErr(out);
        }
        char[] password = args[2].toCharArray();
        int port = args.length > 3 ? Integer.parseInt(args[3]) : 443;
        StandInServer server = new StandInServer(new State(Path.of(args[0])));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[1]))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        String ip = System.getProperty("standin.ip", "127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, port), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", server::handle);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        System.out.println("Stand-in server listening on " + ip + ":" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (state) {
                reply = route(request);
            }
        } catch (Failure failure) {
            reply = Reply.text(failure.status, failure.getMessage());
        } catch (JSONException e) {
            reply = Reply.text(400, "BadRequest");
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "ServerError");
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + reply.status());
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        if (reply.location() != null) {
            exchange.getResponseHeaders().set("Location", reply.location());
        }
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(Request r) throws Exception {
        return switch (r.method + " " + r.path) {
            case "GET /landing" -> pages.landing(r);
            case "POST /landing/login" -> pages.login(r);
            case "POST /adyen.gateway/add" -> pages.cardSetup(r);
            case "GET /user/landing-subscribe" -> pages.subscribe(r);
            case "GET /api/user/info" -> Reply.json(services.userInfo(r));
            case "GET /api/library" -> Reply.json(services.library(r));
            case "POST /api/library/collections" -> Reply.json(services.collections(r));
            case "POST /api/device/unlink" -> Reply.json(services.unlink(r));
            case "POST /api/library/status" -> Reply.json(services.readStatus(r));
            case "GET /api/library/check" -> Reply.json(services.check(r));
            case "GET /api/ratings" -> Reply.json(services.rating(r));
            case "POST /api/ratings" -> Reply.json(services.rate(r));
            case "POST /api/library/archive" -> Reply.json(services.archive(r));
            case "GET /api/store/layout" -> Reply.json(services.layout(r));
            case "GET /api/store/categories" -> Reply.json(services.categories(r));
            case "GET /api/store/search" -> Reply.json(services.search(r));
            case "GET /api/store/recommendations" -> Reply.json(services.recommendations(r));
            case "GET /api/payment/card" -> Reply.json(services.card(r));
            case "GET /api/payment/check" -> Reply.json(services.purchaseCheck(r));
            case "POST /api/payment/pin" -> Reply.json(services.setPin(r));
            case "POST /api/purchase" -> Reply.json(services.purchase(r));
            case "POST /api/sample" -> Reply.json(services.sample(r));
            case "POST /api/payment/token" -> Reply.json(services.pageToken(r, "card"));
            case "POST /api/subscription/token" -> Reply.json(services.pageToken(r, "subscribe"));
            case "GET /api/version" -> Reply.json(services.version(r));
            case "POST /test/account" -> Reply.json(services.testAccount(r));
            case "POST /test/reset" -> {
                state.reset();
                yield Reply.json(State.object("reset", true));
            }
            default -> routeByPrefix(r);
        };
    }

    private Reply routeByPrefix(Request r) throws Exception {
        String[] parts = r.path.split("/");
        if (r.method.equals("GET") && r.path.matches("/api/books/[^/]+")) {
            return Reply.json(services.book(r, parts[3]));
        }
        if (r.method.equals("GET") && r.path.matches("/api/books/[^/]+/download")) {
            return Reply.json(services.download(r, parts[3]));
        }
        if (r.method.equals("GET") && r.path.matches("/content/[^/]+")) {
            byte[] body = state.tickets.remove(parts[2]);
            return body == null ? Reply.text(404, "TicketNotFound") : new Reply(200, "application/octet-stream", body, null);
        }
        if (r.method.equals("GET") && r.path.matches("/covers/[^/]+\\.png")) {
            Book book = state.books.get(parts[2].substring(0, parts[2].length() - 4));
            return book == null ? Reply.text(404, "NotFound") : new Reply(200, "image/png", book.cover, null);
        }
        if (r.method.equals("GET") && (r.path.startsWith("/adyen.gateway/") || r.path.equals("/user/done"))) {
            return pages.finished();
        }
        return Reply.text(404, "NotFound");
    }
}
