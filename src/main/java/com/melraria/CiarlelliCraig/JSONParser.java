/*
 * Declares an empty public class, with no fields or methods.
 */
package com.melraria.CiarlelliCraig;

public class JSONParser {

}
