/* AndEngine stand-in, written from this project's calls. */
package org.andengine.engine.options.resolutionpolicy;

/** Fills the whole surface; the stand-in lays nothing out, so it holds nothing. */
public class FillResolutionPolicy {
}
