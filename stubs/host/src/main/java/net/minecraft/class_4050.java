// Stand-in for Minecraft 1.20.1's EntityPose (intermediary class_4050).
package net.minecraft;

/**
 * Entity poses, as bare constants.
 */
public enum class_4050 {
    field_18076,
    field_18077,
    field_18078,
    field_18079,
    field_18080,
    field_18081,
    field_30095,
    field_18082,
    field_37422,
    field_37423,
    field_40118,
    field_38097,
    field_38098,
    field_38099,
    field_38100,
    field_43053
}
