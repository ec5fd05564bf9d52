/*
 * Three skin kinds, each paired with a fixed lowercase string key.
 */
package com.fenmevio.newnpcmod.api;

public enum SkinType {
    DEFAULT("default"),
    SLIM("slim"),
    ENTITY("entity");

    private final String key;

    SkinType(String key) {
        this.key = key;
    }
    /**
     * Returns the constructor string, which differs in case from name().
     */
    public String getKey() {
        return key;
    }
}
