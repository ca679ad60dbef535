package com.pritania.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrotro.advertisement.utils.buy_activate.CryptoOffsiteUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend and the ad library's report servers, run on this machine. It
 * keeps what it receives in memory and works out each answer from it: the user's coin total and
 * activity value, the gifts drawn from its product list, the eCPM uploads and the activation
 * reports. Start: {@code BackendServer <port>}.
 */
public class BackendServer {

    /** The products it ships: id, name, image, type and price. */
    private static final String PRODUCTS = "["
            + "{\"id\":\"p1\",\"exchangeName\":\"限定皮肤\",\"img\":\"skin.png\",\"typeId\":1,\"price\":68},"
            + "{\"id\":\"p2\",\"exchangeName\":\"蓝牙耳机\",\"img\":\"earphone.png\",\"typeId\":2,\"price\":199},"
            + "{\"id\":\"p3\",\"exchangeName\":\"游戏手柄\",\"img\":\"gamepad.png\",\"typeId\":2,\"price\":129},"
            + "{\"id\":\"p4\",\"exchangeName\":\"点券礼包\",\"img\":\"coupon.png\",\"typeId\":1,\"price\":30}]";

    private static final String[] REPORT_FIELDS = {"type", "appId", "channel", "deviceId"};

    public final List<JsonObject> ecpmUploads = new CopyOnWriteArrayList<>();
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    public final List<JsonObject> gifts = new CopyOnWriteArrayList<>();
    private final JsonArray products = JsonParser.parseString(PRODUCTS).getAsJsonArray();
    private final Random random = new Random();
    private final HttpServer server;
    private double score;
    private int active;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized double getScore() {
        return score;
    }

    public synchronized int getActive() {
        return active;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("token"), body);
        } catch (RuntimeException e) {
            answer = result(1, "bad request: " + e.getMessage(), null);
        }
        byte[] bytes = (answer == null ? "not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String path, String token, String body) {
        switch (path) {
            case "/miniapp/app/addCpm": {
                JsonObject upload = JsonParser.parseString(body).getAsJsonObject();
                upload.addProperty("token", token);
                ecpmUploads.add(upload);
                return result(0, "success", upload.get("list"));
            }
            case "/behaviors/ks/behavior":
            case "/behaviors/jl_v2/behavior": {
                JsonObject report = JsonParser.parseString(decrypt(body)).getAsJsonObject();
                report.addProperty("path", path);
                reports.add(report);
                for (String field : REPORT_FIELDS) {
                    if (!report.has(field) || report.get(field).getAsString().isEmpty()) {
                        return result(1, "missing " + field, null);
                    }
                }
                return result(0, "success", null);
            }
            case "/app/score/add": {
                double reward = JsonParser.parseString(body).getAsJsonObject().get("score").getAsDouble();
                score += reward;
                JsonObject data = new JsonObject();
                data.addProperty("rewardScore", reward);
                data.addProperty("score", score);
                return result(0, "success", data);
            }
            case "/app/score/hitRecord": {
                JsonObject product = products.get(random.nextInt(products.size())).getAsJsonObject();
                JsonObject gift = new JsonObject();
                gift.add("id", product.get("id"));
                gift.add("name", product.get("exchangeName"));
                gift.add("img", product.get("img"));
                gift.add("typeId", product.get("typeId"));
                gifts.add(gift);
                return result(0, "success", gift);
            }
            case "/app/ranking/highPriceProduct": {
                JsonObject highest = null;
                for (JsonElement product : products) {
                    if (highest == null || product.getAsJsonObject().get("price").getAsDouble() > highest.get("price").getAsDouble()) {
                        highest = product.getAsJsonObject();
                    }
                }
                JsonObject data = new JsonObject();
                data.add("product", highest);
                return result(0, "success", data);
            }
            case "/app/active/add": {
                active += JsonParser.parseString(body).getAsJsonObject().get("value").getAsInt();
                JsonObject data = new JsonObject();
                data.addProperty("active", active);
                return result(0, "success", data);
            }
            default:
                return null;
        }
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result;
    }

    private static String decrypt(String body) {
        try {
            byte[] all = Base64.getDecoder().decode(body.trim());
            int ivLength = CryptoOffsiteUtils.IV_LENGTH;
            Cipher cipher = Cipher.getInstance(CryptoOffsiteUtils.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CryptoOffsiteUtils.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(all, 0, ivLength));
            return new String(cipher.doFinal(all, ivLength, all.length - ivLength), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt report", e);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in listening on port " + server.getPort());
    }
}
