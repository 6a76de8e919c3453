package unnamed;

import java.io.FileFilter;

/** A file filter that can be shared as a constant. */
public interface FileMatcher extends FileFilter {
}
