/*
 * Estimates latency from send times. add records one time per request, and removeOldest drops the
 * earliest when a reply arrives and resets the expired count. computeAverage folds the ages of the
 * outstanding times, plus 10000 ms for each expired one, into a running average.
 */
package net.valroza;

import java.util.Enumeration;
import java.util.Vector;

public class TimestampWindow
{
  private int expiredCount;
  private int averageDuration;
  private final int timeoutMillis = 10000;
  // send times of requests that are still waiting for a reply
  private Vector timestamps = new Vector();

  public synchronized void add() {
    this.timestamps.addElement(new Long(System.currentTimeMillis()));
  }

  public synchronized void removeOldest() {
    if (this.timestamps.size() != 0)
      if (this.timestamps.removeElement(this.timestamps.firstElement()))
        this.expiredCount = 0;
  }

  public synchronized int computeAverage()
  {
    // Iterates over a clone so that expired entries can be removed from the live vector during the
    // loop.
    Enumeration enumeration = ((Vector) this.timestamps.clone()).elements();

    int elapsedSum = 0;
    int eventCount = 0;
    while (enumeration.hasMoreElements())
    {
      Long timestamp = (Long)enumeration.nextElement();
      long elapsedMillis = System.currentTimeMillis() - timestamp.longValue();

      elapsedSum += (int)elapsedMillis;

      // entries older than ten seconds are dropped and counted as expired
      if (elapsedMillis > 10000L)
      {
        this.timestamps.removeElement(timestamp);
        this.expiredCount += 1;
      }

      eventCount++;
    }

    // Example: one time 200 ms old, no expiries and a previous average of 100 give 200 + 100 = 300
    // over a count of 2, so the new average is 150. With nothing outstanding and no expiries, the
    // previous average is returned unchanged.
    int totalDuration = this.expiredCount * 10000 + elapsedSum;

    if (totalDuration != 0) {
      totalDuration += this.averageDuration;
      eventCount++; 
      this.averageDuration = totalDuration / eventCount;
    }
    return this.averageDuration;
  }
}
