package app.config;

/**
 * A named file with its version; a size of zero or less counts as not yet stored.
 */
public class ConfigEntry
  {
    private String name;
    private int size;
    private int version;

    public ConfigEntry(String paramString, int paramInt)
    {
      this.version = paramInt;
      this.name = paramString;
    }

    public int getVersion()
    {
      return this.version;
    }

    public void setSize(int paramInt)
    {
      this.size = paramInt;
    }

    public String getName()
    {
      return this.name;
    }

    public boolean hasSize()
    {
      return this.size > 0;
    }
  }
