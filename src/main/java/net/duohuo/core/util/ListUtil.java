package net.duohuo.core.util;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtil {

    /**
     * Adds the items to the list; a null list or null items do nothing.
     */
    public static <T> void addAll(List<T> list, List<? extends T> items) {
        if (list != null && items != null) {
            list.addAll(items);
        }
    }
}
