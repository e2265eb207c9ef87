package unnamed;

import java.util.Map;

/**
 * 广告图片加载完成回调
 * 
 */
public interface AdvertLoadCallback {
    
    /**
     * 图片加载完毕回调函数
     * @param result 图片与广告信息的Map
     */
    void onAdvertLoaded(Map result);
}
