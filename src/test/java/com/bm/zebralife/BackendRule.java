package com.bm.zebralife;

import backend.BackendServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in on the proxy port that the build gives every test JVM, and puts its
 * store back to the seed data before each test.
 */
public class BackendRule extends ExternalResource {

    private BackendServer mServer;

    @Override
    protected void before() {
        mServer = BackendServer.start(Integer.parseInt(System.getProperty("http.proxyPort", "18080")));
        mServer.reset();
    }

    public BackendServer server() {
        return mServer;
    }
}
