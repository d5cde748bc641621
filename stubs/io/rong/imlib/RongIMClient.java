/*
 * Stand-in for RongCloud IM's RongIMClient (the IM client library): only the connect callback
 * and error-code types its callers name; there is no IM server here.
 */
package io.rong.imlib;

/**
 * Holds the types of the IM client that the kit's connect reports through.
 */
public class RongIMClient {

    /**
     * The outcome of a connect: exactly one of the three methods is called.
     */
    public abstract static class ConnectCallback {

        /**
         * The token was refused (here: it was empty).
         */
        public abstract void onTokenIncorrect();

        /**
         * Connected.
         *
         * @param userId the id of the user the token belongs to
         */
        public abstract void onSuccess(String userId);

        /**
         * The connect failed.
         *
         * @param errorCode why
         */
        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Why a connect failed. With no IM server to fail, no connect reports an error, so no codes
     * are defined.
     */
    public enum ErrorCode {
    }
}
