/*
 * Holds the custom permission name strings for this application id, grouped in a nested permission
 * class.
 */
package net.duohuo.magapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "net.duohuo.magapp.hiyili.permission.C2D_MESSAGE";
    public static final String MESSAGE = "net.duohuo.magapp.hiyili.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "net.duohuo.magapp.hiyili.permission.MIPUSH_RECEIVE";
  }
}
