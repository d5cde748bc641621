/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One API request: its path under /banma/app/ and its parameters, gathered from the query string,
 * a form-urlencoded body and the text parts of a multipart body (Retrofit's @Query, @Field and
 * @Part). File parts are kept as uploads.
 */
public final class Request {

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * A file part of a multipart body.
     */
    public static final class Upload {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Upload(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final String method;
    /**
     * The path under /banma/app/, without a trailing ".htm", e.g. "member/login".
     */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    /**
     * Whether the parameters came as a form body, as the older screens' BaseLogic sends them
     * (Retrofit's @Query calls send them in the address).
     */
    public final boolean form;

    Request(String method, String path, String rawQuery, String contentType, byte[] body) {
        this.method = method;
        this.path = Routes.normalize(path);
        parseForm(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        form = type.startsWith("application/x-www-form-urlencoded");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            int at = type.indexOf("boundary=");
            if (at >= 0) {
                String boundary = contentType.substring(at + 9).split(";")[0].trim();
                if (boundary.startsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
                parseMultipart(boundary, body);
            }
        }
    }

    /**
     * The parameter, or null when it was not sent.
     */
    public String param(String name) {
        return params.get(name);
    }

    /**
     * The parameter, or def when it was not sent or is empty.
     */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }

    /**
     * The parameter; a request without it (or with it empty) is refused.
     */
    public String require(String name) throws Refused {
        String value = param(name, null);
        if (value == null) {
            throw new Refused("缺少参数: " + name);
        }
        return value;
    }

    /**
     * The parameter as a number, or def when it is missing or not a number.
     */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "" + def));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String boundary, byte[] body) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            String partName = name.find() ? name.group(1) : "";
            if (fileName.find()) {
                uploads.add(new Upload(partName, fileName.group(1), content));
            } else {
                params.put(partName, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
