/*
 * Stand-in for the analytics SDK's report switch (com.cm.base.infoc.config.SwitchState).
 */
package com.cm.base.infoc.config;

public enum SwitchState {
    OPEN,
    CLOSED
}
