/*
 * Holds one shared list; each single add or remove is atomic, but iterating it needs a lock on the
 * list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the LoadTasks running now; RequestQueue hands out a queued task only while fewer than three
 * run.
 */
class LoadManager {

	final List tasks = Collections.synchronizedList(new ArrayList());
}
