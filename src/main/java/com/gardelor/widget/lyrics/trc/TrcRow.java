/*
 * Parses one timed lyric line into a start time in milliseconds, the plain text, and per-character
 * durations taken from "<n>" tags, and orders rows by start time.
 */
package com.gardelor.widget.lyrics.trc;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrcRow implements Comparable<TrcRow> {
	
	public long rowTime;
	
	public String rowContent;
	
	public String rowStrTime;
	
	public List<Verbatim> verbatimList;
	
	/**
	 * A line qualifies only if it starts with "[" and is not one of the skipped header tags; any
	 * parse error returns null. For example, "[00:12.50]<300>H<200>i" gives rowContent "Hi",
	 * verbatims ('H',300) and ('i',200), and rowTime 12050.
	 */
	public static TrcRow createRows(String standardLrcLine){
		try {
			if (standardLrcLine.indexOf("[") != 0 
					|| standardLrcLine.contains("\uFEFF[ar:")||standardLrcLine.contains("[ti:")
					|| standardLrcLine.startsWith("[by:")
					|| standardLrcLine.startsWith("[total:")) {
				return null;
			}
			TrcRow trcRow = new TrcRow();
			trcRow.verbatimList = new ArrayList<Verbatim>();
			
			int indexOfRb = standardLrcLine.lastIndexOf("]");
			String sourceStr = standardLrcLine.substring(indexOfRb + 1, standardLrcLine.length());
			
			trcRow.rowContent = Pattern.compile("<[0-9]+>").matcher(sourceStr).replaceAll("");
			
			//截取<10>,<20>,...等
			String regExpress = "(<[^>]*>)";
			Pattern p = Pattern.compile(regExpress);
			Matcher m = p.matcher(sourceStr);
			List<String> commonWordStrs = new ArrayList<String>();
			while(m.find()){
				commonWordStrs.add(m.group());
			}
			
			// The i-th tag is paired with the i-th character of the stripped text, or with a space
			// when the text is shorter than the tag count.
			for (int i=0; i<commonWordStrs.size(); i++) {
				int wordTime = Integer.parseInt(commonWordStrs.get(i).replace("<", "").replace(">", ""));
				char uploadWord = ' ';;
				if (trcRow.rowContent.length() > i) {
					uploadWord = trcRow.rowContent.charAt(i);
				} 
				Verbatim commonWord = new Verbatim(uploadWord, wordTime);
				trcRow.verbatimList.add(commonWord);
			}
			
			String tempString = standardLrcLine.substring(0,indexOfRb + 1);
			
			// With several time stamps, the last one sets rowTime and rowStrTime, but any stamp
			// under 10 seconds rejects the whole line.
			String[] timeStrs = tempString.replace("[", "-").replace("]", "-").split("-");
			for(String str:timeStrs){
				if(str.trim().length()==0){
					continue;
				}
				trcRow.rowStrTime = str;
				trcRow.rowTime = timeConvert(str);
				if (trcRow.rowTime < 10*1000) {
					return null;
				}
			}
			return trcRow;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Treats "." like ":" and sums minutes, seconds and the third field as milliseconds, so
	 * "00:12.50" becomes 12*1000+50 = 12050.
	 */
	private static long timeConvert(String timeString) {
		timeString = timeString.replace('.', ':');
		String[] times = timeString.split(":");
		return Integer.valueOf(times[0]) * 60 * 1000 + Integer.valueOf(times[1]) * 1000 +
				Integer.valueOf(times[2]);
	}

	@Override
	public int compareTo(TrcRow s) {
		return (int) (this.rowTime - s.rowTime);
	}
	
	@Override
	public String toString() {
		return "TrcRow [rowTime=" + rowTime + ", roWcontent=" + rowContent
				+ ", rowStrTime=" + rowStrTime + ", verbatimList="
				+ verbatimList + "]";
	}

}
