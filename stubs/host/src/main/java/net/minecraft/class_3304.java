// Stand-in for Minecraft 1.20.1's ReloadableResourceManagerImpl (intermediary class_3304): the resources of a list of packs
// (folders or zip files holding assets/ and data/), later packs over earlier ones.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Reads packs straight from folders and zip or jar files given at construction, or from the
 * classpath entries; unlike the game's manager it has no reloaders and no reload, so its pack list
 * never changes.
 */
public class class_3304 implements class_3300 {
    /**
     * Zip file systems are opened once per path, shared by every manager and never closed; a file
     * that fails to open maps to null, so that pack is skipped and the file is tried again on the
     * next open.
     */
    private static final Map<Path, Path> OPEN_ZIPS = new HashMap<>();
    private final class_3264 type;
    private final List<Path> roots = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    /** Packs given as folders or zip/jar files; each holds assets/ and/or data/. */
    public class_3304(class_3264 type, List<Path> packs) {
        this.type = type;
        for (Path pack : packs) {
            Path root = open(pack);
            if (root != null && Files.isDirectory(root.resolve(type.method_14413()))) {
                roots.add(root.resolve(type.method_14413()));
                names.add(pack.getFileName() == null ? pack.toString() : pack.getFileName().toString());
            }
        }
    }

    /** The classpath entries (the game's and the mods' jars or class folders) as the packs. */
    public class_3304(class_3264 type) {
        this(type, classpathPacks());
    }

    public static List<Path> classpathPacks() {
        List<Path> packs = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                packs.add(Path.of(entry).toAbsolutePath());
            }
        }
        return packs;
    }

    private static synchronized Path open(Path pack) {
        if (Files.isDirectory(pack)) {
            return pack;
        }
        if (!Files.isRegularFile(pack)) {
            return null;
        }
        return OPEN_ZIPS.computeIfAbsent(pack, p -> {
            try {
                FileSystem fs = FileSystems.newFileSystem(URI.create("jar:" + p.toUri()), Map.of());
                return fs.getPath("/");
            } catch (IOException | RuntimeException e) {
                return null;
            }
        });
    }

    @Override
    public Set<String> method_14487() {
        Set<String> namespaces = new LinkedHashSet<>();
        for (Path root : roots) {
            try (Stream<Path> list = Files.list(root)) {
                list.filter(Files::isDirectory).forEach(p -> namespaces.add(p.getFileName().toString().replace("/", "")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return namespaces;
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        List<class_3298> all = method_14489(id);
        return all.isEmpty() ? Optional.empty() : Optional.of(all.get(all.size() - 1));
    }

    @Override
    public List<class_3298> method_14489(class_2960 id) {
        List<class_3298> found = new ArrayList<>();
        for (int i = 0; i < roots.size(); i++) {
            Path file = roots.get(i).resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(file)) {
                found.add(new class_3298(names.get(i), file));
            }
        }
        return found;
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        for (int i = 0; i < roots.size(); i++) {
            try (Stream<Path> namespaces = Files.list(roots.get(i))) {
                for (Path nsDir : namespaces.filter(Files::isDirectory).toList()) {
                    String namespace = nsDir.getFileName().toString().replace("/", "");
                    Path start = nsDir.resolve(startingPath);
                    if (!Files.isDirectory(start)) {
                        continue;
                    }
                    int pack = i;
                    try (Stream<Path> files = Files.walk(start)) {
                        files.filter(Files::isRegularFile).forEach(file -> {
                            String path = nsDir.relativize(file).toString().replace(File.separatorChar, '/');
                            class_2960 id = class_2960.method_43902(namespace, path);
                            if (id != null && allowedPathPredicate.test(id)) {
                                found.put(id, new class_3298(names.get(pack), file));
                            }
                        });
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return Collections.unmodifiableMap(new LinkedHashMap<>(found));
    }

    @Override
    public String toString() {
        return "ResourceManager[" + type + " " + names + "]";
    }
}
