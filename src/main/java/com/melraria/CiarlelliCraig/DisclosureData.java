/*
 * Holds the disclosure HTML text and when it was last updated.
 */
package com.melraria.CiarlelliCraig;

public class DisclosureData {
    String disclusure;
    String lastUpdated;
}
