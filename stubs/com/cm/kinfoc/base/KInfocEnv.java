/*
 * Stand-in for the analytics SDK's environment (com.cm.kinfoc.base.KInfocEnv): it keeps the host
 * bindings it is given.
 */
package com.cm.kinfoc.base;

import com.cm.depends.DependsImpl;

public class KInfocEnv {
    private static DependsImpl depends;

    public static void setDepends(DependsImpl impl) {
        depends = impl;
    }
}
