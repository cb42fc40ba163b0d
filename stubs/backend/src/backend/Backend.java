/*
 * Serves the data over HTTP on a free loopback port, whose address is in url, until stop is
 * called. Each request is handled one at a time, because handle is synchronized. A path that names
 * a stored avatar upload returns those bytes. Any other path is routed by its first segment, and
 * the result is sent back as JSON. A Failure becomes its status code with a {"message": ...} body.
 * Logins are kept in sessions, and the customer objects stored there are the ones in data, so an
 * avatar upload changes the customer record itself.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the salon's REST backend, which can't be had here: data in memory from seed.json, every
 * answer computed from it and the request; all but login and avatar images need login's token.
 */
public class Backend {
    public final JsonObject data;
    public final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final HttpServer server;
    public final String url;

    public Backend() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), UTF_8)).getAsJsonObject();
        for (String list : new String[]{"appointments", "feedbacks", "firebase-tokens"}) {
            data.add(list, new JsonArray());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer = avatars.get(path);
        int code = 200;
        try {
            if (answer == null) answer = answer(exchange, path.split("/"), body).toString().getBytes(UTF_8);
        } catch (Failure failure) {
            code = failure.code;
            answer = ("{\"message\":\"" + failure.getMessage() + "\"}").getBytes(UTF_8);
        }
        exchange.sendResponseHeaders(code, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private JsonElement answer(HttpExchange exchange, String[] path, byte[] body) {
        Map<String, List<String>> form = form(new String(body, UTF_8));
        Map<String, List<String>> query = form(exchange.getRequestURI().getRawQuery());
        if (path[0].equals("auth")) {
            for (JsonElement customer : data.getAsJsonArray("customers")) {
                JsonObject c = customer.getAsJsonObject();
                if (c.get("phone").getAsString().equals(first(form, "phone")) && c.get("password").getAsString().equals(first(form, "password"))) {
                    String token = UUID.randomUUID().toString();
                    sessions.put(token, c);
                    JsonObject authentication = new JsonObject();
                    authentication.addProperty("token", token);
                    authentication.add("customer", view(c));
                    return authentication;
                }
            }
            throw new Failure(401, "Wrong phone number or password");
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject me = sessions.get(String.valueOf(authorization).replace("Bearer ", ""));
        if (me == null) throw new Failure(401, "Please sign in again");
        JsonArray list = data.getAsJsonArray(path[0]);
        switch (path[0]) {
            case "customers":
                if (path.length == 3) {
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    String all = new String(body, ISO_8859_1);
                    int start = all.indexOf("\r\n\r\n") + 4;
                    String key = "avatars/" + me.get("id") + "-" + avatars.size();
                    avatars.put(key, Arrays.copyOfRange(body, start, all.indexOf("\r\n--" + type.split("boundary=")[1], start)));
                    me.addProperty("avatar", url + key);
                }
                return view(me);
            case "news":
                if (path.length == 2) return find(list, path[1], null);
                int page = Integer.parseInt(first(query, "page"));
                JsonObject response = new JsonObject();
                JsonArray models = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(page * 10, list.size()); i++) {
                    models.add(list.get(i));
                }
                response.add("models", models);
                response.add("pagination", new JsonParser().parse("{\"totalPages\":" + (list.size() + 9) / 10 + "}"));
                return response;
            case "feedbacks":
            case "firebase-tokens":
                JsonObject sent = new JsonParser().parse(new String(body, UTF_8)).getAsJsonObject();
                sent.add("customerId", me.get("id"));
                list.add(sent);
                return sent;
            case "services":
                return list;
            case "booking-blocks":
                return new Gson().toJsonTree(freeTimes(first(query, "date")));
            case "appointments":
                if (path.length > 1) {
                    JsonObject appointment = find(list, path[1], me.get("id"));
                    if (path.length == 3) appointment.addProperty("status", 2);
                    return appointment;
                }
                JsonObject appointment = new Gson().toJsonTree(form).getAsJsonObject();
                for (String field : new String[]{"planDate", "note", "voucherCode"}) {
                    appointment.add(field, appointment.getAsJsonArray(field).get(0));
                }
                appointment.addProperty("id", list.size() + 1);
                appointment.add("customerId", me.get("id"));
                appointment.addProperty("status", 0);
                appointment.add("staffName", data.getAsJsonObject("shop").get("firstName"));
                list.add(appointment);
                return appointment;
            default:
                throw new Failure(404, "Not found");
        }
    }

    /** The opening hours' start times on that day that no booking, but a cancelled one, holds. */
    public List<String> freeTimes(String date) {
        List<String> free = new ArrayList<>();
        JsonObject hours = data.getAsJsonObject("hours");
        for (int hour = hours.get("opens").getAsInt(); hour < hours.get("closes").getAsInt(); hour++) {
            free.add(String.format("%02d:00", hour));
        }
        for (JsonElement element : data.getAsJsonArray("appointments")) {
            JsonObject appointment = element.getAsJsonObject();
            String planDate = appointment.get("planDate").getAsString();
            if (planDate.startsWith(date) && appointment.get("status").getAsInt() != 2) {
                free.remove(planDate.substring(11));
            }
        }
        return free;
    }

    private JsonObject view(JsonObject customer) {
        JsonObject view = customer.deepCopy();
        view.remove("password");
        view.add("shop", data.get("shop"));
        return view;
    }

    private static JsonObject find(JsonArray list, String id, JsonElement customerId) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsString().equals(id) && (customerId == null || customerId.equals(item.get("customerId")))) {
                return item;
            }
        }
        throw new Failure(404, "Not found");
    }

    private static Map<String, List<String>> form(String text) {
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : String.valueOf(text).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.computeIfAbsent(URLDecoder.decode(kv[0], UTF_8), k -> new ArrayList<>()).add(URLDecoder.decode(kv[1], UTF_8));
            }
        }
        return form;
    }

    private static String first(Map<String, List<String>> form, String key) {
        return form.containsKey(key) ? form.get(key).get(0) : "";
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
