/*
 * Declares the name string of the package's custom JPUSH_MESSAGE permission.
 */
package com.dalbevel.tc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dalbevel.tc.permission.JPUSH_MESSAGE";
  }
}
