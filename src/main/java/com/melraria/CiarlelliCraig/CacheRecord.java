/*
 * Serializable holder pairing a cache id string with a URL string.
 */
package com.melraria.CiarlelliCraig;

import java.io.Serializable;

public class CacheRecord implements Serializable{

	private static final long serialVersionUID = 1L;
	
	String cacheid, url;
	
}
