/*
 * Holds two strings that are set only in the constructor and read through the two getters.
 */
package com.sollerix.coco.data.schedule.model;

public class StringPair {
	private String first;
	private String second;
	public StringPair(String first,String second){
		this.first = first;
		this.second = second;
	}
	
	public String getSecond() {
		return second;
	}

	public String getFirst() {
		return first;
	} 
	
	
}
