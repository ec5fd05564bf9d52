// Stand-in for Minecraft 1.20.1's StringNbtReader (intermediary class_2522): parses SNBT text.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class class_2522 {
    private static final Pattern DOUBLE_IMPLICIT = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOATING = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern INTEGER = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private final StringReader reader;

    public class_2522(StringReader reader) {
        this.reader = reader;
    }

    /** Parses a whole text holding one compound. */
    public static class_2487 method_10718(String snbt) throws CommandSyntaxException {
        return new class_2522(new StringReader(snbt)).method_10721();
    }

    public class_2487 method_10721() throws CommandSyntaxException {
        class_2487 compound = method_10727();
        reader.skipWhitespace();
        if (reader.canRead()) {
            throw StringReader.error(reader, "Unexpected trailing data");
        }
        return compound;
    }

    public class_2520 method_10723() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw StringReader.error(reader, "Expected value");
        }
        char c = reader.peek();
        if (c == '{') {
            return method_10727();
        }
        return c == '[' ? method_10717() : method_10722();
    }

    public class_2520 method_10722() throws CommandSyntaxException {
        reader.skipWhitespace();
        int start = reader.getCursor();
        if (reader.canRead() && StringReader.isQuotedStringStart(reader.peek())) {
            return class_2519.method_23256(reader.readQuotedString());
        }
        String text = reader.readUnquotedString();
        if (text.isEmpty()) {
            reader.setCursor(start);
            throw StringReader.error(reader, "Expected value");
        }
        return method_10731(text);
    }

    /** The tag an unquoted word stands for: a number by its form and suffix, true/false, else a string. */
    public class_2520 method_10731(String text) {
        try {
            if (text.length() > 1) {
                String body = text.substring(0, text.length() - 1);
                switch (Character.toLowerCase(text.charAt(text.length() - 1))) {
                    case 'f':
                        if (FLOATING.matcher(body).matches()) return class_2494.method_23244(Float.parseFloat(body));
                        break;
                    case 'd':
                        if (FLOATING.matcher(body).matches()) return class_2489.method_23241(Double.parseDouble(body));
                        break;
                    case 'b':
                        if (INTEGER.matcher(body).matches()) return class_2481.method_23233(Byte.parseByte(body));
                        break;
                    case 's':
                        if (INTEGER.matcher(body).matches()) return class_2516.method_23254(Short.parseShort(body));
                        break;
                    case 'l':
                        if (INTEGER.matcher(body).matches()) return class_2503.method_23251(Long.parseLong(body));
                        break;
                    default:
                }
            }
            if (INTEGER.matcher(text).matches()) {
                return class_2497.method_23247(Integer.parseInt(text));
            }
            if (DOUBLE_IMPLICIT.matcher(text).matches()) {
                return class_2489.method_23241(Double.parseDouble(text));
            }
        } catch (NumberFormatException e) {
            // out of range: kept as a string
        }
        if (text.equalsIgnoreCase("true")) {
            return class_2481.field_21027;
        }
        if (text.equalsIgnoreCase("false")) {
            return class_2481.field_21026;
        }
        return class_2519.method_23256(text);
    }

    public class_2487 method_10727() throws CommandSyntaxException {
        method_10719('{');
        class_2487 compound = new class_2487();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            String key = method_10725();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw StringReader.error(reader, "Expected key");
            }
            method_10719(':');
            compound.method_10566(key, method_10723());
            if (!method_10716()) {
                break;
            }
            if (!reader.canRead()) {
                throw StringReader.error(reader, "Expected key");
            }
        }
        method_10719('}');
        return compound;
    }

    public String method_10725() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) {
            throw StringReader.error(reader, "Expected key");
        }
        return reader.readString();
    }

    public class_2520 method_10717() throws CommandSyntaxException {
        if (reader.canRead(3) && !StringReader.isQuotedStringStart(reader.peek(1)) && reader.peek(2) == ';') {
            return method_10726();
        }
        return method_10729();
    }

    public class_2520 method_10729() throws CommandSyntaxException {
        method_10719('[');
        class_2499 list = new class_2499();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            int start = reader.getCursor();
            class_2520 element = method_10723();
            if (!list.method_10605(element)) {
                reader.setCursor(start);
                throw StringReader.error(reader, "Can't insert " + element.method_10711() + " into list of " + list.method_10601());
            }
            list.add(element);
            // Unlike the compound loop, nothing checks for the end of text after a comma, so "[1,"
            // fails on the missing ']' rather than with "Expected value" as Minecraft's parser
            // does.
            if (!method_10716()) {
                break;
            }
        }
        method_10719(']');
        return list;
    }

    public class_2520 method_10726() throws CommandSyntaxException {
        method_10719('[');
        int start = reader.getCursor();
        char kind = reader.read();
        reader.read();
        List<Number> values = new ArrayList<>();
        byte wanted = kind == 'B' ? class_2520.field_33251 : kind == 'I' ? class_2520.field_33253 : kind == 'L' ? class_2520.field_33254 : -1;
        if (wanted < 0) {
            reader.setCursor(start);
            throw StringReader.error(reader, "Invalid array type '" + kind + "'");
        }
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            int at = reader.getCursor();
            // Reads only a quoted or unquoted word, so a nested compound or list fails as
            // "Expected value", where Minecraft parses any element here and then rejects it as the
            // wrong array type.
            class_2520 element = method_10722();
            if (element.method_10711() != wanted) {
                reader.setCursor(at);
                throw StringReader.error(reader, "Can't insert " + element.method_10711() + " into array of " + wanted);
            }
            values.add(((class_2514) element).method_10702());
            if (!method_10716()) {
                break;
            }
        }
        method_10719(']');
        return kind == 'B' ? new class_2479(values) : kind == 'I' ? new class_2495(values) : new class_2501(values);
    }

    public boolean method_10716() {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    public void method_10719(char c) throws CommandSyntaxException {
        reader.skipWhitespace();
        reader.expect(c);
    }
}
