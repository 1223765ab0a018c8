/*
 * Builds, serializes and parses a protobuf-lite message with a nested message (field 1), a oneof
 * holding an int (field 2) or a string (field 6), repeated messages (field 3), repeated bytes
 * (field 5), two int64 fields (4 and 8) and an enum (field 9). The builder zza edits a private
 * copy through copyOnWrite and then sets fields on it. writeTo and getSerializedSize walk the
 * fields in the same order and skip zero values and inactive oneof cases, so the two must be kept
 * in step. dynamicMethod carries the library's lifecycle hooks: creating instances, freezing
 * lists, visitor merges, stream parsing and a lazily created shared parser.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class zzo
    extends GeneratedMessageLite<zzo, zzo.zza>
    implements zzp {
  /**
   * Created on first GET_PARSER request under a lock; volatile lets the double check outside the
   * lock see a fully built parser.
   */
  private static volatile Parser<zzo> PARSER;
  private static final zzo DEFAULT_INSTANCE = new zzo();

  static {
    // Freezes the shared default's two lists through MAKE_IMMUTABLE, so any change needs a copy
    // first.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private zzo() {}
  /**
   * Read and written only by the merge branch of VISIT, where the other message's bits are OR-ed
   * in.
   */
  private int bitField0;
  // Case of the source oneof: 2 holds an Integer (field 2), 6 a String (field 6), 0 means unset.
  private int sourceCase = 0;
  /**
   * Holds an Integer when sourceCase is 2 and a String when sourceCase is 6. The casts in writeTo
   * and getSerializedSize rely on this pairing.
   */
  private Object source;
  // int64 field 4
  private long zzf;
  // int64 field 8
  private long zzg;
  // message field 1
  private zzh zzh_2;
  // repeated message field 3
  private Internal.ProtobufList<zzl> zzi = emptyProtobufList();
  // repeated bytes field 5
  private Internal.ProtobufList<ByteString> zzj = emptyProtobufList();
  // enum field 9
  private int zzk;

  public enum zzb
      implements Internal.EnumLite {
    LOG_SOURCE(2),
    LOG_SOURCE_NAME(6),
    SOURCE_NOT_SET(0);
    private final int value;
    zzb(int value) {
      this.value = value;
    }

    public static zzb[] zza() {
      return values().clone();
    }

    /**
     * Returns null for any other number. VISIT switches on this result, and switching on null
     * throws NullPointerException, so sourceCase must stay 0, 2 or 6.
     */
    public static zzb zza(int value) {
      switch (value) {
        case 2: return LOG_SOURCE;
        case 6: return LOG_SOURCE_NAME;
        case 0: return SOURCE_NOT_SET;
        default: return null;
      }
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  }

  public static Parser<zzo> zzc() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Stores only the enum's number, so zzk can also hold numbers read from the stream that no
   * constant matches; null is rejected before zzk changes.
   */
  private void zza(zzz.zzb value) {
    if (value == null) {
      throw new NullPointerException();
    }

    zzk = value.getNumber();
  }

  /**
   * Writes fields in ascending field-number order (1, 2, 3, 4, 5, 6, 8, 9) and omits int64 zeros
   * and the enum's DEFAULT number; getSerializedSize must apply the same conditions or the
   * computed size will not match the bytes written.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (zzh_2 != null) {
      output.writeMessage(1, zzh_2 == null ? zzh.zzb() : zzh_2);
    }
    if (sourceCase == 2) {
      output.writeInt32(
          2, (Integer) source);
    }
    for (int i = 0; i < zzi.size(); i++) {
      output.writeMessage(3, zzi.get(i));
    }
    if (zzf != 0L) {
      output.writeInt64(4, zzf);
    }
    for (int i = 0; i < zzj.size(); i++) {
      output.writeBytes(5, zzj.get(i));
    }
    if (sourceCase == 6) {
      output.writeString(6, sourceCase == 6 ? (String) source : "");
    }
    if (zzg != 0L) {
      output.writeInt64(8, zzg);
    }
    if (zzk != zzz.zzb.DEFAULT.getNumber()) {
      output.writeEnum(9, zzk);
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; once cached the size is reused, so the message must not change
    // after this first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (zzh_2 != null) {
      size += CodedOutputStream
        .computeMessageSize(1, zzh_2 == null ? zzh.zzb() : zzh_2);
    }
    if (sourceCase == 2) {
      size += CodedOutputStream
        .computeInt32Size(2, (Integer) source);
    }
    for (int i = 0; i < zzi.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, zzi.get(i));
    }
    if (zzf != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, zzf);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < zzj.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(zzj.get(i));
      }
      size += dataSize;
      // Field 5's tag (42) fits in one byte, so each element adds one tag byte. Two 3-byte
      // elements give 1 + 3 per element in dataSize, 8 in all, plus 2 tag bytes, 10 bytes in
      // total.
      size += 1 * zzj.size();
    }
    if (sourceCase == 6) {
      size += CodedOutputStream.computeStringSize(
          6, sourceCase == 6 ? (String) source : "");
    }
    if (zzg != 0L) {
      size += CodedOutputStream
        .computeInt64Size(8, zzg);
    }
    if (zzk != zzz.zzb.DEFAULT.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(9, zzk);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static zza zzb() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Every setter calls copyOnWrite before touching instance, so a message already returned by
   * build() is never changed.
   */
  public static final class zza extends
      GeneratedMessageLite.Builder<zzo, zza>
      implements
      zzp {
    private zza() {
      super(zzo.DEFAULT_INSTANCE);
    }

    public zza zza(long value) {
      copyOnWrite();
      instance.zzf = value;
      return this;
    }

    public zza zzb(long value) {
      copyOnWrite();
      instance.zzg = value;
      return this;
    }

    public zza zza(zzh value) {
      copyOnWrite();
      if (value == null) {
        throw new NullPointerException();
      }
      instance.zzh_2 = value;
      return this;
    }

    /**
     * Sets the oneof to the int case and boxes the value, replacing any string there. zza("x")
     * followed by zza(5) leaves sourceCase 2 and source holding 5.
     */
    public zza zza(int value) {
      copyOnWrite();
      instance.sourceCase = 2;
      instance.source = value;
      return this;
    }

    public zza zza(String value) {
      copyOnWrite();
      if (value == null) { throw new NullPointerException(); }
      instance.sourceCase = 6;
      instance.source = value;
      return this;
    }

    public zza zza(zzl.zza builderForValue) {
      copyOnWrite();
      // The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, so a mutable copy
      // is made before appending.
      if (!instance.zzi.isModifiable()) {
        instance.zzi =
            mutableCopy(instance.zzi);
      }
      instance.zzi.add(builderForValue.build());
      return this;
    }

    public zza zza(zzz.zzb value) {
      copyOnWrite();
      instance.zza(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new zzo();
      }
      // Returning the default instance rather than null reports the message as initialized.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        zzi.makeImmutable();
        zzj.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new zza();
      }
      // Combines this message with other field by field; scalars count as present only when
      // nonzero. The oneof branch is chosen by other's case.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        zzo other = (zzo) arg1;
        zzh_2 = visitor.visitMessage(zzh_2, other.zzh_2);
        zzi= visitor.visitList(zzi, other.zzi);
        zzf = visitor.visitLong(zzf != 0L, zzf,
            other.zzf != 0L, other.zzf);
        zzj= visitor.visitList(zzj, other.zzj);
        zzg = visitor.visitLong(zzg != 0L, zzg,
            other.zzg != 0L, other.zzg);
        zzk = visitor.visitInt(zzk != 0, zzk,
            other.zzk != 0, other.zzk);
        switch (zzb.zza(other.sourceCase)) {
          case LOG_SOURCE:
            source = visitor.visitOneofInt(
                sourceCase == 2, source, other.source);
            break;
          case LOG_SOURCE_NAME:
            source = visitor.visitOneofString(
                sourceCase == 6, source, other.source);
            break;
          case SOURCE_NOT_SET:
            visitor.visitOneofNotSet(sourceCase != 0);
            break;
        }

        if (visitor == MergeFromVisitor
            .INSTANCE) {
          // Under a merge, adopting other's case keeps sourceCase paired with the value the oneof
          // visit just stored in source.
          if (other.sourceCase != 0) {
            sourceCase = other.sourceCase;
          }
          bitField0 |= other.bitField0;
        }
        return this;
      }
      // Reads tags until 0 (end of input) or a tag that skipField declines. A tag is field number
      // shifted left 3 ORed with wire type, so 10 is field 1 length-delimited and 16 is field 2
      // varint. After the loop, control falls through into GET_DEFAULT_INSTANCE.
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Unrecognized fields are skipped and not kept.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                GeneratedMessageLite.Builder subBuilder = null;
                // A repeated field 1 merges into the earlier value instead of replacing it.
                if (zzh_2 != null) {
                  subBuilder = zzh_2.toBuilder();
                }
                zzh_2 = input.readMessage(zzh.zzd(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(zzh_2);
                  zzh_2 = (zzh) subBuilder.buildPartial();
                }

                break;
              }
              case 16: {
                // Whichever of field 2 or field 6 comes last wins, since each read overwrites both
                // sourceCase and source.
                sourceCase = 2;
                source = input.readInt32();
                break;
              }
              case 26: {
                if (!zzi.isModifiable()) {
                  zzi =
                      mutableCopy(zzi);
                }
                zzi.add(
                    input.readMessage(zzl.zzc(), extensionRegistry));
                break;
              }
              case 32: {

                zzf = input.readInt64();
                break;
              }
              case 42: {
                if (!zzj.isModifiable()) {
                  zzj =
                      mutableCopy(zzj);
                }
                zzj.add(input.readBytes());
                break;
              }
              case 50: {
                // Throws InvalidProtocolBufferException on malformed UTF-8, which the catch below
                // wraps.
                String s = input.readStringRequireUtf8();
                sourceCase = 6;
                source = s;
                break;
              }
              case 64: {

                zzg = input.readInt64();
                break;
              }
              case 72: {
                int rawValue = input.readEnum();

                // The raw number is stored even if no enum constant has it.
                zzk = rawValue;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Wraps the error in an unchecked exception and attaches the partly parsed message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (zzo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<zzo>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Any method value the switch does not handle ends here.
    throw new UnsupportedOperationException();
  }
}
