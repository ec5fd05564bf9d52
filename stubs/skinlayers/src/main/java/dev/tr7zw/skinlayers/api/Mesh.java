// Stand-in for 3D Skin Layers' Mesh: the 3D mesh of one skin layer part. Holds nothing; drawing draws nothing.
package dev.tr7zw.skinlayers.api;

public interface Mesh {
}
