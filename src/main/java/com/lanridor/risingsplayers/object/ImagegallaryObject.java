/*
 * Keeps a single image name in a static field shared process-wide.
 */
package com.lanridor.risingsplayers.object;

public class ImagegallaryObject  {

    public static String ImageName;


}
