/*
 * File filter that accepts only directories, with one shared instance exposed under two names.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public class DirectoryFileFilter extends BaseFileFilter implements Serializable {

   private static final long serialVersionUID = -5148237843784525732L;
   public static final FileMatcher DIRECTORY = new DirectoryFileFilter();
   public static final FileMatcher INSTANCE;


   static {
      // INSTANCE refers to the same object as DIRECTORY.
      INSTANCE = DIRECTORY;
   }

   public DirectoryFileFilter() {
      super(0);
   }

   @Override
   public boolean accept(File file) {
      // Returns false for plain files and for paths that do not exist.
      return file.isDirectory();
   }
}
