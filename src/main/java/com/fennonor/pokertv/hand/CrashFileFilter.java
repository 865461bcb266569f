/*
 * Filename filter that accepts only names ending in ".cr", the suffix CrashHandler gives saved
 * reports.
 */
package com.fennonor.pokertv.hand;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {
    final CrashHandler handler;

    CrashFileFilter(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".cr");
    }
}
