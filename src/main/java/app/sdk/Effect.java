/*
 * Adds nothing to NvsFx, so instances behave exactly like NvsFx.
 */
package app.sdk;

import com.meicam.sdk.NvsFx;

public class Effect extends NvsFx {
}
