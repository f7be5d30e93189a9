package com.google.android.play.core.review;

/**
 * Stand-in for Play in-app review's ReviewInfo: leave to launch one review flow.
 */
public class ReviewInfo {
}
