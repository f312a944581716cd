package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError (not served); the stand-in ads never fail.
 */
public class AdError {
}
