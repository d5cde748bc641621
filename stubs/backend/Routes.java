/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * The API paths under /banma/app/ and their handlers. A path is kept without a trailing ".htm",
 * so the old ("member/login.htm") and new ("member/login") styles share one handler.
 */
public final class Routes {

    private final Map<String, Handler> handlers = new HashMap<>();

    /**
     * Adds (or replaces) the handler of a path such as "member/login.htm" or "index/homeTalentShow".
     */
    public void add(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    /**
     * The handler of a path, or null.
     */
    public Handler get(String path) {
        return handlers.get(normalize(path));
    }

    /**
     * Trims the path and drops a leading "/" and a trailing ".htm".
     */
    static String normalize(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith(".htm")) {
            p = p.substring(0, p.length() - 4);
        }
        return p;
    }
}
