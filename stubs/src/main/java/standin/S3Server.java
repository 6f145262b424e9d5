/*
 * Every bucket here keeps versions from the start and stores each PUT as a new version with a
 * sequential id such as v000001 and only its size, so object bytes can never be read back; S3
 * buckets start unversioned and use opaque ids.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for Amazon S3 on this machine: path-style buckets with versioned objects, ACL and CORS
 * kept as put, version listings, and S3's error XML. Credentials are not checked.
 */
public class S3Server {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private static class Version {

        final String id;
        final int size;
        final String lastModified = TIME.format(Instant.now());

        Version(String id, int size) {
            this.id = id;
            this.size = size;
        }
    }

    private static class Bucket {

        final TreeMap<String, LinkedList<Version>> objects = new TreeMap<String, LinkedList<Version>>();
        final Map<String, byte[]> settings = new HashMap<String, byte[]>();
    }

    private final Map<String, Bucket> buckets = new HashMap<String, Bucket>();
    private final HttpServer server;
    private int versionCount;

    public S3Server(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new S3Server(Integer.parseInt(args[0]));
        System.out.println("S3 stand-in listening on http://127.0.0.1:" + args[0]);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        int slash = path.indexOf('/');
        String bucketName = decode(slash < 0 ? path : path.substring(0, slash));
        String key = slash < 0 ? "" : decode(path.substring(slash + 1));
        Map<String, String> query = new HashMap<String, String>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        byte[] body = readAll(exchange.getRequestBody());
        boolean put = exchange.getRequestMethod().equals("PUT");
        Bucket bucket = buckets.get(bucketName);
        String setting = query.containsKey("acl") ? "acl" : query.containsKey("cors") ? "cors" : null;
        // The request body is ignored here, while S3 reads an optional location configuration from
        // it.
        if (put && key.isEmpty() && setting == null) {
            buckets.putIfAbsent(bucketName, new Bucket());
            reply(exchange, 200, "");
        } else if (bucket == null) {
            reply(exchange, 404, error("NoSuchBucket", "The specified bucket does not exist"));
        } else if (setting != null && put) {
            // ACL and CORS bodies are stored unparsed, while S3 validates them.
            bucket.settings.put(setting, body);
            reply(exchange, 200, "");
        } else if (setting != null) {
            byte[] kept = bucket.settings.get(setting);
            // Without a stored setting this answers 404 NoSuchConfiguration, while S3 returns a
            // default owner ACL, and NoSuchCORSConfiguration for CORS.
            reply(exchange, kept == null ? 404 : 200, kept == null ? error("NoSuchConfiguration", "No " + setting + " is set") : new String(kept, StandardCharsets.UTF_8));
        } else if (put && !key.isEmpty()) {
            Version version = new Version(String.format("v%06d", ++versionCount), body.length);
            bucket.objects.computeIfAbsent(key, k -> new LinkedList<Version>()).addFirst(version);
            exchange.getResponseHeaders().set("x-amz-version-id", version.id);
            reply(exchange, 200, "");
        } else if (query.containsKey("versions")) {
            reply(exchange, 200, listVersions(bucketName, bucket, query));
        } else {
            reply(exchange, 400, error("InvalidRequest", "Not served by this stand-in"));
        }
    }

    private String listVersions(String bucketName, Bucket bucket, Map<String, String> query) throws IOException {
        String prefix = query.getOrDefault("prefix", "");
        String delimiter = query.get("delimiter");
        String keyMarker = query.getOrDefault("key-marker", "");
        String versionIdMarker = query.get("version-id-marker");
        // max-keys has no cap here, while S3 returns at most 1000 entries per page.
        int maxKeys = Integer.parseInt(query.getOrDefault("max-keys", "1000"));
        boolean url = "url".equals(query.get("encoding-type"));
        StringBuilder entries = new StringBuilder();
        String nextKeyMarker = null;
        String nextVersionIdMarker = null;
        String lastCommonPrefix = null;
        int count = 0;
        boolean truncated = false;
        scan:
        for (Map.Entry<String, LinkedList<Version>> object : bucket.objects.tailMap(keyMarker, true).entrySet()) {
            String key = object.getKey();
            List<Version> versions = object.getValue();
            int cut = delimiter == null || delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
            String commonPrefix = cut < 0 ? null : key.substring(0, cut + delimiter.length());
            int start = 0;
            if (!key.startsWith(prefix) || commonPrefix != null && (commonPrefix.equals(lastCommonPrefix) || commonPrefix.compareTo(keyMarker) <= 0)) {
                continue;
            }
            if (key.equals(keyMarker)) {
                start = versions.size();
                for (int i = 0; i < versions.size(); i++) {
                    if (versions.get(i).id.equals(versionIdMarker)) {
                        start = i + 1;
                    }
                }
            }
            for (int i = start; i < (commonPrefix == null ? versions.size() : 1); i++) {
                if (count == maxKeys) {
                    truncated = true;
                    break scan;
                }
                count++;
                nextKeyMarker = commonPrefix == null ? key : commonPrefix;
                nextVersionIdMarker = commonPrefix == null ? versions.get(i).id : null;
                if (commonPrefix != null) {
                    lastCommonPrefix = commonPrefix;
                    entries.append("<CommonPrefixes>").append(element("Prefix", commonPrefix, url)).append("</CommonPrefixes>");
                } else {
                    Version version = versions.get(i);
                    // These entries carry no ETag and always name the same fixed owner, unlike
                    // S3's.
                    entries.append("<Version>").append(element("Key", key, url)).append(element("VersionId", version.id, false))
                        .append(element("IsLatest", String.valueOf(i == 0), false)).append(element("LastModified", version.lastModified, false))
                        .append(element("Size", String.valueOf(version.size), false))
                        .append("<Owner><ID>standin</ID><DisplayName>standin</DisplayName></Owner><StorageClass>STANDARD</StorageClass></Version>");
                }
            }
        }
        return "<ListVersionsResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">" + element("Name", bucketName, false)
            + element("Prefix", prefix, url) + element("KeyMarker", keyMarker, url) + element("VersionIdMarker", versionIdMarker, false)
            + element("MaxKeys", String.valueOf(maxKeys), false) + element("Delimiter", delimiter, url) + element("EncodingType", url ? "url" : null, false)
            + element("IsTruncated", String.valueOf(truncated), false) + (truncated ? element("NextKeyMarker", nextKeyMarker, url)
            + element("NextVersionIdMarker", nextVersionIdMarker, false) : "") + entries + "</ListVersionsResult>";
    }

    private static String element(String name, String value, boolean url) throws IOException {
        if (value == null) {
            return "";
        }
        String text = url ? URLEncoder.encode(value, "UTF-8") : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }

    /**
     * S3's error documents also hold a RequestId and a HostId.
     */
    private static String error(String code, String message) {
        return "<Error><Code>" + code + "</Code><Message>" + message + "</Message></Error>";
    }

    private static String decode(String text) throws IOException {
        return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
