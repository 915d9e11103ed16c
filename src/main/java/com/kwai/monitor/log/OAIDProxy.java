/*
 * Host-supplied source of the device OAID string for the monitor SDK.
 */
package com.kwai.monitor.log;

/**
 * 由接入方提供OAID
 */
public interface OAIDProxy {
    String getOAID();
}
