// Stand-in for Minecraft 1.20.1's ResourceManager (intermediary class_3300).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public interface class_3300 extends class_5912 {
    Set<String> method_14487();

    List<class_3298> method_14489(class_2960 id);

    /** The resources under that folder whose id passes the filter; a later pack wins over an earlier one. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
