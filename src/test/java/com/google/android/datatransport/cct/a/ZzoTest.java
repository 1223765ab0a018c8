/*
 * Checks zzo's builder, its wire round trip and its merge rules. Messages are built with zzb(),
 * serialized with toByteArray and parsed back with the parser from zzc(), then compared both as
 * objects and as bytes. The int and String forms of zza share one slot, where the last value set
 * wins. mergeFrom overwrites scalars the other message sets, keeps ones it leaves unset and
 * appends zzl entries.
 */
package com.google.android.datatransport.cct.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ZzoTest {

    @Test
    public void buildSerializeAndParseBack() throws Exception {
        // zza(zzl.zzb()) is called twice; the merge test below shows such calls add entries rather
        // than replace one another.
        zzo message = zzo.zzb()
                .zza(zzh.zzb())
                .zza(7)
                .zza(zzl.zzb())
                .zza(zzl.zzb())
                .zza(123456789012L)
                .zzb(42L)
                .zza(zzz.zzb.DEFAULT)
                .build();
        byte[] bytes = message.toByteArray();
        zzo parsed = zzo.zzc().parseFrom(bytes);
        assertEquals(message, parsed);
        // Comparing bytes as well as objects checks that reserializing the parsed copy gives
        // exactly the same encoding.
        assertArrayEquals(bytes, parsed.toByteArray());

        // field 5 (bytes "x") and field 9 (enum number 3, unknown to zzz.zzb) have no setter
        byte[] raw = {42, 1, 'x', 72, 3};
        // Parsing then reserializing must give back these exact bytes, so data the message has no
        // accessor for is carried through instead of dropped.
        assertArrayEquals(raw, zzo.zzc().parseFrom(raw).toByteArray());
    }

    @Test
    public void intAndStringSourceReplaceEachOther() throws Exception {
        // Built with 5 then "log", the message keeps only "log", so it equals one built with "log"
        // alone. The next message reverses the order and keeps only 5.
        zzo named = zzo.zzc().parseFrom(zzo.zzb().zza(5).zza("log").build().toByteArray());
        assertEquals(zzo.zzb().zza("log").build(), named);

        zzo numbered = zzo.zzc().parseFrom(zzo.zzb().zza("log").zza(5).build().toByteArray());
        assertEquals(zzo.zzb().zza(5).build(), numbered);
        assertNotEquals(named, numbered);
    }

    @Test
    public void mergeKeepsOthersSetFieldsAndOwnUnsetOnes() throws Exception {
        zzo mine = zzo.zzb().zza(1L).zzb(2L).zza("mine").zza(zzl.zzb()).build();

        zzo noSource = zzo.zzb().zzb(9L).zza(zzl.zzb()).build();
        // zza(1L) survives because noSource leaves it unset, and zzb becomes 9. The "mine" source
        // stays, and the single zzl entry from each side gives two.
        assertEquals(zzo.zzb().zza(1L).zzb(9L).zza("mine").zza(zzl.zzb()).zza(zzl.zzb()).build(),
                mine.toBuilder().mergeFrom(noSource).build());

        zzo intSource = zzo.zzb().zza(3).build();
        // The int source 3 replaces the String "mine" because both forms occupy the same slot.
        assertEquals(zzo.zzb().zza(1L).zzb(2L).zza(3).zza(zzl.zzb()).build(),
                mine.toBuilder().mergeFrom(intSource).build());

        byte[] nameSource = zzo.zzb().zza("theirs").build().toByteArray();
        // Merging from raw bytes follows the same rules as merging a message: "theirs" replaces
        // "mine" and the other fields are untouched.
        assertEquals(zzo.zzb().zza(1L).zzb(2L).zza("theirs").zza(zzl.zzb()).build(),
                mine.toBuilder().mergeFrom(nameSource).build());
    }
}
