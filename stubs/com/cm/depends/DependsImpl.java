/*
 * Stand-in for the analytics SDK's host bindings (com.cm.depends.DependsImpl). The real SDK is the
 * maker's and is not served; here it only has to be handed to KInfocEnv.
 */
package com.cm.depends;

public class DependsImpl {
}
