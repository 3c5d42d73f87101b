package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Stand-in for the app's backend (test class path only): an HTTP server on 127.0.0.1 at a free
 * port that answers from the tables in stubs/server/data and the request. start() sets the system
 * property "backend.url", which the app puts in place of the scheme and host of every request URL.
 * Requests are routed by the end of their path ("sector" answers /sa-service/sector and
 * /service/sector alike), so one handler serves every variant the code uses.
 */
public class StandInServer {

    /** Handles one route. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** An area of the backend: registers its routes with {@link #route}. */
    public interface Area {
        void register(StandInServer server);
    }

    /** The areas; a new one is a new file and a line here. Fresh instances on every reset. */
    static final List<Supplier<Area>> AREAS = List.of(
            SectorService::new,
            AppService::new,
            BookingService::new,
            FlightService::new,
            UserService::new,
            StatusService::new,
            WeatherService::new,
            ReserveService::new
    );

    public static final String PROPERTY = "backend.url";

    /** Every request received since the last reset, in order. */
    public final List<Call> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private Data data;

    public synchronized String start() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        String url = baseUrl();
        System.setProperty(PROPERTY, url);
        return url;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        System.clearProperty(PROPERTY);
    }

    /** Reloads the data files and the areas (dropping what earlier requests changed) and clears the log. */
    public synchronized void reset() throws IOException {
        data = Data.load();
        routes.clear();
        for (Supplier<Area> area : AREAS) {
            area.get().register(this);
        }
        requests.clear();
    }

    public synchronized Data data() {
        return data;
    }

    /** Registers a handler for the paths ending in pathEnd (whole segments, e.g. "users/create/AdminUser"). */
    public void route(String pathEnd, Handler handler) {
        routes.put(pathEnd, handler);
    }

    /** The method and path of every request so far, e.g. "POST /sa-service/sector". */
    public List<String> requestLines() {
        List<String> lines = new ArrayList<>();
        synchronized (requests) {
            for (Call call : requests) {
                lines.add(call.toString());
            }
        }
        return lines;
    }

    private Handler find(String path) {
        path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        String match = null;
        for (String end : routes.keySet()) {
            if ((path.equals("/" + end) || path.endsWith("/" + end)) && (match == null || end.length() > match.length())) {
                match = end;
            }
        }
        return match == null ? null : routes.get(match);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), headers, body, data);
                requests.add(call);
                Handler handler = find(path);
                reply = handler != null ? handler.handle(call)
                        : new Reply(404, "application/json", Reply.status("SA404", "No service at " + path).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json", Reply.status("SA500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
