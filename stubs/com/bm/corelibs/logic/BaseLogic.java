/*
 * Stand-in for the old helper library's BaseLogic (com.bm.corelibs): a request builder over the
 * served Volley that form-POSTs its parameters to its URL and parses the JSON answer with Gson.
 */
package com.bm.corelibs.logic;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one request being built: {@link #edit()} gives the editor (URL, parameters, listener,
 * classes), {@link #doPost()} sends what it holds then. The editor keeps its values between
 * requests until {@link Editor#resetAll()}, as the callers expect.
 */
public class BaseLogic {

    private static RequestQueue sQueue;

    private final Context mContext;
    private final Editor mEditor = new Editor();

    /**
     * The callbacks of one request.
     */
    public interface NListener<T> {
        /** The answer, parsed into the base class. */
        void onResponse(T data);

        /** No answer, or one that could not be parsed. */
        void onErrResponse(VolleyError error);

        /** A paged answer whose page is the last one. */
        void onAllPageLoaded(int nowPage, int totalPage);
    }

    public BaseLogic(Context context) {
        mContext = context.getApplicationContext();
    }

    public Editor edit() {
        return mEditor;
    }

    /**
     * Sends the request as it is now; the listener gets the parsed answer on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void doPost() {
        final String url = mEditor.mUrl;
        final Map<String, String> params = new HashMap<>(mEditor.mParams);
        final NListener listener = mEditor.mListener;
        final Class<?> baseClass = mEditor.mBaseClass;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        deliver(response, baseClass, listener);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) listener.onErrResponse(error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Read as UTF-8 without Volley's header parser, which needs the Apache classes.
                return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        request.setShouldCache(false);
        queue(mContext).add(request);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(String response, Class<?> baseClass, NListener listener) {
        if (listener == null) return;
        Object data;
        int nowPage = 0;
        int totalPage = 0;
        try {
            JsonElement json = new JsonParser().parse(response);
            data = new Gson().fromJson(json, baseClass == null ? Object.class : baseClass);
            JsonObject page = findPage(json);
            if (page != null && page.has("pageNo") && page.has("totalPage")) {
                nowPage = page.get("pageNo").getAsInt();
                totalPage = page.get("totalPage").getAsInt();
            }
        } catch (RuntimeException e) {
            listener.onErrResponse(new VolleyError(e));
            return;
        }
        listener.onResponse(data);
        if (totalPage > 0 && nowPage >= totalPage) {
            listener.onAllPageLoaded(nowPage, totalPage);
        }
    }

    /** The page of an answer: at its top or inside its data. */
    private static JsonObject findPage(JsonElement json) {
        if (!json.isJsonObject()) return null;
        JsonObject root = json.getAsJsonObject();
        if (root.has("page") && root.get("page").isJsonObject()) return root.getAsJsonObject("page");
        if (root.has("data") && root.get("data").isJsonObject()) {
            JsonObject data = root.getAsJsonObject("data");
            if (data.has("page") && data.get("page").isJsonObject()) return data.getAsJsonObject("page");
        }
        return null;
    }

    private static synchronized RequestQueue queue(Context context) {
        if (sQueue == null) {
            // The queue sends through HttpURLConnection itself: Volley's own stacks need the
            // Apache HTTP classes, which this platform no longer has.
            sQueue = new RequestQueue(new NoCache(), new UrlConnectionNetwork(), 2);
            sQueue.start();
        }
        return sQueue;
    }

    /**
     * Sends a request with HttpURLConnection (so through the JVM's proxy setting) and reads the
     * whole answer.
     */
    private static class UrlConnectionNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            try {
                // Headers from request.getHeaders() are never sent here, unlike Volley's
                // HurlStack, which adds them to the connection.
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                byte[] body = request.getBody();
                connection.setRequestMethod(body == null ? "GET" : "POST");
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = connection.getResponseCode();
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = stream.read(buffer)) > 0; ) {
                            data.write(buffer, 0, n);
                        }
                    }
                }
                Map<String, String> headers = new HashMap<>();
                String type = connection.getContentType();
                if (type != null) headers.put("Content-Type", type);
                connection.disconnect();
                NetworkResponse response = new NetworkResponse(code, data.toByteArray(), headers, false);
                // Every status outside 200 to 299 becomes a ServerError here, unlike Volley's
                // BasicNetwork, which reports 401 and 403 as AuthFailureError.
                if (code < 200 || code > 299) throw new ServerError(response);
                return response;
            } catch (IOException | AuthFailureError e) {
                // A read or connect timeout also ends up as a NoConnectionError here. Volley's
                // BasicNetwork instead reports a socket timeout as a TimeoutError once the retry
                // policy runs out.
                throw new NoConnectionError(e);
            }
        }
    }

    /**
     * Builds the request; every setter returns the editor.
     */
    public class Editor {
        private String mUrl;
        private final Map<String, String> mParams = new HashMap<>();
        private NListener<?> mListener;
        private Class<?> mBaseClass;
        private Class<?> mChildClass;

        /** Clears the URL, parameters, listener and classes. */
        public Editor resetAll() {
            mUrl = null;
            mParams.clear();
            mListener = null;
            mBaseClass = null;
            mChildClass = null;
            return this;
        }

        public Editor setUrl(String url) {
            mUrl = url;
            return this;
        }

        /** Adds a form parameter; a null value is left out. */
        public Editor addParam(String key, Object value) {
            if (value != null) mParams.put(key, String.valueOf(value));
            return this;
        }

        public Map<String, String> getParams() {
            return mParams;
        }

        public Editor setListener(NListener<?> listener) {
            mListener = listener;
            return this;
        }

        /** The class the whole answer is parsed into. */
        public Editor setBaseClass(Class<?> baseClass) {
            mBaseClass = baseClass;
            return this;
        }

        /**
         * The class of the answer's list items; the base class's typed fields already name
         * them, so Gson needs nothing more.
         */
        public Editor setChildClass(Class<?> childClass) {
            mChildClass = childClass;
            return this;
        }
    }
}
