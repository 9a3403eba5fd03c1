package com.dalsaria.adsdklibrary;

/** Stand-in for the ad SDK's obfuscated ad listener (its callbacks are AdEventListener's). */
public interface b_2 extends AdEventListener {
}
