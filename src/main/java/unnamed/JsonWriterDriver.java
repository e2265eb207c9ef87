/*
 * XStream driver whose writer emits JSON in DROP_ROOT_MODE, so only the object's content is
 * written; XStreamUtil.toXml uses it.
 */
package unnamed;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.json.JsonHierarchicalStreamDriver;
import com.thoughtworks.xstream.io.json.JsonWriter;

import java.io.Writer;

final class JsonWriterDriver extends JsonHierarchicalStreamDriver {
    @Override
    public HierarchicalStreamWriter createWriter(Writer writer) {
        return new JsonWriter(writer, JsonWriter.DROP_ROOT_MODE);
    }
}
