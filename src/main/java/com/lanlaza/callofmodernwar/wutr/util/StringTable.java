package com.lanlaza.callofmodernwar.wutr.util;

//the texts and keys that the overlay asks for by number
public class StringTable {

	public static String get(int id) {
		switch (id) {
		case 118:
			return "path";
		case 508:
			return "Opening ";
		case 509:
			return "item";
		case 510:
			return "Get this app now?";
		case 511:
			return "Yes";
		case 512:
			return "Later";
		default:
			// Unknown ids give null.
			return null;
		}
	}
}
