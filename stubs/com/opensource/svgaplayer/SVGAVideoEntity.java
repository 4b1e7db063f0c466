package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGAPlayer animation data: the stand-in parser decodes nothing, so an entity
 * carries no frames.
 */
public class SVGAVideoEntity {
}
