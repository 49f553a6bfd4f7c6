/*
 * Serves the app's voice-server protocol over HTTP. GET paths under /~vendor/files/ return files
 * from stubs/voicedata, with a canonical-path check that keeps them inside that folder. Other
 * requests are POSTs whose "data" field is Base64-decoded and decrypted. register lists every file
 * of the named voice's folder, with any "_trial" suffix dropped from the name, together with its
 * MD5 and size. status always gives an end date one day before the server date. Unreadable
 * requests get 400 and unknown paths get 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

import unnamed.RequestCipher;

/**
 * Stand-in for the vendor's voice server, speaking the app's protocol: a POST with the form
 * field "data", the request encrypted with RequestCipher and Base64-encoded; the answer is the
 * XML ResponseHandler reads, encrypted. register lists the files of the requested voice's folder
 * in stubs/voicedata (none for a voice it lacks) with their MD5 and size and serves them under
 * /~vendor/files/; status always answers that the trial has
 * ended (its end date is before the server's date).
 */
final class VoiceServer implements HttpHandler {
    private static final File DATA = new File("stubs/voicedata");
    private final RequestCipher cipher = new RequestCipher();

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/~vendor/files/")) {
            File file = new File(DATA, path.substring("/~vendor/files/".length()));
            boolean inside = file.getCanonicalPath().startsWith(DATA.getCanonicalPath() + File.separator);
            LocalServer.send(exchange, inside && file.isFile() ? 200 : 404, inside && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        String request;
        try {
            String data = LocalServer.queryValue(new String(readAll(exchange.getRequestBody()), "UTF-8"), "data");
            request = new String(cipher.decrypt(Base64.getDecoder().decode(data)), "UTF-8");
        } catch (Exception e) {
            LocalServer.send(exchange, 400, new byte[0]);
            return;
        }
        String xml;
        java.util.regex.Matcher voice = java.util.regex.Pattern.compile("\"package_name\":\"([a-z_]+?)(_trial)?\"").matcher(request);
        if (path.equals("/~vendor/register") && voice.find()) {
            String directory = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/~vendor/files/";
            StringBuilder items = new StringBuilder();
            File voiceData = new File(DATA, voice.group(1));
            if (voiceData.isDirectory()) {
                list(voiceData, voice.group(1) + "/", directory, items);
            }
            xml = "<collection>" + items + "</collection>";
        } else if (path.equals("/~vendor/status") && request.contains("\"uid\":")) {
            long now = System.currentTimeMillis() / 1000;
            xml = "<collection><enddate value=\"" + (now - 86400) + "\"/><serverdate value=\"" + now + "\"/></collection>";
        } else {
            LocalServer.send(exchange, 404, new byte[0]);
            return;
        }
        try {
            LocalServer.send(exchange, 200, cipher.encrypt(xml));
        } catch (Exception e) {
            LocalServer.send(exchange, 500, new byte[0]);
        }
    }

    private static void list(File dir, String prefix, String directory, StringBuilder items) throws IOException {
        File[] files = dir.listFiles();
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                list(file, prefix + file.getName() + "/", directory, items);
            } else {
                items.append("<item><name value=\"").append(prefix).append(file.getName())
                        .append("\"/><directory value=\"").append(directory)
                        .append("\"/><hash value=\"").append(md5(file))
                        .append("\"/><size value=\"").append(file.length()).append("\"/></item>");
            }
        }
    }

    private static String md5(File file) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
