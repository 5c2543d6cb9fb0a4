package com.obtavio.studioaudience;

/**
 * Process-wide online flag; starts true until setNetworked changes it.
 */
public class NetworkChecker {

	public static boolean isNetworked = true;		//Whether we are online or not.
	
	
	public static boolean isNetworked() {
		return isNetworked;
	}
	
	public static void setNetworked(boolean isNet) {
		isNetworked = isNet;
	}
	
	
}
