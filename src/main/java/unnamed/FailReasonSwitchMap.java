/*
 * Maps each image-load failure type's ordinal to a case number from 1 to 5 for switching on the
 * enum; types not listed keep 0.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class FailReasonSwitchMap {
	final static int[] VALUE=new int[FailReason.FailType.values().length];
	static{
		// Each entry is guarded on its own, so a constant missing from the library's enum skips
		// only that entry.
		try{
			VALUE[FailReason.FailType.IO_ERROR.ordinal()]=1;
		}catch(NoSuchFieldError e){
		}
		
		try{
			VALUE[FailReason.FailType.DECODING_ERROR.ordinal()]=2;
		}catch(NoSuchFieldError e){
		}
		
		try{
			VALUE[FailReason.FailType.NETWORK_DENIED.ordinal()]=3;
		}catch(NoSuchFieldError e){
		}
		
		try{
			VALUE[FailReason.FailType.OUT_OF_MEMORY.ordinal()]=4;
		}catch(NoSuchFieldError e){
		}
		
		try{
			VALUE[FailReason.FailType.UNKNOWN.ordinal()]=5;
		}catch(NoSuchFieldError e){
		}
	}
}
