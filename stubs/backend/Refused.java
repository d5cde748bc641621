/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

/**
 * A refused request: the answer carries this non-zero status and this message, and no data.
 */
public class Refused extends Exception {

    private static final long serialVersionUID = 1L;

    public final int status;

    public Refused(int status, String msg) {
        super(msg);
        this.status = status;
    }

    /**
     * A refusal with status 1.
     */
    public Refused(String msg) {
        this(1, msg);
    }
}
