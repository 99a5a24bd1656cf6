/*
 * Runs a loopback HTTP server whose single root handler routes each request by path: img/ paths
 * get the same generated 120x120 grey PNG, page/ paths get HTML from GuideData or a 404 status
 * object, and other paths first pass the failing switch and then reach the API dispatcher. Query
 * values are Base64-decoded before dispatch, so a malformed value or a non-numeric page or size
 * ends as HTTP 400. An API path that yields no data answers HTTP 200 with status 1, and an unknown
 * path answers HTTP 404.
 */
package com.valvavex.guideserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's server (http://api.guide.example/): a small HTTP server on 127.0.0.1 that
 * answers the app's API from the data files of the folder named by the system property
 * "guide.server.data" (default "stubs/server/data"). Parameter values are URL-safe Base64 (except
 * "app_version"); answers are {status, data}, with total for goods/list. It also serves page/NAME
 * (html) and img/ANY (one placeholder PNG). setFailing(true) turns every API answer into HTTP 500.
 */
public class GuideServer {

    private static final byte[] PNG = placeholderPng(120, 120);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String baseUrl;
    private final GuideData data;
    private volatile boolean failing;

    private GuideServer(HttpServer http) throws IOException {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.data = new GuideData(new File(System.getProperty("guide.server.data", "stubs/server/data")), baseUrl);
    }

    /** Starts the server on the port (0 = a free one). */
    public static GuideServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final GuideServer server = new GuideServer(http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        http.start();
        return server;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** Manual runs: GuideServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        GuideServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("GuideServer at " + server.baseUrl());
    }

    // ---------------------------------------------------------------------------------------- requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", PNG);
                return;
            }
            if (path.startsWith("page/")) {
                byte[] html = data.page(path.substring(5));
                if (html == null) {
                    sendJson(exchange, 404, error(404));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", html);
                }
                return;
            }
            if (failing) {
                sendJson(exchange, 500, error(500));
                return;
            }
            try {
                api(exchange, path, params(exchange.getRequestURI().getRawQuery()));
            } catch (IllegalArgumentException e) {
                // a value that is not Base64, or a page / size that is not a number
                sendJson(exchange, 400, error(400));
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        JsonElement result;
        JsonObject body = new JsonObject();
        switch (path) {
            case "every/list":
                result = data.every(p.get(""));
                break;
            case "every/url":
                result = data.everyUrl(p.get(""));
                break;
            case "category/list":
                result = data.categories();
                break;
            case "goods/list": {
                GuideData.Page page = data.goodsList(p.get("source"), p.get("value"), p.get("order"),
                        number(p.get("page"), 1), number(p.get("size"), 20));
                result = page == null ? null : page.data;
                if (page != null) {
                    body.addProperty("total", page.total);
                }
                break;
            }
            case "banner/list":
                result = data.banners(p.get("place"));
                break;
            case "ddq/rounds":
                result = data.rounds();
                break;
            case "search/hot":
                result = data.hotWords();
                break;
            case "search/suggest":
                result = data.suggestions(p.get("keyword"));
                break;
            case "app/config":
                result = data.config();
                break;
            default:
                sendJson(exchange, 404, error(404));
                return;
        }
        if (result == null) {
            // unknown source / place, or no goods of that id
            sendJson(exchange, 200, error(1));
            return;
        }
        body.addProperty("status", 0);
        body.add("data", result);
        sendJson(exchange, 200, body);
    }

    /** Query parameters; every value except "app_version" is decoded from URL-safe Base64. */
    private static Map<String, String> params(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!key.equals("app_version")) {
                value = new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
            }
            map.put(key, value);
        }
        return map;
    }

    private static int number(String text, int fallback) {
        return text == null || text.isEmpty() ? fallback : Integer.parseInt(text.trim());
    }

    private static JsonObject error(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---------------------------------------------------------------------------------------- placeholder image

    /** A plain light-grey RGB PNG. */
    private static byte[] placeholderPng(int width, int height) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    raw.write(0xE0);
                    raw.write(0xE0);
                    raw.write(0xE0);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(idat);
            deflater.write(raw.toByteArray());
            deflater.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(name);
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
