/*
 * Checks that an EncodedDataTuple's text form keeps both its types, in the order they were added,
 * and its bytes.
 */
package com.evdaro.psdg.apis.model.system;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class EncodedDataTupleTest {

    @Test
    public void typesReadBackInTheOrderTheyWereAdded() {
        EncodedDataTuple tuple = new EncodedDataTuple(EncodedDataType.GZP, "data".getBytes());
        tuple.addType(EncodedDataType.B64);

        // The copy is built only from the text that toString produced, so the type list and the
        // bytes must both be recoverable from it.
        EncodedDataTuple copy = new EncodedDataTuple(tuple.toString());

        assertEquals(Arrays.asList(EncodedDataType.GZP, EncodedDataType.B64), copy.getTypes());
        assertEquals("data", new String(copy.getBytes()));
    }
}
