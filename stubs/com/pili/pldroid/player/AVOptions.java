/*
 * Stand-in for the PLDroid player's AVOptions: the player's options; there is no codec here, so
 * the defaults are all there is.
 */
package com.pili.pldroid.player;

/**
 * The player's options (the defaults).
 */
public class AVOptions {
}
