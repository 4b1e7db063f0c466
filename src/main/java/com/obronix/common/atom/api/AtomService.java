package com.obronix.common.atom.api;

/**
 * Gives the atom parameters to pages that carry them in their URL.
 */
public interface AtomService {
    /**
     * The atom parameters as a URL query, without the leading "?".
     */
    String getAtomParamsAsURL();
}
