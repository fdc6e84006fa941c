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

/**
 * Keeps a name-to-entry table persisted as "name=version" lines in _config.txt. Entries without a
 * stored size still need their data.
 */
public class ConfigStore
{
    /**
     * Loaded during construction, so GameActivity.instance must already be set.
     */
    private Hashtable entries = loadConfig();
    
    private void saveConfig()
    {
        Enumeration localEnumeration;
        try (OutputStreamWriter localOutputStreamWriter = new OutputStreamWriter(
                GameActivity.instance.openFileOutput("_config.txt", 0)))
        {
            // Hashtable enumeration order is unspecified, so the line order in the file can change
            // on every save.
            localEnumeration = this.entries.elements();
            while (localEnumeration.hasMoreElements())
            {
                ConfigEntry localConfigEntry = (ConfigEntry) localEnumeration
                        .nextElement();
                localOutputStreamWriter.append(localConfigEntry.getName());
                localOutputStreamWriter.append("=");
                // Only the version is written. The size is rebuilt on load from the stored file's
                // length.
                localOutputStreamWriter.append(String.valueOf(localConfigEntry
                        .getVersion()));
                localOutputStreamWriter.append("\r\n");
            }
            localOutputStreamWriter.flush();
        }
        catch (FileNotFoundException localFileNotFoundException)
        {
            localFileNotFoundException.printStackTrace();
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
    }
    
    /**
     * Reads "name=version" lines. A missing config file gives an empty table. A missing data file
     * leaves that entry without a size. Any other exception ends reading, and the entries read
     * before it are kept.
     */
    private Hashtable loadConfig()
    {
        Hashtable localHashtable = new Hashtable();
        try (BufferedReader localBufferedReader = new BufferedReader(
                new InputStreamReader(GameActivity.instance.openFileInput("_config.txt"))))
        {
            while (true)
            {
                ConfigEntry localConfigEntry;
                String str = localBufferedReader.readLine();
                if (str == null)
                    return localHashtable;
                String[] arrayOfString = str.split("=");
                arrayOfString[0] = arrayOfString[0].trim();
                arrayOfString[1] = arrayOfString[1].trim();
                if (arrayOfString != null)
                {
                    localConfigEntry = new ConfigEntry(arrayOfString[0],
                            Integer.parseInt(arrayOfString[1]));
                    // available() is taken as the stored file's length. An empty file leaves size
                    // 0, so that entry counts as incomplete.
                    try (InputStream localInputStream = GameActivity.instance
                            .openFileInput(localConfigEntry.getName()))
                    {
                        if (localInputStream != null)
                            localConfigEntry.setSize(localInputStream.available());
                    }
                    catch (FileNotFoundException localFileNotFoundException)
                    {
                        // No data file yet, so the entry stays incomplete.
                    }
                    // A repeated name replaces the entry from the earlier line.
                    localHashtable.put(arrayOfString[0], localConfigEntry);
                }
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return localHashtable;
    }
    
    /**
     * Returns the name of one entry with no stored data, or null when all have data. Which entry
     * comes first is unspecified.
     */
    public String findIncomplete()
    {
        Enumeration localEnumeration = this.entries.elements();
        while (localEnumeration.hasMoreElements())
        {
            ConfigEntry localConfigEntry = (ConfigEntry) localEnumeration
                    .nextElement();
            if (!localConfigEntry.hasSize())
                return localConfigEntry.getName();
        }
        return null;
    }
    
    public void writeData(String paramString, byte[] paramArrayOfByte)
    {
        ConfigEntry localConfigEntry = (ConfigEntry) this.entries
                .get(paramString);
        // Data is written at most once per entry. An unknown name, or an entry that already has
        // data, is ignored.
        if ((localConfigEntry != null) && (!localConfigEntry.hasSize()))
            try
            {
                FileOutputStream localFileOutputStream = GameActivity.instance
                        .openFileOutput(paramString, 0);
                if (localFileOutputStream != null)
                {
                    try
                    {
                        localFileOutputStream.write(paramArrayOfByte);
                        localFileOutputStream.flush();
                    }
                    finally
                    {
                        localFileOutputStream.close();
                    }
                }
                // An empty array sets size 0, so the entry stays incomplete.
                localConfigEntry.setSize(paramArrayOfByte.length);
                saveConfig();
            }
            catch (FileNotFoundException localFileNotFoundException)
            {
                localFileNotFoundException.printStackTrace();
            }
            catch (IOException localIOException)
            {
                localIOException.printStackTrace();
            }
    }
    
    /**
     * Adds unknown entries and replaces those whose version differs. An entry with the same
     * version keeps its stored size. Nothing is saved here.
     */
    public void mergeEntries(Vector paramVector)
    {
        int i = paramVector.size();
        for (int j = 0; j < i; j++)
        {
            ConfigEntry localConfigEntry1 = (ConfigEntry) paramVector
                    .elementAt(j);
            ConfigEntry localConfigEntry2 = (ConfigEntry) this.entries
                    .get(localConfigEntry1.getName());
            if (localConfigEntry2 != null)
            {
                if (localConfigEntry1.getVersion() != localConfigEntry2
                        .getVersion())
                {
                    System.out.println(localConfigEntry1.getName() + " 版本号不一致  "
                            + localConfigEntry1.getVersion() + ","
                            + localConfigEntry2.getVersion());
                    this.entries.remove(localConfigEntry2.getName());
                    this.entries.put(localConfigEntry1.getName(), localConfigEntry1);
                }
            }
            else
            {
                this.entries.put(localConfigEntry1.getName(), localConfigEntry1);
            }
        }
    }
}
