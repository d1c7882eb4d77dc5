/*
 * Stand-in for the YouTube Data API v3 server, which can't be had here: a small HTTP server on
 * 127.0.0.1 (an ephemeral port) that serves the two calls the app makes, playlistItems and videos,
 * from youtube-data.tsv beside it. Tests and the start point Constants.API_URL at url().
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeServer {

    private final Map<String, List<String>> playlists = new HashMap<>();
    private final Map<String, String> videos = new HashMap<>();
    private final HttpServer server;

    public YouTubeServer() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                YouTubeServer.class.getResourceAsStream("youtube-data.tsv"), StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            String[] field = line.split("\t");
            if (field[0].equals("playlist")) {
                playlists.put(field[1], Arrays.asList(field[2].split(" ")));
            } else if (field[0].equals("video")) {
                // Each video carries only its id, title, medium thumbnail, duration and view
                // count, and the part and key parameters are ignored, whereas the real API returns
                // the parts that part names.
                videos.put(field[1], "{\"id\":\"" + field[1] + "\",\"snippet\":{\"title\":\""
                        + field[5].replace("\\", "\\\\").replace("\"", "\\\"")
                        + "\",\"thumbnails\":{\"medium\":{\"url\":\"" + field[4] + "\",\"width\":320,\"height\":180}}},"
                        + "\"contentDetails\":{\"duration\":\"" + field[2] + "\"},"
                        + "\"statistics\":{\"viewCount\":\"" + field[3] + "\"}}");
            }
        }
        reader.close();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/playlistItems", this::playlistItems);
        server.createContext("/videos", this::videos);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // One page of a playlist's video ids: maxResults of them from the offset that pageToken names
    private void playlistItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        List<String> ids = playlists.get(query.get("playlistId"));
        if (ids == null) {
            reply(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"playlistNotFound\"}}");
            return;
        }
        // pageToken here is a plain item offset such as 5, not the opaque token the real API
        // gives.
        int from = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        int to = Math.min(from + Integer.parseInt(query.getOrDefault("maxResults", "5")), ids.size());
        StringBuilder items = new StringBuilder();
        for (int i = from; i < to; i++) {
            items.append(i > from ? "," : "").append("{\"snippet\":{\"resourceId\":{\"videoId\":\"").append(ids.get(i)).append("\"}}}");
        }
        String next = to < ids.size() ? "\"nextPageToken\":\"" + to + "\"," : "";
        // Replies have no kind, etag or pageInfo fields, which the real API includes.
        reply(exchange, 200, "{" + next + "\"items\":[" + items + "]}");
    }

    // The details of the videos whose comma-separated ids are asked for, in that order; unknown ids are left out
    private void videos(HttpExchange exchange) throws IOException {
        StringBuilder items = new StringBuilder();
        for (String id : query(exchange).getOrDefault("id", "").split(",")) {
            if (videos.containsKey(id)) {
                items.append(items.length() > 0 ? "," : "").append(videos.get(id));
            }
        }
        reply(exchange, 200, "{\"items\":[" + items + "]}");
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
