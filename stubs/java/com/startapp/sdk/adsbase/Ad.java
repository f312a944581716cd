package com.startapp.sdk.adsbase;

/**
 * Stand-in for StartApp's Ad (not served): the base of the network's ads.
 */
public class Ad {
}
