// Stand-in for Minecraft 1.20.1's PlayerAbilities (intermediary class_1656).
package net.minecraft;

public class class_1656 {
    public boolean field_7480;
    public boolean field_7479;
    public boolean field_7478;
    public boolean field_7477;
    public boolean field_7476 = true;
    private float field_7481 = 0.05F;
    private float field_7482 = 0.1F;

    public float method_7252() {
        return field_7481;
    }

    public void method_7248(float flySpeed) {
        this.field_7481 = flySpeed;
    }

    public float method_7253() {
        return field_7482;
    }

    public void method_7250(float walkSpeed) {
        this.field_7482 = walkSpeed;
    }

    public void method_7251(class_2487 nbt) {
        class_2487 tag = new class_2487();
        tag.method_10556("invulnerable", field_7480);
        tag.method_10556("flying", field_7479);
        tag.method_10556("mayfly", field_7478);
        tag.method_10556("instabuild", field_7477);
        tag.method_10556("mayBuild", field_7476);
        tag.method_10548("flySpeed", field_7481);
        tag.method_10548("walkSpeed", field_7482);
        nbt.method_10566("abilities", tag);
    }

    public void method_7249(class_2487 nbt) {
        if (nbt.method_10573("abilities", 10)) {
            class_2487 tag = nbt.method_10562("abilities");
            field_7480 = tag.method_10577("invulnerable");
            field_7479 = tag.method_10577("flying");
            field_7478 = tag.method_10577("mayfly");
            field_7477 = tag.method_10577("instabuild");
            // The stub reads mayBuild and both speeds unconditionally, while the game reads them
            // only when present and otherwise keeps the current values.
            field_7476 = tag.method_10577("mayBuild");
            field_7481 = tag.method_10583("flySpeed");
            field_7482 = tag.method_10583("walkSpeed");
        }
    }
}
