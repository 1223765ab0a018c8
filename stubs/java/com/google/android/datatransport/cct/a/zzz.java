/*
 * Stand-in for the missing generated sibling of zzo (outside code that can't be had), written
 * with just the members zzo calls: the holder of the zzb enum, of which zzo reads only DEFAULT.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.Internal;

public final class zzz {
  private zzz() {}

  /**
   * Enum of zzo field 9. Only DEFAULT (0) is known here; zzo stores raw numbers, so other values
   * still round-trip through it.
   */
  public enum zzb
      implements Internal.EnumLite {
    DEFAULT(0);
    private final int value;
    zzb(int value) {
      this.value = value;
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  }
}
