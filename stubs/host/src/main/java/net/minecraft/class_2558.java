// Stand-in for Minecraft 1.20.1's ClickEvent (intermediary class_2558).
package net.minecraft;

import java.util.Objects;

public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    public class_2559 method_10845() {
        return action;
    }

    public String method_10844() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2558 e && e.action == action && Objects.equals(e.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, value);
    }

    /**
     * The constants carry no name or user-definable flag, unlike Minecraft's ClickEvent.Action.
     */
    public enum class_2559 {
        field_11749,
        field_11746,
        field_11750,
        field_11745,
        field_11748,
        field_21462
    }
}
