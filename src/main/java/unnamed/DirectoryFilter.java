/*
 * Filename filter that accepts only entries that are directories on disk.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class DirectoryFilter implements FilenameFilter {
	public final boolean accept(File dir, String name) {
        return new File(dir, name).isDirectory();
    }
}
