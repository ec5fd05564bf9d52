// Stand-in for Minecraft 1.20.1's TextFieldWidget (intermediary class_342): a one-line text box that takes typed
// characters and editing keys while shown and focused, with a maximum length, a predicate every new text must pass,
// and a listener told of each change.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private final class_327 field_2105;
    public String field_2092 = "";
    private int field_2108 = 32;
    /**
     * One cursor stands in for the game's cursor and selection pair, so nothing is ever selected
     * and inserted text never replaces any.
     */
    private int cursor;
    private boolean field_2094 = true;
    private Predicate<String> field_2104 = text -> true;
    private Consumer<String> field_2088;
    /**
     * Stored but never used for drawing in this stub; the game draws the text through this
     * provider.
     */
    private BiFunction<String, Integer, class_5481> field_2099;
    private class_2561 field_41100;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        this(textRenderer, x, y, width, height, null, message);
    }

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_342 copyFrom, class_2561 message) {
        super(x, y, width, height, message);
        this.field_2105 = textRenderer;
        if (copyFrom != null) {
            this.method_1852(copyFrom.method_1882());
        }
    }

    public void method_1863(Consumer<String> changedListener) {
        this.field_2088 = changedListener;
    }

    public void method_1854(BiFunction<String, Integer, class_5481> renderTextProvider) {
        this.field_2099 = renderTextProvider;
    }

    public void method_1890(Predicate<String> textPredicate) {
        this.field_2104 = textPredicate;
    }

    public void method_47404(class_2561 placeholder) {
        this.field_41100 = placeholder;
    }

    public void method_1888(boolean editable) {
        this.field_2094 = editable;
    }

    public void method_1852(String text) {
        if (!this.field_2104.test(text)) {
            return;
        }
        this.field_2092 = text.length() > this.field_2108 ? text.substring(0, this.field_2108) : text;
        this.cursor = this.field_2092.length();
        this.method_1874(this.field_2092);
    }

    public String method_1882() {
        return this.field_2092;
    }

    public void method_1880(int maxLength) {
        this.field_2108 = maxLength;
        if (this.field_2092.length() > maxLength) {
            this.field_2092 = this.field_2092.substring(0, maxLength);
            this.method_1874(this.field_2092);
        }
    }

    public int method_1881() {
        return Math.min(this.cursor, this.field_2092.length());
    }

    public void method_1883(int cursor) {
        this.cursor = Math.max(0, Math.min(cursor, this.field_2092.length()));
    }

    /**
     * Inserts at the cursor as much of the text as the maximum length leaves room for.
     */
    public void method_1867(String text) {
        int at = this.method_1881();
        String typed = text.replace("\u00a7", "").replace("\n", "").replace("\r", "");
        int room = this.field_2108 - this.field_2092.length();
        if (typed.length() > room) {
            typed = typed.substring(0, Math.max(room, 0));
        }
        if (typed.isEmpty()) {
            return;
        }
        String newText = this.field_2092.substring(0, at) + typed + this.field_2092.substring(at);
        if (!this.field_2104.test(newText)) {
            return;
        }
        this.field_2092 = newText;
        this.cursor = at + typed.length();
        this.method_1874(newText);
    }

    /**
     * Removes characters before (negative) or after (positive) the cursor.
     */
    public void method_1878(int characterOffset) {
        int at = this.method_1881();
        int other = Math.max(0, Math.min(at + characterOffset, this.field_2092.length()));
        int start = Math.min(at, other);
        int end = Math.max(at, other);
        if (start == end) {
            return;
        }
        String newText = this.field_2092.substring(0, start) + this.field_2092.substring(end);
        if (!this.field_2104.test(newText)) {
            return;
        }
        this.field_2092 = newText;
        this.cursor = start;
        this.method_1874(newText);
    }

    private void method_1874(String newText) {
        if (this.field_2088 != null) {
            this.field_2088.accept(newText);
        }
    }

    public boolean method_20315() {
        return this.field_22764 && this.method_25370() && this.field_2094;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!this.method_20315() || chr < ' ' || chr == 127 || chr == '\u00a7') {
            return false;
        }
        this.method_1867(Character.toString(chr));
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!this.method_20315()) {
            return false;
        }
        // Only these six key codes are handled and modifiers are ignored; the game's field also
        // handles selection, clipboard keys and word-by-word moves.
        switch (keyCode) {
            case 259 -> this.method_1878(-1);
            case 261 -> this.method_1878(1);
            case 262 -> this.method_1883(this.method_1881() + 1);
            case 263 -> this.method_1883(this.method_1881() - 1);
            case 268 -> this.method_1883(0);
            case 269 -> this.method_1883(this.field_2092.length());
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // The cursor goes before the first character whose middle lies right of the click.
        int offset = (int) mouseX - this.method_46426() - 4;
        // Counts from the start of the text because this stub never scrolls; the game counts from
        // the first visible character.
        int at = 0;
        while (at < this.field_2092.length() && this.field_2105.method_1727(this.field_2092.substring(0, at + 1)) <= offset) {
            at++;
        }
        this.method_1883(at);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, this.method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        int textY = y + (field_22759 - 8) / 2;
        if (this.field_2092.isEmpty() && this.field_41100 != null && !this.method_25370()) {
            context.method_27535(this.field_2105, this.field_41100, x + 4, textY, 0xE0E0E0);
        } else {
            // Always the editable colour, with no cursor or scrolling; the game greys out
            // uneditable text and draws the cursor.
            context.method_25303(this.field_2105, this.field_2092, x + 4, textY, 0xE0E0E0);
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, class_2561.method_43470(this.field_2092));
    }
}
