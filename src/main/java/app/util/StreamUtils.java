package app.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StreamUtils {

    private static final String logTag = NetworkUtils.class.getSimpleName();

    /**
     * Splits on the delimiter except inside double quotes. Quote marks stay in the piece, each
     * piece is trimmed, and back-to-back delimiters add nothing. Example: a,"b,c",,d gives a,
     * "b,c", d.
     */
    public static List splitQuoted(String data, char delimiter) {
        List result = new ArrayList(); //result list holding the "split" data
        StringBuilder builder = new StringBuilder(); //builder used to build each of the "split" data
        char[] dataChars = data.toCharArray(); //to access data char-by-char
        boolean inQuotes = false;

        for (int i = 0; i < data.length(); i++) {
            if (dataChars[i] == '\"') {
                // An unbalanced quote puts the rest of the input into one piece.
                inQuotes = !inQuotes;
            }

            if (dataChars[i] == delimiter && !inQuotes) {
                if (builder.length() > 0) {
                    result.add(builder.toString().trim());
                    builder = new StringBuilder();
                }
            } else {
                builder.append(dataChars[i]);
            }
        }

        if (builder.length() > 0) {
            result.add(builder.toString().trim());
        }

        return result;
    }

    //open and get the first zip entry in the inputStream
    public static ZipInputStream openZip(InputStream inputStream) {
        // Returns the stream positioned at its first entry, or null when the archive has no
        // entries; IO errors are rethrown unchecked.
        ZipInputStream inputStreamZip;
        inputStreamZip = new ZipInputStream(inputStream);
        ZipEntry entry;
        try {
            entry = inputStreamZip.getNextEntry();

            if (entry != null) {
                Log.w(logTag, "extracting file: '" + entry.getName() + "'...");
            } else {
                inputStreamZip = null;
            }

        } catch (IOException e) {
            throw sneakyThrow(e);
        }

        return inputStreamZip;
    }

    //copy streams:
    public static void copyStream(InputStream is, OutputStream os) {

        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size]; //holds bytes to send
            for (; ; ) {
                int count = is.read(bytes); //read from the inputstream and save amount read to "count" while reading into buffer
                // A count of 0 is also treated as end of stream.
                if (count <= 0) //if end-of-stream
                    break;
                os.write(bytes, 0, count); //writes "count" number of bytes to the outputstream starting at position 0 in the buffer
            }

            // Both streams are closed here, so callers must not reuse them; on an exception
            // neither is closed.
            os.flush(); //tell the os to be sure to output all bytes
            //close both streams:
            os.close();
            is.close();

        } catch (Exception ex) {
            throw sneakyThrow(ex);
        }

    }

    public static String readToString(InputStream inputStream) {
        // \A matches only at the start of input, so the whole stream is one token; empty input
        // returns an empty string.
        Scanner s = new Scanner(inputStream).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the checked exception is thrown unchanged; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
