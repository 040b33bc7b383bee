/*
 * Identifies this content module to its BaseContentInitializer base: codeName returns a string
 * decoded from byte arrays, and getCode returns the fixed code 3001.
 */
package com.talratra.guang.content.base;

import unnamed.BaseContentInitializer;
import unnamed.AppContextHolder;
import unnamed.StringDecoder;

public final class ContentBaseModule extends BaseContentInitializer implements AppContextHolder {

    @Override
    public String codeName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The name is decoded again on every call, not cached.
        String name = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Each call returns the same code; the elapsed-time check above does not change it.
        return 3001;
    }
}
