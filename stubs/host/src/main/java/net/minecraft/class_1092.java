// Stand-in for Minecraft 1.20.1's BakedModelManager (intermediary class_1092): handed to renderers; holds no baked models.
package net.minecraft;

public class class_1092 {
}
