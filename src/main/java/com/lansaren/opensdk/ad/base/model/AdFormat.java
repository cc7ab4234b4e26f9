/*
 * The ad formats the manager keeps one controller for; in BaseAdController each one selects an
 * adapter list and a class name pattern.
 */
package com.lansaren.opensdk.ad.base.model;

public enum AdFormat {
    REWARDED,
    INTERSTITIAL,
    BANNER
}
