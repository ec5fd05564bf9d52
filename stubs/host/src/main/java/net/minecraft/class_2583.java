// Stand-in for Minecraft 1.20.1's Style (intermediary class_2583): colour, formatting and click event of a text.
package net.minecraft;

import java.util.Objects;

public class class_2583 {
    /**
     * Minecraft's Style also carries a hover event, an insertion and a font; this stub keeps none
     * of them.
     */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null);
    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final class_2558 clickEvent;

    private class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, class_2558 clickEvent) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
    }

    /** The RGB colour, or null when none is set. */
    public Integer getColorValue() {
        return color;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb, bold, italic, underlined, strikethrough, obfuscated, clickEvent);
    }

    /**
     * Where method_543 is false, the formatting's format is applied here, and a null formatting
     * throws; Minecraft's Style gives a formatting that is not a colour, or null, no colour at
     * all.
     */
    public class_2583 method_10977(class_124 formatting) {
        return formatting.method_543() ? method_36139(formatting.method_532()) : method_27706(formatting);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent);
    }

    public class_2583 method_27706(class_124 f) {
        return switch (f) {
            case field_1067 -> new class_2583(color, true, italic, underlined, strikethrough, obfuscated, clickEvent);
            case field_1056 -> new class_2583(color, bold, true, underlined, strikethrough, obfuscated, clickEvent);
            case field_1073 -> new class_2583(color, bold, italic, true, strikethrough, obfuscated, clickEvent);
            case field_1055 -> new class_2583(color, bold, italic, underlined, true, obfuscated, clickEvent);
            case field_1051 -> new class_2583(color, bold, italic, underlined, strikethrough, true, clickEvent);
            case field_1070 -> field_24360;
            default -> method_36139(f.method_532());
        };
    }

    /** This style with the parent's values where this one has none. */
    public class_2583 method_27702(class_2583 parent) {
        if (this == field_24360) {
            return parent;
        }
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated,
                clickEvent != null ? clickEvent : parent.clickEvent);
    }

    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    public boolean method_10966() {
        return italic == Boolean.TRUE;
    }

    public boolean method_10965() {
        return underlined == Boolean.TRUE;
    }

    public boolean method_10986() {
        return strikethrough == Boolean.TRUE;
    }

    public boolean method_10987() {
        return obfuscated == Boolean.TRUE;
    }

    public class_2558 method_10970() {
        return clickEvent;
    }

    /**
     * Any style with every value unset counts as empty here, because equals is used; Minecraft's
     * Style counts only the field_24360 instance itself.
     */
    public boolean method_10967() {
        return this.equals(field_24360);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough)
                && Objects.equals(obfuscated, s.obfuscated) && Objects.equals(clickEvent, s.clickEvent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent);
    }
}
