/*
 * Exercises each scalar Moshi adapter on its own, using literal JSON text. It covers how lenient
 * BooleanAdapter is, the date patterns LocalDateAdapter tries, the exact decimal BigDecimalAdapter
 * yields, an Instant round trip, and DefaultValueAdapter's factory putting in a fallback enum
 * constant.
 */
package com.evdaro.data.di.jsonadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.math.BigDecimal;

import org.junit.Test;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

public class ScalarAdaptersTest {

    enum Color { RED, UNKNOWN }

    @Test
    public void booleanReadsStringsNumbersAndBooleansLeniently() throws Exception {
        BooleanAdapter adapter = new BooleanAdapter();
        // JSON strings, numbers and booleans are all accepted: the upper-case word true counts as
        // true while another affirmative word does not, and a negative number counts as true while
        // zero is false.
        assertTrue(adapter.fromJson("\"TRUE\""));
        assertFalse(adapter.fromJson("\"yes\""));
        assertTrue(adapter.fromJson("-1"));
        assertFalse(adapter.fromJson("0"));
        assertTrue(adapter.fromJson("true"));
        // A null Boolean is written as false rather than as JSON null.
        assertEquals("false", adapter.toJson(null));
    }

    @Test
    public void localDateFallsBackThroughItsPatternsAndWritesIso() throws Exception {
        LocalDateAdapter adapter = new LocalDateAdapter();
        assertEquals(LocalDate.of(2020, 3, 4), adapter.fromJson("\"2020-03-04\""));
        // The slashed form is read month first, so 03/04/2020 is the same fourth of March as the
        // ISO text above.
        assertEquals(LocalDate.of(2020, 3, 4), adapter.fromJson("\"03/04/2020\""));
        // Text that fits none of the patterns gives null instead of an exception.
        assertNull(adapter.fromJson("\"4 March\""));
        assertEquals("\"2020-03-04\"", adapter.toJson(LocalDate.of(2020, 3, 4)));
    }

    @Test
    public void bigDecimalKeepsTheShortestDecimalForm() throws Exception {
        // BigDecimal.equals also compares scale, so this passes only if the adapter keeps the
        // literal's single decimal place rather than a double's long binary expansion.
        assertEquals(new BigDecimal("0.1"), new BigDecimalAdapter().fromJson("0.1"));
    }

    @Test
    public void instantRoundTrips() throws Exception {
        InstantAdapter adapter = new InstantAdapter();
        Instant instant = adapter.fromJson("\"2020-03-04T05:06:07Z\"");
        // The epoch-second value is the same UTC moment as the text, and writing it back gives the
        // identical string.
        assertEquals(Instant.ofEpochSecond(1583298367L), instant);
        assertEquals("\"2020-03-04T05:06:07Z\"", adapter.toJson(instant));
    }

    @Test
    public void defaultValueReplacesOnlyValuesTheDelegateRejects() throws Exception {
        Moshi moshi = new Moshi.Builder().add(DefaultValueAdapter.Factory.create(Color.class, Color.UNKNOWN)).build();
        JsonAdapter<Color> adapter = moshi.adapter(Color.class);
        assertEquals(Color.RED, adapter.fromJson("\"RED\""));
        // GREEN is not a Color constant, so the enum delegate rejects it and the factory supplies
        // UNKNOWN; a valid name passes through unchanged.
        assertEquals(Color.UNKNOWN, adapter.fromJson("\"GREEN\""));
        assertEquals("\"RED\"", adapter.toJson(Color.RED));
    }
}
