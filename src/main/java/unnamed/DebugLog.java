/*
 * Debug logging facade whose two methods have empty bodies and output nothing.
 */
package unnamed;

/** 
 * 本项目的调试日志类，各方法不做任何输出
 * 
 */  

public class DebugLog {
	
	public static void info(String msg, String msg2){  
	}

	public static void debug(String tag, String msg){ 
	}
}
