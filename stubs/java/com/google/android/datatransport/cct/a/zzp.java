/*
 * Stand-in for the missing generated sibling of zzo (outside code that can't be had), written
 * with just the members zzo calls: the OrBuilder interface that zzo and zzo.zza implement.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.MessageLiteOrBuilder;

public interface zzp extends
    MessageLiteOrBuilder {
}
