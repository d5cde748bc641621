/*
 * JUnit calls before ahead of each test and after behind it, so mServer holds a running server
 * only between those calls; server() hands tests that server so they can read and change its
 * store.
 */
package com.bm.zebralife;

import android.view.WindowManagerGlobal;

import backend.BackendServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in on the proxy port that the build gives every test JVM, and puts its
 * store back to the seed data before each test; after it, lets the answers still on their way
 * reach this test's screens and closes their windows, so that a late answer lays out nothing while
 * the next test starts.
 */
public class BackendRule extends ExternalResource {

    private BackendServer mServer;

    @Override
    protected void before() {
        // Integer.parseInt throws if the property is set to something that is not a number; with
        // no property at all, port 18080 is used.
        mServer = BackendServer.start(Integer.parseInt(System.getProperty("http.proxyPort", "18080")));
        mServer.reset();
    }

    @Override
    protected void after() {
        try {
            // Ten rounds of a 50 ms real sleep followed by an idle give about half a second for
            // late answers to be posted and run while the screens still exist.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                Screens.idle();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The idle that follows closeAll runs any work that closing the windows posted.
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        Screens.idle();
    }

    public BackendServer server() {
        return mServer;
    }
}
