// Stand-in for Minecraft 1.20.1's CrossbowPosing (intermediary class_4896): arm posing helpers.
package net.minecraft;

public class class_4896 {
    // Idle sway of an arm: small roll and pitch waves over the animation progress, sigma giving the side.
    public static void method_29350(class_630 arm, float animationProgress, float sigma) {
        arm.field_3674 += sigma * (class_3532.method_15362(animationProgress * 0.09F) * 0.05F + 0.05F);
        arm.field_3654 += sigma * class_3532.method_15374(animationProgress * 0.067F) * 0.05F;
    }
}
