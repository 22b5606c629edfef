/*
 * Empty marker interface that bounds what Parser and GroupParser produce.
 */
package com.zalvora.parsers;

public interface AppType {
}
