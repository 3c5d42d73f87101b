/*
 * Both logging methods ignore their message and arguments, producing no output.
 */
package mivevan;

public final class Logger {
	
	public static void log(String message){
	}
	
	public static void logFormatted(String message,Object... args){
	}

}
