/*
 * Stand-in for the EU server, which can't be had: an HTTP server on this machine answering
 * GET /ad/info?appId=... with the ad params of that app from ad_params.json beside this file, and
 * 404 for an app it does not know. Started by the README's start and by the tests, at the address
 * the EU settings name.
 */
package com.eu.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;

public class EUServer {
    public static final File DATA_FILE = new File("stubs/com/eu/server/ad_params.json");

    /**
     * @param serverUrl the address in the EU settings, e.g. http://127.0.0.1:18631
     */
    public static HttpServer start(String serverUrl) throws IOException {
        URI uri = URI.create(serverUrl);
        final JSONObject apps;
        try {
            apps = new JSONObject(new String(Files.readAllBytes(DATA_FILE.toPath()), "UTF-8"));
        } catch (Exception e) {
            throw new IOException("can't read " + DATA_FILE, e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/ad/info", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String appId = null;
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.startsWith("appId=")) {
                            appId = URLDecoder.decode(pair.substring(6), "UTF-8");
                        }
                    }
                }
                JSONObject params = appId == null ? null : apps.optJSONObject(appId);
                int status = params == null ? 404 : 200;
                byte[] body = (params == null ? "{\"error\":\"unknown app\"}" : params.toString()).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }
}
