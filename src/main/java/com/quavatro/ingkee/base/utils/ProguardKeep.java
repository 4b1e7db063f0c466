package com.quavatro.ingkee.base.utils;

/**
 * Marks a class whose members are read by name (JSON models, tracking events): obfuscation keeps
 * them.
 */
public interface ProguardKeep {
}
