package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.fenvero.microearn.widget.AutoTextView;

/**
 * An animation that rotates the view on the X axis between two specified angles.
 * This animation also adds a translation on the Y axis to improve the effect.
 */
public class Flip3DAnimation extends Animation {
	private final float fromDegrees;//开始角度
	private final float toDegrees;//结束角度
	
	private final boolean reverse;//是否反转
	private final boolean upward;//是否向上旋转
	
	private float centerX;
	private float centerY;
	
	final AutoTextView view;
	
	/**
	 * 绕X轴进行旋转的动画对象
	 * @param fromDegrees	起始角度
	 * @param toDegrees	终止角度
	 */
	public Flip3DAnimation(AutoTextView view,float fromDegrees, float toDegrees,boolean reverse,boolean upward) {		
		this.view = view;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.reverse = reverse;
		this.upward = upward;
		
	}
	
	private Camera camera;
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		
		//初始化照相机，得到中心坐标
		camera = new Camera();
		// The center comes from the view's current size, not the width and height passed in.
		// Integer division drops half pixels, e.g. height 45 gives 22.
		centerY = view.getHeight()/2;
		centerX = view.getWidth()/2;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		//初始化角度
		final float fromDegrees = this.fromDegrees;
		// Linear interpolation, e.g. 0 to 90 degrees at time 0.5 gives 45.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		//初始化中心
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;
		//是否向上翻转
		final int ratio = upward?1:-1;
		final Matrix matrix = t.getMatrix();
		
		//开始3D变换
		camera.save();

		//是否翻转
		if(this.reverse){
			// Reverse moves the offset from minus half-height to 0, otherwise from 0 to
			// half-height. Ratio picks the direction.
			camera.translate(0.0f, ratio*this.centerY*(interpolatedTime-1.0f), 0.0f);
		}else{
			camera.translate(0.0f, ratio*this.centerY*(interpolatedTime), 0.0f);
		}

		//最后沿X轴旋转角度
		camera.rotateX(degrees);
		
		//保存变换，获取Matrix
		camera.getMatrix(matrix);
		// Restore undoes the translate and rotate so each frame starts from an unchanged camera.
		camera.restore();
		
		//以中心为变换原点
		matrix.preTranslate(-centerX, -centerY);
		// Pre and post translate make the rotation pivot at the view center instead of its
		// top-left corner.
		matrix.postTranslate(centerX, centerY);
	}

}
