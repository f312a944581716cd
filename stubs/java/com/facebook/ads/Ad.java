package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (not served): what every ad of the network is.
 */
public interface Ad {
}
