/*
 * Stand-in for the missing generated sibling of zzo (outside code that can't be had), written
 * with just the members zzo calls: the message of zzo field 1, its default instance (zzb()) and
 * its parser (zzd()). It declares no fields; unknown fields on the wire are skipped, as zzo does.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class zzh
    extends GeneratedMessageLite<zzh, zzh.zza> {
  // Created lazily in GET_PARSER under a class lock; volatile for the double-checked locking.
  private static volatile Parser<zzh> PARSER;
  // Shared default instance, frozen at class load.
  private static final zzh DEFAULT_INSTANCE = new zzh();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  private zzh() {}

  public static zzh zzb() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<zzh> zzd() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  // No fields, so nothing is written.
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    memoizedSerializedSize = size;
    return size;
  }

  public static final class zza extends
      GeneratedMessageLite.Builder<zzh, zza> {
    private zza() {
      super(zzh.DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new zzh();
      }
      // A non-null result reports the message as initialized.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new zza();
      }
      // No fields to visit.
      case VISIT: {
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Every field is unknown here and is skipped. A false result, as for an end-group
                // tag, stops parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM falls through to here and returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (zzh.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<zzh>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
}
