// Stand-in for the camera log library's tag filter (minified as kd.d_2 in the first commit).
package camlog;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Lets through only the entries whose tag is in {@link #tags}.
 */
public class TagFilter {
    public final Set<String> tags = new CopyOnWriteArraySet<>();

    public boolean accepts(String tag) {
        return tags.contains(tag);
    }
}
