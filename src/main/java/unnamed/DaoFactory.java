package unnamed;

import android.content.Context;

public class DaoFactory {//dao的工厂类，制造出三个Dao（数据服务对象）出来

    public static EntityStore createPrimaryDao(Context context) {
        // Each store is keyed by one field (cart lines by their spec+agent uniqueKey) and filtered to active entries only.
        EntityStore dao = new EntityStore(context, CommodityDetailHolder.class, "id");//这里是创建了一个与CommodityDetailHolder相关的Dao对象
        dao.setMatcher(new ActiveEntityFilter());//设置过滤器获取这个类里激活状态为true的数据
        return dao;
    }

    public static EntityStore createSecondaryDao(Context context) {//设置过滤器获取这个类里激活状态为true的数据
        EntityStore dao = new EntityStore(context, CommoditySpescInfo.class, "uniqueKey");//这里是创建了一个与CommoditySpescInfo相关的Dao对象
        dao.setMatcher(new ActiveItemFilter());
        return dao;
    }
    
    public static EntityStore getEntityStore(Context context) {
        return createSecondaryDao(context);
    }

    public static EntityStore createTertiaryDao(Context context) {
        EntityStore dao = new EntityStore(context, AgentInfo.class, "id");//这里是创建了一个与AgentInfo相关的Dao对象
        dao.setMatcher(new ActiveRecordFilter());
        return dao;
    }
}
