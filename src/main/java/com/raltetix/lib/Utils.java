/*
 * Closes any mix of resources in one call and skips null entries. A failure to close is printed
 * and the remaining entries still get closed, so a single bad resource cannot stop the rest.
 */
package com.raltetix.lib;

import java.io.Closeable;

import javax.annotation.Nullable;

public class Utils {
    
    public static <T> void tryClose(@Nullable T... closeables) {
        for (T close: closeables) {
            tryCloseInternal(close);
        }
    }
    
    private static void tryCloseInternal(@Nullable Object close){
    
        if (close == null) return;
        
        // Objects that are neither Closeable nor AutoCloseable fall through both branches and are
        // silently ignored.
        if (close instanceof Closeable) {
            try {
                ((Closeable)close).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (close instanceof AutoCloseable) {
            try {
                ((AutoCloseable)close).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
