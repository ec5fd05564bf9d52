// Stand-in for Minecraft 1.20.1's NarrationPart (intermediary class_6381): title, position, hint, usage.
package net.minecraft;

public enum class_6381 {
    field_33788,
    field_33789,
    field_33790,
    field_33791
}
