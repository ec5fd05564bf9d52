/*
 * Declares an empty class with only the implicit no-argument constructor, so its instances hold no
 * state and add nothing to what Object provides.
 */
package com.fenmevio.newnpcmod.api.oldconversion;

public class OldPreset {
}
