package app.util;

import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Utilities for IO
 */
public abstract class IoUtils {

  /**
   * Error hook; currently does nothing
   */
  public static void logError(final Throwable err) {

  }

  /**
   * Read file to string, or null on failure
   */
  public static String readFile(final File file) {

    String fileContent = null;
    Reader reader = null;
    try {

      // FileReader decodes with the platform default charset.
      reader = new FileReader(file);
      final char[] buffer = new char[8 * 1024];
      final CharArrayWriter writer = new CharArrayWriter();

      int charsRead;
      // read returns at least one char until end of stream, where it returns -1.
      while ((charsRead = reader.read(buffer)) > 0) {

        writer.write(buffer, 0, charsRead);
      }
      // Set only after the whole file is read, so any failure returns null.
      fileContent = writer.toString();
    } catch (final Exception err) {

      // log error
      logError(err);
    } finally {

      // Null when the FileReader constructor threw.
      if (reader != null) {

        try {
          reader.close();
        } catch (final Exception err) {

          // log error
          logError(err);
        }
      }
    }

    return fileContent;
  }

  /**
   * Closes a Closeable, passing any IOException to logError
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      // Only IOException is caught; runtime exceptions propagate.
      closeable.close();
    } catch (IOException e) {
      logError(e);
    }
  }
}
