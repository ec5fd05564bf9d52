/*
 * Declares one public class that has no fields, constructors or methods.
 */
package com.fenmevio.newnpcmod.api;

public class CapeManager {
}
