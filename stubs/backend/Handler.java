/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;

/**
 * Answers one API path: returns the envelope's data (null for none) or throws Refused.
 */
public interface Handler {

    JsonElement handle(Request req, Store store) throws Refused;
}
