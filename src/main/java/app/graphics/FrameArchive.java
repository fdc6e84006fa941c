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

/**
 * Serves images by name from one asset. A header maps names to offsets, and decoded images are
 * cached until released.
 */
public class FrameArchive
{
  private int dataOffset;
  private Hashtable images;
  private DataReader reader;
  private Hashtable offsets;
  private String path;
  private Hashtable scaledImages;

  public FrameArchive(String paramString)
    throws IOException
  {
    this.path = paramString;
    this.offsets = new Hashtable();
    this.images = new Hashtable();
    this.scaledImages = new Hashtable();
    DataReader localDataReader = new DataReader(GameMain.openAsset(paramString));
    readHeader(localDataReader);
    localDataReader.close();
  }

  private final void readHeader(DataReader paramDataReader)
    throws IOException
  {
    // The header holds the data start, then a count, then for each frame a UTF name and an int
    // offset counted from the data start.
    this.dataOffset = paramDataReader.readInt();
    // readShort is signed, so a count above 32767 reads as negative and no frames are indexed.
    int i = paramDataReader.readShort();
    for (int j = 0; j < i; j++)
      this.offsets.put(paramDataReader.readUTF(), String.valueOf(paramDataReader.readInt()));
  }

  private final Image loadFrame(String paramString)
    throws IOException
  {
    // Callers check offsets first. An unknown name makes parseInt throw.
    int i = Integer.parseInt((String)this.offsets.get(paramString));
    byte[] arrayOfByte;
    // Without an open reader, the asset is reopened and closed for every frame. openReader avoids
    // this.
    if (this.reader == null)
    {
      DataReader localDataReader = new DataReader(GameMain.openAsset(this.path));
      localDataReader.skip(i + this.dataOffset);
      arrayOfByte = localDataReader.readBytes();
      localDataReader.close();
    }
    else
    {
      // Rewinds before skipping, because the skip is counted from the start of the asset.
      this.reader.reset();
      this.reader.skip(i + this.dataOffset);
      arrayOfByte = this.reader.readBytes();
    }
    Image localImage = Image.createImage(arrayOfByte, 0, arrayOfByte.length);
    this.images.put(paramString, localImage);
    return localImage;
  }

  // paramInt packs alpha, red, green and blue adjustments, one byte each.
  public final Image getFrame(String paramString, int paramInt)
  {
    Image localImage;
    // Zero means no adjustment and returns the shared base image.
    if (paramInt == 0)
    {
      localImage = getImage(paramString);
    }
    else
    {
      // The cache key is the name, '#' and the decimal packed value. For example, "hero" with
      // 0x10 gives "hero#16".
      String str = new StringBuffer().append(paramString).append('#').append(paramInt).toString();
      if (this.scaledImages.containsKey(str))
      {
        localImage = (Image)this.scaledImages.get(str);
      }
      else
      {
        Image localImage2 = getImage(paramString);
        if (localImage2 != null)
        {
          // Each byte is cast to signed, so 0x80..0xFF become negative shifts. For example, 0xF6
          // gives -10, and a negative alpha leaves alpha unchanged.
          byte b1 = (byte)(0xFF & paramInt >>> 24);
          byte b2 = (byte)(0xFF & paramInt >>> 16);
          byte b3 = (byte)(0xFF & paramInt >>> 8);
          byte b4 = (byte)(paramInt & 0xFF);
          localImage = ColorFilter.adjustChannels(localImage2, b1, b2, b3, b4);
          this.scaledImages.put(str, localImage);
        }
        else
        {
          localImage = null;
        }
      }
    }
    return localImage;
  }

  public final void releaseAll()
  {
    // Only base images are disposed. Adjusted images are just dropped from the cache.
    Enumeration localEnumeration = this.images.elements();
    while (localEnumeration.hasMoreElements())
      ((Image)localEnumeration.nextElement()).dispose();
    this.images.clear();
    this.scaledImages.clear();
  }
  
  public final void release(String paramString)
  {
    if (this.images.containsKey(paramString))
    {
      Image localImage2 = (Image)this.images.get(paramString);
      if (localImage2 != null)
        localImage2.dispose();
      this.images.remove(paramString);
    }
    if (this.scaledImages.containsKey(paramString))
    {
      Image localImage1 = (Image)this.scaledImages.get(paramString);
      if (localImage1 != null)
        localImage1.dispose();
      this.scaledImages.remove(paramString);
    }
  }

  /**
   * Returns the cached image, or decodes it on first use. Returns null for an unknown name or a
   * failed read.
   */
  public final Image getImage(String paramString)
  {
    Image localImage = null;
    if (this.images.containsKey(paramString))
    {
      localImage = (Image)this.images.get(paramString);
    }
    else if (this.offsets.containsKey(paramString))
    {
      try
      {
        Image localImage2 = loadFrame(paramString);
        localImage = localImage2;
      }
      catch (IOException localIOException)
      {
      }
    }
    return localImage;
  }

  /**
   * After closing, each frame load reopens the asset.
   */
  public final void closeReader()
    throws IOException
  {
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
      InputStream localInputStream = GameMain.openAsset(this.path);
      try
      {
        localInputStream.reset();
        this.reader = new DataReader(localInputStream);
        Logger.log("支持reset()");
      }
      catch (Exception localException)
      {
        // The stream is read to its end into memory.
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        byte[] arrayOfByte = new byte[1024];
        int i;
        while ((i = localInputStream.read(arrayOfByte)) != -1)
          localByteArrayOutputStream.write(arrayOfByte, 0, i);
        localInputStream.close();
        this.reader = new DataReader(new ByteArrayInputStream(localByteArrayOutputStream.toByteArray()));
        Logger.log("不支持reset()");
      }
    }
  }
}
