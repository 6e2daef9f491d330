/*
 * Stand-in for the two outside servers the app reads: the drops data server (the drops data file
 * and its version) and the market site (the ducats page and the item thumbnails). It serves the
 * small sample data set in stubs/data on this machine; the app finds it through ApiClient.baseUrl.
 *   GET /data/info.json     version of the drops data: {hash, timestamp, modified}, from drops.json
 *   GET /data/all.json      drops data (stubs/data/drops.json)
 *   GET /tools/ducats       market page, its #application-state script holds stubs/data/market.json
 *   GET /static/assets/...  item thumbnails, one plain grey placeholder image
 * Run: java stubs.DataServer [port] [data folder]   (defaults: 8089, stubs/data under the project dir)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;

import javax.imageio.ImageIO;

public final class DataServer {

    private final File dataDir;
    private HttpServer server;

    public DataServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public DataServer() {
        this(new File("stubs/data"));
    }

    /** Starts serving on 127.0.0.1; port 0 takes a free port. Returns the port in use. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/info.json", ex -> send(ex, "application/json", this::version));
        server.createContext("/data/all.json", ex -> send(ex, "application/json", () -> read("drops.json")));
        server.createContext("/tools/ducats", ex -> send(ex, "text/html; charset=utf-8", this::marketPage));
        server.createContext("/static/assets/", ex -> send(ex, "image/png", this::placeholderImage));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The version follows the drops file: its MD5 is the hash, its modification time the timestamp. */
    private byte[] version() throws IOException {
        File drops = new File(dataDir, "drops.json");
        String hash;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(drops.toPath()))) {
                hex.append(String.format("%02x", b));
            }
            hash = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        long modified = drops.lastModified();
        String json = "{\"hash\":\"" + hash + "\",\"timestamp\":\"" + modified + "\",\"modified\":\""
                + Instant.ofEpochMilli(modified) + "\"}";
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private byte[] marketPage() throws IOException {
        String state = new String(read("market.json"), StandardCharsets.UTF_8);
        String html = "<!DOCTYPE html>\n<html><head><title>Ducats</title>\n"
                + "<script type=\"application/json\" id=\"application-state\">" + state + "</script>\n"
                + "</head><body></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private byte[] placeholderImage() throws IOException {
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 128, 128);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private byte[] read(String name) throws IOException {
        return Files.readAllBytes(new File(dataDir, name).toPath());
    }

    private interface Body {
        byte[] get() throws IOException;
    }

    private static void send(HttpExchange exchange, String type, Body body) throws IOException {
        byte[] bytes;
        int status = 200;
        try {
            bytes = body.get();
        } catch (IOException e) {
            status = 500;
            type = "text/plain";
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        DataServer server = args.length > 1 ? new DataServer(new File(args[1])) : new DataServer();
        System.out.println("Data server on http://127.0.0.1:" + server.start(port) + "/ serving " + server.dataDir);
    }
}
