// Stand-in for Minecraft 1.20.1's WorldSavePath (intermediary class_5218): a path inside the world folder.
// Its constructor is public as the mod's access widener leaves it; the stand-in is the game so widened.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24180 = new class_5218("datapacks");
    public static final class_5218 field_24188 = new class_5218(".");
    private final String relativePath;

    public class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    public String method_27423() {
        return relativePath;
    }

    @Override
    public String toString() {
        return "/" + relativePath;
    }
}
