// Stand-in for Minecraft 1.20.1's NbtIo (intermediary class_2507): NBT files and streams (big-endian, named root compound, gzip for the compressed forms).
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static class_2487 method_30613(File file) throws IOException {
        return method_10629(new FileInputStream(file));
    }

    /** Reads a gzip-compressed NBT stream and closes it. */
    public static class_2487 method_10629(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)))) {
            return method_10627(in);
        }
    }

    /** Writes gzip-compressed NBT to the file; its folder must exist. */
    public static void method_30614(class_2487 compound, File file) throws IOException {
        method_10634(compound, new FileOutputStream(file));
    }

    /** Writes gzip-compressed NBT to the stream and closes it. */
    public static void method_10634(class_2487 compound, OutputStream stream) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)))) {
            method_10628(compound, out);
        }
    }

    /** Reads an uncompressed NBT file, or null if there is none. */
    public static class_2487 method_10633(File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return method_10627(in);
        }
    }

    public static void method_10630(class_2487 compound, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            method_10628(compound, out);
        }
    }

    public static class_2487 method_10627(DataInput input) throws IOException {
        byte type = input.readByte();
        if (type != class_2520.field_33260) {
            throw new IOException("Root tag must be a named compound tag");
        }
        input.readUTF();
        return (class_2487) readPayload(type, input);
    }

    public static void method_10628(class_2487 compound, DataOutput output) throws IOException {
        method_10631(compound, output);
    }

    /** Writes the tag with its type byte and an empty name. */
    public static void method_10631(class_2520 element, DataOutput output) throws IOException {
        output.writeByte(element.method_10711());
        if (element.method_10711() != class_2520.field_33250) {
            output.writeUTF("");
            element.method_10713(output);
        }
    }

    /** Reads the payload of a tag of the given type. */
    static class_2520 readPayload(byte type, DataInput in) throws IOException {
        // Nesting is followed with no depth limit here, unlike the game, which throws once
        // compounds or lists go deeper than 512 levels.
        switch (type) {
            case class_2520.field_33250: return class_2491.field_21033;
            case class_2520.field_33251: return class_2481.method_23233(in.readByte());
            case class_2520.field_33252: return class_2516.method_23254(in.readShort());
            case class_2520.field_33253: return class_2497.method_23247(in.readInt());
            case class_2520.field_33254: return class_2503.method_23251(in.readLong());
            case class_2520.field_33255: return class_2494.method_23244(in.readFloat());
            case class_2520.field_33256: return class_2489.method_23241(in.readDouble());
            case class_2520.field_33257: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return new class_2479(bytes);
            }
            case class_2520.field_33258: return class_2519.method_23256(in.readUTF());
            case class_2520.field_33259: {
                byte held = in.readByte();
                int size = in.readInt();
                List<class_2520> elements = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    elements.add(readPayload(held, in));
                }
                // A list with element type 0 but a nonzero size is read here as a list of end
                // tags, while the game throws "Missing type on ListTag".
                return new class_2499(elements, size == 0 ? class_2520.field_33250 : held);
            }
            case class_2520.field_33260: {
                Map<String, class_2520> entries = new LinkedHashMap<>();
                for (byte t = in.readByte(); t != class_2520.field_33250; t = in.readByte()) {
                    String key = in.readUTF();
                    entries.put(key, readPayload(t, in));
                }
                return new class_2487(entries);
            }
            case class_2520.field_33261: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return new class_2495(ints);
            }
            case class_2520.field_33262: {
                long[] longs = new long[in.readInt()];
                for (int i = 0; i < longs.length; i++) {
                    longs[i] = in.readLong();
                }
                return new class_2501(longs);
            }
            default: throw new IOException("Invalid tag id: " + type);
        }
    }
}
