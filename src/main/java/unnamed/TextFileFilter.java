/*
 * Accepts any name that contains ".txt" anywhere, such as "notes.txt.bak", without checking
 * whether it is a file.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class TextFileFilter implements FilenameFilter {
	public final boolean accept(File dir, String name) {
		return name.contains(".txt");
	}
}
