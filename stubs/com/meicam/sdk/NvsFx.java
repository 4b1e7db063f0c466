package com.meicam.sdk;

/**
 * Stand-in for the Meicam SDK's effect base class.
 */
public class NvsFx {
}
