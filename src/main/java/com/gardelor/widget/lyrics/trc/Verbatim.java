/*
 * Mutable pair of a character and its duration. TrcView subtracts these durations in order to find
 * how many characters of a row have been sung.
 */
package com.gardelor.widget.lyrics.trc;

/**
 * One character of a lyrics row and how long it is sung, in milliseconds.
 */
public class Verbatim {

	public char word;
	public int time;

	public Verbatim(char word, int time) {
		this.word = word;
		this.time = time;
	}

	@Override
	public String toString() {
		return "Verbatim [word=" + word + ", time=" + time + "]";
	}
}
