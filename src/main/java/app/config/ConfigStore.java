/*
 * Keeps a table of config entries keyed by name and stores it as "name=version" lines in an
 * app-private text file. The table is loaded once when the store is created. Loading also opens
 * the data file named by each entry and records its available byte count as that entry's size.
 * mergeEntries brings in entries from a list, findIncomplete reports a name that still lacks data,
 * and writeData stores that data in a file with the entry's name and then rewrites the config file
 * with every entry.
 */
package app.config;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ysj.main.GameActivity;

public class ConfigStore
{
    /**
     * Filled by loadConfig during construction, before any other method can run; loadConfig uses
     * no other instance state.
     */
    private Hashtable entries = loadConfig();
    
    private void saveConfig()
    {
        Enumeration elements;
        // Mode 0 overwrites the existing file, so each save rewrites the whole table rather than
        // appending to it.
        try (OutputStreamWriter writer = new OutputStreamWriter(
                GameActivity.instance.openFileOutput("_config.txt", 0)))
        {
            // Hashtable enumeration order is unspecified, so the order of lines in the file can
            // change between saves.
            elements = this.entries.elements();
            while (elements.hasMoreElements())
            {
                ConfigEntry entry = (ConfigEntry) elements
                        .nextElement();
                writer.append(entry.getName());
                writer.append("=");
                writer.append(String.valueOf(entry
                        .getVersion()));
                writer.append("\r\n");
            }
            writer.flush();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads "name=version" lines. A missing config file gives an empty table. A missing data file
     * leaves that entry without a size. Any other exception ends reading, and the entries read
     * before it are kept.
     */
    private Hashtable loadConfig()
    {
        Hashtable table = new Hashtable();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(GameActivity.instance.openFileInput("_config.txt"))))
        {
            while (true)
            {
                ConfigEntry entry;
                String line = reader.readLine();
                if (line == null)
                    return table;
                // For example, "level1 = 3" gives the name "level1" and version 3 after trimming.
                // A line with more than one '=' uses only the first two pieces.
                String[] parts = line.split("=");
                parts[0] = parts[0].trim();
                parts[1] = parts[1].trim();
                if (parts != null)
                {
                    entry = new ConfigEntry(parts[0],
                            Integer.parseInt(parts[1]));
                    // The data file has the entry's own name. An empty file gives a size of 0, so
                    // the entry still counts as lacking data.
                    try (InputStream in = GameActivity.instance
                            .openFileInput(entry.getName()))
                    {
                        if (in != null)
                            entry.setSize(in.available());
                    }
                    catch (FileNotFoundException e)
                    {
                        // No data file yet, so the entry stays incomplete.
                    }
                    // If a name appears twice, the later line replaces the earlier entry.
                    table.put(parts[0], entry);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return table;
    }
    
    /**
     * Returns the first entry without data in enumeration order, or null once every entry has data
     * or the table is empty.
     */
    public String findIncomplete()
    {
        Enumeration elements = this.entries.elements();
        while (elements.hasMoreElements())
        {
            ConfigEntry entry = (ConfigEntry) elements
                    .nextElement();
            if (!entry.hasSize())
                return entry.getName();
        }
        return null;
    }
    
    /**
     * Acts only on a known entry that still lacks data. Unknown names and entries that already
     * have data are ignored.
     */
    public void writeData(String name, byte[] data)
    {
        ConfigEntry entry = (ConfigEntry) this.entries
                .get(name);
        if ((entry != null) && (!entry.hasSize()))
            try
            {
                FileOutputStream out = GameActivity.instance
                        .openFileOutput(name, 0);
                if (out != null)
                {
                    try
                    {
                        out.write(data);
                        out.flush();
                    }
                    finally
                    {
                        out.close();
                    }
                }
                // A zero-length array leaves the size at 0, so findIncomplete keeps reporting this
                // entry.
                entry.setSize(data.length);
                // The config file is rewritten only here. Changes made by mergeEntries reach disk
                // only after a later successful writeData.
                saveConfig();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
    }
    
    /**
     * Adds entries with new names and replaces any stored entry whose version differs. The
     * replacement keeps whatever size the incoming entry carries, so an entry with no size is
     * reported again by findIncomplete. A stored entry with the same version is kept, together
     * with its recorded size.
     */
    public void mergeEntries(Vector incoming)
    {
        int i = incoming.size();
        for (int j = 0; j < i; j++)
        {
            ConfigEntry incomingEntry = (ConfigEntry) incoming
                    .elementAt(j);
            ConfigEntry storedEntry = (ConfigEntry) this.entries
                    .get(incomingEntry.getName());
            if (storedEntry != null)
            {
                if (incomingEntry.getVersion() != storedEntry
                        .getVersion())
                {
                    // Logs the name together with the incoming and stored versions.
                    System.out.println(incomingEntry.getName() + " 版本号不一致  "
                            + incomingEntry.getVersion() + ","
                            + storedEntry.getVersion());
                    this.entries.remove(storedEntry.getName());
                    this.entries.put(incomingEntry.getName(), incomingEntry);
                }
            }
            else
            {
                this.entries.put(incomingEntry.getName(), incomingEntry);
            }
        }
    }
}
