/*
 * Integer ids 0 to 5 for named binding properties; InnerBrLookup maps each back to its name.
 */
package com.raldaren.aibot;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int layout = 2;

  public static final int rv = 3;

  public static final int title = 4;

  public static final int vm = 5;
}
