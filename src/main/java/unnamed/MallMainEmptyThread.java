/*
 * A thread that holds a MallMainActivity reference; its run method returns at once and does no
 * work.
 */
package unnamed;

import com.fenvero.microearn.activity.mall.MallMainActivity;

public class MallMainEmptyThread extends Thread
{
	final MallMainActivity activity;
	
	public MallMainEmptyThread(MallMainActivity arg)
	{
		this.activity = arg;
	}
	
	@Override
	public void run()
	{
    }
}
