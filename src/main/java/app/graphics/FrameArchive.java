/*
 * Loads images from a packed asset whose header gives a data offset and a table of frame names
 * with relative offsets. Each frame's bytes are read when first requested, then decoded and cached
 * by name. getFrame can also return a colour-adjusted copy, which is cached separately under a
 * "name#value" key. openReader keeps one reader over the asset for repeated loads until
 * closeReader drops it; without it, every load reopens the asset.
 */
package app.graphics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import platform.ui.graphics.Image;
import debug.Logger;
import app.game2.GameMain;
import data.stream.DataReader;

public class FrameArchive
{
  /**
   * Added to each frame's offset to find where the frame starts in the asset.
   */
  private int dataOffset;
  private Hashtable images;
  private DataReader reader;
  /**
   * Frame offsets are stored as decimal strings keyed by name and parsed back in loadFrame.
   */
  private Hashtable offsets;
  private String path;
  private Hashtable scaledImages;

  public FrameArchive(String path)
    throws IOException
  {
    this.path = path;
    this.offsets = new Hashtable();
    this.images = new Hashtable();
    this.scaledImages = new Hashtable();
    DataReader headerReader = new DataReader(GameMain.openAsset(path));
    readHeader(headerReader);
    headerReader.close();
  }

  private final void readHeader(DataReader in)
    throws IOException
  {
    this.dataOffset = in.readInt();
    // The header layout is an int data offset, a short count, then that many pairs of UTF name and
    // int offset. A negative count reads no entries.
    int i = in.readShort();
    for (int j = 0; j < i; j++)
      this.offsets.put(in.readUTF(), String.valueOf(in.readInt()));
  }

  private final Image loadFrame(String name)
    throws IOException
  {
    // The name must be in the offset table; getImage checks this before calling.
    int i = Integer.parseInt((String)this.offsets.get(name));
    byte[] data;
    if (this.reader == null)
    {
      DataReader assetReader = new DataReader(GameMain.openAsset(this.path));
      // For example, a frame offset of 200 with a data offset of 1000 skips 1200 bytes from the
      // start of the asset.
      assetReader.skip(i + this.dataOffset);
      data = assetReader.readBytes();
      assetReader.close();
    }
    else
    {
      // The shared reader is reset before each skip, so the same distance is used as on the
      // fresh-reader path.
      this.reader.reset();
      this.reader.skip(i + this.dataOffset);
      data = this.reader.readBytes();
    }
    Image image = Image.createImage(data, 0, data.length);
    this.images.put(name, image);
    return image;
  }

  // adjust packs alpha, red, green and blue adjustments, one byte each.
  public final Image getFrame(String name, int adjust)
  {
    Image image;
    // A packed value of 0 means no adjustment, so the cached base image is returned.
    if (adjust == 0)
    {
      image = getImage(name);
    }
    else
    {
      // The cache key is the name, '#' and the decimal packed value. For example, "hero" with
      // 0x10 gives "hero#16".
      String key = new StringBuffer().append(name).append('#').append(adjust).toString();
      if (this.scaledImages.containsKey(key))
      {
        image = (Image)this.scaledImages.get(key);
      }
      else
      {
        Image base = getImage(name);
        if (base != null)
        {
          // Each byte is signed. For example, a red byte of 0xF0 becomes -16 and darkens the red
          // channel. An alpha byte above 0x7F turns negative, so adjustChannels leaves alpha
          // unchanged.
          byte alpha = (byte)(0xFF & adjust >>> 24);
          byte red = (byte)(0xFF & adjust >>> 16);
          byte green = (byte)(0xFF & adjust >>> 8);
          byte blue = (byte)(adjust & 0xFF);
          image = ColorFilter.adjustChannels(base, alpha, red, green, blue);
          this.scaledImages.put(key, image);
        }
        else
        {
          image = null;
        }
      }
    }
    return image;
  }

  public final void releaseAll()
  {
    // Disposes the cached base images, then empties both caches.
    Enumeration elements = this.images.elements();
    while (elements.hasMoreElements())
      ((Image)elements.nextElement()).dispose();
    this.images.clear();
    this.scaledImages.clear();
  }
  
  public final void release(String name)
  {
    if (this.images.containsKey(name))
    {
      Image image = (Image)this.images.get(name);
      if (image != null)
        image.dispose();
      this.images.remove(name);
    }
    if (this.scaledImages.containsKey(name))
    {
      Image scaled = (Image)this.scaledImages.get(name);
      if (scaled != null)
        scaled.dispose();
      this.scaledImages.remove(name);
    }
  }

  /**
   * Returns the cached image, or loads a name found in the offset table. Returns null for an
   * unknown name or when loading fails with an IOException.
   */
  public final Image getImage(String name)
  {
    Image image = null;
    if (this.images.containsKey(name))
    {
      image = (Image)this.images.get(name);
    }
    else if (this.offsets.containsKey(name))
    {
      try
      {
        image = loadFrame(name);
      }
      catch (IOException e)
      {
      }
    }
    return image;
  }

  public final void closeReader()
    throws IOException
  {
    // Does nothing when no shared reader is open.
    if (this.reader != null)
    {
      this.reader.close();
      this.reader = null;
      System.gc();
    }
  }

  // Keeps the archive open; if the stream cannot be reset, it is copied into memory.
  public final void openReader()
    throws IOException
  {
    if (this.reader == null)
    {
      InputStream in = GameMain.openAsset(this.path);
      try
      {
        // A stream that throws on reset falls through to the in-memory copy. Nothing has been read
        // from it yet, so the copy holds the whole asset.
        in.reset();
        this.reader = new DataReader(in);
        Logger.log("支持reset()");
      }
      catch (Exception e)
      {
        // The stream is read to its end into memory.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int i;
        while ((i = in.read(chunk)) != -1)
          buffer.write(chunk, 0, i);
        in.close();
        this.reader = new DataReader(new ByteArrayInputStream(buffer.toByteArray()));
        Logger.log("不支持reset()");
      }
    }
  }
}
