/*
 * Base model with a dirty flag. The flag is transient, so Java serialization skips it, and
 * isActive is simply its inverse.
 */
package unnamed;

public class ModelBase {
    private transient boolean dirty;

    /**
     * 设置更新状态
     *
     * @param dirty 更新状态
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean getDirty() {
        return this.dirty;
    }

    /**
     * 未标记删除的记录为有效记录
     */
    public boolean isActive() {
        return !this.dirty;
    }

}
