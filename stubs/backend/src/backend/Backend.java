package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the salon's REST backend, which can't be had here: the JDK's HttpServer and Gson on
 * 127.0.0.1, its data in memory, seeded from seed.json. Every answer is computed from that data and
 * the request; all calls but auth/login (and the avatar images) need a token that login handed out.
 */
public class Backend {
    public final JsonObject data;
    public final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final HttpServer server;
    public final String url;

    public Backend() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String list : new String[]{"appointments", "feedbacks", "tokens"}) {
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

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("avatars/")) {
            reply(exchange, 200, avatars.get(path.substring(8)));
            return;
        }
        try {
            JsonElement answer = answer(exchange, path, body);
            reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Failure failure) {
            JsonObject error = new JsonObject();
            error.addProperty("message", failure.getMessage());
            reply(exchange, failure.code, error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(HttpExchange exchange, String path, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, List<String>> form = form(text);
        Map<String, List<String>> query = form(exchange.getRequestURI().getRawQuery());
        if (path.equals("auth/login")) {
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
        JsonObject me = authorization == null ? null : sessions.get(authorization.replace("Bearer ", ""));
        if (me == null) throw new Failure(401, "Please sign in again");
        String[] parts = path.split("/");
        switch (parts[0]) {
            case "customers":
                if (parts.length == 3) {
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    String all = new String(body, StandardCharsets.ISO_8859_1);
                    int start = all.indexOf("\r\n\r\n") + 4;
                    int end = all.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
                    String key = me.get("id") + "-" + avatars.size();
                    avatars.put(key, Arrays.copyOfRange(body, start, end));
                    me.addProperty("avatar", url + "avatars/" + key);
                }
                return view(me);
            case "news":
                JsonArray news = data.getAsJsonArray("news");
                if (parts.length == 2) return find(news, parts[1], null);
                int page = Integer.parseInt(first(query, "page"));
                JsonArray models = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(page * 10, news.size()); i++) {
                    models.add(news.get(i));
                }
                JsonObject pagination = new JsonObject();
                pagination.addProperty("page", page);
                pagination.addProperty("totalPages", (news.size() + 9) / 10);
                JsonObject response = new JsonObject();
                response.add("models", models);
                response.add("pagination", pagination);
                return response;
            case "feedbacks":
            case "firebase-tokens":
                JsonObject sent = new JsonParser().parse(text).getAsJsonObject();
                sent.add("customerId", me.get("id"));
                data.getAsJsonArray(parts[0].equals("feedbacks") ? "feedbacks" : "tokens").add(sent);
                return sent;
            case "services":
                return data.get("services");
            case "booking-blocks":
                return new Gson().toJsonTree(freeTimes(first(query, "date")));
            case "appointments":
                JsonArray appointments = data.getAsJsonArray("appointments");
                if (parts.length > 1) {
                    JsonObject appointment = find(appointments, parts[1], me.get("id"));
                    if (parts.length == 3) appointment.addProperty("status", 2);
                    return appointment;
                }
                String planDate = first(form, "planDate");
                if (!freeTimes(planDate.substring(0, 10)).contains(planDate.substring(11))) {
                    throw new Failure(409, "This time is no longer free");
                }
                JsonObject appointment = new JsonObject();
                appointment.addProperty("id", appointments.size() + 1);
                appointment.add("customerId", me.get("id"));
                appointment.addProperty("status", 0);
                appointment.addProperty("staffName", data.getAsJsonObject("shop").get("firstName").getAsString());
                appointment.addProperty("planDate", planDate);
                appointment.addProperty("note", first(form, "note"));
                appointment.addProperty("voucherCode", first(form, "voucherCode"));
                appointment.add("serviceIds", new Gson().toJsonTree(form.get("serviceIds")));
                appointments.add(appointment);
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
        for (JsonElement appointment : data.getAsJsonArray("appointments")) {
            String planDate = appointment.getAsJsonObject().get("planDate").getAsString();
            if (planDate.startsWith(date) && appointment.getAsJsonObject().get("status").getAsInt() != 2) {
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
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String first(Map<String, List<String>> form, String key) {
        return form.containsKey(key) ? form.get(key).get(0) : "";
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
