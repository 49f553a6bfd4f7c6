/*
 * Keeps corrections in a text file at a fixed path and needs mounted external storage. Reading
 * takes every line after a USER_STRINGS line up to a line starting with '.', and one bad line
 * makes the file be rewritten without it. Saving writes enabled entries before disabled ones, with
 * a header, a footer and a placeholder when none is enabled. An empty list deletes the file.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads correction data out of a TPP file and saves the updated change out again.
 */
public final class ReplacementStore
{
    private String path;

    public ReplacementStore(String path)
    throws IOException
    {
        this.path = path;

        // Fails at construction when external storage is not mounted.
        if (!"mounted".equals(Environment.getExternalStorageState()))
        {
            throw new IOException("Can not access SD card!");
        }

        // Parsing once here rewrites a file that holds unparsable lines before any caller uses it.
        this.load(); // test parsing
    }

    private ArrayList<Correction> readEntries()
    throws IOException
    {
        ArrayList<Correction> entries;

        // A missing file reads as an empty list.
        if (new File(path).exists())
        {
            entries = new ArrayList<Correction>();
            boolean betweenStrings = false;
            boolean parsedOk = true;

            BufferedReader reader = new BufferedReader(new FileReader(path));
            String lineEntry;
            while ((lineEntry = reader.readLine()) != null)
            {
                if (lineEntry.startsWith("USER_STRINGS"))
                {
                    betweenStrings = true;
                    continue;
                }
                // The '.' line itself also ends up skipped, because the flag is cleared before the
                // check below.
                if (betweenStrings && lineEntry.startsWith("."))
                {
                    betweenStrings = false;
                }
                if (!betweenStrings)
                {
                    continue;
                }

                try
                {
                    Correction entry = new Correction(lineEntry);
                    // Skip the placeholder entry written when no entry is enabled
                    if (!entry.sourceText.equals("zxcvfr"))
                    {
                        entries.add(entry);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.e("svox- TPPEdit", "Could not parse replacement line:" + lineEntry);
                    // Parsing goes on past bad lines; the flag only triggers a rewrite that keeps
                    // the good ones.
                    parsedOk = false;
                }
            }
            reader.close();

            if (!parsedOk)
            {
                save(entries); // equivalent to removing all invalid entries from file
            }
        }
        else
        {
            entries = new ArrayList<Correction>();
        }

        return entries;
    }

    private void writeEntries(ArrayList<Correction> entries)
    throws IOException
    {
        // With no entries the file is removed rather than written with only a placeholder.
        if (entries.size() == 0)
        {
            new File(path).delete();
            return;
        }

        BufferedWriter writer = new BufferedWriter(new FileWriter(path), 2048);
        try
        {
            writer.write("NETWORK USER_EXTENSION_NETWORK\nNETWORKCOST = -10001\nPRODUCTIONS\nUSER_STRINGS =\n");
            String prefixNormal = "    ";
            String prefixComment = "  | ";
            // The first enabled entry gets four spaces and each later one gets "  | ", while
            // disabled entries get "#   ". For example, after save orders the list as A and C
            // enabled then B disabled, the lines are "    A", "  | C" and "#   B".
            String prefix = prefixNormal;
            boolean hasActive = false;

            for (int i = 0; i < entries.size(); i++)
            {
                Correction entry = entries.get(i);
                if (entry.enabled)
                {
                    writer.write(prefix + entry.serialize() + "\n");
                    prefix = prefixComment;
                    hasActive = true;
                }
                else
                {
                    writer.write("#   " + entry.serialize() + "\n");
                }
            }

            // With no enabled entry, the placeholder is written as the sole active line;
            // readEntries drops it again when reading.
            if (!hasActive)
            {
                writer.write(prefix + new Correction("zxcvfr", "zxcvfr", 6, false).serialize() + "\n");
            }

            writer.write(".\nCONTEXTS\nCONTEXT DEFAULT =\n LAYER 1  ENABLE USER_EXTENSION_NETWORK USER_STRINGS\n.\n");
            writer.flush();
        }
        finally
        {
            // Closing in finally releases the file even if a write fails.
            writer.close();
        }
    }

    /**
     * May rewrite the file as a side effect when some lines fail to parse.
     */
    public final ArrayList<Correction> load()
    throws IOException
    {
        return readEntries();
    }

    public final void save(ArrayList<Correction> entries)
    throws IOException
    {
        // Splits the list into enabled and disabled entries, each keeping its original order, and
        // writes enabled entries first.
        ArrayList<Correction> active = new ArrayList<Correction>();
        ArrayList<Correction> ignored = new ArrayList<Correction>();

        for (int i = 0; i < entries.size(); i++)
        {
            Correction entry = entries.get(i);
            if (entry.enabled)
            {
                active.add(entry);
            }
            else
            {
                ignored.add(entry);
            }
        }

        active.addAll(ignored);
        writeEntries(active);
    }
}
