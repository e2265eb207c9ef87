/*
 * Logging facade whose error, debug, info, warn and fatal overloads all have empty bodies, so
 * calls compile but nothing is written.
 */
package unnamed;

/** 
 * 本项目的日志类，各方法不做任何输出
 * 
 */  
public class AppLogger {
	
	public static void error(String tag, String msg) { 
	}  

	public static void error(String tag, Throwable msg){  
	}

	public static void debug(String tag, String msg){  
	}

	public static void debug(String tag, Throwable msg){  
	}

	public static void info(String msg){  
	}

	public static void warn(String tag, String msg){
	}

	public static void warn(String tag, Throwable msg){
	}

	public static void fatal(String tag, Throwable msg){
	}
}
