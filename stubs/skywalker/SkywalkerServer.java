// Stand-in for the recognition web service that ScanOcrUtils calls (it can't be had here): a small HTTP server on
// loopback with the paths and form fields of ScanQrCodesService and the service's envelope {code, msg, result}, code
// 200 for success and 250 for a picture it can't read. QR codes and barcodes are made and read with ZXing; text,
// number plates and numbers are read with Debian's tesseract. Person, pet and plant recognition is a plain stand-in:
// one entry named after the picture's size, with trust 0 for a picture of one colour. The service key isn't checked.
// Start: mvn -q compile exec:java -Dexec.mainClass=skywalker.SkywalkerServer -Dexec.args=PORT
package skywalker;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SkywalkerServer {

    /** A picture the service can't read: answered with code 250. */
    private static final class Unreadable extends Exception {}

    private static final Gson GSON = new Gson();

    private static final String[] PLATE_COLORS = {"yellow", "blue", "black", "green", "white"};
    private static final int[][] PLATE_RGB = {{240, 190, 0}, {0, 60, 200}, {0, 0, 0}, {0, 170, 80}, {255, 255, 255}};

    private SkywalkerServer() {}

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("skywalker.url=http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SkywalkerServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> body = new LinkedHashMap<>();
        int status = 200;
        try {
            Object result = answer(exchange.getRequestURI().getPath(), form);
            status = result == null ? 404 : 200;
            body.put("code", status);
            body.put("msg", result == null ? "not found" : "success");
            body.put("result", result);
        } catch (Unreadable e) {
            body.put("code", 250);
            body.put("msg", "数据查询或转换失败");
        } catch (Exception e) {
            status = 500;
            body.put("code", 130);
            body.put("msg", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Object answer(String path, Map<String, String> form) throws Exception {
        switch (path) {
            case "/qrcode/index":
                return Map.of("text", makeQrCode(form.getOrDefault("text", "")));
            case "/qrdecode/index": {
                Result result = decode(image(form), BarcodeFormat.QR_CODE);
                return Map.of("qrtype", ResultParser.parseResult(result).getType().name().toLowerCase(),
                        "qrcodec", result.getText());
            }
            case "/barcode/index":
                return Map.of("text", decode(image(form), null).getText());
            case "/ocrtext/index": {
                List<Map<String, String>> list = new ArrayList<>();
                for (String line : tesseract(form, "--psm", "6").split("\n")) {
                    if (!line.isBlank()) {
                        list.add(Map.of("texts", line.trim()));
                    }
                }
                return listOrUnreadable(list);
            }
            case "/ocrnumber/index":
                return listOrUnreadable(numbers(form));
            case "/ocrlicense/index": {
                String number = tesseract(form, "--psm", "7").replaceAll("[^0-9A-Za-z]", "").toUpperCase();
                if (number.isEmpty()) {
                    throw new Unreadable();
                }
                return Map.of("color", plateColor(image(form)), "number", number);
            }
            case "/imgstar/index":
            case "/imgplant/index":
                return Map.of("list", List.of(recognise(image(form))));
            case "/imgpet/index": {
                Map<String, Object> pet = recognise(image(form));
                pet.put("pettype", -1);
                return Map.of("list", List.of(pet));
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> listOrUnreadable(List<?> list) throws Unreadable {
        if (list.isEmpty()) {
            throw new Unreadable();
        }
        return Map.of("list", list);
    }

    private static byte[] imageBytes(Map<String, String> form) throws Unreadable {
        try {
            return Base64.getMimeDecoder().decode(form.getOrDefault("img", ""));
        } catch (IllegalArgumentException e) {
            throw new Unreadable();
        }
    }

    private static BufferedImage image(Map<String, String> form) throws IOException, Unreadable {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(imageBytes(form)));
        if (image == null) {
            throw new Unreadable();
        }
        return image;
    }

    private static String makeQrCode(String text) throws WriterException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8")), "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static Result decode(BufferedImage image, BarcodeFormat format) throws Unreadable {
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (format != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(format));
        }
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image))), hints);
        } catch (ReaderException e) {
            throw new Unreadable();
        }
    }

    /** Runs tesseract on the picture and gives what it printed. */
    private static String tesseract(Map<String, String> form, String... options) throws Exception {
        image(form);
        File file = File.createTempFile("skywalker", ".img");
        try {
            Files.write(file.toPath(), imageBytes(form));
            List<String> command = new ArrayList<>(List.of("tesseract", file.getPath(), "stdout"));
            command.addAll(List.of(options));
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                throw new Unreadable();
            }
            return out;
        } finally {
            file.delete();
        }
    }

    /** The numbers among tesseract's words, each with its box. */
    private static List<Map<String, Object>> numbers(Map<String, String> form) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String row : tesseract(form, "--psm", "11", "tsv").split("\n")) {
            String[] cells = row.split("\t");
            if (cells.length == 12 && cells[0].equals("5") && cells[11].trim().matches("[0-9]+")) {
                list.add(Map.of("words", cells[11].trim(), "location", Map.of(
                        "left", Integer.parseInt(cells[6]), "top", Integer.parseInt(cells[7]),
                        "width", Integer.parseInt(cells[8]), "height", Integer.parseInt(cells[9]))));
            }
        }
        return list;
    }

    /** The plate colour nearest to the colour most of the picture has. */
    private static String plateColor(BufferedImage image) {
        int[] votes = new int[PLATE_COLORS.length];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int best = 0;
                long bestDistance = Long.MAX_VALUE;
                for (int i = 0; i < PLATE_RGB.length; i++) {
                    long dr = ((rgb >> 16) & 0xff) - PLATE_RGB[i][0];
                    long dg = ((rgb >> 8) & 0xff) - PLATE_RGB[i][1];
                    long db = (rgb & 0xff) - PLATE_RGB[i][2];
                    long distance = dr * dr + dg * dg + db * db;
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = i;
                    }
                }
                votes[best]++;
            }
        }
        int main = 0;
        for (int i = 1; i < votes.length; i++) {
            if (votes[i] > votes[main]) {
                main = i;
            }
        }
        return PLATE_COLORS[main];
    }

    /** The plain recognition stand-in: the picture's size as its name; trust 0 for a picture of one colour. */
    private static Map<String, Object> recognise(BufferedImage image) {
        int first = image.getRGB(0, 0);
        boolean oneColour = true;
        for (int y = 0; y < image.getHeight() && oneColour; y++) {
            for (int x = 0; x < image.getWidth() && oneColour; x++) {
                oneColour = image.getRGB(x, y) == first;
            }
        }
        Map<String, Object> entry = new HashMap<>();
        entry.put("name", image.getWidth() + "x" + image.getHeight());
        entry.put("trust", oneColour ? 0 : 50);
        return entry;
    }
}
