// The stand-in for the app's server (the real one can't be had here): an HTTP server that answers the
// app's /api paths whatever the host, one line of JSON each, from data held in memory and seeded from
// stubs/server/data; and an FTP server whose root keeps uploaded files, served back under /files/.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {
    /** The account the app logs in to the FTP server with. */
    public static final String FTP_USER = "FTP_USERNAME";
    public static final String FTP_PASSWORD = "FTP_PASSWORD";

    public interface Handler {
        Object handle(Request request);
    }

    public final Store store;
    public final Core core;
    public final Path ftpRoot;
    public final int httpPort;
    public final int ftpPort;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final FtpServer ftp;

    public StandInServer(int httpPort, int ftpPort) throws Exception {
        this.httpPort = httpPort == 0 ? freePort() : httpPort;
        this.ftpPort = ftpPort == 0 ? freePort() : ftpPort;
        store = new Store(Paths.get("stubs/server/data"));
        core = new Core(store);
        MatchesApi matches = new MatchesApi();
        for (Api api : new Api[]{new AppApi(), new CareerApi(), new PlayersApi(), new StatsApi(), new MediaApi(),
                matches, new StartApi(matches)}) {
            api.register(this);
        }

        ftpRoot = Files.createTempDirectory("standin-ftp");
        Files.createDirectories(ftpRoot.resolve("gallery"));
        ftp = startFtp();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", this.httpPort), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public String httpAddress() {
        return "http://127.0.0.1:" + httpPort;
    }

    public String ftpAddress() {
        return "127.0.0.1:" + ftpPort;
    }

    public void stop() {
        http.stop(0);
        ftp.stop();
    }

    /** A reply whose status code lies under the given key, with its message. */
    public static Map<String, Object> reply(String statusKey, Object status, String messageKey, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put(statusKey, status);
        reply.put(messageKey, message);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            if (request.path.startsWith("/files/")) {
                Path file = ftpRoot.resolve(request.path.substring("/files/".length())).normalize();
                if (file.startsWith(ftpRoot) && Files.isRegularFile(file)) {
                    send(exchange, 200, Files.readAllBytes(file));
                } else {
                    send(exchange, 404, new byte[0]);
                }
                return;
            }
            Handler handler = routes.get(request.method + " " + request.path);
            if (handler == null) {
                send(exchange, 404, json(reply("StatusCode", "404", "Message", "No such endpoint: " + request.path)));
                return;
            }
            Object answer;
            synchronized (store) {
                answer = handler.handle(request);
            }
            send(exchange, 200, json(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, json(reply("StatusCode", "500", "Message", String.valueOf(e))));
        }
    }

    private byte[] json(Object answer) {
        return (gson.toJson(answer) + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private FtpServer startFtp() throws Exception {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(ftpPort);
        serverFactory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(FTP_USER);
        user.setPassword(FTP_PASSWORD);
        user.setHomeDirectory(ftpRoot.toString());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        users.save(user);
        serverFactory.setUserManager(users);
        FtpServer server = serverFactory.createServer();
        server.start();
        return server;
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts both servers: arguments [httpPort [ftpPort]], 8080 and 2121 when not given. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int ftpPort = args.length > 1 ? Integer.parseInt(args[1]) : 2121;
        StandInServer server = new StandInServer(httpPort, ftpPort);
        System.out.println("HTTP: " + server.httpAddress() + "  (-Drisingsplayers.server=" + server.httpAddress() + ")");
        System.out.println("FTP:  " + server.ftpAddress() + "  (-Drisingsplayers.ftp=" + server.ftpAddress() + ")");
    }
}
