package com.google.android.play.core.review;

/**
 * Stand-in for Play in-app review's failure, with its error code.
 */
public class ReviewException extends Exception {
    public static final int PLAY_STORE_NOT_FOUND = -1;
    private final int errorCode;

    public ReviewException(int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
