/*
 * Checks that Utils.tryClose closes its arguments in the order given, passes over null and objects
 * that are not closeable, and keeps going after a close throws, reporting each failure on standard
 * error.
 */
package com.raltetix.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class UtilsTest {
    
    @Test
    public void closesInOrderPastNullsAndFailures() {
        List<String> closed = new ArrayList<>();
        Closeable closeable = () -> { closed.add("closeable"); throw new IOException("closeable failed"); };
        AutoCloseable autoCloseable = () -> { closed.add("autoCloseable"); throw new Exception("autoCloseable failed"); };
        Closeable last = () -> closed.add("last");
        
        // System.err is swapped for a buffer so the failure messages can be read, and it is
        // restored in finally even if tryClose throws.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            Utils.tryClose(null, closeable, "not closeable", autoCloseable, last);
        } finally {
            System.setErr(err);
        }
        
        // The entry "last" being recorded shows that both earlier exceptions were caught rather
        // than propagated.
        assertEquals(List.of("closeable", "autoCloseable", "last"), closed);
        assertTrue(printed.toString().contains("closeable failed"));
        assertTrue(printed.toString().contains("autoCloseable failed"));
    }
}
