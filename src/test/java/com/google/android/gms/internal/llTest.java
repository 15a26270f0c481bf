/*
 * Checks that objects built from the same two ints are equal with equal hashes, and that swapping
 * the ints gives an unequal object.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class llTest {

    @Test
    public void equalValuesGiveEqualObjectsAndHashes() {
        assertEquals(new ll(3, 7), new ll(3, 7));
        assertEquals(new ll(3, 7).hashCode(), new ll(3, 7).hashCode());
        assertNotEquals(new ll(3, 7), new ll(7, 3));
    }
}
