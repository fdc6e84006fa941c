/*
 * Holds one config record: a name, a version number and a data size, where only a size above zero
 * counts as having data.
 */
package app.config;

public class ConfigEntry
  {
    private String name;
    private int size;
    private int version;

    public ConfigEntry(String name, int version)
    {
      this.version = version;
      this.name = name;
    }

    public int getVersion()
    {
      return this.version;
    }

    public void setSize(int size)
    {
      this.size = size;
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
