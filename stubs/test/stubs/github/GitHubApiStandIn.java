// Stand-in for the GitHub REST API (https://api.github.com), which can't be reached here: a small
// HTTP server that answers GET /users/<login> and /users/<login>/repos from github-data.tsv beside
// it, in the API's JSON form, and 404 for an unknown user or path.
// Start it from the project root: java stubs/test/stubs/github/GitHubApiStandIn.java [port]
// and point the app at it with the system property github.api.url=http://localhost:<port>.
package stubs.github;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GitHubApiStandIn {

    public static final Path DATA = Paths.get("stubs/test/stubs/github/github-data.tsv");
    private static final String WEB = "https://github.com/";

    /** Serves the data file on the given port of this machine (0: a free one). */
    public static HttpServer start(int port, Path data) throws IOException {
        // Rows: "user <login> <name>" and "repo <login> <name> <stars> <language>", tab-separated.
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/users/", exchange -> answer(exchange, rows));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> rows) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String login = path.length > 2 ? path[2] : "";
        String[] user = null;
        List<String> repos = new ArrayList<>();
        for (String[] row : rows) {
            // Logins match case-sensitively here; GitHub matches them regardless of case.
            if (row[1].equals(login) && row[0].equals("user")) {
                user = row;
            } else if (row[1].equals(login) && row[0].equals("repo")) {
                repos.add(repoJson(row));
            }
        }
        String body = null;
        if (user != null && path.length == 3) {
            body = "{\"login\":" + quote(login) + ",\"name\":" + quote(user[2]) + ",\"html_url\":" + quote(WEB + login)
                    + ",\"public_repos\":" + repos.size() + "}";
        } else if (user != null && path.length == 4 && path[3].equals("repos")) {
            // All repos come in file order in one response; the real endpoint sorts them by full
            // name and pages them, 30 per page by default.
            body = "[" + String.join(",", repos) + "]";
        }
        byte[] bytes = (body != null ? body : "{\"message\":\"Not Found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String repoJson(String[] row) {
        String fullName = row[1] + "/" + row[2];
        return "{\"name\":" + quote(row[2]) + ",\"full_name\":" + quote(fullName)
                + ",\"owner\":{\"login\":" + quote(row[1]) + ",\"html_url\":" + quote(WEB + row[1]) + "}"
                + ",\"html_url\":" + quote(WEB + fullName) + ",\"stargazers_count\":" + Integer.parseInt(row[3])
                + ",\"language\":" + (row[4].isEmpty() ? "null" : quote(row[4])) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, DATA);
        System.out.println("GitHub API stand-in on http://localhost:" + server.getAddress().getPort());
    }
}
