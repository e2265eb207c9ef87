package unnamed;

import com.thoughtworks.xstream.XStream;

/**
 * XML/JSON与JAVA PO之间的数据转换类.
 */
public class XStreamUtil {
    /**
     * XML文件转为Java PO.
     * @param   type    Java PO类
     * @param   xmlStr  表示XML的字符串
     * @return  Java Po对象
     */
    public static Object fromXml(Class type, String xmlStr) {
        XStream xStream = new XStream();
        // Security must be set before parsing. Only the target class, its package and subpackages,
        // and XStream's default types may be created.
        restrictTypes(xStream, type);
        xStream.processAnnotations(type);
        Object result = xStream.fromXML(xmlStr);
        return result;
    }

    /**
     * 只允许转换目标PO类、其所在包内的类以及XStream默认允许的基础类型.
     * @param   xStream XStream实例
     * @param   type    Java PO类
     */
    private static void restrictTypes(XStream xStream, Class type) {
        XStream.setupDefaultSecurity(xStream);
        xStream.allowTypes(new Class[] { type });
        Package pkg = type.getPackage();
        // Classes in the default package have an empty package name, so no wildcard is added for
        // them.
        if (pkg != null && pkg.getName().length() > 0) {
            xStream.allowTypesByWildcard(new String[] { pkg.getName() + ".**" });
        }
    }

    /**
     * JAVA PO转为JSON字符串.
     * @param   object  JAVA PO对象
     * @return  代表Java PO的JSON格式的字符串
     */
    public static String toXml(Object object) {
        XStream xStream = new XStream(new JsonWriterDriver());
        // Shared objects are written in full each time, not as reference paths.
        xStream.setMode(XStream.NO_REFERENCES);
        xStream.processAnnotations(object.getClass());
        return xStream.toXML(object);
    }
}
