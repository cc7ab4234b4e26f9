/*
 * Names the networks that config tries to start and that each controller matches an ad key's
 * network against, ignoring case.
 */
package com.lansaren.opensdk.ad;

/**
 * The mediated networks; an ad key's "network" is the lower-case name, which is also the package
 * of the network's adapters.
 */
public enum AdPlatform {
    FACEBOOK,
    ADMOB,
    UNITY,
    VUNGLE,
    APPLOVIN,
    MTG,
    PANGLE,
    MAX,
    TOPON,
    TRADPLUS
}
